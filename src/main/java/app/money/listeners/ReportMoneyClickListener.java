/*
 * Handles clicks on the monthly money report screen, with the branch chosen by an action code
 * fixed at construction. Three of the codes are tabs: they write "expense", "needs" or
 * "investment" into the static AppUtils.reportType, then reload the summary, set the title and
 * highlight the tab. Other codes go back, open the yearly report, or open the year or month
 * spinner. Codes 6 and 7 switch between two layouts. Code 6 fills the entry list from a date query
 * that reads the shared statics reportType and selectedDate, which the spinner listener writes.
 */
package app.money.listeners;

import android.database.Cursor;
import android.view.View;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.money.activites.ReportMoneyActivity;
import com.zenvovio.mychainhabittracker.money.activites.ReportMoneyYearlyActivity;

import app.money.CategoryAdapter;
import app.util.AppUtils;

public final class ReportMoneyClickListener implements View.OnClickListener {
    public final int action;
    public final ReportMoneyActivity activity;

    public ReportMoneyClickListener(ReportMoneyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // The "Wants" tab stores "needs" and the "Savings" tab stores "investment"; case 6
                // matches these exact strings to pick its query.
                AppUtils.reportType = "needs";
                activity.loadSummary();
                activity.titleText.setText("Wants Report");
                activity.highlightSelectedTab();
            }
            break;
            case 1: {
                AppUtils.reportType = "investment";
                activity.loadSummary();
                activity.titleText.setText("Savings Report");
                activity.highlightSelectedTab();
            }
            break;
            case 2: {
                activity.onBackPressed();
            }
            break;
            case 3: {
                AppUtils.openActivity(activity.getApplicationContext(), ReportMoneyYearlyActivity.class);
            }
            break;
            case 4: {
                // performClick opens the spinner's picker; the choice then arrives through
                // ReportMoneySpinnerListener.
                activity.yearSpinner.performClick();
                break;
            }
            case 5: {
                activity.monthSpinner.performClick();
                break;
            }
            case 6: {
                // Shows the monthly layout and rebuilds its list from scratch. Only
                // descriptionList is refilled here, while the other three lists are left empty.
                activity.monthlyLayout.setVisibility(View.VISIBLE);
                activity.allLayout.setVisibility(View.GONE);
                activity.allTabText.setTextColor(activity.getResources().getColor(R.color.white));
                activity.monthlyTabText.setTextColor(activity.getResources().getColor(R.color.white_tranparent));
                activity.countList.clear();
                activity.nameList.clear();
                activity.descriptionList.clear();
                activity.amountList.clear();
                Cursor cursor = null;
                // selectedDate has the form two-digit month, "-", year; for example, month index 2
                // gives "03-" followed by the year string.
                if (AppUtils.reportType.equals("expense")) {
                    cursor = ReportMoneyActivity.dbHelper.queryExpenseDates(AppUtils.selectedDate);
                } else if (AppUtils.reportType.equals("needs")) {
                    cursor = ReportMoneyActivity.dbHelper.queryNeedsDates(AppUtils.selectedDate);
                } else if (AppUtils.reportType.equals("investment")) {
                    cursor = ReportMoneyActivity.dbHelper.queryInvestmentDates(AppUtils.selectedDate);
                }

                // Column 0 of each returned row becomes one list item.
                while (cursor.moveToNext()) {
                    activity.descriptionList.add(cursor.getString(0));
                }

                // A new adapter is built on every click rather than notifying the old one.
                CategoryAdapter adapter = new CategoryAdapter(activity.getApplicationContext(), activity.descriptionList);
                activity.entryList.setAdapter(adapter);
            }
            break;
            case 7: {
                // Hides the monthly layout and lets loadEntries fill the other view.
                activity.monthlyLayout.setVisibility(View.GONE);
                activity.allLayout.setVisibility(View.VISIBLE);
                activity.allTabText.setTextColor(activity.getResources().getColor(R.color.white_tranparent));
                activity.monthlyTabText.setTextColor(activity.getResources().getColor(R.color.white));
                activity.loadEntries();
            }
            break;
            default: {
                // The fallback action is the Expense tab, so any code not listed above lands here.
                AppUtils.reportType = "expense";
                activity.loadSummary();
                activity.titleText.setText("Expense Report");
                activity.highlightSelectedTab();

            }
            break;
        }
    }
}

/*
 * Handles clicks on the yearly money report screen, with the branch chosen by an action code fixed
 * at construction. Codes 0 and 1 go back or open the year spinner. Codes 2 and 3 switch tabs. Code
 * 2 fills the entry list from a date query that reads the static AppUtils.reportType and
 * selectedDate. Code 3 hands refilling to loadEntries. Codes 4, 5 and any other code write
 * "expense", "needs" or "investment" into reportType, reload the summary, set the title and
 * highlight the tab. The action numbering differs from the monthly listener, so codes cannot be
 * swapped between the two.
 */
package app.money.listeners;

import android.database.Cursor;
import android.view.View;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.money.activites.ReportMoneyYearlyActivity;

import app.money.CategoryAdapter;
import app.util.AppUtils;

public final class ReportMoneyYearlyClickListener implements View.OnClickListener {
    public final int action;
    public final ReportMoneyYearlyActivity activity;

    public ReportMoneyYearlyClickListener(ReportMoneyYearlyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Declared outside the switch; only case 2 uses it.
        Cursor cursor;
        switch (action) {
            case 0: {
                activity.onBackPressed();
            }
            break;
            case 1: {
                activity.yearSpinner.performClick();
                break;
            }
            case 2: {
                // Tabs here are shown by indicator views instead of whole layouts as on the
                // monthly screen.
                activity.allTabIndicator.setVisibility(View.VISIBLE);
                activity.monthlyTabIndicator.setVisibility(View.GONE);
                activity.allTabText.setTextColor(activity.getResources().getColor(R.color.white));
                activity.monthlyTabText.setTextColor(activity.getResources().getColor(R.color.white_tranparent));
                // All four lists are cleared, but only descriptionList is refilled below.
                activity.countList.clear();
                activity.nameList.clear();
                activity.descriptionList.clear();
                activity.amountList.clear();
                // selectedDate and reportType are statics that the monthly screen also writes, so
                // this list uses whatever value was set last.
                cursor = null;
                if (AppUtils.reportType.equals("expense")) {
                    cursor = ReportMoneyYearlyActivity.dbHelper.queryExpenseDates(AppUtils.selectedDate);
                } else if (AppUtils.reportType.equals("needs")) {
                    cursor = ReportMoneyYearlyActivity.dbHelper.queryNeedsDates(AppUtils.selectedDate);
                } else if (AppUtils.reportType.equals("investment")) {
                    cursor = ReportMoneyYearlyActivity.dbHelper.queryInvestmentDates(AppUtils.selectedDate);
                }

                // Column 0 of each row becomes one entry; an empty result leaves an empty list.
                while (cursor.moveToNext()) {
                    activity.descriptionList.add(cursor.getString(0));
                }

                // A fresh adapter replaces the old one on each click.
                CategoryAdapter adapter = new CategoryAdapter(activity.getApplicationContext(), activity.descriptionList);
                activity.entryList.setAdapter(adapter);
            }
            break;
            case 3: {
                activity.allTabIndicator.setVisibility(View.GONE);
                activity.monthlyTabIndicator.setVisibility(View.VISIBLE);
                activity.allTabText.setTextColor(activity.getResources().getColor(R.color.white_tranparent));
                activity.monthlyTabText.setTextColor(activity.getResources().getColor(R.color.white));
                activity.loadEntries();
            }
            break;
            case 4: {
                // As on the monthly screen, "Wants" stores "needs" and "Savings" stores
                // "investment"; the date queries match these strings.
                AppUtils.reportType = "expense";
                activity.loadSummary();
                activity.titleText.setText("Expense Yearly Report");
                activity.highlightSelectedTab();
            }
            break;
            case 5: {
                AppUtils.reportType = "needs";
                activity.loadSummary();
                activity.titleText.setText("Wants Yearly Report");
                activity.highlightSelectedTab();
            }
            break;
            default: {
                AppUtils.reportType = "investment";
                activity.loadSummary();
                activity.titleText.setText("Savings Yearly Report");
                activity.highlightSelectedTab();
            }
            break;
        }
    }
}

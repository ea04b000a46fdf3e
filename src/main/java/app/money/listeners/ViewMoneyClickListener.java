/*
 * Handles clicks on the main money screen, with the branch chosen by an action code fixed at
 * construction. The codes go back, open the monthly report, open an income dialog, or move the
 * pager to page 0, 1 or 2. The fallback adds a new entry. It checks the category and amount,
 * stores a new category as a suggestion, then inserts a row dated today. The row goes into the
 * expense, needs or investment table picked by ViewMoneyActivity.selectedType. After each insert
 * it refreshes that table's total and the income text. State lives in static members of
 * ViewMoneyActivity, such as the database, instance, income and selectedType. Those must be set up
 * before any click arrives.
 */
package app.money.listeners;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.money.activites.ReportMoneyActivity;
import com.zenvovio.mychainhabittracker.money.activites.ViewMoneyActivity;

import app.listeners.ExerciseDialogClickListener;
import app.util.AppUtils;
import app.dialog.CancelClickListener;

public final class ViewMoneyClickListener implements View.OnClickListener {
    public final int action;
    public final ViewMoneyActivity activity;

    public ViewMoneyClickListener(ViewMoneyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                AppUtils.openActivity(activity.getApplicationContext(), ReportMoneyActivity.class);
                break;
            case 2: {
                // The dialog is built on the static ViewMoneyActivity.instance, not the held
                // activity, so that static must point to a live activity.
                final Dialog dialog = new Dialog(ViewMoneyActivity.instance);
                // Window features must be requested before
                // setContentView, or Android throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_update_income);
                dialog.setTitle("Pick Background Image");
                TextView cancelButton = (TextView) dialog.findViewById(R.id.tv_d_cancel);
                TextView updateButton = (TextView) dialog.findViewById(R.id.tv_d_update);
                TextView titleView = (TextView) dialog.findViewById(R.id.tv_d_title);
                EditText amountInput = (EditText) dialog.findViewById(R.id.edt_d_amount);
                titleView.setText("Update Income");
                // Pre-fills the field with the current static income value, converted to text by
                // concatenation.
                amountInput.setText("" + ViewMoneyActivity.income);
                // Codes 7 and 6 pick the branch inside those listeners; the update listener gets
                // the EditText and the dialog so it can read the new amount and close the dialog.
                cancelButton.setOnClickListener(new CancelClickListener(activity, 7, dialog));
                updateButton.setOnClickListener(new ExerciseDialogClickListener(activity, amountInput, dialog, 6));
                dialog.show();
            }
            break;

            case 3: {
                // Codes 3, 4 and 5 map to pager pages 0, 1 and 2.
                activity.pager.setCurrentItem(0);
            }
            break;

            case 4: {
                activity.pager.setCurrentItem(1);
            }
            break;

            case 5: {
                activity.pager.setCurrentItem(2);
            }
            break;

            default: {
                // Same checks as the edit screen: quotes are stripped, an empty category or an
                // amount not matching AppUtils.numberPattern is rejected, and nothing is written
                // on failure.
                String expense = activity.expenseInput.getText().toString();
                String amount = activity.amountInput.getText().toString();
                expense = expense.replace("\"", "");
                expense = expense.replace("'", "");
                if (expense.isEmpty()) {
                    activity.expenseInput.setError("Please fill data.");
                } else if (amount.isEmpty() || !amount.matches(AppUtils.numberPattern)) {
                    activity.amountInput.setError("Please fill data.");
                } else {
                    Cursor cursor = ViewMoneyActivity.database.querySuggestion(expense);
                    // A count of 0 means the category is new, so it is added as a suggestion with
                    // this amount and the suggestion list is reloaded.
                    if (cursor.getCount() == 0) {
                        ViewMoneyActivity.database.insertSuggestion(expense, amount);
                        activity.loadSuggestions();
                    }

                    if (ViewMoneyActivity.selectedType.equals("expense")) {
                        // A non-numeric amount was turned back above, before any category was
                        // inserted, so Float.parseFloat cannot throw here.
                        ViewMoneyActivity.database.insertExpense(expense, AppUtils.getTodayDate(), Float.parseFloat(amount));
                        ViewMoneyActivity.refreshExpenseText();
                        ViewMoneyActivity.refreshIncomeText();
                    } else if (ViewMoneyActivity.selectedType.equals("wants")) {
                        ViewMoneyActivity.database.insertNeeds(expense, AppUtils.getTodayDate(), Float.parseFloat(amount));
                        ViewMoneyActivity.refreshNeedsText();
                        ViewMoneyActivity.refreshIncomeText();
                    } else if (ViewMoneyActivity.selectedType.equals("saving")) {
                        ViewMoneyActivity.database.insertInvestment(expense, AppUtils.getTodayDate(), Float.parseFloat(amount));
                        ViewMoneyActivity.refreshInvestmentText();
                        ViewMoneyActivity.refreshIncomeText();
                    }

                    // The fields are cleared even when selectedType matched none of the three
                    // types and nothing was inserted.
                    activity.expenseInput.setText("");
                    activity.amountInput.setText("");
                    // Tells the pager adapter its data changed so that its pages are rebuilt.
                    activity.pager.getAdapter().notifyDataSetChanged();
                }
            }
            break;
        }
    }
}

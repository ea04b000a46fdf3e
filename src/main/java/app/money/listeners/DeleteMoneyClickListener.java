/*
 * Handles clicks on the screen that edits a saved money entry, with the branch fixed by the action
 * code given at construction. Code 0 goes back. Code 1 checks the category and amount fields,
 * stores the category as a suggestion if it is new, then updates the record in the table picked by
 * ViewMoneyActivity.selectedType. After that it clears the fields, shows a toast and leaves. Any
 * other code opens a Yes/No alert whose buttons are handled by DeleteConfirmListener and
 * DeleteCancelListener. The record to change is read from the static AppUtils.selectedId, so it
 * must be set before this screen is used.
 */
package app.money.listeners;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;

import com.zenvovio.mychainhabittracker.money.activites.DeleteMoneyActivity;
import com.zenvovio.mychainhabittracker.money.activites.ViewMoneyActivity;

import app.dialog.DeleteCancelListener;
import app.dialog.DeleteConfirmListener;
import app.util.AppUtils;

public final class DeleteMoneyClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch; one listener instance is bound to each button with its own code.
     */
    public final int action;
    public final DeleteMoneyActivity activity;
    public DeleteMoneyClickListener(DeleteMoneyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;

            case 1: {
                String expense = activity.expenseInput.getText().toString();
                String amount = activity.amountInput.getText().toString();
                // Quotes are stripped from the category name before it is stored
                expense = expense.replace("\"", "");
                expense = expense.replace("'", "");
                // The emptiness check runs after quote stripping, so an input such as "''" ends up
                // empty and is rejected.
                if (expense.isEmpty()) {
                    activity.expenseInput.setError("Please fill data.");
                } else if (amount.isEmpty() || !amount.matches(AppUtils.numberPattern)) {
                    activity.amountInput.setError("Please fill data.");
                } else {
                    // A row count of 0 means the category has no suggestion yet; the cursor is
                    // closed whether or not one is inserted.
                    Cursor cursor = activity.dbHelper.querySuggestion(expense);
                    if (cursor.getCount() == 0) {
                        activity.dbHelper.insertSuggestion(expense, amount);
                        activity.loadSuggestions();
                    }
                    cursor.close();

                    // "wants" maps to the needs table and "saving" to the investment table; if
                    // selectedType is none of the three, no row changes but the fields are still
                    // cleared and the toast shown.
                    if (ViewMoneyActivity.selectedType.equals("expense")) {
                        // A non-numeric amount such as "12,5" was turned back above, before any
                        // category was inserted, so Float.parseFloat cannot throw here.
                        activity.dbHelper.updateExpense(AppUtils.selectedId, expense, Float.parseFloat(amount));
                    } else if (ViewMoneyActivity.selectedType.equals("wants")) {
                        activity.dbHelper.updateNeeds(AppUtils.selectedId, expense, Float.parseFloat(amount));
                    } else if (ViewMoneyActivity.selectedType.equals("saving")) {
                        activity.dbHelper.updateInvestment(AppUtils.selectedId, expense, Float.parseFloat(amount));
                    }

                    activity.expenseInput.setText("");
                    activity.amountInput.setText("");
                    AppUtils.showToast(activity.getApplicationContext(), "Update successfuully");
                    activity.onBackPressed();
                }
            }
            break;
            default: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Are you sure to delete this record.");
                builder.setTitle("Delete Alert !");
                builder.setCancelable(true);
                // The codes 11 and 13 pick the branch inside those dialog listeners.
                builder.setPositiveButton("Yes", new DeleteConfirmListener(activity, 11));
                builder.setNegativeButton("No", new DeleteCancelListener(13));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
            break;
        }
    }
}

/*
 * Handles the buttons of the money edit screen, choosing the branch by the action code fixed at
 * construction: 0 leaves the screen, 1 checks the name and amount fields, stores a new name as a
 * suggestion and rewrites the selected record, and any other code asks for confirmation before
 * deleting. All inputs, the database helper and the list refresh come from the held activity. The
 * record to change comes from the shared AppUtils.selectedId and its table from
 * MyHomeActivity.transactionType, so both must be set before a save.
 */
package app.home;

import android.app.AlertDialog;
import android.view.View;

import com.zenvovio.mychainhabittracker.homes.activites.HomeDeleteMoneyActivity;
import com.zenvovio.mychainhabittracker.homes.activites.MyHomeActivity;

import app.dialog.DeleteCancelListener;
import app.dialog.DeleteConfirmListener;
import app.util.AppUtils;

public final class DeleteMoneyClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 or 1 falls into the delete branch.
     */
    public final int action;
    public final HomeDeleteMoneyActivity activity;

    public DeleteMoneyClickListener(HomeDeleteMoneyActivity homeDeleteMoneyActivity, int action) {
        this.action = action;
        activity = homeDeleteMoneyActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:  // Back
                activity.onBackPressed();
                break;
            case 1: // Save
                final String name = activity.nameInput.getText().toString();
                final String amount = activity.amountInput.getText().toString();
                // Both quote characters are stripped before the check and the writes, so "a'b" is
                // saved as "ab" and a name made only of quotes counts as empty.
                final String cleanName = name.replace("\"", "").replace("'", "");
                // The name is checked first, so when both fields are bad only the name field shows
                // an error.
                if (cleanName.isEmpty()) {
                    activity.nameInput.setError("Please fill data.");
                } else if (amount.isEmpty() || !amount.matches(AppUtils.numberPattern)) {
                    activity.amountInput.setError("Please fill data.");
                } else {
                    // A suggestion is added, and the list refreshed, only when the cleaned name
                    // returns no rows, so saving the same name twice keeps one suggestion.
                    if (activity.dbHelper.querySuggestion(cleanName).getCount() == 0) {
                        activity.dbHelper.insertSuggestion(cleanName, amount);
                        activity.refreshList();
                    }

                    // The entry AppUtils.selectedId is rewritten in the table chosen by the global
                    // transaction type. Any other type records nothing, yet still shows the toast
                    // and goes back.
                    if (MyHomeActivity.transactionType.equals("expense")) {
                        // The amount was checked to be digits with an optional point and
                        // exponent, so parseFloat cannot throw here.
                        activity.dbHelper.updateExpense(AppUtils.selectedId, cleanName, Float.parseFloat(amount));
                    } else if (MyHomeActivity.transactionType.equals("wants")) {
                        // The "wants" type is written through updateNeeds.
                        activity.dbHelper.updateNeeds(AppUtils.selectedId, cleanName, Float.parseFloat(amount));
                    } else if (MyHomeActivity.transactionType.equals("saving")) {
                        activity.dbHelper.updateInvestment(AppUtils.selectedId, cleanName, Float.parseFloat(amount));
                    }

                    // The fields are cleared before leaving so the screen does not keep the saved
                    // values.
                    activity.nameInput.setText("");
                    activity.amountInput.setText("");
                    AppUtils.showToast(activity.getApplicationContext(), "Update successfuully");
                    activity.onBackPressed();
                }

                break;
            default: // Delete
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Are you sure to delete this record.");
                builder.setTitle("Delete Alert !");
                // With cancelable set, the back key closes the dialog without running either
                // button listener.
                builder.setCancelable(true);
                // Deletion happens only through the Yes listener, built with the activity and code
                // 7; the No listener gets code 9 and no activity.
                builder.setPositiveButton("Yes",
                        new DeleteConfirmListener(activity,7)
                );

                builder.setNegativeButton("No",
                        new DeleteCancelListener(9));

                AlertDialog alert = builder.create();
                alert.show();
                break;
        }
    }
}

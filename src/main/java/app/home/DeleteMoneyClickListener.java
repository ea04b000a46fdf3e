package app.home;

import android.app.AlertDialog;
import android.view.View;

import com.zenvovio.mychainhabittracker.homes.activites.HomeDeleteMoneyActivity;
import com.zenvovio.mychainhabittracker.homes.activites.MyHomeActivity;

import app.dialog.DeleteCancelListener;
import app.dialog.DeleteConfirmListener;
import app.util.AppUtils;

/**
 * Handles back, save and delete for the money entry screen, chosen by the index passed in.
 */
public final class DeleteMoneyClickListener implements View.OnClickListener {
    public final int i;
    public final HomeDeleteMoneyActivity c;

    public DeleteMoneyClickListener(HomeDeleteMoneyActivity homeDeleteMoneyActivity, int i) {
        this.i = i;
        c = homeDeleteMoneyActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (i) {
            case 0:  // Back
                c.onBackPressed();
                break;
            case 1: // Save
                final String name = c.nameInput.getText().toString();
                final String amount = c.amountInput.getText().toString();
                // Quote characters are removed before the empty check, so a name made only of
                // quotes counts as empty.
                final String rplName = name.replace("\"", "").replace("'", "");
                if (rplName.isEmpty()) {
                    c.nameInput.setError("Please fill data.");
                } else if (amount.isEmpty() || !amount.matches(AppUtils.numberPattern)) {
                    c.amountInput.setError("Please fill data.");
                } else {
                    // A name is added to the list only when no item with that name exists, so
                    // repeated saves do not duplicate it.
                    if (c.dbHelper.querySuggestion(rplName).getCount() == 0) {
                        c.dbHelper.insertSuggestion(rplName, amount);
                        c.refreshList();
                    }

                    // The entry AppUtils.selectedId is rewritten in the table chosen by the global
                    // transaction type. Any other type records nothing, yet still shows the toast
                    // and goes back.
                    if (MyHomeActivity.transactionType.equals("expense")) {
                        // The amount was checked to be digits with an optional point and
                        // exponent, so parseFloat cannot throw here.
                        c.dbHelper.updateExpense(AppUtils.selectedId, rplName, Float.parseFloat(amount));
                    } else if (MyHomeActivity.transactionType.equals("wants")) {
                        c.dbHelper.updateNeeds(AppUtils.selectedId, rplName, Float.parseFloat(amount));
                    } else if (MyHomeActivity.transactionType.equals("saving")) {
                        c.dbHelper.updateInvestment(AppUtils.selectedId, rplName, Float.parseFloat(amount));
                    }

                    c.nameInput.setText("");
                    c.amountInput.setText("");
                    AppUtils.showToast(c.getApplicationContext(), "Update successfuully");
                    c.onBackPressed();
                }

                break;
            default: // Delete
                AlertDialog.Builder builder = new AlertDialog.Builder(c);
                builder.setMessage("Are you sure to delete this record.");
                builder.setTitle("Delete Alert !");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes",
                        new DeleteConfirmListener(c,7)
                );

                builder.setNegativeButton("No",
                        new DeleteCancelListener(9));

                AlertDialog alert = builder.create();
                alert.show();
                break;
        }
    }
}

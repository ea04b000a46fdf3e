/*
 * Handles every click on the money page, with kind set per view by MoneyFragment.createView. Kind
 * 0 opens the income dialog, kinds 1 to 3 select the expense, wants or savings tab, and any other
 * value adds an entry. The selected tab is kept in the static MyHomeActivity.transactionType,
 * which both the add case and MoneyFragment.refreshList read to pick the table. Totals and the
 * list are redrawn through MoneyFragment's static views, so the fragment's view must already be
 * built.
 */
package home;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.listeners.ExerciseDialogClickListener;
import app.util.AppUtils;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.homes.activites.MyHomeActivity;
import app.dialog.CancelClickListener;

public final class MoneyClickListener implements View.OnClickListener {

    public final int kind;
    public final MoneyFragment fragment;

    public MoneyClickListener(MoneyFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 0:
                this.fragment.getClass();
                Dialog dialog = new Dialog(MyHomeActivity.instance);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_update_income);
                dialog.setTitle("Pick Background Image");
                TextView cancelButton = (TextView) dialog.findViewById(R.id.tv_d_cancel);
                TextView updateButton = (TextView) dialog.findViewById(R.id.tv_d_update);
                TextView titleView = (TextView) dialog.findViewById(R.id.tv_d_title);
                EditText incomeInput = (EditText) dialog.findViewById(R.id.edt_d_amount);
                titleView.setText("Update Income");
                // Prefills the field with the current income as Java prints a float, so 30000
                // becomes "30000.0".
                incomeInput.setText("" + MoneyFragment.income);
                cancelButton.setOnClickListener(new CancelClickListener(this.fragment, 6, dialog));
                updateButton.setOnClickListener(new ExerciseDialogClickListener(this.fragment, incomeInput, dialog, 5));
                dialog.show();
                return;
            case 1:
                // To switch tabs, every tab is dimmed first. Then only the chosen label turns
                // yellow, its total turns white and its icon shows, and refreshList reloads the
                // entries for the new type.
                this.fragment.resetTabColors();
                this.fragment.expenseLabel.setTextColor(this.fragment.getResources().getColor(R.color.yellow));
                MoneyFragment.expenseView.setTextColor(this.fragment.getResources().getColor(R.color.white));
                this.fragment.expenseIcon.setVisibility(View.VISIBLE);
                this.fragment.expenseInput.setHint("Expense");
                MyHomeActivity.transactionType = "expense";
                this.fragment.refreshList();
                return;
            // The wants tab uses needsView and sets the type "wants", which the add case maps to
            // insertNeeds.
            case 2:
                this.fragment.resetTabColors();
                this.fragment.wantsLabel.setTextColor(this.fragment.getResources().getColor(R.color.yellow));
                MoneyFragment.needsView.setTextColor(this.fragment.getResources().getColor(R.color.white));
                this.fragment.wantsIcon.setVisibility(View.VISIBLE);
                this.fragment.expenseInput.setHint("Wants");
                MyHomeActivity.transactionType = "wants";
                this.fragment.refreshList();
                return;
            case 3:
                this.fragment.resetTabColors();
                this.fragment.savingsLabel.setTextColor(this.fragment.getResources().getColor(R.color.yellow));
                MoneyFragment.investmentView.setTextColor(this.fragment.getResources().getColor(R.color.white));
                this.fragment.savingsIcon.setVisibility(View.VISIBLE);
                this.fragment.expenseInput.setHint("Savings");
                MyHomeActivity.transactionType = "saving";
                this.fragment.refreshList();
                return;
            default:
                // Both kinds of quote are stripped from the name, so mom's "tea" is stored as moms
                // tea.
                String name = this.fragment.expenseInput.getText().toString().replace("\"", "").replace("'", "");
                String amount = this.fragment.amountInput.getText().toString();
                if (name.isEmpty()) {
                    this.fragment.expenseInput.setError("Please fill data.");
                    return;
                }
                // The amount is not trimmed. Text that is not a number is turned back here like an
                // empty field, before Float.parseFloat further down.
                if (amount.isEmpty() || !amount.matches(AppUtils.numberPattern)) {
                    this.fragment.amountInput.setError("Please fill data.");
                    return;
                }
                // A name becomes a suggestion only the first time it is seen, and it keeps the
                // amount from that first entry. loadSuggestions then rebuilds both autocomplete
                // lists.
                if (MoneyFragment.database.querySuggestion(name).getCount() == 0) {
                    MoneyFragment.database.insertSuggestion(name, amount);
                    this.fragment.loadSuggestions();
                }
                // Each type writes to its own table with today's date, then refreshes that
                // category's total and the spent-of-income line. A transactionType outside the
                // three values inserts nothing, but the fields below are still cleared.
                if (MyHomeActivity.transactionType.equals("expense")) {
                    MoneyFragment.database.insertExpense(name, AppUtils.getTodayDate(), Float.parseFloat(amount));
                    MoneyFragment.updateExpenseTotal();
                    MoneyFragment.updateTotals();
                } else if (MyHomeActivity.transactionType.equals("wants")) {
                    MoneyFragment.database.insertNeeds(name, AppUtils.getTodayDate(), Float.parseFloat(amount));
                    MoneyFragment.updateWantsTotal();
                    MoneyFragment.updateTotals();
                } else if (MyHomeActivity.transactionType.equals("saving")) {
                    MoneyFragment.database.insertInvestment(name, AppUtils.getTodayDate(), Float.parseFloat(amount));
                    MoneyFragment.updateInvestmentTotal();
                    MoneyFragment.updateTotals();
                }
                // The inputs are cleared only after a valid entry. Failed validation returns
                // earlier and keeps the typed text.
                this.fragment.expenseInput.setText("");
                this.fragment.amountInput.setText("");
                this.fragment.refreshList();
                return;
        }
    }
}

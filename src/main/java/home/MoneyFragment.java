/*
 * Drives the monthly money page, which splits income into budgets of 50% expense, 30% wants and
 * 20% savings and tracks what was spent in each. createView sets the month key, makes sure the
 * month has an income, fills the budget labels and totals, wires MoneyClickListener to the tabs
 * and the add button, and selects the expense tab. The database, month key, income and total views
 * are static, so the static update methods and MoneyClickListener can refresh them after an entry
 * is added. They hold the values set by the latest createView.
 */
package home;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.Helpers;
import app.ui.PageFragment;

import app.adapters.ExpenseAdapter;
import app.db.TrackerDatabase;
import app.util.AppUtils;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.homes.activites.MyHomeActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MoneyFragment extends PageFragment {

    public TextView titleView;
    public TextView expenseLabel;
    public TextView wantsLabel;
    public TextView savingsLabel;
    /**
     * Shows total spending against income as "spent / income", written by updateTotals.
     */
    public static TextView incomeView;
    /**
     * These three category total views are also used by the tabs: the wants tab writes to
     * needsView and the savings tab to investmentView.
     */
    public static TextView expenseView;
    public static TextView needsView;
    public static TextView investmentView;
    public ImageView expenseIcon;
    public ImageView wantsIcon;
    public ImageView savingsIcon;
    public SharedPreferences prefs;
    public static TrackerDatabase database;
    public RelativeLayout portLayout;
    public RelativeLayout landLayout;
    public RelativeLayout investmentLayout;
    public AutoCompleteTextView expenseInput;
    public AutoCompleteTextView amountInput;
    public LinearLayout addButton;
    public ListView expenseList;
    public SharedPreferences.Editor editor;

    /**
     * The current month's income, loaded in createView and used by updateTotals and by the income
     * dialog.
     */
    public static float income;
    /**
     * getCurrentMonth() and getCurrentYear() joined by a hyphen, set in createView and empty until
     * then.
     */
    public static String monthKey = "";

    public final ArrayList suggestions = new ArrayList();
    public final ArrayList amountSuggestions = new ArrayList();
    public final ArrayList items = new ArrayList();

    /**
     * Formats with one decimal place, so 1500.5 prints as "1500.5" and 30000 as "30000.0".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.0");
    /**
     * The budget amounts from the 50/30/20 split, set in createView.
     */
    public static float expenseAmount = 0.0f;
    public static float wantsAmount = 0.0f;
    public static float savingsAmount = 0.0f;

    /**
     * Returns share percent of total; for example percentOf(50, 30000) gives 15000.
     */
    public final float percentOf(int share, float total) {
        return (total * share) / 100.0f;
    }

    /**
     * Sums each category for monthKey. Each loop keeps the last row's column 0, and a sum stays 0
     * when no row comes back. With expense 1200.5, needs 300, savings 0 and income 30000, the line
     * reads "1500.5 / 30000.0".
     */
    public static void updateTotals() {
        Cursor cursorSumExpenseByDate = database.sumExpenseByDate(monthKey);
        float savingsSum = 0.0f;
        float expenseSum = 0.0f;
        while (cursorSumExpenseByDate.moveToNext()) {
            expenseSum = cursorSumExpenseByDate.getFloat(0);
        }
        Cursor cursorSumNeedsByDate = database.sumNeedsByDate(monthKey);
        float needsSum = 0.0f;
        while (cursorSumNeedsByDate.moveToNext()) {
            needsSum = cursorSumNeedsByDate.getFloat(0);
        }
        Cursor cursorSumInvestmentByDate = database.sumInvestmentByDate(monthKey);
        while (cursorSumInvestmentByDate.moveToNext()) {
            savingsSum = cursorSumInvestmentByDate.getFloat(0);
        }
        incomeView.setText(decimalFormat.format(expenseSum + needsSum + savingsSum) + " / " + decimalFormat.format(income));
    }

    /**
     * Uses the same sum pattern for one category. An exception from setText is caught and ignored,
     * which leaves the old text in place.
     */
    public static void updateExpenseTotal() {
        Cursor cursorSumExpenseByDate = database.sumExpenseByDate(monthKey);
        float total = 0.0f;
        while (cursorSumExpenseByDate.moveToNext()) {
            total = cursorSumExpenseByDate.getFloat(0);
        }
        try {
            expenseView.setText("" + decimalFormat.format(total));
        } catch (Exception e) {
        }
    }

    /**
     * Works like updateExpenseTotal, but for investment rows and investmentView.
     */
    public static void updateInvestmentTotal() {
        Cursor cursorSumInvestmentByDate = database.sumInvestmentByDate(monthKey);
        float total = 0.0f;
        while (cursorSumInvestmentByDate.moveToNext()) {
            total = cursorSumInvestmentByDate.getFloat(0);
        }
        try {
            investmentView.setText("" + decimalFormat.format(total));
        } catch (Exception e) {
        }
    }

    /**
     * Works like updateExpenseTotal, but for needs rows, shown in needsView for the wants tab.
     */
    public static void updateWantsTotal() {
        Cursor cursorSumNeedsByDate = database.sumNeedsByDate(monthKey);
        float total = 0.0f;
        while (cursorSumNeedsByDate.moveToNext()) {
            total = cursorSumNeedsByDate.getFloat(0);
        }
        try {
            needsView.setText("" + decimalFormat.format(total));
        } catch (Exception e) {
        }
    }

    /**
     * Fills the two autocomplete inputs. Names come from column 1 of every suggestion_table row,
     * and amounts come from the distinct suggestion_amount values. Both lists are cleared first,
     * so a reload replaces them instead of appending.
     */
    public final void loadSuggestions() {
        this.suggestions.clear();
        this.amountSuggestions.clear();
        Cursor cursorQuerySuggestion = null;
        try {
            cursorQuerySuggestion = database.getReadableDatabase().rawQuery("select * from suggestion_table", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (cursorQuerySuggestion.moveToNext()) {
            this.suggestions.add(cursorQuerySuggestion.getString(1));
        }
        ArrayAdapter nameAdapter = new ArrayAdapter(getActivity(), android.R.layout.select_dialog_item, this.suggestions);
        // A threshold of 1 opens the dropdown after the first typed character.
        this.expenseInput.setThreshold(1);
        this.expenseInput.setAdapter(nameAdapter);
        Cursor cursorQuerySuggestionAmount = null;
        try {
            cursorQuerySuggestionAmount = database.getReadableDatabase()
                    .rawQuery("select distinct(suggestion_amount) from suggestion_table", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (cursorQuerySuggestionAmount.moveToNext()) {
            this.amountSuggestions.add(cursorQuerySuggestionAmount.getString(0));
        }
        ArrayAdapter amountAdapter = new ArrayAdapter(getActivity(), android.R.layout.select_dialog_item, this.amountSuggestions);
        this.amountInput.setThreshold(1);
        this.amountInput.setAdapter(amountAdapter);
    }

    /**
     * Lists this month's entry dates, taken from column 0, for the type in
     * MyHomeActivity.transactionType. The new adapter is published as MyHomeActivity.listAdapter
     * and also set on expenseList, so expenseList must be assigned before the first call.
     */
    public final void refreshList() {
        Cursor datesCursor;
        this.items.clear();
        if (MyHomeActivity.transactionType.equals("expense")) {
            datesCursor = database.queryExpenseDates(monthKey);
        } else if (MyHomeActivity.transactionType.equals("wants")) {
            datesCursor = database.queryNeedsDates(monthKey);
        } else {
            datesCursor = MyHomeActivity.transactionType.equals("saving") ? database.queryInvestmentDates(monthKey) : null;
        }
        while (datesCursor.moveToNext()) {
            this.items.add(datesCursor.getString(0));
        }
        ExpenseAdapter expenseAdapter = new ExpenseAdapter(getActivity(), this.items);
        MyHomeActivity.listAdapter = expenseAdapter;
        this.expenseList.setAdapter(expenseAdapter);
    }

    /**
     * Dims all three labels and totals and hides all three icons, so a caller can then highlight a
     * single tab.
     */
    public final void resetTabColors() {
        this.expenseLabel.setTextColor(getResources().getColor(R.color.white_dull));
        this.wantsLabel.setTextColor(getResources().getColor(R.color.white_dull));
        this.savingsLabel.setTextColor(getResources().getColor(R.color.white_dull));
        expenseView.setTextColor(getResources().getColor(R.color.white_dull));
        needsView.setTextColor(getResources().getColor(R.color.white_dull));
        investmentView.setTextColor(getResources().getColor(R.color.white_dull));
        this.expenseIcon.setVisibility(View.GONE);
        this.wantsIcon.setVisibility(View.GONE);
        this.savingsIcon.setVisibility(View.GONE);
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_home_money, viewGroup, false);
        this.prefs = getActivity().getSharedPreferences("Chain Habit Tracker", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
        // Stored in the static field so that MoneyClickListener and the static updates share this
        // handle.
        database = new TrackerDatabase(getActivity(), 5);
        // Every sum and income query is keyed by this getCurrentMonth() "-" getCurrentYear() string, so it must
        // be set before any of them run.
        monthKey = AppUtils.getCurrentMonth() + "-" + AppUtils.getCurrentYear();
        ((LinearLayout) view.findViewById(R.id.ll_update_income)).setOnClickListener(new MoneyClickListener(this, 0));
        this.portLayout = (RelativeLayout) view.findViewById(R.id.rel_port);
        this.landLayout = (RelativeLayout) view.findViewById(R.id.rel_land);
        this.investmentLayout = (RelativeLayout) view.findViewById(R.id.rel_investment);
        this.expenseLabel = (TextView) view.findViewById(R.id.t1);
        this.wantsLabel = (TextView) view.findViewById(R.id.tv2);
        this.savingsLabel = (TextView) view.findViewById(R.id.tv3);
        TextView monthNameView = (TextView) view.findViewById(R.id.tv_month_name);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        incomeView = (TextView) view.findViewById(R.id.tv_income);
        expenseView = (TextView) view.findViewById(R.id.tv_expense);
        needsView = (TextView) view.findViewById(R.id.tv_needs);
        investmentView = (TextView) view.findViewById(R.id.tv_investment);
        this.expenseIcon = (ImageView) view.findViewById(R.id.iv1);
        this.wantsIcon = (ImageView) view.findViewById(R.id.iv2);
        this.savingsIcon = (ImageView) view.findViewById(R.id.iv3);
        this.expenseInput = (AutoCompleteTextView) view.findViewById(R.id.edt_expense);
        this.amountInput = (AutoCompleteTextView) view.findViewById(R.id.edt_amount);
        this.addButton = (LinearLayout) view.findViewById(R.id.btn_add);
        // This is interim text; updateTotals below replaces it once income is known.
        incomeView.setText("0/50000");
        // On the first view ever, seeds 30000 as this month's income and stores the flag as false.
        // commit writes it at once.
        if (this.prefs.getBoolean("first_icnome", true)) {
            database.insertIncome(monthKey, 30000.0f);
            this.editor.putBoolean("first_icnome", false);
            this.editor.commit();
        }
        Cursor cursorQueryIncomeByDate = database.queryIncomeByDate(monthKey);
        if (cursorQueryIncomeByDate.getCount() == 0) {
            String month = AppUtils.getCurrentMonth();
            String year = AppUtils.getCurrentYear();
            // No income for this month yet: carry over the most recent one
            Cursor cursorQueryIncomeLatest = null;
            // The row with the highest income_id counts as the most recent, and its column 2 holds
            // the amount copied into this month.
            try {
                cursorQueryIncomeLatest = database.getReadableDatabase()
                        .rawQuery("select * from income_table order by income_id desc limit 1", null);
            } catch (SQLException e) {
            }
            // An empty income table falls back to 30000.
            if (cursorQueryIncomeLatest.getCount() == 0) {
                database.insertIncome(monthKey, 30000.0f);
                income = 30000.0f;
            } else {
                while (cursorQueryIncomeLatest.moveToNext()) {
                    database.insertIncome(monthKey, cursorQueryIncomeLatest.getFloat(2));
                    income = cursorQueryIncomeLatest.getFloat(2);
                }
            }
        } else {
            // When the month has rows, the last row read sets income.
            while (cursorQueryIncomeByDate.moveToNext()) {
                income = cursorQueryIncomeByDate.getFloat(2);
            }
        }
        // getCurrentMonth() is read as a 1-based month number, so "3" gives index 2 in monthNames.
        this.titleView.setText(AppUtils.monthNames[Integer.parseInt(AppUtils.getCurrentMonth()) - 1] + " " + AppUtils.getCurrentYear() + " Income");
        // Runs after income is set, so the right side of the line shows this month's income.
        updateTotals();
        // For an income of 30000, this gives expense 15000, wants 9000 and savings 6000.
        expenseAmount = percentOf(50, income);
        wantsAmount = percentOf(30, income);
        float savingsShare = percentOf(20, income);
        savingsAmount = savingsShare;
        Helpers.appendAndShow(new StringBuilder("Expense (50%)\n"), expenseAmount, this.expenseLabel);
        Helpers.appendAndShow(new StringBuilder("Wants (30%)\n"), wantsAmount, this.wantsLabel);
        Helpers.appendAndShow(new StringBuilder("Savings (20%)\n"), savingsAmount, this.savingsLabel);
        // These seed the totals with the budget amounts; in the example, investmentView shows
        // "6000.0". The three update calls below then replace all three with this month's recorded
        // sums.
        Helpers.appendAndShow(new StringBuilder(""), expenseAmount, expenseView);
        Helpers.appendAndShow(new StringBuilder(""), wantsAmount, needsView);
        investmentView.setText("" + savingsAmount);
        updateExpenseTotal();
        updateWantsTotal();
        updateInvestmentTotal();
        this.expenseInput.setHint("Expense");
        // Tab kinds 1 to 3 follow the order expense, wants, savings. The add button uses kind 4,
        // which falls to the listener's default branch.
        this.portLayout.setOnClickListener(new MoneyClickListener(this, 1));
        this.landLayout.setOnClickListener(new MoneyClickListener(this, 2));
        this.investmentLayout.setOnClickListener(new MoneyClickListener(this, 3));
        loadSuggestions();
        this.addButton.setOnClickListener(new MoneyClickListener(this, 4));
        // Selects the expense tab the same way MoneyClickListener kind 1 does, and sets
        // transactionType before refreshList reads it.
        resetTabColors();
        this.expenseLabel.setTextColor(getResources().getColor(R.color.yellow));
        expenseView.setTextColor(getResources().getColor(R.color.white));
        this.expenseIcon.setVisibility(View.VISIBLE);
        this.expenseInput.setHint("Expense");
        MyHomeActivity.transactionType = "expense";
        // Must be found before refreshList runs, because refreshList sets its adapter.
        this.expenseList = (ListView) view.findViewById(R.id.lv_expense);
        refreshList();
        return view;
    }
}

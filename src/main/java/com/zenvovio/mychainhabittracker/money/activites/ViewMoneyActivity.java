/*
 * Shows the current month's income split 50/30/20 into expense, wants and savings targets, next to
 * totals read from the database for the same month key. onCreate sets the static database,
 * periodKey and text views, then loads or seeds the month's income, fills the tab labels and wires
 * numbered ViewMoneyClickListener actions. The static refresh methods read those statics, so they
 * work only after onCreate has run. When a screen started with request code 101 returns RESULT_OK,
 * onActivityResult refreshes the totals for the kind named by selectedType and asks the pager to
 * redraw.
 */
package com.zenvovio.mychainhabittracker.money.activites;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.achievements.TabSelectionListener;
import app.db.TrackerDatabase;
import app.habit.ReportPagerAdapter;
import app.money.listeners.ViewMoneyClickListener;
import app.util.AppUtils;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ViewMoneyActivity extends AppCompatActivity {

    public LinearLayout updateIncomeLayout, backLayout, reportLayout, addLayout;
    public ImageView expenseIndicator, wantsIndicator, savingsIndicator;
    /**
     * Static, so the static refresh methods and other classes share one copy; income holds the
     * month's income loaded in onCreate, and the other three hold its 50, 30 and 20 percent
     * shares.
     */
    public static float income, expenseAmount, wantsAmount, savingsAmount;
    public static TextView incomeText, expenseText, needsText, investmentText;
    public TextView expenseTabText, wantsTabText, savingsTabText;
    /**
     * Month, a dash, then year; every income and sum query in this class filters on it, so it must
     * be set before any of them runs.
     */
    public static String periodKey = "";
    public static TrackerDatabase database;
    public RelativeLayout portLayout, landLayout, investmentLayout;
    /**
     * One decimal place for displayed totals, e.g. 1234.56 is shown as 1234.6.
     */
    public final static DecimalFormat decimalFormat = new DecimalFormat("0.0");
    public SharedPreferences preferences;
    public  ViewPager pager;
    public SharedPreferences.Editor preferencesEditor;
    public AutoCompleteTextView expenseInput, amountInput;
    public final ArrayList<String> expenseSuggestions = new ArrayList<>();
    public final ArrayList<String> amountSuggestions = new ArrayList<String>();
    /**
     * The money kind being entered; onActivityResult compares it with "expense", "wants" and
     * "saving", and onCreate resets it to "expense" to match page 0 and the Expense hint.
     */
    public static String selectedType = "expense";
    /**
     * Set in onCreate to the most recently created activity, so code without a reference can reach
     * it.
     */
    public static ViewMoneyActivity instance;
    public TextView titleText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_money);
        instance = this;

        preferences = getSharedPreferences("Chain Habit Tracker", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        database = new TrackerDatabase(getApplicationContext(), 5);
        periodKey = AppUtils.getCurrentMonth() + "-" + AppUtils.getCurrentYear();
        backLayout = findViewById(R.id.iv_back);
        updateIncomeLayout = findViewById(R.id.ll_update_income);
        reportLayout = findViewById(R.id.iv_view_report);

        // Each listener gets its own code, 0 to 6 across this method: back, report and
        // update-income here, then the three tab layouts and the add button further down.
        backLayout.setOnClickListener(new ViewMoneyClickListener(this, 0));
        reportLayout.setOnClickListener(new ViewMoneyClickListener(this, 1));
        updateIncomeLayout.setOnClickListener(new ViewMoneyClickListener(this, 2));

        portLayout = findViewById(R.id.rel_port);
        landLayout = findViewById(R.id.rel_land);
        investmentLayout = findViewById(R.id.rel_investment);
        expenseTabText = findViewById(R.id.t1);
        wantsTabText = findViewById(R.id.tv2);
        savingsTabText = findViewById(R.id.tv3);
        TextView monthName = findViewById(R.id.tv_month_name);
        titleText = findViewById(R.id.tv_title);

        incomeText = findViewById(R.id.tv_income);
        expenseText = findViewById(R.id.tv_expense);
        needsText = findViewById(R.id.tv_needs);
        investmentText = findViewById(R.id.tv_investment);

        expenseIndicator = findViewById(R.id.iv1);
        wantsIndicator = findViewById(R.id.iv2);
        savingsIndicator = findViewById(R.id.iv3);

        expenseInput = findViewById(R.id.edt_expense);
        amountInput = findViewById(R.id.edt_amount);
        addLayout = findViewById(R.id.btn_add);

        // Placeholder; refreshIncomeText overwrites it a few steps later.
        incomeText.setText("0/50000");

        // Runs on first launch only: it seeds the current month with 30000 and stores the flag so
        // later launches skip this; commit writes the flag synchronously before the query below.
        if (preferences.getBoolean("first_icnome", true)) {
            database.insertIncome(periodKey, 30000f);
            preferencesEditor.putBoolean("first_icnome", false);
            preferencesEditor.commit();
        }
        // Makes sure the month has an income. With no row for periodKey, the newest income row by
        // income_id is copied into this month, or 30000 is inserted when the table is empty.
        // Otherwise column 2 of the month's row is read.
        Cursor incomeCursor = database.queryIncomeByDate(periodKey);
        if (incomeCursor.getCount() == 0) {
            AppUtils.getCurrentMonth();
            AppUtils.getCurrentYear();
            Cursor latestIncomeCursor = null;
            try {
                latestIncomeCursor = database.getReadableDatabase()
                        .rawQuery("select * from income_table order by income_id desc limit 1", null);
            } catch (SQLException e) {
            }
            if (latestIncomeCursor.getCount() == 0) {
                database.insertIncome(periodKey, 30000f);
                income = 30000f;
            } else {
                // The query is limited to one row, so one value is copied, e.g. the latest 42000
                // becomes this month's 42000.
                while (latestIncomeCursor.moveToNext()) {
                    database.insertIncome(periodKey, latestIncomeCursor.getFloat(2));
                    income = latestIncomeCursor.getFloat(2);
                }
            }
        } else {
            // If several rows match the key, the last one read wins.
            while (incomeCursor.moveToNext()) {
                income = incomeCursor.getFloat(2);
            }
        }

        // Month numbers are 1-based, so e.g. "03" gives index 2 into monthNames.
        int monthIndex = Integer.parseInt(AppUtils.getCurrentMonth()) - 1;
        titleText.setText(AppUtils.monthNames[monthIndex] + " " + AppUtils.getCurrentYear() + " " + "Income");
        refreshIncomeText();

        // Example: income 42000 gives targets of 21000, 12600 and 8400.
        expenseAmount = percentOf(50, income);
        wantsAmount = percentOf(30, income);
        savingsAmount = percentOf(20, income);

        expenseTabText.setText("Expense (50%)" + "\n" + expenseAmount);
        wantsTabText.setText("Wants (30%)" + "\n" + wantsAmount);
        savingsTabText.setText("Savings (20%)" + "\n" + savingsAmount);

        // These show the targets only briefly; the three refresh calls below replace them with the
        // month's recorded sums.
        expenseText.setText("" + expenseAmount);
        needsText.setText("" + wantsAmount);
        investmentText.setText("" + savingsAmount);

        refreshExpenseText();
        refreshNeedsText();
        refreshInvestmentText();

        pager = findViewById(R.id.pager);
        ReportPagerAdapter pageAdapter = new ReportPagerAdapter(getSupportFragmentManager(), 3, 2);
        pager.setAdapter(pageAdapter);
        pager.setCurrentItem(0);

        expenseInput.setHint("Expense");
        selectedType = "expense";

        // onCreate has already selected page 0 and the expense type, so the state is consistent
        // before the first swipe reaches this listener.
        pager.setOnPageChangeListener(new TabSelectionListener(this, 1));

        portLayout.setOnClickListener(new ViewMoneyClickListener(this, 3));
        landLayout.setOnClickListener(new ViewMoneyClickListener(this, 4));
        investmentLayout.setOnClickListener(new ViewMoneyClickListener(this, 5));

        loadSuggestions();

        addLayout.setOnClickListener(new ViewMoneyClickListener(this, 6));
    }

    /**
     * Multiplies before dividing, e.g. percentOf(30, 42000) = 1260000 / 100 = 12600.
     */
    public final float percentOf(int percentage, float amount) {
        return (amount * percentage) / 100;
    }

    /**
     * Rebuilds both autocomplete lists from suggestion_table: column 1 of every row for names, and
     * each distinct suggestion_amount for amounts. Clearing first stops repeated calls from
     * duplicating entries, and threshold 1 shows matches after one typed character.
     */
    public final void loadSuggestions() {
        expenseSuggestions.clear();
        amountSuggestions.clear();

        Cursor suggestionCursor = null;
        try {
            suggestionCursor = database.getReadableDatabase().rawQuery("select * from suggestion_table", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (suggestionCursor.moveToNext()) {
            expenseSuggestions.add(suggestionCursor.getString(1));
        }

        ArrayAdapter<String> expenseAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.select_dialog_item, expenseSuggestions);
        expenseInput.setThreshold(1);
        expenseInput.setAdapter(expenseAdapter);

        suggestionCursor = null;
        try {
            suggestionCursor = database.getReadableDatabase()
                    .rawQuery("select distinct(suggestion_amount) from suggestion_table", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (suggestionCursor.moveToNext()) {
            amountSuggestions.add(suggestionCursor.getString(0));
        }
        ArrayAdapter<String> amountAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.select_dialog_item, amountSuggestions);
        amountInput.setThreshold(1);
        amountInput.setAdapter(amountAdapter);
    }

    /**
     * Shows the amount recorded across the three kinds against income, e.g. sums 500, 300 and 200
     * with income 42000 display "1000.0 / 42000.0". Each loop keeps the value from its cursor's
     * last row, and a sum stays 0 when its cursor has no rows.
     */
    public static void refreshIncomeText() {
        float expense = 0f, needs = 0f, investment = 0f;
        Cursor cursor;
        cursor = database.sumExpenseByDate(periodKey);

        while (cursor.moveToNext()) {
            expense = (cursor.getFloat(0));
        }

        cursor = database.sumNeedsByDate(periodKey);

        while (cursor.moveToNext()) {
            needs = (cursor.getFloat(0));
        }

        cursor = database.sumInvestmentByDate(periodKey);

        while (cursor.moveToNext()) {
            investment = (cursor.getFloat(0));
        }

        incomeText.setText(decimalFormat.format(expense + needs + investment) + " / " + decimalFormat.format(income));
    }

    /**
     * Writes the month's expense sum, or 0.0 when the cursor is empty; an exception from setText
     * is caught and the text is left unchanged.
     */
    public static void refreshExpenseText() {
        float expense = 0f;
        Cursor cursor;

        cursor = database.sumExpenseByDate(periodKey);

        while (cursor.moveToNext()) {
            expense = (cursor.getFloat(0));
        }

        try {
            expenseText.setText("" + decimalFormat.format(expense));
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern as refreshExpenseText, for the wants sum shown in needsText.
     */
    public static void refreshNeedsText() {
        float needs = 0f;
        Cursor cursor;

        cursor = database.sumNeedsByDate(periodKey);

        while (cursor.moveToNext()) {
            needs = (cursor.getFloat(0));
        }
        try {
            needsText.setText("" + decimalFormat.format(needs));
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern, for the savings sum shown in investmentText.
     */
    public static void refreshInvestmentText() {
        float investment = 0f;
        Cursor cursor;

        cursor = database.sumInvestmentByDate(periodKey);

        while (cursor.moveToNext()) {
            investment = (cursor.getFloat(0));
        }
        try {
            investmentText.setText("" + decimalFormat.format(investment));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The branch refreshes only the sum that matches selectedType. Each branch also refreshes
        // the income line, because that line adds all three sums. Any other type value refreshes
        // nothing but still notifies the pager.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            try {
                if (selectedType.equals("expense")) {
                    refreshExpenseText();
                    refreshIncomeText();
                } else if (selectedType.equals("wants")) {
                    refreshNeedsText();
                    refreshIncomeText();
                } else if (selectedType.equals("saving")) {
                    refreshInvestmentText();
                    refreshIncomeText();
                }

                // Asks the pager adapter to rebuild its pages so they can show the updated data.
                pager.getAdapter().notifyDataSetChanged();

            } catch (NullPointerException e) {

            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Returns RESULT_OK to whoever started this screen before closing it.
        setResult(RESULT_OK);
        finish();
    }
}

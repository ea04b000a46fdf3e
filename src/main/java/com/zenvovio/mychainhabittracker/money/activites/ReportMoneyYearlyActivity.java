/*
 * Builds the yearly money screen. onCreate opens the database, finds the current year, labels the
 * 18 year spinner entries by their entry counts, and sets AppUtils.selectedDate to "-" plus that
 * year. loadSummary then sums income in SQL and reads the category sums for that key. It fills the
 * tiles against 50/30/20 limits and calls loadEntries to list names for AppUtils.reportType. The
 * views, totals and database helper sit in static fields, and AppUtils carries the selected date
 * and report type, so selectedDate must be set before loadSummary runs.
 */
package com.zenvovio.mychainhabittracker.money.activites;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.listeners.SpinnerSelectionListener;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.custom.ExpandableHeightListView;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.util.AppUtils;

import app.money.listeners.ReportMoneyYearlyClickListener;

import app.money.TransactionAdapter;

public class ReportMoneyYearlyActivity extends AppCompatActivity {

    /**
     * These static view references are reassigned by each onCreate and written by loadSummary.
     */
    public static TextView  incomeText, expenseText, needsText, investmentText;
    public static TrackerDatabase dbHelper;
    /**
     * loadSummary sets all of these, and because the three amounts are static they keep the last
     * summary's values after it returns.
     */
    public static float totalIncome, expenseLimit, needsLimit, investmentLimit, expenseAmount, needsAmount, investmentAmount;
    /**
     * This is the position of the current year in AppUtils.years, used both as the spinner's
     * starting position and for selectedDate.
     */
    public int  selectedYearIndex=0 ;
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.0");
    public final ArrayList yearItems = new ArrayList();
    public final ArrayList countList = new ArrayList();
    public final ArrayList nameList = new ArrayList();
    public final ArrayList descriptionList = new ArrayList();
    public final ArrayList amountList = new ArrayList();
    public LinearLayout backButton, tabLayout;
    public ImageView allTabIndicator, monthlyTabIndicator;
    public Spinner yearSpinner;
    public TextView yearLabel,  allTabText, monthlyTabText, titleText, subtitleText;
    public RelativeLayout allLayout, monthlyLayout, expenseLayout, needsLayout, investmentLayout, yearsLayout;
    public ExpandableHeightListView entryList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_money_yearly);

        dbHelper = new TrackerDatabase(getApplicationContext(), 5);

        yearsLayout = findViewById(R.id.ll_hp_years);
        backButton = findViewById(R.id.iv_back);
        yearSpinner =  findViewById(R.id.spin_years);
        LinearLayout incomeLayout =  findViewById(R.id.ll_income);
        expenseLayout =  findViewById(R.id.ll_expnese);
        needsLayout =  findViewById(R.id.ll_needs);
        investmentLayout =  findViewById(R.id.ll_investment);
        incomeText =  findViewById(R.id.tv_income);
        expenseText =  findViewById(R.id.tv_expense);
        needsText =  findViewById(R.id.tv_needs);
        investmentText =  findViewById(R.id.tv_investment);
        allLayout =  findViewById(R.id.rel_all);
        monthlyLayout =   findViewById(R.id.rel_monthly);
        tabLayout = findViewById(R.id.tab_layout);
        entryList = findViewById(R.id.lv_load_money_list_date);
        entryList.setExpanded(true);

        allTabText = findViewById(R.id.t1);
        monthlyTabText = findViewById(R.id.tv2);
        titleText = findViewById(R.id.tv_title);
        subtitleText = findViewById(R.id.tv_title2);
        yearLabel = findViewById(R.id.tv_select_year);
        allTabIndicator = findViewById(R.id.iv1);
        monthlyTabIndicator = findViewById(R.id.iv2);

        expenseText.setTextColor(getResources().getColor(R.color.top_color));
        needsText.setTextColor(getResources().getColor(R.color.top_color));
        investmentText.setTextColor(getResources().getColor(R.color.top_color));
        expenseText.setPaintFlags(expenseText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        needsText.setPaintFlags(needsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        investmentText.setPaintFlags(investmentText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);




        // If no entry matches the current year, index 0 is used for both the spinner and the date
        // key.
        for (int i = 0; i < 18; i++) {
            if (AppUtils.years[i].equals(AppUtils.getCurrentYear()))
                selectedYearIndex = i;
        }

        // The date key is "-" plus the year, such as "-2024", which is contained in every month
        // key such as "03-2024". The income query in loadSummary wraps it in % wildcards to match
        // all months of that year.
        AppUtils.selectedDate = "-"+AppUtils.years[selectedYearIndex];

        yearItems.clear();

        // Years that already have entries are marked with " ( M ) "
        for (int i = 0; i < 18; i++) {
            // As on the monthly screen, the bare year string is the count key.
            String yearKey=AppUtils.years[i];

            int entryCount = 0;

            Cursor expenseCursor = dbHelper.countExpenseByDate(yearKey);

            // The counts from every row of the three cursors are added, and any total above 0
            // marks the year.
            while (expenseCursor.moveToNext())
                entryCount += expenseCursor.getInt(0);

            Cursor needsCursor = dbHelper.countNeedsByDate(yearKey);

            while (needsCursor.moveToNext())
                entryCount += needsCursor.getInt(0);

            Cursor investmentCursor = dbHelper.countInvestmentByDate(yearKey);

            while (investmentCursor.moveToNext())
                entryCount += investmentCursor.getInt(0);

            if (entryCount == 0) {
                yearItems.add(AppUtils.years[i]);
            } else {
                yearItems.add(AppUtils.years[i]+ " ( M ) ");
            }

        }

        // yearItems keeps AppUtils.years order, so selectedYearIndex selects the current year's
        // label.
        ArrayAdapter yearAdapter = new ArrayAdapter(ReportMoneyYearlyActivity.this, android.R.layout.simple_spinner_item, yearItems);
        yearAdapter.setDropDownViewResource(R.layout.raw_item_spinner);

        yearSpinner.setAdapter(yearAdapter);
        yearSpinner.setSelection(selectedYearIndex);

        // Year changes go to SpinnerSelectionListener with code 4, with this activity passed as
        // the second argument.
        yearSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(4, this));

        // Seven views get click listeners with codes 0 through 6, a distinct code for each.
        backButton.setOnClickListener(new ReportMoneyYearlyClickListener(this, 0));
        yearsLayout.setOnClickListener(new ReportMoneyYearlyClickListener(this, 1));
        allLayout.setOnClickListener(new ReportMoneyYearlyClickListener(this, 2));
        monthlyLayout.setOnClickListener(new ReportMoneyYearlyClickListener(this, 3));
        expenseLayout.setOnClickListener(new ReportMoneyYearlyClickListener(this, 4));
        needsLayout.setOnClickListener(new ReportMoneyYearlyClickListener(this, 5));
        investmentLayout.setOnClickListener(new ReportMoneyYearlyClickListener(this, 6));


        // This runs after selectedDate is set, since every query inside it is keyed by that value.
        loadSummary();


    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Clears all three tile backgrounds, then marks only the tile named by AppUtils.reportType;
     * any other value leaves none marked.
     */
    public final void highlightSelectedTab() {

        expenseLayout.setBackgroundResource(R.drawable.ll_raw_background);
        needsLayout.setBackgroundResource(R.drawable.ll_raw_background);
        investmentLayout.setBackgroundResource(R.drawable.ll_raw_background);

        if (AppUtils.reportType.equals("expense")) {
            expenseLayout.setBackgroundResource(R.drawable.ll_select_money);
        } else if (AppUtils.reportType.equals("needs")) {
            needsLayout.setBackgroundResource(R.drawable.ll_select_money);
        } else if (AppUtils.reportType.equals("investment")) {
            investmentLayout.setBackgroundResource(R.drawable.ll_select_money);
        }

    }

    /**
     * Rebuilds the parallel lists from the name query chosen by reportType and selectedDate, binds
     * a new adapter, and hides the tab strip when no rows come back.
     */
    public final void loadEntries() {
        countList.clear();
        nameList.clear();
        descriptionList.clear();
        amountList.clear();

        Cursor entryCursor = null;

        if (AppUtils.reportType.equals("expense")) {
            entryCursor = dbHelper.queryExpenseNames(AppUtils.selectedDate);
        } else if (AppUtils.reportType.equals("needs")) {
            entryCursor = dbHelper.queryNeedsNames(AppUtils.selectedDate);
        } else if (AppUtils.reportType.equals("investment")) {
            entryCursor = dbHelper.queryInvestmentNames(AppUtils.selectedDate);
        }

        while(entryCursor.moveToNext()) {

            countList.add(0);
            nameList.add(entryCursor.getString(0));
            descriptionList.add("");
            amountList.add(2.23F);
        }

        TransactionAdapter adapter = new TransactionAdapter(getApplicationContext(), countList, nameList, amountList);

        entryList.setAdapter(adapter);

        if (countList.size() == 0) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }



    }

    /**
     * Recomputes the yearly tiles for selectedDate and finishes by rebuilding the list.
     */
    public final void loadSummary() {
        totalIncome = 0;

        Cursor incomeCursor = null;
        try {
            // Income is summed in SQL over every income_date containing the key, so for "-2024"
            // the rows "01-2024" through "12-2024" all count.
            incomeCursor = dbHelper.getReadableDatabase().rawQuery(
                    "select sum(income_amount) from income_table where income_date like ?",
                    new String[]{"%" + AppUtils.selectedDate + "%"});
        } catch (SQLiteDatabaseLockedException e) {
        }

        float incomeAmount = 0;
        // The sum query yields a single row, whose value replaces the 0 start value.
        while (incomeCursor.moveToNext()) {
            incomeAmount = incomeCursor.getFloat(0);
        }
        totalIncome = incomeAmount;
        // This income-only text is replaced further down by the spent / income text.
        incomeText.setText(""+decimalFormat.format(incomeAmount));

        // Budget split of the income: 50% expenses, 30% needs, 20% investment
        expenseLimit = (totalIncome * 50) / 100;
        // With a yearly income of 24000 the limits come to 12000, 7200 and 4800.
        needsLimit = (totalIncome * 30) / 100;
        investmentLimit = (totalIncome * 20) / 100;

        expenseAmount = 0;
        Cursor expenseCursor = dbHelper.sumExpenseByDate(AppUtils.selectedDate);

        while(expenseCursor.moveToNext()) {
            expenseAmount =expenseCursor.getFloat(0);
        }

        try {
            // The amount goes through decimalFormat but the limit is appended as a plain float, so
            // an income of 1234.5 gives a tile like "500.0/617.25".
            expenseText.setText(decimalFormat.format(expenseAmount)+"/"+expenseLimit);
        } catch (Exception e) {
        }

        needsAmount=0;
        Cursor needsCursor = dbHelper.sumNeedsByDate(AppUtils.selectedDate);
        while(needsCursor.moveToNext()) {
            needsAmount =needsCursor.getFloat(0);
        }

        try {
            needsText.setText(""+decimalFormat.format(needsAmount)+"/"+needsLimit);
        } catch (Exception e) {
        }

        investmentAmount=0;
        Cursor investmentCursor = dbHelper.sumInvestmentByDate(AppUtils.selectedDate);
        while (investmentCursor.moveToNext()) {
            investmentAmount = investmentCursor.getFloat(0);
        }

        try {
            investmentText.setText(""+decimalFormat.format(investmentAmount)+"/"+investmentLimit);
        } catch (Exception e) {
        }

        // The three category sums are added and shown against totalIncome, for example "9000.0 /
        // 24000.0".
        float totalSpent = expenseAmount + needsAmount + investmentAmount;

        incomeText.setText(decimalFormat.format(totalSpent)+" / "+decimalFormat.format(totalIncome));

        // The monthly tab is marked active here, with its indicator visible and its text white,
        // just as on the monthly screen.
        allTabIndicator.setVisibility(View.GONE);
        monthlyTabIndicator.setVisibility(View.VISIBLE);

        allTabText.setTextColor(getResources().getColor(R.color.white_tranparent));
        monthlyTabText.setTextColor(getResources().getColor(R.color.white));

        // The list reload comes last and uses the same selectedDate as the tiles.
        loadEntries();

    }



}

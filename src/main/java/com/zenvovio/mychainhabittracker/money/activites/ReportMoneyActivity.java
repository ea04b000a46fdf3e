/*
 * Builds the monthly money screen. onCreate opens the database and picks the current year and
 * month. It labels each of the 18 year entries and the 12 month entries by counting expense, needs
 * and investment rows for that entry's key. It then sets AppUtils.selectedDate to the current
 * month-year key, wires the two spinners and nine click targets to listeners, and calls
 * loadSummary. loadSummary reads income and category sums for selectedDate, fills the tiles, and
 * ends with loadEntries, which lists names for AppUtils.reportType. State passes through AppUtils
 * statics and this class's static views and totals, so selectedYear must be set before loadMonths
 * and selectedDate before loadSummary.
 */
package com.zenvovio.mychainhabittracker.money.activites;

import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.custom.ExpandableHeightListView;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.util.AppUtils;

import app.money.listeners.ReportMoneyClickListener;
import app.money.listeners.ReportMoneySpinnerListener;

import app.money.TransactionAdapter;

/**
 * Monthly money report. It compares spending in three categories with a 50/30/20 split of the
 * month's income for AppUtils.selectedDate, and lists entry names for AppUtils.reportType.
 */
public class ReportMoneyActivity extends AppCompatActivity {

    /**
     * These static view references are reassigned by each onCreate, and loadSummary writes the
     * tile texts through them.
     */
    public static TextView  incomeText, expenseText, needsText, investmentText;
    public static TrackerDatabase dbHelper;
    /**
     * loadSummary sets these: totalIncome from the income query, and the three limits as 50, 30
     * and 20 percent of it.
     */
    public static float totalIncome, expenseLimit, needsLimit, investmentLimit;
    /**
     * These are spinner positions, and they equal array indexes because both label lists are built
     * in array order.
     */
    public int  selectedYearIndex=0, selectedMonthIndex=0, monthPicked = 0 ;
    /**
     * The pattern "0.0" prints one decimal and at least one integer digit, so 1234.56 shows as
     * "1234.6" and 0 as "0.0".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.0");
    public final ArrayList yearItems = new ArrayList();
    public final ArrayList monthItems = new ArrayList();
    /**
     * These are parallel lists refilled by loadEntries, where index i in each list belongs to the
     * i-th row of the name query.
     */
    public final ArrayList countList = new ArrayList();
    public final ArrayList nameList = new ArrayList();
    public final ArrayList descriptionList = new ArrayList();
    public final ArrayList amountList = new ArrayList();
    public LinearLayout backButton, yearlyReportButton, tabLayout;
    public ImageView allTabIndicator, monthlyTabIndicator;
    public Spinner yearSpinner, monthSpinner;
    public TextView yearLabel, monthLabel, monthYearText, allTabText, monthlyTabText, titleText;
    public ArrayAdapter periodAdapter, monthAdapter;
    public RelativeLayout allLayout, monthlyLayout, expenseLayout, needsLayout, investmentLayout, yearsLayout, monthsLayout;
    public ExpandableHeightListView entryList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_money);

        // The helper is kept in a static field so the summary and list loaders reach it without
        // arguments.
        dbHelper = new TrackerDatabase(getApplicationContext(), 5);

        // This must be set before loadMonths, which builds its month keys from
        // AppUtils.selectedYear.
        AppUtils.selectedYear = AppUtils.getCurrentYear();

        yearsLayout = findViewById(R.id.ll_hp_years);
        monthsLayout = findViewById(R.id.ll_hp_months);
        backButton = findViewById(R.id.iv_back);
        yearlyReportButton =  findViewById(R.id.iv_yearly_report);
        yearSpinner =  findViewById(R.id.spin_years);
        monthSpinner =  findViewById(R.id.spin_months);
        yearLabel =  findViewById(R.id.tv_select_year);
        monthLabel =  findViewById(R.id.tv_select_month);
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
        tabLayout =   findViewById(R.id.tab_layout);
        entryList = findViewById(R.id.lv_load_money_list_date);
        entryList.setExpanded(true);

        // The three category tiles, which get click listeners below, have their amount text
        // coloured and underlined.
        expenseText.setTextColor(getResources().getColor(R.color.top_color));
        needsText.setTextColor(getResources().getColor(R.color.top_color));
        investmentText.setTextColor(getResources().getColor(R.color.top_color));
        expenseText.setPaintFlags(expenseText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        needsText.setPaintFlags(needsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        investmentText.setPaintFlags(investmentText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        allTabText = findViewById(R.id.t1);
        monthlyTabText = findViewById(R.id.tv2);
        titleText = findViewById(R.id.tv_title);
        monthYearText = findViewById(R.id.tv_month_year);
        allTabIndicator = findViewById(R.id.iv1);
        monthlyTabIndicator = findViewById(R.id.iv2);

        // This finds the index of the current year among the first 18 entries of AppUtils.years,
        // so years must hold at least 18. If there is no match, selectedYearIndex stays 0. If there
        // are duplicates, the last match wins.
        for (int i = 0; i < 18; i++) {
            if (AppUtils.years[i].equals(AppUtils.getCurrentYear()))
                selectedYearIndex = i;
        }

        // This runs after dbHelper and selectedYear are set, and it fills monthItems before
        // monthAdapter wraps that list.
        loadMonths();

        yearItems.clear();

        // Years that already have entries are marked with " ( M ) "
        for (int i = 0; i < 18; i++) {
            // The key is the bare year string, so each count query receives a value such as "2024"
            // rather than a month-year key.
            String yearKey=AppUtils.years[i];

            int entryCount = 0;

            Cursor expenseCursor = dbHelper.countExpenseByDate(yearKey);

            // Every row of each count cursor is added, so a year with 3 expense, 0 needs and 1
            // investment entries totals 4 and gets the marker.
            while (expenseCursor.moveToNext())
                entryCount += expenseCursor.getInt(0);
            expenseCursor.close();

            Cursor needsCursor = dbHelper.countNeedsByDate(yearKey);

            while (needsCursor.moveToNext())
                entryCount += needsCursor.getInt(0);
            needsCursor.close();

            Cursor investmentCursor = dbHelper.countInvestmentByDate(yearKey);

            while (investmentCursor.moveToNext())
                entryCount += investmentCursor.getInt(0);
            investmentCursor.close();

            if (entryCount == 0) {
                yearItems.add(AppUtils.years[i]);
            } else {
                yearItems.add(AppUtils.years[i]+ " ( M ) ");
            }

        }

        // getCurrentMonth must return a numeric string: "03" gives index 2, which matches the
        // third label built by loadMonths.
        selectedMonthIndex = Integer.parseInt(AppUtils.getCurrentMonth())-1;
        // The key is month, then "-", then year. loadMonths queries with the same "month-year" form.
        AppUtils.selectedDate = AppUtils.getCurrentMonth()+"-"+AppUtils.getCurrentYear();

        // yearItems was filled in AppUtils.years order, so selectedYearIndex points at the current
        // year's label.
        periodAdapter = new ArrayAdapter(ReportMoneyActivity.this, android.R.layout.simple_spinner_item, yearItems);
        periodAdapter.setDropDownViewResource(R.layout.raw_item_spinner);

        yearSpinner.setAdapter(periodAdapter);
        yearSpinner.setSelection(selectedYearIndex);

        // The year and month spinners share one listener class and differ only in the second
        // argument, 0 here and 1 below.
        yearSpinner.setOnItemSelectedListener(new ReportMoneySpinnerListener(this, 0));

        monthAdapter = new ArrayAdapter(ReportMoneyActivity.this, android.R.layout.simple_spinner_item, monthItems);
        monthAdapter.setDropDownViewResource(R.layout.raw_item_spinner);

        monthSpinner.setAdapter(monthAdapter);
        monthSpinner.setSelection(selectedMonthIndex);

        monthSpinner.setOnItemSelectedListener(new ReportMoneySpinnerListener(this, 1));

        // Each of the nine views gets its own ReportMoneyClickListener, with a different second
        // argument for every one.
        backButton.setOnClickListener(new ReportMoneyClickListener(this, 2));
        yearlyReportButton.setOnClickListener(new ReportMoneyClickListener(this, 3));
        yearsLayout.setOnClickListener(new ReportMoneyClickListener(this, 4));
        monthsLayout.setOnClickListener(new ReportMoneyClickListener(this, 5));
        allLayout.setOnClickListener(new ReportMoneyClickListener(this, 6));
        monthlyLayout.setOnClickListener(new ReportMoneyClickListener(this, 7));
        expenseLayout.setOnClickListener(new ReportMoneyClickListener(this, 8));
        needsLayout.setOnClickListener(new ReportMoneyClickListener(this, 0));
        investmentLayout.setOnClickListener(new ReportMoneyClickListener(this, 1));

        // This runs last, after selectedDate and every view field are set, because it reads both
        // and ends by calling loadEntries.
        loadSummary();


    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * All three tiles are reset, then only the one matching AppUtils.reportType is marked. Any
     * other value leaves none marked, and reportType must not be null.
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
     * This builds 12 labels for AppUtils.selectedYear using keys "01-year" through "12-year", with
     * the month number padded. A month that has any entry gets " ( M ) ". monthNames must hold
     * at least 12 names.
     */
    public final void loadMonths() {
        monthItems.clear();
        for (int month = 1; month <  13; month++) {
            // For example, month 3 of 2024 gives "03-2024" and month 11 gives "11-2024".
            String monthKey=(month < 10 ? "0" : "")+month+"-"+AppUtils.selectedYear;

            int entryCount = 0;

            Cursor expenseCursor = dbHelper.countExpenseByDate(monthKey);

            while (expenseCursor.moveToNext())
                entryCount += expenseCursor.getInt(0);
            expenseCursor.close();

            Cursor needsCursor = dbHelper.countNeedsByDate(monthKey);

            while (needsCursor.moveToNext())
                entryCount += needsCursor.getInt(0);
            needsCursor.close();

            Cursor investmentCursor = dbHelper.countInvestmentByDate(monthKey);

            while (investmentCursor.moveToNext())
                entryCount += investmentCursor.getInt(0);
            investmentCursor.close();

            if (entryCount == 0){
                // monthNames is indexed from 0, so month 1 reads monthNames[0] and each label's
                // position equals month minus 1.
                monthItems.add(AppUtils.monthNames[month-1]);
            }  else {
                monthItems.add(AppUtils.monthNames[month-1]+" ( M ) ");
            }

        }
    }

    /**
     * This rebuilds the list for reportType and selectedDate, so reportType must be "expense",
     * "needs" or "investment".
     */
    public final void loadEntries() {
        countList.clear();
        nameList.clear();
        descriptionList.clear();
        amountList.clear();

        Cursor entryCursor = null;

        // The branch chooses only which table is queried; the loop below reads column 0 from
        // whichever cursor was chosen.
        if (AppUtils.reportType.equals("expense")) {
            entryCursor = dbHelper.queryExpenseNames(AppUtils.selectedDate);
        } else if (AppUtils.reportType.equals("needs")) {
            entryCursor = dbHelper.queryNeedsNames(AppUtils.selectedDate);
        } else if (AppUtils.reportType.equals("investment")) {
            entryCursor = dbHelper.queryInvestmentNames(AppUtils.selectedDate);
        }

        // Each row adds one element to each of the four lists, which keeps them the same length.
        while(entryCursor.moveToNext()) {

            countList.add(0);
            nameList.add(entryCursor.getString(0));
            descriptionList.add("");
            amountList.add(2.23F);
        }
        entryCursor.close();

        // A new adapter is built on every call and replaces the previous one on the list view.
        TransactionAdapter adapter = new TransactionAdapter(getApplicationContext(), countList, nameList, amountList);

        entryList.setAdapter(adapter);

        // With no rows the tab strip is hidden, and one or more rows make it visible.
        if (countList.size() == 0) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recomputes every tile for AppUtils.selectedDate, then resets the tab indicators and rebuilds
     * the list, so selectedDate and reportType must be set before it is called.
     */
    public final void loadSummary() {
        totalIncome = 0;

        Cursor incomeCursor = dbHelper.queryIncomeByDate(AppUtils.selectedDate);

        // With no income row totalIncome stays 0, so every limit is 0 and a tile reads like
        // "120.0/0.0". With several rows the loop overwrites, keeping only the last row's third
        // column.
        if (incomeCursor.getCount() != 0) {
            while (incomeCursor.moveToNext()) {
                totalIncome = incomeCursor.getFloat(2);
            }
        }
        incomeCursor.close();

        // Budget split of the income: 50% expenses, 30% needs, 20% investment
        expenseLimit = (totalIncome * 50) / 100;
        // With an income of 2000 the three limits come to 1000, 600 and 400.
        needsLimit = (totalIncome * 30) / 100;
        investmentLimit = (totalIncome * 20) / 100;

        float expenseAmount=0;

        Cursor expenseCursor = dbHelper.sumExpenseByDate(AppUtils.selectedDate);

        // Like the income loop, this keeps the last row's first column, and with no rows
        // expenseAmount stays 0.
        while(expenseCursor.moveToNext()) {

            expenseAmount=expenseCursor.getFloat(0);

        }
        expenseCursor.close();

        try {
            // The tile shows amount/limit, such as "350.0/1000.0", and any exception here leaves
            // the previous text in place.
            expenseText.setText(decimalFormat.format(expenseAmount)+"/"+decimalFormat.format(expenseLimit));
        } catch (Exception e) {
        }

        float needsAmount=0;
        Cursor needsCursor = dbHelper.sumNeedsByDate(AppUtils.selectedDate);
        while(needsCursor.moveToNext()) {
            needsAmount=needsCursor.getFloat(0);
        }
        needsCursor.close();

        try {
            needsText.setText(""+decimalFormat.format(needsAmount)+"/"+decimalFormat.format(needsLimit));
        } catch (Exception e) {
        }

        float investmentAmount=0;
        Cursor investmentCursor = dbHelper.sumInvestmentByDate(AppUtils.selectedDate);
        while (investmentCursor.moveToNext()) {
            investmentAmount = investmentCursor.getFloat(0);
        }
        investmentCursor.close();

        try {
            investmentText.setText(""+decimalFormat.format(investmentAmount)+"/"+decimalFormat.format(investmentLimit));
        } catch (Exception e) {
        }

        // The three sums are read again from the same queries to build the spent total for the
        // income tile.
        expenseAmount=0;
        expenseCursor = dbHelper.sumExpenseByDate(AppUtils.selectedDate);

        while(expenseCursor.moveToNext()) {

            expenseAmount=expenseCursor.getFloat(0);

        }
        expenseCursor.close();

        needsAmount=0;
        needsCursor = dbHelper.sumNeedsByDate(AppUtils.selectedDate);
        while(needsCursor.moveToNext()) {
            needsAmount=needsCursor.getFloat(0);
        }
        needsCursor.close();

        investmentAmount=0;
        investmentCursor = dbHelper.sumInvestmentByDate(AppUtils.selectedDate);
        while (investmentCursor.moveToNext()) {
            investmentAmount = investmentCursor.getFloat(0);
        }
        investmentCursor.close();

        float totalSpent = expenseAmount + needsAmount + investmentAmount;

        // Spending 1200 of an income of 2000 shows "1200.0 / 2000.0".
        incomeText.setText(decimalFormat.format(totalSpent)+" / "+decimalFormat.format(totalIncome));

        // This marks the monthly tab as active: its indicator is visible and its text white, while
        // the other tab's indicator is hidden and its text dimmed.
        allTabIndicator.setVisibility(View.GONE);
        monthlyTabIndicator.setVisibility(View.VISIBLE);

        allTabText.setTextColor(getResources().getColor(R.color.white_tranparent));
        monthlyTabText.setTextColor(getResources().getColor(R.color.white));

        // The list is rebuilt last, so it reflects the same selectedDate as the tiles above.
        loadEntries();

    }


}

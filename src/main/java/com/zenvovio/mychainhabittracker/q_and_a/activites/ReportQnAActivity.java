/*
 * Report screen where two spinners pick a year and a month, with a list of distinct Q&A dates.
 * Year and month labels get a " ( T ) " mark when countTypeByDate returns a non-zero count for
 * that key. onCreate finds today's year among the first 18 entries of AppUtils.years and sets
 * AppUtils.selectedYear, which loadMonthLabels reads. It then builds both spinners preselected to
 * today; the spinner and click listeners take numbered codes. loadReportList matches qna_date
 * against the static filter as a substring.
 */
package com.zenvovio.mychainhabittracker.q_and_a.activites;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapter.RowAdapter;
import app.db.TrackerDatabase;
import app.util.AppUtils;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import qna.ReportQnAClickListener;
import qna.ReportQnASpinnerListener;

public class ReportQnAActivity extends AppCompatActivity {
    public ListView listView;
    public RelativeLayout yearsLayout, monthsLayout;
    public TrackerDatabase database;
    public TextView yearText, monthText;
    public TextView subtitleText;
    public Spinner yearSpinner, monthSpinner;
    public ArrayAdapter<String> monthAdapter;
    public final ArrayList<String> reportItems = new ArrayList<>();
    public LinearLayout backLayout;
    /**
     * selectedYearIndex is a position in AppUtils.years and selectedMonthIndex is a 0-based
     * position in monthNames; both stay 0 unless onCreate finds a match.
     */
    public int selectedYearIndex = 0, selectedMonthIndex = 0, monthPicked = 0;
    public final ArrayList<String> yearLabels = new ArrayList<>(), monthLabels = new ArrayList<String>();
    /**
     * Wrapped in % on both sides by loadReportList, so it matches anywhere in qna_date, e.g.
     * "2024" matches any date containing "2024".
     */
    public static String filter = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_qn_aactivity);

        database = new TrackerDatabase(getApplicationContext(), 6);

        backLayout = findViewById(R.id.iv_back);
        TextView titleText = findViewById(R.id.tv_title);
        subtitleText = findViewById(R.id.tv_title2);
        listView = findViewById(R.id.lv_qna_data);
        yearText = findViewById(R.id.tv_select_year);
        monthText = findViewById(R.id.tv_select_month);

        backLayout.setOnClickListener(new ReportQnAClickListener(this, 0));

        yearsLayout = findViewById(R.id.ll_hp_years);
        monthsLayout = findViewById(R.id.ll_hp_months);
        yearSpinner = findViewById(R.id.spin_years);
        monthSpinner = findViewById(R.id.spin_months);

        // Scans the first 18 years; if none equals the current year, the index stays 0 and the
        // first year is preselected.
        for (int i = 0; i < 18; i++) {
            if (AppUtils.years[i].equals(AppUtils.getCurrentYear()))
                selectedYearIndex = i;
        }

        // Must be set before loadMonthLabels, which builds its keys from selectedYear.
        AppUtils.selectedYear = AppUtils.getCurrentYear();

        loadMonthLabels();

        // Year keys are the bare year string, and here the counts from all rows are added
        // together.
        yearLabels.clear();
        for (int i = 0; i < 18; i++) {
            String yearKey = AppUtils.years[i];
            Cursor cursor = database.countTypeByDate(yearKey);
            int count = 0;
            while (cursor.moveToNext()) {
                count += (cursor.getInt(0));
            }
            if (count == 0)
                yearLabels.add(AppUtils.years[i]);
            else
                yearLabels.add(AppUtils.years[i] + " ( T ) ");
        }


        // Current month as a 0-based position, e.g. "03" gives 2.
        selectedMonthIndex = Integer.parseInt(AppUtils.getCurrentMonth()) - 1;

        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, yearLabels);
        yearAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
        yearSpinner.setAdapter(yearAdapter);
        yearSpinner.setSelection(selectedYearIndex);
        yearSpinner.setOnItemSelectedListener(new ReportQnASpinnerListener(this, 0));

        // Backed by the monthLabels list itself, so refilling that list with loadMonthLabels
        // changes what this adapter shows once it is notified.
        monthAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, monthLabels);
        monthAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
        monthSpinner.setAdapter(monthAdapter);
        monthSpinner.setSelection(selectedMonthIndex);
        monthSpinner.setOnItemSelectedListener(new ReportQnASpinnerListener(this, 1));

        yearsLayout.setOnClickListener(new ReportQnAClickListener(this, 1));
        monthsLayout.setOnClickListener(new ReportQnAClickListener(this, 2));
    }

    /**
     * Always produces 12 labels whose positions match monthNames. Keys are zero-padded, e.g.
     * 3 with year "2024" gives "03-2024". Only the last row's count is kept.
     */
    public final void loadMonthLabels() {
        monthLabels.clear();
        for (int i = 1; i < 13; i++) {
            String monthKey = (i < 10 ? "0" : "") + i + "-" + AppUtils.selectedYear;
            Cursor cursor = database.countTypeByDate(monthKey);
            int count = 0;
            while (cursor.moveToNext()) {
                count = (cursor.getInt(0));
            }
            if (count == 0)
                monthLabels.add(AppUtils.monthNames[i - 1]);
            else
                monthLabels.add(AppUtils.monthNames[i - 1] + " ( T ) ");
        }
    }

    /**
     * Rebuilds reportItems with each distinct qna_date that contains filter, newest qna_ID first,
     * then attaches a new RowAdapter with code 4. The filter is passed as a bound argument, not
     * joined into the SQL text.
     */
    public final void loadReportList() {
        reportItems.clear();
        Cursor dateCursor = null;
        try {
            dateCursor = database.getReadableDatabase()
                    .rawQuery("select distinct(qna_date) from qna_table where qna_date like ? order by qna_ID desc",
                            new String[]{"%" + filter + "%"});
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (dateCursor.moveToNext()) {
            reportItems.add(dateCursor.getString(0));
        }
        RowAdapter reportAdapter = new RowAdapter(getApplicationContext(), reportItems, 4);
        listView.setAdapter(reportAdapter);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}

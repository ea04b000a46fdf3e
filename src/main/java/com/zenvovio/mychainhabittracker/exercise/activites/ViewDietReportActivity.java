/*
 * Lists the diet plan for a chosen day, with year and month spinners whose labels gain " ( D ) "
 * when countDietByDay finds entries for that year or MM-yyyy key. onCreate selects the current
 * year and month and passes spinner and click events to listener objects that receive this
 * activity. loadDietPlan reads the static selectedDay, shows a day count from
 * countDietOrTaskByDate, and rebinds the list from queryDietOrTaskByDate.
 */
package com.zenvovio.mychainhabittracker.exercise.activites;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.listeners.DietReportClickListener;
import app.listeners.DietReportSpinnerListener;

import app.list.TrackerAdapter;

import java.util.ArrayList;

import app.util.AppUtils;

public class ViewDietReportActivity extends AppCompatActivity {
    public TrackerDatabase dbHelper;
    public String selectedYear = "2023", selectedMonth = "Apr";
    public int selectedYearIndex = 0, selectedMonthIndex = 0, totalDays = 0;
    /**
     * Parallel lists: index i of each holds columns 0, 1 and 2 of the same row read by
     * loadDietPlan.
     */
    public final ArrayList dietIds = new ArrayList();
    public final ArrayList dietDates = new ArrayList();
    public final ArrayList dietMeals = new ArrayList();

    public TextView titleView, workCountView, yearLabel, monthLabel;
    /**
     * Static, so every instance shares it; loadDietPlan reads it as the day to show.
     */
    public static String selectedDay = "";
    /**
     * 0 until a month is picked; then a year change also reloads the plan and the month list.
     */
    public int monthPicked = 0;
    public ListView dietList;
    public LinearLayout backLayout;
    public RelativeLayout yearsLayout, monthsLayout;
    public Spinner yearSpinner, monthSpinner;
    public ArrayAdapter monthAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_diet_report);

        dbHelper = new TrackerDatabase(getApplicationContext(), 2);
        backLayout = (LinearLayout) findViewById(R.id.iv_back);

        yearSpinner = (Spinner) findViewById(R.id.spin_years);
        monthSpinner = (Spinner) findViewById(R.id.spin_months);

        TextView headerView = (TextView) findViewById(R.id.tv_title);
        titleView = (TextView) findViewById(R.id.tv_title2);
        workCountView = (TextView) findViewById(R.id.tv_work_count);
        dietList = (ListView) findViewById(R.id.lv_task);

        yearsLayout = (RelativeLayout) findViewById(R.id.ll_hp_years);
        monthsLayout = (RelativeLayout) findViewById(R.id.ll_hp_months);

        yearLabel = (TextView) findViewById(R.id.tv_select_year);
        monthLabel = (TextView) findViewById(R.id.tv_select_month);

        yearsLayout.setOnClickListener(new DietReportClickListener(ViewDietReportActivity.this, 0));
        monthsLayout.setOnClickListener(new DietReportClickListener(ViewDietReportActivity.this, 1));
        backLayout.setOnClickListener(new DietReportClickListener(ViewDietReportActivity.this, 2));

        // Set before loadMonthItems, which builds its keys from it.
        AppUtils.selectedYear = AppUtils.getCurrentYear();
        // selectedYearIndex ends as the current year's position in AppUtils.years (0 if absent) and
        // becomes the initial year selection.
        for (int i = 0; i < 18; i++) {
            if (AppUtils.years[i].equals(AppUtils.getCurrentYear()))
                selectedYearIndex = i;
        }

        loadMonthItems();

        yearItems.clear();
        for (int i = 0; i < 18; i++) {
            String yearKey = AppUtils.years[i];

            // Only the last row's count is kept; zero leaves the plain year label.
            Cursor cursor = dbHelper.countDietByDay(yearKey);
            int count = 0;

            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }

            if (count == 0) {
                yearItems.add(AppUtils.years[i]);
            } else {
                yearItems.add(AppUtils.years[i] + " ( D ) ");
            }
        }
        // A 1-based month such as "04" gives index 3, used by setSelection below.
        selectedMonthIndex = Integer.parseInt(AppUtils.getCurrentMonth()) - 1;
        ArrayAdapter yearAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, yearItems);
        yearAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
        yearSpinner.setAdapter(yearAdapter);
        yearSpinner.setSelection(selectedYearIndex);
        yearSpinner.setOnItemSelectedListener(new DietReportSpinnerListener(ViewDietReportActivity.this, 0));

        // monthItems has already been filled by loadMonthItems above.
        monthAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, monthItems);
        monthAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
        monthSpinner.setAdapter(monthAdapter);
        monthSpinner.setSelection(selectedMonthIndex);
        monthSpinner.setOnItemSelectedListener(new DietReportSpinnerListener(ViewDietReportActivity.this, 1));

    }

    public final ArrayList monthItems = new ArrayList();

    /**
     * Keys have the form MM-yyyy, e.g. "01-2024", which no "11-2024" date contains.
     */
    public void loadMonthItems() {
        monthItems.clear();

        for (int month = 1; month < 13; month++) {
            String monthKey = (month < 10 ? "0" : "") + month + "-" + AppUtils.selectedYear;

            Cursor cursor = dbHelper.countDietByDay(monthKey);
            int count = 0;

            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }

            if (count == 0) {
                monthItems.add(AppUtils.monthNames[month - 1]);
            } else {
                monthItems.add(AppUtils.monthNames[month - 1] + " ( D ) ");
            }
        }
    }

    public final ArrayList yearItems = new ArrayList();



    public void loadDietPlan() {
        int dayCount = 0;
        // The count comes from the last row returned; with no rows the text reads "0 Days Diet
        // Plan".
        Cursor countCursor = dbHelper.countDietOrTaskByDate(selectedDay);
        while (countCursor.moveToNext()) {
            dayCount = countCursor.getInt(0);
        }
        workCountView.setText(dayCount +" Days Diet Plan");

        // Cleared together so the three lists keep the same length and stay aligned by index.
        dietIds.clear();
        dietDates.clear();
        dietMeals.clear();

        Cursor cursor = dbHelper.queryDietOrTaskByDate(selectedDay);
        while (cursor.moveToNext()) {
            dietIds.add(cursor.getString(0));
            dietDates.add(cursor.getString(1));
            dietMeals.add(cursor.getString(2));
        }

        TrackerAdapter trackerAdapter = new TrackerAdapter(getApplication(), dietIds, dietDates, dietMeals, 0);
        dietList.setAdapter(trackerAdapter);
    }

    /**
     * Calls finish before super.onBackPressed.
     */
    public void onBackPressed() {
        finish();
        super.onBackPressed();

    }
}

/*
 * Shows a month of exercise as a calendar grid, with year and month spinners above it. onCreate
 * selects the current year and month and adds " ( E ) " to each year and month label whose key has
 * counted entries. It then hands spinner, click and cell events to listener objects that receive
 * this activity. updateDayCount works out the month's length and calls loadDates. loadDates fills
 * routineDates with leading blanks and consecutive dd-MM-yyyy dates, then rebinds both grids.
 * selectedYearIndex, selectedMonthIndex, selectedDate and AppUtils.selectedYear are the state
 * these methods read.
 */
package com.zenvovio.mychainhabittracker.exercise.activites;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.listeners.ReportCellClickListener;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.custom.ExpandableHeightGridView;
import com.zenvovio.mychainhabittracker.custom.ExpandableHeightListView;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.listeners.ReportExerciseSelectionListener;
import app.listeners.ReportExerciseClickListener;

import app.list.RoutineReportAdapter;

import app.habit.MixedListAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.util.AppUtils;

public class ReportExerciseActivity extends AppCompatActivity {
    public LinearLayout backLayout;
    public RelativeLayout yearsLayout, monthsLayout;
    public Spinner yearSpinner, monthSpinner;
    public ExpandableHeightGridView routineGrid, dayGrid;
    public ExpandableHeightListView distinctRoutineList;
    public TextView yearLabel, monthLabel;
    public ArrayAdapter monthAdapter;

    public TrackerDatabase dbHelper;
    /**
     * Positions into AppUtils.years and AppUtils.monthNames, where month index 0 is January.
     */
    public int selectedYearIndex = 0, selectedMonthIndex = 0;
    /**
     * 0 until a month is picked; then a year change also reloads the dates and the month list.
     */
    public int monthPicked = 0;
    /**
     * Grid cells for the shown month: empty strings for padding, then dd-MM-yyyy dates, in the
     * order the grid lays them out.
     */
    public final ArrayList routineDates = new ArrayList<>();

    public String selectedDate = "";
    public final ArrayList weekDayNames = new ArrayList<>();
    public int totalDays = 0;

    public LinearLayout dateDetailsLayout;
    public TextView titleView, dayDateView, completeStatusView;

    /**
     * Set in onCreate, so it refers to the most recently created instance of this screen.
     */
    public static ReportExerciseActivity instance;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_exercise);

        instance = this;
        dbHelper = new TrackerDatabase(getApplicationContext(), 2);
        yearsLayout = (RelativeLayout) findViewById(R.id.ll_hp_years);
        monthsLayout = (RelativeLayout) findViewById(R.id.ll_hp_months);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);

        yearSpinner = (Spinner) findViewById(R.id.spin_years);
        monthSpinner = (Spinner) findViewById(R.id.spin_months);
        routineGrid = (ExpandableHeightGridView) findViewById(R.id.grid_routine);
        dayGrid = (ExpandableHeightGridView) findViewById(R.id.grid_days);
        distinctRoutineList = (ExpandableHeightListView) findViewById(R.id.lv_distinct_routine);
        yearLabel = (TextView) findViewById(R.id.tv_select_year);
        monthLabel = (TextView) findViewById(R.id.tv_select_month);
        dateDetailsLayout = (LinearLayout) findViewById(R.id.ll_exercise_date_details);
        titleView = (TextView) findViewById(R.id.tv_exercise_title);
        dayDateView = (TextView) findViewById(R.id.tv_exercise_day_date);
        completeStatusView = (TextView) findViewById(R.id.tv_exercise_complete_status);

        // Keeps the last index among the first 18 AppUtils.years entries that equals the current
        // year; if none does, the index stays 0.
        for (int i = 0; i < 18; i++) {
            if (AppUtils.years[i].equals(AppUtils.getCurrentYear()))
                selectedYearIndex = i;
        }
        // loadMonthItems builds its keys from AppUtils.selectedYear, so the year is set first.
        AppUtils.selectedYear = AppUtils.getCurrentYear();
        // getCurrentMonth gives a 1-based month, so "04" becomes index 3.
        selectedMonthIndex = Integer.parseInt(AppUtils.getCurrentMonth()) - 1;
        // monthItems must be filled before monthAdapter wraps it below.
        loadMonthItems();

        yearItems.clear();
        for (int i = 0; i < 18; i++) {
            String yearKey = AppUtils.years[i];

            // Every row's count is added, so rows of 2 and 3 give 5 and the year gets " ( E ) "; a
            // total of zero leaves the plain year.
            Cursor cursor = dbHelper.countTypeByDate(yearKey);
            int count = 0;

            while (cursor.moveToNext()) {
                count += cursor.getInt(0);
            }

            if (count == 0) {
                yearItems.add(AppUtils.years[i]);
            } else {
                yearItems.add(AppUtils.years[i] + " ( E ) ");
            }
        }

        ArrayAdapter yearAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, yearItems);
        yearAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
        yearSpinner.setAdapter(yearAdapter);
        yearSpinner.setSelection(selectedYearIndex);
        yearSpinner.setOnItemSelectedListener(new ReportExerciseSelectionListener(this, 0));

        monthAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, monthItems);
        monthAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
        monthSpinner.setAdapter(monthAdapter);
        monthSpinner.setSelection(selectedMonthIndex);
        monthSpinner.setOnItemSelectedListener(new ReportExerciseSelectionListener(this, 1));

        backLayout.setOnClickListener(new ReportExerciseClickListener(this, 0));
        yearsLayout.setOnClickListener(new ReportExerciseClickListener(this, 1));
        monthsLayout.setOnClickListener(new ReportExerciseClickListener(this, 2));

        // Starts hidden, and loadDates hides it again whenever the grid is rebuilt.
        dateDetailsLayout.setVisibility(View.GONE);

        routineGrid.setOnItemClickListener(new ReportCellClickListener(this, 1));
    }


    public void updateDayCount() {
        // The year comes from the position in AppUtils.years, not from AppUtils.selectedYear.
        int year = Integer.parseInt(AppUtils.years[selectedYearIndex]);
        int days;
        // February has 29 days in leap years
        if ((year == 2020 || year == 2024 || year == 2028 || year == 2032 || year == 2036 || year == 2040 || year == 2044 || year == 2048 || year == 2052)
                && selectedMonthIndex == 1) {
            days = 29;
        } else {
            // Other months, and February of years outside the list, take their length from the
            // string in AppUtils.monthDays, e.g. index 3 for April.
            days = Integer.parseInt(AppUtils.monthDays[selectedMonthIndex]);
        }

        // The grid starts at whatever selectedDate holds, so it needs to hold the first day to
        // show before this call; loadDates leaves it at the last date added.
        loadDates(selectedDate, days);
    }


    /**
     * A field initializer, so the list exists from construction even though it is declared after
     * onCreate.
     */
    public final ArrayList monthItems = new ArrayList();

    /**
     * Month keys have the form MM-yyyy, e.g. "04-2024" for April 2024, so "01-2024" cannot match a
     * November date.
     */
    public void loadMonthItems() {
        monthItems.clear();
        String monthKey = "";
        for (int month = 1; month < 13; month++) {
            monthKey = (month < 10 ? "0" : "") + month + "-" + AppUtils.selectedYear;

            // Only the last row's count is kept here, while the year loop in onCreate adds up all
            // rows.
            Cursor cursor = dbHelper.countTypeByDate(monthKey);
            int count = 0;

            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }

            if (count == 0) {
                monthItems.add(AppUtils.monthNames[month - 1]);
            } else {
                monthItems.add(AppUtils.monthNames[month - 1] + " ( E ) ");
            }
        }
    }

    /**
     * Appends count empty strings as blank grid cells; a count of 0 adds none.
     */
    public void addEmptyDates(int count) {
        for (int i = 0; i < count; i++) {
            routineDates.add("");
        }
    }

    /**
     * Builds routineDates as leading blanks followed by totalDays consecutive dates starting at
     * startDate. The parameter shadows the totalDays field, which stays unchanged. Example: a
     * 30-day month starting on a Wednesday gives 2 blanks then 30 dates, 32 cells.
     */
    public void loadDates(String startDate, int totalDays) {
        // Rebuilt on each call so the header always has seven entries, Mon to Sun, matching the
        // padding offsets below.
        weekDayNames.clear();
        weekDayNames.add("Mon");
        weekDayNames.add("Tue");
        weekDayNames.add("Wed");
        weekDayNames.add("Thu");
        weekDayNames.add("Fri");
        weekDayNames.add("Sat");
        weekDayNames.add("Sun");

        // Cleared first, otherwise each reload would add another month after the old one.
        routineDates.clear();
        selectedDate = startDate;

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        for (int i = 0; i < totalDays; i++) {

            if (i == 0) {
                // pad the grid so the first date falls under its weekday column
                String weekDay = AppUtils.getDayName(selectedDate);
                switch (weekDay) {
                    case "Mon":
                        addEmptyDates(0);
                        break;
                    case "Tue":
                        addEmptyDates(1);
                        break;
                    case "Wed":
                        addEmptyDates(2);
                        break;
                    case "Thu":
                        addEmptyDates(3);
                        break;
                    case "Fri":
                        addEmptyDates(4);
                        break;
                    case "Sat":
                        addEmptyDates(5);
                        break;
                    case "Sun":
                        addEmptyDates(6);
                        break;
                    // A day name outside the seven cases adds no padding, so the month starts in
                    // the Monday column.
                    default:
                        break;
                }

                routineDates.add(selectedDate);
            } else {
                // Each later date is the day after the previous one, parsed back from dd-MM-yyyy;
                // a string in another form throws, and the RuntimeException ends the call.
                Date date = null;
                try {
                    date = formatter.parse(selectedDate);
                    selectedDate = AppUtils.getNextDate(date);
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                routineDates.add(selectedDate);
            }
        }

        // Both grids get new adapters over the refilled lists on every call.
        RoutineReportAdapter dateAdapter = new RoutineReportAdapter(getApplicationContext(), routineDates, 0);
        routineGrid.setAdapter(dateAdapter);
        routineGrid.setExpanded(true);

        MixedListAdapter weekdayAdapter = new MixedListAdapter(getApplicationContext(), weekDayNames, 2);
        dayGrid.setAdapter(weekdayAdapter);
        dayGrid.setExpanded(true);

        // The details panel and the routine list are hidden after every rebuild.
        dateDetailsLayout.setVisibility(View.GONE);
        distinctRoutineList.setVisibility(View.GONE);
    }

    /**
     * Like monthItems, created at construction and filled in onCreate.
     */
    public final ArrayList yearItems = new ArrayList();


}

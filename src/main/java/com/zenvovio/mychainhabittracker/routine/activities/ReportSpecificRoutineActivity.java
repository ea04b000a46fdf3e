/*
 * Shows a monthly calendar report for the routine named in AppUtils.routineName, backed by
 * TrackerDatabase. onCreate wires the views and listeners, then labels each month of
 * AppUtils.selectedYear with " ( R ) " when the database sum for that month is nonzero. It also
 * shows the year's sum as "N days" and fills time, duration and place from one r_follow_table row
 * for currentFollowDate. showRoutineDays builds the grid: it pads blank cells so the first date
 * sits under its weekday column, appends consecutive dates, and binds both grids.
 */
package com.zenvovio.mychainhabittracker.routine.activities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.listeners.SpinnerSelectionListener;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;
import ui.routine.click.ReportSpecificRoutineClickListener;
import app.db.TrackerDatabase;
import app.habit.MixedListAdapter;
import app.habit.ReportAdapter;
import app.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReportSpecificRoutineActivity extends AppCompatActivity {
    public final ArrayList<String> yearNames = new ArrayList<>();
    /**
     * Grid cells for showRoutineDays: empty strings for leading padding, then dd-MM-yyyy dates;
     * cleared and rebuilt on every call.
     */
    public final ArrayList<String> dates = new ArrayList<>();
    public final ArrayList<String> weekdays = new ArrayList<>();
    public final ArrayList<String> monthItems = new ArrayList<>();
    public GridView routineGrid, weekdaysGrid;
    public RelativeLayout monthsLayout;
    public TextView selectYearView, titleView, subtitleView, placeView, durationView, timeView;
    public Spinner monthSpinner;
    public int monthIndex = 0;
    /**
     * Static, so one value is shared by all instances and outlives the activity; onCreate uses it
     * as the r_follow_date key for the detail row.
     */
    public static String currentFollowDate = "";

    public TextView curYearView, curMonthView;
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public LinearLayout backLayout;
    /**
     * After showRoutineDays returns, this holds the last date it appended, because the loop
     * advances this field in place.
     */
    public String startDate = "";
    public TrackerDatabase dbHelper;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_specific_routine);

        dbHelper = new TrackerDatabase(getApplicationContext(),8);

        monthsLayout = findViewById(R.id.ll_hp_months);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_title2);
        placeView = findViewById(R.id.tv_place);
        durationView = findViewById(R.id.tv_duration);
        timeView = findViewById(R.id.tv_time);
        selectYearView = findViewById(R.id.tv_select_year);
        backLayout = findViewById(R.id.iv_back);
        monthSpinner = findViewById(R.id.spin_months);

        routineGrid = findViewById(R.id.grid_routine);
        weekdaysGrid = findViewById(R.id.grid_days);
        curMonthView = findViewById(R.id.tv_cur_month_follow);
        curYearView = findViewById(R.id.tv_cur_year_follow);

        // Zero-based index for the month spinner, so a current month of "07" gives 6.
        monthIndex = Integer.parseInt(AppUtils.getCurrentMonth()) - 1;



        backLayout.setOnClickListener(new ReportSpecificRoutineClickListener(this,0));

        //title
        titleView.setText(AppUtils.routineName);

        monthItems.clear();
        //current month wise count
        for (int i = 1; i < 13; i++) {
            int count = 0;
            // Zero-padded month-year key, e.g. i = 3 with selectedYear 2024 gives "03-2024".
            String monthKey = (i < 10 ? "0" : "") + i + "-" + AppUtils.selectedYear;
            Cursor monthCount = dbHelper.sumRFollowByNameAndDate(AppUtils.routineName, monthKey);
            // Only the last row's first column is kept; with no rows count stays 0 and the plain
            // month name is used.
            while (monthCount.moveToNext()) {
                count = monthCount.getInt(0);
            }

            // monthNames is indexed from 0, so month i maps to entry i - 1.
            monthItems.add(count == 0 ? AppUtils.monthNames[(i - 1)] : AppUtils.monthNames[(i - 1)] + " ( R ) ");
        }
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, monthItems);
        monthAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
        monthSpinner.setAdapter(monthAdapter);
        // Selection is set after the adapter so the index points into the filled 12-item list.
        monthSpinner.setSelection(monthIndex);
        monthSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(6,this));

        monthsLayout.setOnClickListener(new ReportSpecificRoutineClickListener(this,1));

        //current year count
        Cursor yearCount = dbHelper.sumRFollowByNameAndDate(AppUtils.routineName, AppUtils.selectedYear);
        // Passing only the year as the date key gives the year-wide sum; each row overwrites the
        // text, and with no rows the view keeps its layout text.
        while (yearCount.moveToNext()) {
            curYearView.setText(yearCount.getInt(0) + " days");
        }

        Cursor follow = null;
        try {
            // limit 1 keeps at most one row; columns 4, 5 and 6 are read as time, duration and
            // place, the same positions ViewRoutineActivity reads into its time, duration and
            // place lists.
            follow = dbHelper.getReadableDatabase()
                    .rawQuery("select * from r_follow_table where r_follow_date=? and r_follow_name=? limit 1",
                    new String[]{String.valueOf(currentFollowDate), String.valueOf(AppUtils.routineName)});
        } catch (SQLiteDatabaseLockedException ignored) {}
        while (follow.moveToNext()){
            timeView.setText(follow.getString(4));
            durationView.setText(follow.getString(5));
            placeView.setText(follow.getString(6));
        }
    }

    /**
     * Fills dates for days consecutive days from firstDate (dd-MM-yyyy) and rebinds both grids. If
     * getDayName returns "Wed" for the first date, two blanks precede it so it lands at index 2
     * under the Wed header; with days 31 the list ends with 33 entries.
     */
    public final void showRoutineDays(String firstDate, int days) {
        // Headers are rebuilt each call in Monday-first order, which the padding counts below
        // depend on.
        weekdays.clear();
        weekdays.add("Mon");
        weekdays.add("Tue");
        weekdays.add("Wed");
        weekdays.add("Thu");
        weekdays.add("Fri");
        weekdays.add("Sat");
        weekdays.add("Sun");
        dates.clear();

        startDate = firstDate;

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        for (int i = 0; i < days; i++) {
            if (i == 0) {
                // A day name matching none of the seven cases adds no padding.
                switch (AppUtils.getDayName(startDate)) {
                    case "Mon":
                        padCells(0);
                        break;
                    case "Tue":
                        padCells(1);
                        break;
                    case "Wed":
                        padCells(2);
                        break;
                    case "Thu":
                        padCells(3);
                        break;
                    case "Fri":
                        padCells(4);
                        break;
                    case "Sat":
                        padCells(5);
                        break;
                    case "Sun":
                        padCells(6);
                        break;
                }
                dates.add(startDate);
            } else {
                Date date = null;
                try {
                    // Each step re-parses the previous date, so getNextDate must return dd-MM-yyyy
                    // text or the next iteration fails; parse failures are rethrown as
                    // RuntimeException.
                    date = formatter.parse(startDate);
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                startDate = AppUtils.getNextDate(date);
                dates.add(startDate);
            }
        }
        //grid view for routines
        ReportAdapter datesAdapter = new ReportAdapter(getApplicationContext(), dates);
        // A new adapter is built on each call over the rebuilt dates list.
        routineGrid.setAdapter(datesAdapter);

        //grid view for days
        MixedListAdapter weekdaysAdapter = new MixedListAdapter(getApplicationContext(), weekdays, 2);
        weekdaysGrid.setAdapter(weekdaysAdapter);
    }

    /**
     * Appends count empty strings to dates; a count of zero adds none.
     */
    public final void padCells(int count) {
        for (int j = 0; j < count; j++) {
            dates.add("");
        }
    }
}

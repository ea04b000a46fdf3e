/*
 * Builds a year picker for the routine report. It walks the first 18 entries of AppUtils.years,
 * preselects the current year, and labels each year by whether countRFollowByDate finds any rows
 * for it. Spinner selection, the back and years views, and list item taps go to separate listener
 * classes that receive this activity.
 */
package com.zenvovio.mychainhabittracker.routine.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.listeners.SpinnerSelectionListener;
import app.listeners.ReportCellClickListener;

import com.zenvovio.mychainhabittracker.R;

import ui.routine.click.ReportRoutineClickListener;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import java.util.ArrayList;

import app.util.AppUtils;

public class ReportRoutineActivity extends AppCompatActivity {

    final ArrayList<String> r_Name = new ArrayList<>();
    final ArrayList<String> r_Place = new ArrayList<>();
    public final ArrayList<String> routineNames = new ArrayList<>();
    public final ArrayList<String> distinctRoutineLabels;
    public TrackerDatabase dbHelper;
    public ListView routineList;
    public TextView titleView, selectYearView;
    public LinearLayout backLayout;
    public RelativeLayout yearsLayout;
    public Spinner yearSpinner;
    public int selectedYearIndex = 0;

    public static String lastSelected="";

    public ReportRoutineActivity() {
        distinctRoutineLabels = new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_routine);

        dbHelper = new TrackerDatabase(getApplicationContext(), 8);

        yearsLayout = (RelativeLayout) findViewById(R.id.ll_hp_years);
        backLayout = (LinearLayout) findViewById(R.id.iv_back);
        yearSpinner = (Spinner) findViewById(R.id.spin_years);
        routineList = (ListView) findViewById(R.id.lv_distinct_routine);
        titleView = (TextView) findViewById(R.id.tv_title);
        selectYearView = (TextView) findViewById(R.id.tv_select_year);


        // This loop needs AppUtils.years to hold at least 18 entries. If the current year is at
        // index 5, the spinner opens on entry 5. With no match, it opens on entry 0.
        for (int i = 0; i < 18; i++) {
            if (AppUtils.years[i].equals(AppUtils.getCurrentYear())) {
                selectedYearIndex = i;

            }
        }

        distinctRoutineLabels.clear();
        // Labels are added in the same order as AppUtils.years, so a spinner position maps
        // straight back to its year. Only the last cursor row's column 0 is kept as the count.
        for (int i = 0; i < 18; i++) {
            int count = 0;
            Cursor cursor = dbHelper.countRFollowByDate(AppUtils.years[i]
            );

            while (cursor.moveToNext()) {

                count = cursor.getInt(0);

            }

            if (count == 0) {
                distinctRoutineLabels.add(AppUtils.years[i]);
            } else {
                // A year with a nonzero count gets the " ( R ) " suffix. A year with none shows
                // plainly.
                distinctRoutineLabels.add(AppUtils.years[i] + " ( R ) ");
            }


        }

        // Spinner Drop down elements
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, distinctRoutineLabels);
        // The closed spinner uses the platform item layout, and the open list uses
        // raw_item_spinner.
        yearAdapter.setDropDownViewResource(R.layout.raw_item_spinner);


        yearSpinner.setAdapter(yearAdapter);
        yearSpinner.setSelection(selectedYearIndex);

        // The listener is attached after setSelection. The code 5 is passed to
        // SpinnerSelectionListener as is.
        yearSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(5, this));


        backLayout.setOnClickListener(new ReportRoutineClickListener(this, 0));


        yearsLayout.setOnClickListener(new ReportRoutineClickListener(this, 1));

        routineList.setOnItemClickListener(new ReportCellClickListener(this, 2));


    }


    @Override
    public final void onBackPressed() {
        // super.onBackPressed already finishes the activity, and no result is set.
        super.onBackPressed();
        finish();

    }

}

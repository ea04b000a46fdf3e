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

/**
 * Year picker for the routine report. A year label gets the " ( R ) " suffix when follow records
 * exist for that year.
 */
public class ReportRoutineActivity extends AppCompatActivity {

    final ArrayList<String> r_Name = new ArrayList<>();
    final ArrayList<String> r_Place = new ArrayList<>();
    public final ArrayList<String> r_Array = new ArrayList<>();
    public final ArrayList<String> distinctRoutineLabels;
    public TrackerDatabase dbHelper;
    public ListView lv_distinct_habit;
    public TextView tv_title, tv_select_year;
    public LinearLayout iv_back;
    public RelativeLayout ll_hp_years;
    public Spinner spin_years;
    // The year spinner under the name ReportRoutineClickListener uses.
    public Spinner yearSpinner;
    public int selectedYearIndex_ = 0;

    public static String lastSelected="";

    public ReportRoutineActivity() {
        distinctRoutineLabels = new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_routine);

        dbHelper = new TrackerDatabase(getApplicationContext(), 8);

        ll_hp_years = (RelativeLayout) findViewById(R.id.ll_hp_years);
        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        spin_years = (Spinner) findViewById(R.id.spin_years);
        yearSpinner = spin_years;
        lv_distinct_habit = (ListView) findViewById(R.id.lv_distinct_routine);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_select_year = (TextView) findViewById(R.id.tv_select_year);


        // Reads the first 18 entries of AppUtils.years, so that array needs at least 18. If no
        // entry matches the selected year, index 0 is used. If several match, the last one wins.
        for (int i = 0; i < 18; i++) {
            if (AppUtils.years[i].equals(AppUtils.getCurrentYear())) {
                selectedYearIndex_ = i;

            }
        }

        distinctRoutineLabels.clear();
        // One count query runs per year, and only column 0 of the last row is kept. A year with
        // count 0 shows as a plain label.
        for (int i = 0; i < 18; i++) {
            int countR = 0;
            Cursor res = dbHelper.countRFollowByDate(AppUtils.years[i]
            );

            while (res.moveToNext()) {

                countR = res.getInt(0);

            }

            if (countR == 0) {
                distinctRoutineLabels.add(AppUtils.years[i]);
            } else {
                distinctRoutineLabels.add(AppUtils.years[i] + " ( " + "R" + " ) ");
            }


        }

        // Spinner Drop down elements
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, distinctRoutineLabels);
        dataAdapter.setDropDownViewResource(R.layout.raw_item_spinner);


        spin_years.setAdapter(dataAdapter);
        // Selection is applied after the adapter is set, so the index refers to the labels built
        // above.
        spin_years.setSelection(selectedYearIndex_);

        spin_years.setOnItemSelectedListener(new SpinnerSelectionListener(5, this));


        iv_back.setOnClickListener(new ReportRoutineClickListener(this, 0));


        ll_hp_years.setOnClickListener(new ReportRoutineClickListener(this, 1));

        // Item clicks on the routine list are handled separately from the year picker.
        lv_distinct_habit.setOnItemClickListener(new ReportCellClickListener(this, 2));


    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();

    }

}

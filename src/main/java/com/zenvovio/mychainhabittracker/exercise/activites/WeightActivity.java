/*
 * Shows the stored weight entries whose date contains filterDate, alongside year and month
 * spinners whose labels get " ( W ) " appended when that period has at least one weight record.
 * onCreate binds the views, gives every clickable layout a WeightClickListener, sets
 * AppUtils.selectedYear, fills the month and year labels through countWeightByDate, and attaches
 * both spinners with a WeightSpinnerListener. refreshWeights uses the static filterDate both to
 * count matching rows and to reload three parallel lists into a new HabitListAdapter. countMonth
 * reads AppUtils.selectedYear, so that year must be set before it runs.
 */
package com.zenvovio.mychainhabittracker.exercise.activites;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.util.Helpers;

import app.db.TrackerDatabase;
import app.list.HabitListAdapter;
import app.listeners.WeightClickListener;
import app.listeners.WeightSpinnerListener;
import app.util.AppUtils;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class WeightActivity extends AppCompatActivity {

    /**
     * weightIds, weightDates and weightValues are filled together, one element per row, so index i
     * of each list describes the same weight entry.
     */
    public final ArrayList<Integer> weightIds = new ArrayList<>();
    public final ArrayList<String> weightDates = new ArrayList<>();
    /**
     * Static, so one value is shared by every instance and outlives the activity; an empty value
     * makes refreshWeights' pattern "%%", which matches every date.
     */
    public static String filterDate = "";
    public TrackerDatabase databaseHelper;
    public ListView weightListView;
    public LinearLayout backButton;
    public final ArrayList<String> weightValues = new ArrayList<>();
    public String year = "2023";
    public String month = "Apr";

    public Spinner yearSpinner, monthSpinner;
    public int yearIndex = 0;
    public int monthIndex = 0;
    public int id = 0;
    /**
     * 0 until a month is picked; then a year change also reloads the list and the month labels.
     */
    public int monthPicked = 0;
    public RelativeLayout yearLayout, monthLayout;
    public TextView yearLabel, monthLabel;
    public final ArrayList<String> years = new ArrayList<>();
    public final ArrayList<String> months = new ArrayList<>();
    /**
     * Kept as a field because it wraps the months list itself, so labels rebuilt by countMonth
     * reach the spinner through this adapter.
     */
    public ArrayAdapter monthAdapter;
    public TextView subtitleView;
    public TextView weightCountText;

    /**
     * Rebuilds the 12 month labels for AppUtils.selectedYear, in calendar order, so spinner
     * position 0 is January. The lookup key is MM-yyyy, e.g. April 2023 is "04-2023".
     */
    public final void countMonth() {
        months.clear();
        for (int i = 1; i < 13; i++) {
            String date = (i < 10 ? "0" : "") + i + "-" + AppUtils.selectedYear;
            // The loop keeps the first column of the last row, so a single count row yields that
            // count and an empty cursor leaves 0.
            Cursor cursor = databaseHelper.countWeightByDate(date);
            int count = 0;
            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            // For example, with records under "04-2023" the fourth label becomes
            // AppUtils.monthNames[3] + " ( W ) "; with none it is the bare name.
            months.add(count == 0 ? (AppUtils.monthNames[i - 1]) : (AppUtils.monthNames[i - 1] + " ( W ) "));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);

        databaseHelper = new TrackerDatabase(getApplicationContext(), 2);

        backButton = findViewById(R.id.iv_back);
        yearSpinner = findViewById(R.id.spin_years);
        monthSpinner = findViewById(R.id.spin_months);
        TextView titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_title2);
        weightCountText = findViewById(R.id.tv_work_count);
        weightListView = findViewById(R.id.lv_task);

        yearLayout = findViewById(R.id.ll_hp_years);
        monthLayout = findViewById(R.id.ll_hp_months);
        yearLabel = findViewById(R.id.tv_select_year);
        monthLabel = findViewById(R.id.tv_select_month);

        // The three clickable views share one listener class, told apart by the code: 0 for the
        // year layout, 1 for the month layout, 2 for back.
        yearLayout.setOnClickListener(new WeightClickListener(this, 0));

        monthLayout.setOnClickListener(new WeightClickListener(this, 1));

        backButton.setOnClickListener(new WeightClickListener(this, 2));

        // Must precede countMonth below, which builds its MM-yyyy keys from selectedYear.
        AppUtils.selectedYear = AppUtils.getCurrentYear();

        // Assumes AppUtils.years has at least 18 entries. If the current year is absent, the first entry
        // stays the default, and if it appears twice the later index wins.
        for (int i = 0; i < 18; i++) {
            if (AppUtils.years[i].equals(AppUtils.getCurrentYear())) {
                yearIndex = i;
            }
        }

        countMonth();

        // Year labels pass the bare year string as the key, unlike the MM-yyyy keys used for
        // months.
        years.clear();
        for (int i = 0; i < 18; i++) {
            String date = AppUtils.years[i];
            Cursor cursor = databaseHelper.countWeightByDate(date);
            int count = 0;
            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            years.add(count == 0 ? AppUtils.years[i] : (AppUtils.years[i] + " ( W ) "));
        }


        // The month is parsed as a number, so "04" gives 4 and index 3, which is April's position
        // in the January-first list from countMonth.
        monthIndex = Integer.parseInt(AppUtils.getCurrentMonth()) - 1;
        ArrayAdapter yearAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, years);
        yearAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
        yearSpinner.setAdapter(yearAdapter);
        yearSpinner.setSelection(yearIndex);
        yearSpinner.setOnItemSelectedListener(new WeightSpinnerListener(this, 0));

        monthAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, months);
        monthAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
        monthSpinner.setAdapter(monthAdapter);
        monthSpinner.setSelection(monthIndex);
        monthSpinner.setOnItemSelectedListener(new WeightSpinnerListener(this, 1));
    }

    public final void refreshWeights() {
        Cursor countCursor = null;
        try {
            // The date is bound through the ? placeholder, and the surrounding % signs match
            // filterDate anywhere in weight_date, such as a month key inside a full date.
            countCursor = databaseHelper.getReadableDatabase()
                    .rawQuery("select count(weight_id) from weight_table where weight_date like ?",
                            new String[]{"%" + filterDate + "%"});
        } catch (SQLiteDatabaseLockedException e) {
        }
        int count = 0;
        while (countCursor.moveToNext()) {
            count = countCursor.getInt(0);
        }
        // A count of 5 shows "5 days insert weight".
        weightCountText.setText(count + " days insert weight");
        // Clearing first keeps repeated refreshes from appending the same rows again.
        weightIds.clear();
        weightDates.clear();
        weightValues.clear();
        Cursor cursor = databaseHelper.queryWeightsDesc(filterDate);
        while (cursor.moveToNext()) {
            Helpers.addIdAndName(cursor, 0, weightIds, 1, weightDates);
            // Column 2 is added in the same iteration as the call above, which keeps weightValues
            // aligned with the other two lists.
            String weight = cursor.getString(2);
            weightValues.add(weight);
        }

        // A new adapter is built on each refresh and replaces the previous one on the list view.
        HabitListAdapter adapter = new HabitListAdapter(getApplicationContext(), weightIds, weightDates, weightValues);
        weightListView.setAdapter(adapter);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

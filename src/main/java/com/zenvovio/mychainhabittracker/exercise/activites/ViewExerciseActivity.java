/*
 * Home screen for today's exercise. onCreate stores today's date, weekday and next date in
 * AppUtils, copies the weekday's diet plan into today's diet rows when today has none, then shows
 * today's exercises and weight. loadTasks finds the exercises scheduled for today's weekday and
 * binds them to the list, switching to the empty view when none match. loadWeight shows today's
 * weight with the unit chosen in preferences. Taps go to ExerciseMenuClickListener with a mode per
 * view, and a RESULT_OK return for request code 101 reloads the tasks and history.
 */
package com.zenvovio.mychainhabittracker.exercise.activites;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.custom.MovableFloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.listeners.ExerciseMenuClickListener;

import app.list.TrackerAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.util.AppUtils;

public class ViewExerciseActivity extends AppCompatActivity {
    public TrackerDatabase dbHelper;
    public MovableFloatingActionButton addButton;
    public LinearLayout notFoundLayout, reportLayout, openDrawerLayout, addWorkLayout, weightControlLayout;
    public RelativeLayout addWeightLayout;
    public ListView taskListView;
    /**
     * taskIds and taskStatuses are filled together by loadTasks, one entry each per matching
     * exercise.
     */
    public final ArrayList taskIds = new ArrayList();
    public final ArrayList taskStatuses = new ArrayList();
    public final ArrayList taskNames = new ArrayList();


    public TextView subtitleView;
    public TextView weightView;

    /**
     * Private preferences file "Chain Habit Tracker"; loadWeight reads its weight_map index.
     */
    public SharedPreferences mPrefs;

    public static ViewExerciseActivity instance;

    public void loadHistory() {

        int workCount = 0;
        String dayName = AppUtils.getDayName(AppUtils.getTodayDate());
        Cursor summaryCursor = dbHelper.queryExerciseSummary(AppUtils.getTodayDate(), dayName);
        while (summaryCursor.moveToNext()) {
            workCount = summaryCursor.getInt(0);
            int totalWorkCount = summaryCursor.getInt(1);
        }

    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK to the caller without calling super.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_exercise);

        instance = this;
        mPrefs = getSharedPreferences("Chain Habit Tracker", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        dbHelper = new TrackerDatabase(getApplicationContext(), 2);

        // These AppUtils fields are shared state. currentDay chooses the diet plan below, and
        // tomorrowDate is the day after today.
        AppUtils.currentDay = AppUtils.getDayName(AppUtils.getTodayDate());
        AppUtils.selectedDate = AppUtils.getTodayDate();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        Date date = null;
        try {
            // AppUtils.getTodayDate() must give dd-MM-yyyy here; otherwise the RuntimeException below
            // ends onCreate.
            date = formatter.parse(AppUtils.selectedDate);
            AppUtils.tomorrowDate = AppUtils.getNextDate(date);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        RelativeLayout rel_port = (RelativeLayout) findViewById(R.id.rel_port);
        RelativeLayout rel_land = (RelativeLayout) findViewById(R.id.rel_land);
        openDrawerLayout = (LinearLayout) findViewById(R.id.iv_open_drawer);
        reportLayout = (LinearLayout) findViewById(R.id.iv_view_report);
        addWorkLayout = (LinearLayout) findViewById(R.id.iv_add_work);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        subtitleView = (TextView) findViewById(R.id.tv_title2);

        String dateParts[] = AppUtils.getTodayDate().split("-");
        int monthIndex = Integer.parseInt(dateParts[1]) - 1;
        String year = dateParts[0];
        String monthName = AppUtils.monthNames[monthIndex];
        String day = dateParts[2];
        subtitleView.setText(AppUtils.fullDateText);

        openDrawerLayout.setOnClickListener(new ExerciseMenuClickListener(ViewExerciseActivity.this, 3));
        reportLayout.setOnClickListener(new ExerciseMenuClickListener(ViewExerciseActivity.this, 4));
        addWorkLayout.setOnClickListener(new ExerciseMenuClickListener(ViewExerciseActivity.this, 5));
        rel_port.setOnClickListener(new ExerciseMenuClickListener(ViewExerciseActivity.this, 6));
        rel_land.setOnClickListener(new ExerciseMenuClickListener(ViewExerciseActivity.this, 7));

        loadHistory();

        // copy the diet plan of this weekday into today's diet entries when none exist yet
        String today = AppUtils.getTodayDate();
        Cursor dietCursor = null;
        try {
            // The like pattern matches any diet_day that contains today's date string anywhere.
            dietCursor = dbHelper.getReadableDatabase()
                    .rawQuery("select * from diet_table where diet_day like ?", new String[]{"%" + today + "%"});
        } catch (SQLiteDatabaseLockedException e) {
        }
        int dietCount = dietCursor.getCount();
        // Copying only when today has no rows stops a second open on the same day from adding the
        // plan again: a weekday plan with 3 meals inserts 3 rows on the first open and none on the
        // next.
        if (dietCount == 0) {
            Cursor planCursor = dbHelper.queryDietByDay(AppUtils.currentDay);
            while (planCursor.moveToNext()) {
                String dietDay = AppUtils.getTodayDate();
                // Only column 2, the meal, is copied; diet_day becomes today's date.
                String dietMeal = planCursor.getString(2);
                try {
                    SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("diet_day", dietDay);
                    values.put("diet_meal", dietMeal);
                    writableDatabase.insert("diet_table", null, values);
                    // The database is closed after each insert and reopened by getWritableDatabase
                    // for the next row; a failing insert is skipped and the loop goes on.
                    writableDatabase.close();
                } catch (Exception e) {
                }
            }
        }

        // Found before loadTasks, which switches the visibility of these two views.
        notFoundLayout = (LinearLayout) findViewById(R.id.ll_main_not_found);
        taskListView = (ListView) findViewById(R.id.lv_today_task);

        addWeightLayout = (RelativeLayout) findViewById(R.id.rel_add_weight);
        weightControlLayout = (LinearLayout) findViewById(R.id.ll_wight_control);

        weightView = (TextView) findViewById(R.id.edt_weight);

        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.rel_main_layout);

        addButton = (MovableFloatingActionButton) findViewById(R.id.fab_add);
        // The button gets its own layout params through setCoordinatorLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addButton.getLayoutParams();
        addButton.setCoordinatorLayout(params);
        addButton.setOnClickListener(new ExerciseMenuClickListener(ViewExerciseActivity.this, 0));

        loadTasks();

        addWeightLayout.setOnClickListener(new ExerciseMenuClickListener(ViewExerciseActivity.this, 1));
        weightControlLayout.setOnClickListener(new ExerciseMenuClickListener(ViewExerciseActivity.this, 2));

        // loadWeight needs weightView and mPrefs, both set above.
        loadWeight();
    }

    public void loadWeight() {
        // Column 2 is the weight, and when several rows match the last one shows; the unit is
        // AppUtils.weightUnits at the weight_map preference, index 0 by default.
        Cursor cursor = dbHelper.queryWeightByDate(AppUtils.getTodayDate());
        while (cursor.moveToNext()) {
            weightView.setText("" + cursor.getString(2) + " " + "\n" + AppUtils.weightUnits[mPrefs.getInt("weight_map", 0)]);
        }
    }

    /**
     * Each position row for today's weekday carries an exercise id in column 2. Each matching
     * exercise adds its id (column 0) and its column 10 at the same index of taskIds and
     * taskStatuses.
     */
    public void loadTasks() {
        taskIds.clear();
        taskStatuses.clear();
        taskNames.clear();
        String dayName = AppUtils.getDayName(AppUtils.getTodayDate());

        // Column 2 of each position row is looked up as an exercise id; an id with no exercise
        // adds nothing, so the list can be shorter than the position rows.
        Cursor positionCursor = dbHelper.queryExercisePosByDay(dayName);
        while (positionCursor.moveToNext()) {
            Cursor exerciseCursor = dbHelper.queryExerciseById(positionCursor.getInt(2));
            while (exerciseCursor.moveToNext()) {
                taskIds.add(exerciseCursor.getInt(0));
                taskStatuses.add(exerciseCursor.getInt(10));
            }
        }

        // With no matches, the not-found view replaces the list.
        if (taskIds.size() == 0) {
            notFoundLayout.setVisibility(View.VISIBLE);
            taskListView.setVisibility(View.GONE);
        } else {
            notFoundLayout.setVisibility(View.GONE);
            taskListView.setVisibility(View.VISIBLE);
        }
        // The adapter is built from the ids and statuses with mode 1.
        TrackerAdapter trackerAdapter = new TrackerAdapter(getApplicationContext(), taskIds, taskStatuses, 1);
        taskListView.setAdapter(trackerAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK reloads; a NullPointerException during the reload
        // is caught and ends it.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                try {
                    loadTasks();
                    loadHistory();
                } catch (NullPointerException e) {
                }
            }

        }
    }
}

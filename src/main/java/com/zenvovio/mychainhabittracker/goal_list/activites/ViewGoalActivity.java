/*
 * Lists the goals with goal_type 0, newest first, and swaps in a not-found layout with its own add
 * button when there are none. onCreate binds the views, sets the click codes for
 * ViewGoalClickListener (0 not-found add, 1 back, 2 floating add button) and loads the list once.
 * refreshGoals fills two parallel lists for a TrackerAdapter and toggles which layout is visible.
 * onActivityResult repeats the count and refresh when request 102 returns RESULT_OK, and the
 * static instance points at the most recently created activity.
 */
package com.zenvovio.mychainhabittracker.goal_list.activites;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.list.TrackerAdapter;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.custom.MovableFloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import goal.listener.ViewGoalClickListener;

import app.goaldb.GoalDatabase;

import java.util.ArrayList;

public class ViewGoalActivity extends AppCompatActivity {

    public LinearLayout backButton, reportButton;
    public ListView goalListView;
    /**
     * Set in onCreate, so it refers to the newest instance and keeps it referenced until another
     * instance replaces it.
     */
    public static ViewGoalActivity instance;
    public MovableFloatingActionButton addButton;
    public GoalDatabase databaseHelper;

    public LinearLayout notFoundLayout;

    public final ArrayList<Integer> goalIds = new ArrayList<>();
    public final ArrayList<Integer> goalStatuses = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_goal);
        databaseHelper = new GoalDatabase(getApplicationContext());

        instance = this;
        backButton = findViewById(R.id.iv_back);
        reportButton = findViewById(R.id.iv_view_report);
        RelativeLayout mainLayout = findViewById(R.id.rel_main_layout);
        addButton = findViewById(R.id.fab_add);
        // The cast requires the button's parent to be a RelativeLayout; any other parent would
        // throw ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) addButton.getLayoutParams();
        addButton.setCoordinatorLayout(layoutParams);
        backButton.setOnClickListener(new ViewGoalClickListener(this, 1));
        addButton.setOnClickListener(new ViewGoalClickListener(this, 2));
        // There is no goal report; the report button would only open the add screen again.
        reportButton.setVisibility(View.GONE);
        TextView titleText = findViewById(R.id.tv_title);

        // countGoals() touches no views, so it can run before notFoundLayout and goalListView are
        // looked up. Its count is read and then discarded.
        countGoals();
        notFoundLayout = findViewById(R.id.ll_main_not_found);
        LinearLayout addLayout = findViewById(R.id.ll_add_not_found);
        addLayout.setOnClickListener(new ViewGoalClickListener(this, 0));
        goalListView = findViewById(R.id.lv_today_task);
        // Must stay after both notFoundLayout and goalListView are assigned, since refreshGoals()
        // uses both.
        refreshGoals();
    }

    /**
     * Clears both lists first so each call shows the current table instead of appending to the
     * previous contents.
     */
    public final void refreshGoals() {
        goalIds.clear();
        goalStatuses.clear();
        Cursor goalCursor = null;
        try {
            goalCursor = databaseHelper.getReadableDatabase()
                    .rawQuery("select * from goal_table where goal_type=0 order by goal_id desc", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (goalCursor.moveToNext()) {
            // Column 0 (id) and column 6 are paired by index in goalIds and goalStatuses.
            // TrackerAdapter is given mode 2.
            goalIds.add(goalCursor.getInt(0));
            goalStatuses.add(goalCursor.getInt(6));
        }
        // A new adapter replaces the previous one on every refresh.
        TrackerAdapter adapter = new TrackerAdapter(getApplicationContext(), goalIds, goalStatuses,2);
        goalListView.setAdapter(adapter);
        // An empty result hides the list and shows the not-found layout, and any row reverses
        // that.
        if (goalIds.size() == 0) {
            notFoundLayout.setVisibility(View.VISIBLE);
            goalListView.setVisibility(View.GONE);
        } else {
            notFoundLayout.setVisibility(View.GONE);
            goalListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code leaves the list as it is.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            try {
                countGoals();
                refreshGoals();
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * Runs the same goal_type 0 filter as refreshGoals, but as a count query.
     */
    public final void countGoals() {
        Cursor cursor = null;
        try {
            cursor = databaseHelper.getReadableDatabase()
                    .rawQuery("select count(goal_id) from goal_table where goal_type=0", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        // Reads the count column of each row without storing it in any field.
        while (cursor.moveToNext()) {
            cursor.getInt(0);
        }
    }

    @Override
    public final void onBackPressed() {
        // RESULT_OK is returned on every back press, and the activity finishes without calling
        // super.onBackPressed.
        setResult(Activity.RESULT_OK);
        finish();
    }
}

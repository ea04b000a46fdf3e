/*
 * Shows one project: a header with its upper-cased name, its creation date and task counts, then
 * its tasks newest first. onCreate records the instance, resets AppUtils.lastAction and wires
 * ProjectDetailsClickListener instances with indices 0 to 4. It then calls updateHeader and
 * loadTasks. updateHeader is static and uses the static database helper and text views, so it only
 * works after onCreate has assigned them. Both result codes 101 and 102 with RESULT_OK refresh the
 * header and the list.
 */
package com.zenvovio.mychainhabittracker.work.activites;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.custom.MovableFloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.click.ProjectDetailsClickListener;

import app.list.HabitListAdapter;

import java.util.ArrayList;

import app.util.AppUtils;

/**
 * Shows one project, chosen by AppUtils.selectedProjectId: a header with name, creation date and counts,
 * then its tasks.
 */
public class ProjectDetailsActivity extends AppCompatActivity {
    /**
     * Set in each onCreate, so it refers to the most recently created screen.
     */
    public static ProjectDetailsActivity instance;
    private static final int DEFAULT_VALUE = 0;
    /**
     * Static so that the static updateHeader can reach them; each new screen reassigns them.
     */
    public static TrackerDatabase dbHelper;
    public static TextView titleText, createdText, countText;
    public final ArrayList<Integer> taskIds = new ArrayList<>();
    public final ArrayList<String> taskNames = new ArrayList<>();
    public final ArrayList<String> taskStartDates = new ArrayList<>();
    public final ArrayList<Integer> taskStatus = new ArrayList<>();
    public ListView taskList;
    public RelativeLayout deleteButton , editButton;
    public MovableFloatingActionButton addFab;
    public LinearLayout backButton, updateButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_details);

        instance = this;
        dbHelper = new TrackerDatabase(getApplicationContext(), 10);
        // Starts with no recorded action each time the screen is created.
        AppUtils.lastAction = "";
        backButton = (LinearLayout) findViewById(R.id.ll_back);
        updateButton = (LinearLayout) findViewById(R.id.ll_update_project);
        taskList = (ListView) findViewById(R.id.lv_project_list);
        titleText = (TextView) findViewById(R.id.tv_title);
        createdText = (TextView) findViewById(R.id.tv_date_created);
        countText= (TextView) findViewById(R.id.tv_count_row);
        deleteButton = (RelativeLayout) findViewById(R.id.rel_delete);
        editButton = (RelativeLayout) findViewById(R.id.rel_edit_routine);
        RelativeLayout main = (RelativeLayout) findViewById(R.id.rel_main_layout);

        addFab = (MovableFloatingActionButton) findViewById(R.id.fab_add);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addFab.getLayoutParams();
        addFab.setCoordinatorLayout(params);

        backButton.setOnClickListener(new ProjectDetailsClickListener(this, 0));
        addFab.setOnClickListener(new ProjectDetailsClickListener(this, 1));
        updateButton.setOnClickListener(new ProjectDetailsClickListener(this, 2));
        deleteButton.setOnClickListener(new ProjectDetailsClickListener(this, 3));
        editButton.setOnClickListener(new ProjectDetailsClickListener(this, 4));

        // Both loaders read AppUtils.selectedProjectId, so it must be set before this screen
        // starts.
        updateHeader();
        loadTasks();
    }


    /**
     * Runs three queries against the selected project: one for name and date, one counting task
     * statuses, and one summing them. With task statuses 1, 0 and 1 the header reads Work : 3 and
     * Completed : 2.
     */
    public static void updateHeader() {
        Cursor cursor = dbHelper.queryProject(AppUtils.selectedProjectId);
        // If several rows match, the last one's name and date remain shown.
        while (cursor.moveToNext()) {
            titleText.setText(cursor.getString(1).toUpperCase());
            createdText.setText("Created : " + cursor.getString(2));
        }

        int workCount = 0;
        int completedCount = 0;

        cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase()
                    .rawQuery("select count(task_status) from task_table where task_p_ref_id=" + AppUtils.selectedProjectId, null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (cursor.moveToNext()) {
            workCount = cursor.getInt(0);
        }
        cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase()
                    .rawQuery("select sum(task_status) from task_table where task_p_ref_id=" + AppUtils.selectedProjectId, null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (cursor.moveToNext()) {
            completedCount = cursor.getInt(0);
        }

        countText.setText("Work : " + workCount + "   Completed : " + completedCount);
    }

    /**
     * Clears and refills the four parallel task lists together, taking columns 0, 1, 2 and 5,
     * newest task id first. It then binds a new HabitListAdapter on each call.
     */
    public final void loadTasks() {
        taskIds.clear();
        taskNames.clear();
        taskStartDates.clear();
        taskStatus.clear();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase()
                    .rawQuery("select * from task_table where task_p_ref_id=" + AppUtils.selectedProjectId + " order by task_id desc", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (cursor.moveToNext()) {

            taskIds.add(cursor.getInt(DEFAULT_VALUE));
            taskNames.add(cursor.getString(1));
            taskStartDates.add(cursor.getString(2));
            taskStatus.add(cursor.getInt(5));
        }
        HabitListAdapter adapter = new HabitListAdapter(getApplicationContext(), taskIds, taskNames, taskStartDates, taskStatus, 6);
        taskList.setAdapter(adapter);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {


            if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
                updateHeader();
                loadTasks();
            }

            if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
                updateHeader();
                loadTasks();
            }
        } catch (NullPointerException e) {

        }
    }

    @Override
    public final void onBackPressed() {
        // Sets RESULT_OK explicitly and finishes without calling super, so the calling screen
        // always receives an OK result on back.
        setResult(Activity.RESULT_OK);
        finish();
    }

}

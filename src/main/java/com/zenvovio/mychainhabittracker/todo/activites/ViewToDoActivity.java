/*
 * Shows today's to-do list with an autocomplete entry field, the date with its day name, and a
 * badge of unfinished items. onCreate loads the name suggestions and empties the position table
 * when nothing is dated today. It then builds the list from that table and wires five
 * ViewToDoClickListener instances. Child screens report back through onActivityResult. Request
 * code 101 reloads the list from the database. Code 102 edits the in-memory list according to
 * AppUtils.lastAction and AppUtils.selectedPosition. The static instance field lets other code
 * reach the most recently created screen.
 */
package com.zenvovio.mychainhabittracker.todo.activites;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.custom.MovableFloatingActionButton;

import app.adapter.RowAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.todo.listeners.ViewToDoClickListener;

import java.util.ArrayList;

import app.util.AppUtils;

public class ViewToDoActivity extends AppCompatActivity {

    /**
     * Assigned in each onCreate and never cleared here, so it refers to the last created screen
     * even after that screen finishes.
     */
    public static ViewToDoActivity instance;
    public LinearLayout iv_back, iv_view_report, ll_error, addTodoButton;
    public TextView tv_add_todo, tv_currentDate, tv_today_count;
    public AutoCompleteTextView act_todo;

    public TrackerDatabase dbHelper;
    public final ArrayList<String> todoNames = new ArrayList();
    public final ArrayList<Integer> todoId = new ArrayList();
    public RowAdapter todoAdapter;
    public MovableFloatingActionButton addFab;
    public ListView lv_today_list;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_to_do);
        instance = this;

        dbHelper = new TrackerDatabase(getApplicationContext(), 9);
        lv_today_list = (ListView) findViewById(R.id.lv_today_task);
        act_todo = (AutoCompleteTextView) findViewById(R.id.edt_todo);
        tv_add_todo = (TextView) findViewById(R.id.iv_add_todo);
        iv_view_report = (LinearLayout) findViewById(R.id.iv_view_report);
        addTodoButton = (LinearLayout) findViewById(R.id.iv_add_work);
        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        tv_currentDate = (TextView) findViewById(R.id.tv_date);
        ll_error = (LinearLayout) findViewById(R.id.ll_main_not_found);
        tv_today_count = (TextView) findViewById(R.id.tv_n_count_today);
        RelativeLayout main = (RelativeLayout) findViewById(R.id.rel_main_layout);


        addFab = (MovableFloatingActionButton) findViewById(R.id.fab_add);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addFab.getLayoutParams();
        addFab.setCoordinatorLayout(params);

        loadAutoInput();

        Cursor cursor = dbHelper.queryTodoByDate(AppUtils.getTodayDate());
        // Runs before loadTasks, which reads only the position table, so when no to-do is dated
        // today the list is built from an emptied table.
        if (cursor.getCount() == 0) {
            dbHelper.clearPosTable();
        }

        loadTasks();

        //Date
        String currentWeek = AppUtils.getDayName(AppUtils.getTodayDate());

        // Shown as today's date followed by the day name in parentheses.
        tv_currentDate.setText(AppUtils.getTodayDate() + " ( " + currentWeek + " )");


        tv_add_todo.setOnClickListener(new ViewToDoClickListener(this, 0));
        iv_back.setOnClickListener(new ViewToDoClickListener(this, 1));
        iv_view_report.setOnClickListener(new ViewToDoClickListener(this, 2));
        addTodoButton.setOnClickListener(new ViewToDoClickListener(this, 3));
        addFab.setOnClickListener(new ViewToDoClickListener(this, 4));

        // Called last so the badge reflects the same database state the list was just built from.
        updateCounts();
    }

    /**
     * Reads the total in column 0 and the done count in column 1 of countTodoByDate, keeping the
     * last row. With 5 total and 2 done the badge shows 3. With 5 total and 5 done, or with 0
     * total, the badge is hidden.
     */
    public final void updateCounts() {
        int totalCount = 0;
        int doneCount = 0;

        Cursor cursor = dbHelper.countTodoByDate(AppUtils.getTodayDate());
        while (cursor.moveToNext()) {
            totalCount = cursor.getInt(0);
            doneCount = cursor.getInt(1);
        }

        if (totalCount == 0) {
            tv_today_count.setText("" + totalCount);
            tv_today_count.setVisibility(View.GONE);
        } else {
            tv_today_count.setVisibility(View.VISIBLE);
            tv_today_count.setText("" + (totalCount - doneCount));
            if ((totalCount - doneCount) == 0) {
                tv_today_count.setText("" + doneCount);
                tv_today_count.setVisibility(View.GONE);
            } else {
                tv_today_count.setVisibility(View.VISIBLE);
            }
        }

    }

    public final void loadTasks() {
        todoId.clear();
        Cursor cursor = dbHelper.queryPosTable();

        while (cursor.moveToNext()) {
            todoId.add(cursor.getInt(1));
        }

        todoAdapter = new RowAdapter(getApplicationContext(), todoId, 6);
        lv_today_list.setAdapter(todoAdapter);
        if (todoId.size() == 0) {
            ll_error.setVisibility(View.VISIBLE);
        } else {
            ll_error.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the suggestion list from scratch, so repeated calls do not duplicate names.
     */
    public final void loadAutoInput() {
        todoNames.clear();
        Cursor cursor = dbHelper.queryNameList();
        while (cursor.moveToNext()) {
            todoNames.add("" + cursor.getString(0));
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(this,
                android.R.layout.select_dialog_item, todoNames);
        // A threshold of 1 offers suggestions after the first typed character.
        act_todo.setThreshold(1); //will start working from first character
        act_todo.setAdapter(adapter);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
                loadTasks();
                updateCounts();
            }

            if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
                if (AppUtils.lastAction.equals("delete")) {
                    // Removes the row in place without reloading, so AppUtils.selectedPosition must
                    // match the list's current order.
                    todoId.remove(AppUtils.selectedPosition);
                } else if (AppUtils.lastAction.equals("update")) {

                }
                todoAdapter.notifyDataSetChanged();
                if (todoId.size() == 0) {
                    ll_error.setVisibility(View.VISIBLE);
                } else {
                    ll_error.setVisibility(View.GONE);
                }
                updateCounts();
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

/*
 * Lists today's routine follow entries from r_follow_table, ordered by time, and shows a badge
 * with how many are still open. onCreate wires the views and four click targets, then calls
 * loadRoutines. loadRoutines clears and refills eight parallel lists from the query, binds them to
 * RoutineListAdapter and calls updateVisibility. updateVisibility switches between the empty-state
 * layout and the list, deriving the remaining count from a database status sum. A result with
 * request code 101 and RESULT_OK reloads everything.
 */
package com.zenvovio.mychainhabittracker.routine.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.Helpers;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.custom.MovableFloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;
import ui.routine.click.ViewRoutineClickListener;
import app.db.TrackerDatabase;
import routine.RoutineListAdapter;
import app.util.AppUtils;

import java.util.ArrayList;

public class ViewRoutineActivity extends AppCompatActivity {

    //routine follow list
    public final ArrayList<String> followIds = new ArrayList<>();
    /**
     * All these lists are indexed alike: position i in each comes from the same cursor row, so
     * they must be cleared and filled together.
     */
    public final ArrayList<String> followNotes = new ArrayList<>();
    public final ArrayList<String> followTitles = new ArrayList<>();
    public final ArrayList<Integer> followImgs = new ArrayList<>();
    public final ArrayList<String> followDurations = new ArrayList<>();
    public final ArrayList<String> followPlaces = new ArrayList<>();
    public final ArrayList<String> followTimes = new ArrayList<>();
    public final ArrayList<Integer> followStatus = new ArrayList<>();
    public ListView followList;
    public LinearLayout emptyLayout, backLayout;
    /**
     * Assigned in onCreate to the most recently created instance, so code without a reference can
     * reach it.
     */
    public static ViewRoutineActivity instance;
    public MovableFloatingActionButton addFab;
    public TextView titleView, countView;

    @Override
    public final void onBackPressed() {
        // RESULT_OK lets the launching activity's onActivityResult see a normal return.
        setResult(RESULT_OK);
        finish();
    }

    public TrackerDatabase dbHelper;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_routine);
        instance = this;
        dbHelper = new TrackerDatabase(getApplicationContext(),8);

        followList = findViewById(R.id.lv_not_complet);
        backLayout = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title2);
        countView = findViewById(R.id.tv_n_count);

        RelativeLayout mainRelLayout = findViewById(R.id.rel_main_layout);
        addFab = findViewById(R.id.fab_add);

        // The fab's params are cast to RelativeLayout.LayoutParams, so fab_add must sit directly
        // in a RelativeLayout or the cast throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) addFab.getLayoutParams();
        addFab.setCoordinatorLayout(layoutParams);

        emptyLayout = findViewById(R.id.ll_main_not_found);

        // Each tap target gets its own integer code on the shared listener class.
        backLayout.setOnClickListener(new ViewRoutineClickListener(this,0));
        findViewById(R.id.ll_add_routine).setOnClickListener(new ViewRoutineClickListener(this,1));
        addFab.setOnClickListener(new ViewRoutineClickListener(this,2));
        findViewById(R.id.ll_view_report).setOnClickListener(new ViewRoutineClickListener(this,3));

        //title
        titleView.setText(AppUtils.fullDateText);

        loadRoutines();
    }

    /**
     * Clears every parallel list before querying so a reload never appends duplicates, then
     * rebinds the adapter and refreshes visibility and the count.
     */
    public final void loadRoutines(){
        //current routines
        followIds.clear();
        followNotes.clear();
        followTitles.clear();
        followImgs.clear();
        followTimes.clear();
        followDurations.clear();
        followPlaces.clear();
        followStatus.clear();

        // Column positions map as 0 id, 1 note, 2 title, 3 image int, 4 time, 5 duration, 6 place,
        // 7 status int.
        Cursor follows = dbHelper.getReadableDatabase()
                .rawQuery("select * from r_follow_table where r_follow_date =? order by r_follow_time asc",
                new String[]{String.valueOf(AppUtils.getTodayDate())});
        while (follows.moveToNext()) {
            followIds.add(follows.getString(0));
            followNotes.add(follows.getString(1));
            followTitles.add(follows.getString(2));
            followImgs.add(follows.getInt(3));
            followTimes.add(follows.getString(4));
            followDurations.add(follows.getString(5));
            followPlaces.add(follows.getString(6));
            followStatus.add(follows.getInt(7));
        }

        // The adapter receives six of the eight lists: ids, notes, images, times, durations and
        // places.
        RoutineListAdapter routineAdapter = new RoutineListAdapter(getApplicationContext(),followIds,followNotes,followImgs,followTimes,followDurations,followPlaces);
        followList.setAdapter(routineAdapter);
        updateVisibility();
    }

    /**
     * An empty list shows the empty layout and falls through to hide the count; a non-empty list
     * shows the list and computes the open count.
     */
    public final void updateVisibility() {
        if (followIds.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            followList.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            followList.setVisibility(View.VISIBLE);

            Cursor cursor = dbHelper.sumRFollowStatusByDate(AppUtils.getTodayDate());
            int total = 0;
            while (cursor.moveToNext()) {
                // Only the last row's first column is kept; with no rows total stays 0.
                total = cursor.getInt(0);
            }

            // E.g. 5 routines today with a status sum of 3 gives remain 2, shown through
            // Helpers.showCount; the return skips the hide below.
            int remain = (followIds.size() - total);
            if (remain == 0) {
                // With nothing remaining the text is set to "C" and execution then falls through
                // to the line that hides the view.
                countView.setText("C");
            } else {
                countView.setVisibility(View.VISIBLE);
                Helpers.showCount("", remain, countView);
                return;
            }
        }
        countView.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK reloads; a NullPointerException during the reload
        // is swallowed instead of crashing the activity.
        if (requestCode == 101 && resultCode == RESULT_OK){
            try {//reload the routine data
                loadRoutines();
            }catch (NullPointerException ignored){}
        }
    }
}

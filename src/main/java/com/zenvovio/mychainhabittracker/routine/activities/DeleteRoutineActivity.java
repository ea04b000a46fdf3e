/*
 * Shows one existing routine for editing or deletion. onCreate first maps AppUtils.routineFollowId
 * to a routine id through r_follow_table, storing it in AppUtils.routineId. It then fills the same
 * suggestion lists as the add form and loads that routine's row from routine_table into the form.
 * That mapping must run before the routine query, which reads the global id.
 * DeleteRoutineClickListener handles back, edit, delete and the two time pickers, told apart by
 * integer codes 0 to 4. Back returns RESULT_OK.
 */
package com.zenvovio.mychainhabittracker.routine.activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;

import ui.routine.click.DeleteRoutineClickListener;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import java.util.ArrayList;

import app.util.AppUtils;

public class DeleteRoutineActivity extends AppCompatActivity {


    public static final int DEFAULT_ID = 0;

    public final ArrayList<String> nameList = new ArrayList<>();
    public final ArrayList<String> placeList = new ArrayList<>();
    public final ArrayList<String> rewardList = new ArrayList<>();
    public TextView whenText;
    public TrackerDatabase listDbHelper, routineDbHelper;
    public LinearLayout backLayout, whenLayout, durationLayout;
    public TextView titleView, durationText;
    public AutoCompleteTextView nameInput, placeInput;
    public RelativeLayout editLayout, deleteLayout;

    public int selectedHour, selectedMinute;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_routine);

        routineDbHelper = new TrackerDatabase(getApplicationContext(), 8);
        listDbHelper = new TrackerDatabase(getApplicationContext(), 3);

        backLayout = (LinearLayout) findViewById(R.id.iv_back);

        titleView = (TextView) findViewById(R.id.tv_title);


        editLayout = (RelativeLayout) findViewById(R.id.rel_edit_routine);
        deleteLayout = (RelativeLayout) findViewById(R.id.rel_delete);

        nameInput = (AutoCompleteTextView) findViewById(R.id.edt_hp_name);
        placeInput = (AutoCompleteTextView) findViewById(R.id.edt_hp_where);

        whenText = (TextView) findViewById(R.id.edt_hp_when);
        durationText = (TextView) findViewById(R.id.edt_hp_duration);

        whenLayout = (LinearLayout) findViewById(R.id.ll_hp_when);
        durationLayout = (LinearLayout) findViewById(R.id.ll_hp_duration);

        // This must come before the routine_table query below, which reads the AppUtils.routineId
        // it sets.
        loadRoutineFollowId();

        // The final lists are cleared before filling, the same way as in the add form.
        nameList.clear();
        placeList.clear();
        rewardList.clear();

        Cursor res = listDbHelper.queryHabits();
        while (res.moveToNext()) {
            nameList.add(res.getString(1));
        }

        res = null;
        try {
            res = listDbHelper.getReadableDatabase().rawQuery("select * from place_table", null);
        } catch (SQLiteDatabaseLockedException ex) {
        }
        while (res.moveToNext()) {
            placeList.add(res.getString(1));
        }

        res = null;
        try {
            res = listDbHelper.getReadableDatabase().rawQuery("select * from reward_table", null);
        } catch (SQLiteDatabaseLockedException ex) {
        }
        while (res.moveToNext()) {
            rewardList.add(res.getString(1));

        }

        ArrayAdapter<String> nameAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, nameList);
        // Threshold 1 shows suggestions after a single typed character.
        nameInput.setThreshold(1);
        nameInput.setAdapter(nameAdapter);

        ArrayAdapter<String> placeAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, placeList);
        placeInput.setThreshold(1);
        placeInput.setAdapter(placeAdapter);

        backLayout.setOnClickListener(new DeleteRoutineClickListener(this, 0));

        SQLiteDatabase db = routineDbHelper.getReadableDatabase();
        // The columns are 1 name, 2 time, 3 duration and 4 place. If several rows match, the last
        // one wins. If none match, the fields keep their layout values.
        res = db.rawQuery("select * from routine_table where routine_id=" + AppUtils.routineId,
                null);
        while (res.moveToNext()) {

            titleView.setText(res.getString(1));
            nameInput.setText(res.getString(1));
            whenText.setText(res.getString(2));
            durationText.setText(res.getString(3));
            placeInput.setText(res.getString(4));


            // This replaces the plain name set above: a routine named "Walk" shows the title
            // "Update Walk".
            titleView.setText("Update " + res.getString(1));

        }


        // The listeners are attached after the form is filled. The codes 1 to 4 tell edit, delete
        // and the two time rows apart.
        editLayout.setOnClickListener(new DeleteRoutineClickListener(this, 1));
        deleteLayout.setOnClickListener(new DeleteRoutineClickListener(this, 2));
        whenLayout.setOnClickListener(new DeleteRoutineClickListener(this, 3));
        durationLayout.setOnClickListener(new DeleteRoutineClickListener(this, 4));
    }


    /**
     * Copies column 7 of the matching r_follow_table row into the global AppUtils.routineId. With
     * several matches the last one wins. With no match the previous global value stays.
     */
    public final void loadRoutineFollowId() {

        SQLiteDatabase db = routineDbHelper.getReadableDatabase();
        Cursor res = db.rawQuery("select * from r_follow_table where r_follow_id=" + AppUtils.routineFollowId,
                null);
        while (res.moveToNext()) {

            AppUtils.routineId = res.getInt(7);

        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only AppUtils.routineId is refreshed here. The form fields keep the values loaded in
        // onCreate.
        if (requestCode == 101 && resultCode == RESULT_OK) {

            try {
                loadRoutineFollowId();

            } catch (NullPointerException ex) {

            }
        }


    }

    @Override
    public final void onBackPressed() {

        // The caller always gets RESULT_OK when backing out, without super.onBackPressed.
        setResult(RESULT_OK);
        finish();
    }

}

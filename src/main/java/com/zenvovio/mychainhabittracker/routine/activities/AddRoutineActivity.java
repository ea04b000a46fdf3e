/*
 * Fills autocomplete suggestions for the routine name and place from the habit and place tables,
 * and reads the reward table into its own list. It then fills the form with defaults or with a
 * stored routine, following the mode described on the class. The fields are public, and the
 * activity is handed to each AddRoutineClickListener. Those listeners are told apart by integer
 * codes 0 to 3 and handle back, the two time pickers and the add button. Back finishes the
 * activity without setting a result.
 */
package com.zenvovio.mychainhabittracker.routine.activities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import ui.routine.click.AddRoutineClickListener;

import java.util.ArrayList;

import app.util.AppUtils;

/**
 * Form for adding or editing a routine. AppUtils.mode "add" shows defaults, and any other
 * value loads the row matching AppUtils.routineId.
 */
public class AddRoutineActivity extends AppCompatActivity {

    /**
     * Each list is filled once in onCreate from column 1 of its table. nameList and placeList back
     * the two autocomplete adapters.
     */
    public final ArrayList<String> nameList = new ArrayList<>();
    public final ArrayList<String> placeList = new ArrayList<>();
    public final ArrayList<String> rewardList = new ArrayList<>();
    public TrackerDatabase listDbHelper;
    public LinearLayout whenLayout, durationLayout;
    public RelativeLayout addLayout;
    public AutoCompleteTextView nameInput, placeInput;
    public TextView whenText, durationText, titleView, addButtonText;
    public ImageView addButtonImage;
    public TrackerDatabase routineDbHelper;
    public int count, index;
    // The hour and minute the time pickers of AddRoutineClickListener open on.
    public int selectedHour, selectedMinute;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_routine);

        // Two helpers are built with different integer arguments. listDbHelper serves the
        // suggestion lists and routineDbHelper serves the routine row.
        listDbHelper = new TrackerDatabase(getApplicationContext(), 3);
        routineDbHelper = new TrackerDatabase(getApplicationContext(), 8);

        // The lists are final and never replaced, so they are cleared before filling so no
        // duplicates are appended.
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

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.iv_back);
        backLayout.setOnClickListener(new AddRoutineClickListener(this, 0));


        whenLayout = (LinearLayout) findViewById(R.id.ll_hp_when);
        durationLayout = (LinearLayout) findViewById(R.id.ll_hp_duration);

        addLayout = (RelativeLayout) findViewById(R.id.iv_add_chain);

        whenText = (TextView) findViewById(R.id.edt_hp_when);
        durationText = (TextView) findViewById(R.id.edt_hp_duration);

        titleView = (TextView) findViewById(R.id.tv_title);
        addButtonText = (TextView) findViewById(R.id.tv_add_btn);

        addButtonImage = (ImageView) findViewById(R.id.iv_add_btn);

        nameInput = (AutoCompleteTextView) findViewById(R.id.edt_hp_name);
        placeInput = (AutoCompleteTextView) findViewById(R.id.edt_hp_where);


        // The defaults are set before the mode check. In edit mode with no row matching routineId,
        // they stay, and the title and button text are never set.
        whenText.setText("07:30");
        durationText.setText("00:25 Minute");


        ArrayAdapter<String> nameAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, nameList);
        // Threshold 1 shows suggestions as soon as one character is typed.
        nameInput.setThreshold(1);
        nameInput.setAdapter(nameAdapter);

        ArrayAdapter<String> placeAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, placeList);
        placeInput.setThreshold(1);
        placeInput.setAdapter(placeAdapter);

        // Both image layers are cleared so that only the mode branch sets the icon. In edit mode
        // with no matching row, the button has no icon.
        addButtonImage.setImageResource(0);
        addButtonImage.setBackgroundResource(0);

        if (AppUtils.mode.equals("add")) {

            nameInput.setText("");
            whenText.setText("07:30");
            durationText.setText("00:25 Minute");
            placeInput.setText("Home");


            addButtonImage.setImageResource(R.mipmap.iv_s_add);
            addButtonText.setText("Add Routine");
            titleView.setText("Add New Routine");
        } else {

            SQLiteDatabase db = routineDbHelper.getReadableDatabase();
            // The columns are read in this order: 1 is the name, 2 the time, 3 the duration and 4
            // the place. The title repeats the name. If several rows match, the last one wins.
            res = db.rawQuery("select * from routine_table where routine_id=" + AppUtils.routineId,
                    null);
            while (res.moveToNext()) {

                titleView.setText(res.getString(1));
                nameInput.setText(res.getString(1));
                whenText.setText(res.getString(2));
                durationText.setText(res.getString(3));
                placeInput.setText(res.getString(4));

                addButtonImage.setImageResource(R.mipmap.iv_s_edit_white);
                addButtonText.setText("Update Routine");
            }


        }

        // The listeners are attached only after the fields are filled, so a tap never sees the
        // default values overwrite loaded ones.
        whenLayout.setOnClickListener(new AddRoutineClickListener(this, 1));
        durationLayout.setOnClickListener(new AddRoutineClickListener(this, 2));
        addLayout.setOnClickListener(new AddRoutineClickListener(this, 3));

    }

    @Override
    public final void onBackPressed() {
        // Unlike the delete screen, no result is set here, so a caller waiting for a result sees
        // the default canceled result.
        super.onBackPressed();
        finish();
    }

}

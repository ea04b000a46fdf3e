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

    public final ArrayList<String> nameList = new ArrayList<>();
    public final ArrayList<String> placeList = new ArrayList<>();
    public final ArrayList<String> rewardList = new ArrayList<>();
    public TrackerDatabase dbHelper;
    public LinearLayout ll_hp_when, ll_hp_duration;
    public RelativeLayout rel_add_chain;
    public AutoCompleteTextView edt_hp_name, edt_hp_where;
    public TextView edt_hp_when, edt_hp_duration, tv_title, tv_add_btn;
    public ImageView iv_add_btn;
    public TrackerDatabase routineDbHelper;
    public int count, index;
    // The names AddRoutineClickListener and TimeSetListener use: the picker's hour and minute, the
    // form's views and the suggestion database.
    public int selectedHour, selectedMinute;
    public TextView whenText, durationText, timeInput, durationInput;
    public AutoCompleteTextView nameInput, placeInput;
    public TrackerDatabase listDbHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_routine);

        // Habits, places and rewards come from the first helper. The routine row comes from the
        // second.
        dbHelper = new TrackerDatabase(getApplicationContext(), 3);
        routineDbHelper = new TrackerDatabase(getApplicationContext(), 8);

        nameList.clear();
        placeList.clear();
        rewardList.clear();
        Cursor res = dbHelper.queryHabits();
        while (res.moveToNext()) {
            // Column 1 holds the text used for the name suggestions.
            nameList.add(res.getString(1));
        }

        res = null;
        try {
            res = dbHelper.getReadableDatabase().rawQuery("select * from place_table", null);
        } catch (SQLiteDatabaseLockedException ex) {
        }
        while (res.moveToNext()) {
            placeList.add(res.getString(1));
        }

        res = null;
        try {
            res = dbHelper.getReadableDatabase().rawQuery("select * from reward_table", null);
        } catch (SQLiteDatabaseLockedException ex) {
        }
        while (res.moveToNext()) {
            rewardList.add(res.getString(1));
        }

        LinearLayout iv_back = (LinearLayout) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new AddRoutineClickListener(this, 0));


        ll_hp_when = (LinearLayout) findViewById(R.id.ll_hp_when);
        ll_hp_duration = (LinearLayout) findViewById(R.id.ll_hp_duration);

        rel_add_chain = (RelativeLayout) findViewById(R.id.iv_add_chain);

        edt_hp_when = (TextView) findViewById(R.id.edt_hp_when);
        edt_hp_duration = (TextView) findViewById(R.id.edt_hp_duration);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_add_btn = (TextView) findViewById(R.id.tv_add_btn);

        iv_add_btn = (ImageView) findViewById(R.id.iv_add_btn);

        edt_hp_name = (AutoCompleteTextView) findViewById(R.id.edt_hp_name);
        edt_hp_where = (AutoCompleteTextView) findViewById(R.id.edt_hp_where);
        whenText = timeInput = edt_hp_when;
        durationText = durationInput = edt_hp_duration;
        nameInput = edt_hp_name;
        placeInput = edt_hp_where;
        listDbHelper = dbHelper;


        // These defaults stay on screen in edit mode when no routine row matches.
        edt_hp_when.setText("07:30");
        edt_hp_duration.setText("00:25 " + "Minute");


        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, nameList);
        // Suggestions appear after the first typed character.
        edt_hp_name.setThreshold(1);
        edt_hp_name.setAdapter(adapter);

        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, placeList);
        edt_hp_where.setThreshold(1);
        edt_hp_where.setAdapter(adapter2);

        // The icon is cleared here so that it only shows once a mode branch sets one.
        iv_add_btn.setImageResource(0);
        iv_add_btn.setBackgroundResource(0);

        if (AppUtils.mode.equals("add")) {

            edt_hp_name.setText("");
            edt_hp_when.setText("07:30");
            edt_hp_duration.setText("00:25 Minute");
            edt_hp_where.setText("Home");


            iv_add_btn.setImageResource(R.mipmap.iv_s_add);
            tv_add_btn.setText("Add Routine");
            tv_title.setText("Add New Routine");
        } else {

            SQLiteDatabase db = routineDbHelper.getReadableDatabase();
            res = db.rawQuery("select * from routine_table where routine_id=" + AppUtils.routineId,
                    null);
            // Columns 1 to 4 are the name, start time, duration and place. With no match, the
            // title and button text keep their layout values.
            while (res.moveToNext()) {

                tv_title.setText(res.getString(1));
                edt_hp_name.setText(res.getString(1));
                edt_hp_when.setText(res.getString(2));
                edt_hp_duration.setText(res.getString(3));
                edt_hp_where.setText(res.getString(4));

                iv_add_btn.setImageResource(R.mipmap.iv_s_edit_white);
                tv_add_btn.setText("Update Routine");
            }


        }

        // Click handlers are attached only after the fields are filled. Codes 1 to 3 identify the
        // view.
        ll_hp_when.setOnClickListener(new AddRoutineClickListener(this, 1));
        ll_hp_duration.setOnClickListener(new AddRoutineClickListener(this, 2));
        rel_add_chain.setOnClickListener(new AddRoutineClickListener(this, 3));

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}

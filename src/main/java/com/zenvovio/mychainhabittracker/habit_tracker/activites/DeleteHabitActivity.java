/*
 * Shows a stored habit so it can be changed or removed. onCreate loads habit, place and reward
 * names for autocomplete suggestions, hides the start-date and day-count rows, and fills the form
 * from the rows that queryHpChain returns for AppUtils.selectedHabitId. The when, duration, back,
 * edit and delete controls each get an EditHabitClickListener holding this activity and a code
 * from 0 to 4. The public fields let those listeners reach the views and the picked time values.
 * Pressing back returns RESULT_OK to the caller.
 */
package com.zenvovio.mychainhabittracker.habit_tracker.activites;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.achievements.EditHabitClickListener;

import app.util.AppUtils;

import java.util.ArrayList;

public class DeleteHabitActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public RelativeLayout deleteLayout, editRoutineLayout;

    public TextView startDateText, whenText, durationText;
    public TextView titleText;
    public EditText daysInput;
    public TrackerDatabase dbHelper;
    public LinearLayout backLayout, startDateLayout, whenLayout, durationLayout, daysLayout;
    public int whenMinutes;
    public int durationMinutes;
    // Hour and minute EditHabitClickListener's time pickers open on.
    public int pickerHour, pickerMinute;
    public AutoCompleteTextView habitNameInput;
    public AutoCompleteTextView placeInput;
    public AutoCompleteTextView rewardInput;
    public final int defaultDays = 30;
    public final ArrayList habitNames = new ArrayList();
    public final ArrayList placeNames = new ArrayList();
    public final ArrayList rewardNames = new ArrayList();

    public DeleteHabitActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_habit);

        dbHelper = new TrackerDatabase(getApplicationContext(), 3);

        // Cleared first so the lists start empty before the queries add to them. A locked database
        // leaves the matching cursor null and its list empty.
        habitNames.clear();
        placeNames.clear();
        rewardNames.clear();

        Cursor habitCursor = dbHelper.queryHabits();
        while (habitCursor.moveToNext()) {
            // Column 1 of every row is taken as the name, and names repeated across rows are added
            // repeatedly.
            habitNames.add(habitCursor.getString(1));
        }
        Cursor rewardCursor = null;
        Cursor placeCursor = null;
        try {
            placeCursor = dbHelper.getReadableDatabase().rawQuery("select * from place_table", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (placeCursor != null && placeCursor.moveToNext()) {
            placeNames.add(placeCursor.getString(1));
        }
        try {
            rewardCursor = dbHelper.getReadableDatabase().rawQuery("select * from reward_table", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (rewardCursor != null && rewardCursor.moveToNext()) {
            rewardNames.add(rewardCursor.getString(1));
        }


        //Back button Setup
        backLayout = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);

        //Edit Routine Setup
        editRoutineLayout = findViewById(R.id.rel_edit_routine);
        deleteLayout = findViewById(R.id.rel_delete);

        //Row layouts
        startDateLayout = findViewById(R.id.ll_hp_s_date);
        whenLayout = findViewById(R.id.ll_hp_when);
        durationLayout = findViewById(R.id.ll_hp_duration);
        daysLayout = findViewById(R.id.ll_hp_days);

        //EditTexts
        daysInput = findViewById(R.id.edt_days);

        //Text Views
        startDateText = findViewById(R.id.edt_hp_s_date);
        whenText = findViewById(R.id.edt_hp_when);
        durationText = findViewById(R.id.edt_hp_duration);

        //Auto Complete Boxes Setup
        habitNameInput = findViewById(R.id.edt_hp_name);
        placeInput = findViewById(R.id.edt_hp_where);
        rewardInput = findViewById(R.id.edt_hp_reward);

        // These two rows are hidden, yet startDateText and daysInput are still filled from the
        // stored habit below, so their views hold the stored values.
        daysLayout.setVisibility(View.GONE);
        startDateLayout.setVisibility(View.GONE);

        // AppUtils.selectedHabitId must name the habit before this activity starts, since it is
        // read only here. If no row comes back, the fields keep their layout text and the title
        // stays unset. If several rows come back, the last row's values remain.
        Cursor toChange = dbHelper.queryHpChain(AppUtils.selectedHabitId);
        while (toChange.moveToNext()) {
            // Columns used are 1 for the name, 2 for the start date, 3 for the day count, 6 for
            // the time of day, 5 for the duration, 7 for the place and 8 for the reward.
            habitNameInput.setText(
                    toChange.getString(1));

            startDateText.setText(
                    toChange.getString(2));

            // Concatenating with an empty string turns the int into text. Passing the int straight
            // to setText would make it be read as a string resource id.
            daysInput.setText("" +
                    toChange.getInt(3));

            whenText.setText(
                    toChange.getString(6));

            durationText.setText(
                    toChange.getString(5));

            placeInput.setText(
                    toChange.getString(7));

            rewardInput.setText(
                    toChange.getString(8));
            // The title is built from column 1, the same name put into habitNameInput.
            titleText.setText("Update " + toChange.getString(1));
        }

        //Setting Adaptors for Suggestions in Add New Habit Text Box
        ArrayAdapter<String> habitAdaptor = new
                ArrayAdapter<String>
                (this, android.R.layout.select_dialog_item, habitNames);
        // Suggestions appear after one typed character, with the lists loaded above as their
        // source.
        habitNameInput.setThreshold(1);
        habitNameInput.setAdapter(habitAdaptor);
        ArrayAdapter<String> placeAdaptor = new
                ArrayAdapter<String>
                (this, android.R.layout.select_dialog_item, placeNames);
        placeInput.setThreshold(1);
        placeInput.setAdapter(placeAdaptor);
        ArrayAdapter<String> rewardAdaptor = new
                ArrayAdapter<String>
                (this, android.R.layout.select_dialog_item, rewardNames);
        rewardInput.setThreshold(1);
        rewardInput.setAdapter(rewardAdaptor);


        //When Case
        whenLayout.setOnClickListener(new EditHabitClickListener(this, 0));
        //Duration Settup
        durationLayout.setOnClickListener(new EditHabitClickListener(this, 1));
        //Back Button
        backLayout.setOnClickListener(new EditHabitClickListener(this, 2));
        //Edit Button
        editRoutineLayout.setOnClickListener(new EditHabitClickListener(this, 3));
        //Delete Button
        deleteLayout.setOnClickListener(new EditHabitClickListener(this, 4));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on to the base class; nothing here acts on requestCode or data.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called. The result is set before finish so that the caller
        // receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}

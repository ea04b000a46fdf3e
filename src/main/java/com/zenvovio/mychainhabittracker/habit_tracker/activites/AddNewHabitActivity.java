/*
 * Builds the screen for entering a new habit. onCreate loads earlier habit, place and reward names
 * from TrackerDatabase into the lists behind the three autocomplete boxes, fills each field with a
 * starting value, and wires the rows and the add button to AddHabitClickListener instances. Each
 * listener is given this activity and a distinct code from 0 to 5. The fields are public, so those
 * listeners, which hold this activity, can reach the views, the picked time parts and
 * selectedDays. The day spinner is built from dayOptions, and onItemSelected copies the chosen
 * entry into selectedDays.
 */
package com.zenvovio.mychainhabittracker.habit_tracker.activites;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;

import app.achievements.AddHabitClickListener;

import app.db.TrackerDatabase;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AddNewHabitActivity extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener {

    public ImageView addButtonImage;
    public TextView addButtonText;
    public TextView titleText;
    public TextView startDateText, whenText, durationText;
    public EditText daysInput;
    public LinearLayout backLayout, startDateLayout, daysLayout, whenLayout, durationLayout;
    public RelativeLayout addChainLayout;
    public Spinner daySpinner;

    public AutoCompleteTextView habitNameInput;
    public AutoCompleteTextView placeInput;
    public AutoCompleteTextView rewardInput;

    public String habitNote = "";
    public int whenHours;
    public int whenMinutes;
    public int durationHours;
    public int durationMinutes;
    public int durationSeconds;
    // Date and time the pickers of AddHabitClickListener open on.
    public int pickerYear, pickerMonth, pickerDay, pickerHour, pickerMinute;

    public TrackerDatabase dbHelper;

    /**
     * Day counts offered by daySpinner, kept as strings for its adapter. onItemSelected parses the
     * entry at the selected position, so every entry must stay a valid integer.
     */
    public final String[] dayOptions = {
            "3", "7", "21", "30", "66", "90"
    };

    /**
     * Day count used until the spinner reports a selection. onCreate selects index 2, which
     * changes this to 21 once the listener fires.
     */
    public int selectedDays = 30;

    /**
     * Suggestion sources for the three autocomplete boxes, filled in onCreate. Only strings from
     * column 1 of each cursor are added.
     */
    public final ArrayList habitNames = new ArrayList();
    public final ArrayList placeNames = new ArrayList();
    public final ArrayList rewardNames = new ArrayList();

    public AddNewHabitActivity() {
    }

    /**
     * Returns the date moved by offset calendar days, formatted dd-MM-yyyy; a negative offset moves back.
     * Calendar.add carries across month and year ends, so adding 3 to the 30th of a 31-day month
     * gives the 2nd of the next month.
     */
    public final String formatDateOffset(Date date, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, offset);

        return new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_habit);

        dbHelper = new TrackerDatabase(getApplicationContext(), 3);

        // Cleared first so the lists start empty before the queries below add to them.
        habitNames.clear();
        placeNames.clear();
        rewardNames.clear();

        Cursor habitCursor = dbHelper.queryHabits();
        // Column 1 of each row is taken as the name; a name stored in several rows is added once
        // per row.
        while (habitCursor.moveToNext()) {
            habitNames.add(habitCursor.getString(1));
        }

        Cursor rewardCursor = null;
        Cursor placeCursor = null;
        // A locked database is caught here and leaves placeCursor null. The null check in the loop
        // then skips it, so placeNames stays empty and the screen still opens with no place
        // suggestions.
        try {
            placeCursor = dbHelper.getReadableDatabase().rawQuery("select * from place_table", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (placeCursor != null && placeCursor.moveToNext()) {
            placeNames.add(placeCursor.getString(1));
        }

        // Handled the same way as places: on a locked database, rewardNames stays empty.
        try {
            rewardCursor = dbHelper.getReadableDatabase().rawQuery("select * from reward_table", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (rewardCursor != null && rewardCursor.moveToNext()) {
            rewardNames.add(rewardCursor.getString(1));
        }

        //Back button and Title Header
        backLayout = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);

        // The back row gets code 0. The rows and the add button further down get codes 1 to 5, one
        // per listener.
        backLayout.setOnClickListener(new AddHabitClickListener(this, 0));

        //Row layouts
        startDateLayout = findViewById(R.id.ll_hp_s_date);
        whenLayout = findViewById(R.id.ll_hp_when);
        durationLayout = findViewById(R.id.ll_hp_duration);
        daysLayout = findViewById(R.id.ll_hp_days);

        //addChainLayout Button Setup
        addChainLayout = findViewById(R.id.iv_add_chain);

        //Text Views
        startDateText = findViewById(R.id.edt_hp_s_date);
        whenText = findViewById(R.id.edt_hp_when);
        durationText = findViewById(R.id.edt_hp_duration);

        //EditTexts
        daysInput = findViewById(R.id.edt_days);
        daySpinner = findViewById(R.id.spin_days);

        //Image and Button Texts
        addButtonImage = findViewById(R.id.iv_add_btn);
        addButtonText = findViewById(R.id.tv_add_btn);

        //Auto Complete Boxes Setup
        habitNameInput = findViewById(R.id.edt_hp_name);
        placeInput = findViewById(R.id.edt_hp_where);
        rewardInput = findViewById(R.id.edt_hp_reward);

        // These first texts are overwritten further down before onCreate returns, so the later
        // values are the ones shown.
        startDateText.setText(AppUtils.getTodayDate());
        whenText.setText("07:30");
        durationText.setText("00:25 Minute");

        //Setting Adaptors for Suggestions in Add New Habit Text Box
        ArrayAdapter<String> habitAdaptor = new
                ArrayAdapter<String>
                (this, android.R.layout.select_dialog_item, habitNames);
        // A threshold of 1 makes suggestions appear after the first typed character.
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

        //Setup for day select
        //Spinner setup

        ArrayAdapter<String> dayOptionsAdaptor = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, dayOptions);
        dayOptionsAdaptor.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        //for selecting days
        daySpinner.setOnItemSelectedListener(this);
        daySpinner.setAdapter(dayOptionsAdaptor);
        // Index 2 of dayOptions is 21. The listener registered above copies that value into
        // selectedDays when the spinner reports the selection.
        daySpinner.setSelection(2);

        //Setting up button  Actions
        // Click listeners for summary selection
        daysLayout.setOnClickListener(new AddHabitClickListener(this, 1));

        startDateLayout.setOnClickListener(new AddHabitClickListener(this, 2));

        whenLayout.setOnClickListener(new AddHabitClickListener(this, 3));

        durationLayout.setOnClickListener(new AddHabitClickListener(this, 4));

        // Resource id 0 clears both the image and the background; the add icon is set again after
        // the texts below.
        addButtonImage.setImageResource(0);
        addButtonImage.setBackgroundResource(0);

        // Values the user actually starts from: today as the start date, an empty day count, a
        // zeroed time and duration, and preset place and reward texts.
        habitNameInput.setText("");
        startDateText.setText(AppUtils.getTodayDate());
        daysInput.setText("");
        whenText.setText("00:07");
        durationText.setText("00:00 Minute");
        placeInput.setText("Home");
        rewardInput.setText("Party");

        titleText.setText("Add New Habit");
        addButtonText.setText("Add New Habit");
        addButtonImage.setImageResource(R.mipmap.iv_s_add);
        addChainLayout.setOnClickListener(new AddHabitClickListener(this, 5));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // finish runs after the default back handling, so the activity also closes if that
        // handling did not end it.
        finish();
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // position indexes dayOptions because the spinner's adapter was built from that array; for
        // example, position 4 gives 66.
        selectedDays = Integer.parseInt(dayOptions[position]);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}

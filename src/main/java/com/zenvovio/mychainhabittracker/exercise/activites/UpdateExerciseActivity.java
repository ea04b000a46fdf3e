/*
 * Opens the exercise whose id is in AppUtils.selectedExerciseId for editing. It offers every
 * e_habit_table name as an autocomplete suggestion, copies the stored values into the four input
 * fields, and gives those fields to SaveClickListener. Delete and back taps go to
 * ExerciseDeleteListener with modes 0 and 1.
 */
package com.zenvovio.mychainhabittracker.exercise.activites;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.listeners.SaveClickListener;
import app.listeners.ExerciseDeleteListener;

import java.util.ArrayList;

import app.util.AppUtils;

/**
 * Edit screen for the exercise whose id is in AppUtils.selectedExerciseId. Name suggestions come from
 * e_habit_table through nameDbHelper, and the record itself is read through exerciseDbHelper.
 */
public class UpdateExerciseActivity extends AppCompatActivity {
    public LinearLayout backLayout;
    public TrackerDatabase nameDbHelper, exerciseDbHelper;
    public final static int defaultId = 0;
    public final ArrayList habitNames = new ArrayList<>();

    public RelativeLayout editLayout, deleteLayout;
    @Override
    public void onBackPressed() {
        // Returns RESULT_OK to the activity that started this one, without calling super.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_exercise);

        nameDbHelper = new TrackerDatabase(getApplicationContext(), 3);
        // Cleared on each open so the action of an earlier edit does not carry over.
        AppUtils.lastAction = "";

        exerciseDbHelper = new TrackerDatabase(getApplicationContext(), 2);


        AutoCompleteTextView exerciseName = (AutoCompleteTextView) findViewById(R.id.edt_hp_name);
        EditText exerciseSets = (EditText) findViewById(R.id.edt_sets);
        EditText exerciseReps = (EditText) findViewById(R.id.edt_reps);
        EditText exerciseWeight = (EditText) findViewById(R.id.edt_duration);
        editLayout = findViewById(R.id.rel_edit_routine);
        deleteLayout = findViewById(R.id.rel_delete);
        backLayout = findViewById(R.id.ll_back);

        // Cleared first so a repeated onCreate does not duplicate names; column 1 of each row
        // becomes a suggestion.
        habitNames.clear();
        Cursor cursor = null;
        try {
            cursor = nameDbHelper.getReadableDatabase().rawQuery("select * from e_habit_table", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (cursor.moveToNext()) {
            habitNames.add(cursor.getString(1));
        }

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.select_dialog_item, habitNames);
        // Suggestions appear after a single typed character.
        exerciseName.setThreshold(1);
        exerciseName.setAdapter(adapter);

        // If several rows match, the fields end up with the last row's values.
        Cursor exerciseCursor = exerciseDbHelper.queryExerciseById(AppUtils.selectedExerciseId);
        while (exerciseCursor.moveToNext()) {
            String time = exerciseCursor.getString(1);
            String[] timeArray = time.split("-");
            // Column 3 fills the name, 5 the sets, 4 the reps, and 8 the edt_duration field.
            exerciseName.setText(exerciseCursor.getString(3));
            exerciseSets.setText(exerciseCursor.getString(5));
            exerciseReps.setText(exerciseCursor.getString(4));
            exerciseWeight.setText(exerciseCursor.getString(8));
        }

        // The listener gets the field views themselves rather than their current text.
        editLayout.setOnClickListener(new SaveClickListener(this, exerciseName, exerciseSets, exerciseReps, exerciseWeight));
        deleteLayout.setOnClickListener(new ExerciseDeleteListener(UpdateExerciseActivity.this, 0));
        backLayout.setOnClickListener(new ExerciseDeleteListener(UpdateExerciseActivity.this, 1));
    }
}

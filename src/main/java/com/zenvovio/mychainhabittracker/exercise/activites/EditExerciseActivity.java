/*
 * Collects an exercise's name, sets, reps and duration, and suggests names from the rows of
 * e_habit_table. onCreate builds three TrackerDatabase objects with arguments 2, 3 and 8, reads
 * every habit row's second column into habitNames, and then binds that list to the name field's
 * autocomplete. Back and add clicks go to EditExerciseClickListener with codes 0 and 1.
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

import app.listeners.EditExerciseClickListener;

import java.util.ArrayList;

public class EditExerciseActivity extends AppCompatActivity {

    public TrackerDatabase exerciseDb,habitDb;
    public EditText setsEdit,repsEdit,durationEdit;
    public AutoCompleteTextView nameEdit;
    public RelativeLayout addLayout;
    /**
     * Filled once in onCreate, before the adapter is built, so suggestions are there from the
     * first keystroke.
     */
    public final ArrayList habitNames = new ArrayList();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_exercise);

        exerciseDb = new TrackerDatabase(getApplicationContext(),2);
        habitDb = new TrackerDatabase(getApplicationContext(),3);
        new TrackerDatabase(getApplicationContext(),8);

        habitNames.clear();
        Cursor cursor = null;
        try {
            cursor = habitDb.getReadableDatabase().rawQuery("select * from e_habit_table", null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        while(cursor.moveToNext())
        {
            // The second column of each habit row is taken as the suggestion text; duplicate names
            // are kept as separate entries.
            habitNames.add(cursor.getString(1));
        }

        LinearLayout backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new EditExerciseClickListener(EditExerciseActivity.this,0));

        LinearLayout whenLayout = findViewById(R.id.ll_hp_when);
        LinearLayout durationLayout = findViewById(R.id.ll_hp_duration);
        setsEdit = (EditText) findViewById(R.id.edt_sets);
        repsEdit = (EditText) findViewById(R.id.edt_reps);
        durationEdit = (EditText) findViewById(R.id.edt_duration);
        addLayout = findViewById(R.id.iv_add_chain);
        nameEdit = findViewById(R.id.edt_hp_name);
        ArrayAdapter<String> nameAdapter = new ArrayAdapter<String>(EditExerciseActivity.this, android.R.layout.select_dialog_item , habitNames);

        nameEdit.setThreshold(1);//will start working from first character
        nameEdit.setAdapter(nameAdapter);

        addLayout.setOnClickListener(new EditExerciseClickListener(EditExerciseActivity.this,1));

    }

    @Override
    public final void onBackPressed() {
        // No result is set before finishing, so the caller gets the default RESULT_CANCELED,
        // unlike the other screens, which report RESULT_OK.
        super.onBackPressed();
        finish();
    }
}

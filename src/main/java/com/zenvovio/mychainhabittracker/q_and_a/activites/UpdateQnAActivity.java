/*
 * Edit screen for one Q&A entry: it fills an autocomplete field with habit-name suggestions from
 * column 1 of queryHabits, then loads the entry whose id is in AppUtils.selectedQnaId and puts its
 * column 1 text in the field. That id is read here, so it has to be set before this screen starts.
 * UpdateQnAClickListener receives codes 0, 1 and 2 for the back, edit and delete views.
 */
package com.zenvovio.mychainhabittracker.q_and_a.activites;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.db.TrackerDatabase;
import app.util.AppUtils;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import qna.UpdateQnAClickListener;

public class UpdateQnAActivity extends AppCompatActivity {

    public RelativeLayout editLayout, deleteLayout;
    public AutoCompleteTextView questionInput;
    public final static int defaultId = 0;
    public final ArrayList<String> suggestions = new ArrayList<>();
    public LinearLayout backLayout;
    public TrackerDatabase database;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_qn_aactivity);

        database = new TrackerDatabase(getApplicationContext(), 6);

        editLayout = findViewById(R.id.rel_edit_routine);
        deleteLayout = findViewById(R.id.rel_delete);
        questionInput = findViewById(R.id.edt_affirmation);
        TextView title = findViewById(R.id.tv_title);
        backLayout = findViewById(R.id.iv_back);

        Cursor cursor;

        suggestions.clear();
        cursor = database.queryHabits();

        while (cursor.moveToNext()) {
            suggestions.add(cursor.getString(1));
        }

        ArrayAdapter<String> suggestionAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, suggestions);
        questionInput.setThreshold(1);
        questionInput.setAdapter(suggestionAdapter);
        backLayout.setOnClickListener(new UpdateQnAClickListener(this, 0));

        // If several rows match, the field ends with the last row's text; with no rows it is left
        // as it was.
        Cursor questionCursor = database.queryQnaP((AppUtils.selectedQnaId));

        while (questionCursor.moveToNext()) {
            questionInput.setText(questionCursor.getString(1));
        }
        editLayout.setOnClickListener(new UpdateQnAClickListener(this, 1));
        deleteLayout.setOnClickListener(new UpdateQnAClickListener(this, 2));
    }

    @Override
    public final void onBackPressed() {
        // A caller waiting for a result gets RESULT_OK on back, even if nothing was edited.
        setResult(RESULT_OK);
        finish();
    }
}

/*
 * Loads the idea whose id is in AppUtils.selectedIdeaId into two text fields, and wires the back,
 * edit and delete views to ManageIdeaClickListener with codes 0, 1 and 2. onCreate first clears
 * AppUtils.lastAction. init then opens the database, queries idea_table and fills the fields
 * before the listeners are attached.
 */
package com.zenvovio.mychainhabittracker.ideas.activites;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.util.AppUtils;

import app.idea.click.ManageIdeaClickListener;

/**
 * Shows the idea chosen by AppUtils.selectedIdeaId so it can be edited or deleted.
 */
public class ManageIdeaActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public TrackerDatabase dbHelper;
    public EditText ideaInput,detailInput;
    public LinearLayout backButton;
    public RelativeLayout editButton;
    public RelativeLayout deleteButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_idea);

        // ViewIdeaActivity.onActivityResult removes an entry only when lastAction equals "delete",
        // so clearing it here drops any marker left from earlier.
        AppUtils.lastAction = "";

        init();
    }

    private void init(){

        Cursor ideaCursor = null;

        // This uses the same constructor argument as AddIeasActivity, so both screens go through
        // one helper setup.
        dbHelper = new TrackerDatabase(getApplicationContext(), 4);
        new TrackerDatabase(getApplicationContext(), 10);

        backButton = findViewById(R.id.iv_back);
        ideaInput = findViewById(R.id.edt_idea);
        detailInput = findViewById(R.id.edt_d_detial);
        deleteButton = findViewById(R.id.rel_delete);
        editButton = findViewById(R.id.rel_edit_routine);
        try {
            // The id is joined into the SQL text, so AppUtils.selectedIdeaId must hold the idea's
            // numeric id.
            ideaCursor = dbHelper.getReadableDatabase().rawQuery("select * from idea_table where idea_id=" + AppUtils.selectedIdeaId, null);
        } catch (SQLiteDatabaseLockedException e) {
            // the cursor stays null
        }

        // Column 1 holds the idea text and column 2 its detail. With no matching row the fields
        // stay empty; with several rows the last one wins.
        while(ideaCursor.moveToNext()){
            ideaInput.setText(ideaCursor.getString(1));
            detailInput.setText(ideaCursor.getString(2));
        }

        backButton.setOnClickListener(new ManageIdeaClickListener(this, 0));
        editButton.setOnClickListener(new ManageIdeaClickListener(this, 1));
        deleteButton.setOnClickListener(new ManageIdeaClickListener(this, 2));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

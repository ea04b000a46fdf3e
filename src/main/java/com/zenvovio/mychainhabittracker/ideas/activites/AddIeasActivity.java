/*
 * Form screen for a new idea. init opens the database helper, finds the name and detail inputs and
 * the add button, and gives the back and add views an AddIdeaClickListener with codes 0 and 1.
 */
package com.zenvovio.mychainhabittracker.ideas.activites;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.idea.click.AddIdeaClickListener;

public class AddIeasActivity extends AppCompatActivity {
    public TrackerDatabase dbHelper;
    /**
     * These fields are public, so any code given this activity, such as the listeners created in
     * init, can reach these views and the helper.
     */
    public EditText nameInput, detailInput;
    public RelativeLayout addButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ieas);

        init();
    }

    private void init(){
        // 4 selects the idea table
        dbHelper = new TrackerDatabase(getApplicationContext(), 4);
        nameInput = findViewById(R.id.edt_d_name);
        detailInput = findViewById(R.id.edt_d_detial);
        addButton = findViewById(R.id.iv_add_chain);
        // The back view is only a local variable, since nothing needs it after its listener is
        // attached.
        LinearLayout backButton = findViewById(R.id.ll_back);

        backButton.setOnClickListener(new AddIdeaClickListener(this, 0));
        addButton.setOnClickListener(new AddIdeaClickListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

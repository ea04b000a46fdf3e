/*
 * Screen for entering a new goal: it binds the goal name and action plan fields, sets the hint,
 * button label and title for adding, and passes clicks to AddGoalClickListener with code 0 for
 * back and 1 for the add button. A back press finishes with RESULT_OK.
 */
package com.zenvovio.mychainhabittracker.goal_list.activites;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import goal.listener.AddGoalClickListener;

import app.goaldb.GoalDatabase;

public class AddGoalActivity extends AppCompatActivity {

    public LinearLayout backButton;
    public TextView addButtonText;

    public RelativeLayout addButton;
    public GoalDatabase databaseHelper;
    public EditText goalNameEditText,actionPlanEditText;
    public TextView titleText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goal);

        // Created before the listeners are attached, so it is available to them through this
        // public field.
        databaseHelper = new GoalDatabase(getApplicationContext());
        backButton = findViewById(R.id.iv_back);
        addButtonText = findViewById(R.id.tv_add_btn);
        backButton.setOnClickListener(new AddGoalClickListener(this,0));
        goalNameEditText = findViewById(R.id.edt_hp_name);
        actionPlanEditText = findViewById(R.id.edt_ection_plan);
        titleText = findViewById(R.id.tv_title);
        addButton = findViewById(R.id.iv_add_chain);

            // These texts are set in code and override whatever the layout declares.
            goalNameEditText.setHint("Enter your GOAL");
            addButtonText.setText("Add Goal");
            titleText.setText("Add New GOAL");
            addButton.setOnClickListener(new AddGoalClickListener(this,1));

    }



    @Override
    public final void onBackPressed() {
        // RESULT_OK is returned on every back press, whether or not a goal was added; the activity
        // finishes directly without calling super.onBackPressed.
        setResult(Activity.RESULT_OK);
        finish();
    }
}

/*
 * Edits or deletes the goal whose id is in AppUtils.selectedGoalId. onCreate reads that row from
 * goal_table, puts its name and action plan into two text fields, and then sends clicks to
 * UpdateGoalClickListener with code 0 for back, 1 for edit and 2 for delete.
 * AppUtils.selectedGoalId therefore has to hold the chosen goal's id before this screen is
 * created.
 */
package com.zenvovio.mychainhabittracker.goal_list.activites;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.AppUtils;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import goal.listener.UpdateGoalClickListener;

import app.goaldb.GoalDatabase;

public class UpdateGoalActivity extends AppCompatActivity {

    public LinearLayout backButton;
    public RelativeLayout editLayout,deleteLayout;

    public GoalDatabase databaseHelper;
    public EditText goalNameEditText,actionPlanEditText;
    public static final int defaultId=0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_goal);
        databaseHelper = new GoalDatabase(getApplicationContext());
        backButton = findViewById(R.id.iv_back);
        editLayout = findViewById(R.id.rel_edit_routine);
        deleteLayout = findViewById(R.id.rel_delete);
        goalNameEditText = findViewById(R.id.edt_affirmation);
        actionPlanEditText = findViewById(R.id.edt_action_plan);
        Cursor goalCursor = null;
        try {
            // The query text is built by appending selectedGoalId to the string, so a missing id
            // yields no rows.
            goalCursor = databaseHelper.getReadableDatabase()
                    .rawQuery("select * from goal_table where goal_id=" + AppUtils.selectedGoalId, null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        // Column 2 fills the name field and column 3 the action plan; with no matching row the
        // fields keep their layout text, and with several the last row wins.
        while (goalCursor.moveToNext()){
            goalNameEditText.setText(goalCursor.getString(2));
            actionPlanEditText.setText(goalCursor.getString(3));
        }
        // Listeners are attached only after the fields are filled, so an edit click starts from
        // the loaded values.
        backButton.setOnClickListener(new UpdateGoalClickListener(this,0));
        editLayout.setOnClickListener(new UpdateGoalClickListener(this,1));
        deleteLayout.setOnClickListener(new UpdateGoalClickListener(this,2));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}

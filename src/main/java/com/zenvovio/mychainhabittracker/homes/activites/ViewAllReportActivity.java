/*
 * Shows a menu of report tiles and hands every tap to a ReportNavigationListener built from this
 * activity and an integer code. onCreate inflates the layout, and then init looks up the thirteen
 * views and attaches one listener to each, so the view lookups must run before any listener is
 * set. Pressing back returns RESULT_OK to the caller and closes the screen.
 */
package com.zenvovio.mychainhabittracker.homes.activites;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.home.ReportNavigationListener;

public class ViewAllReportActivity extends AppCompatActivity {
    public LinearLayout backButton;
    /**
     * These are twelve report tiles; together with backButton they are the thirteen views that get
     * listeners in init.
     */
    public RelativeLayout routinesButton, habitButton, projectButton, workButton, exerciseButton, moneyButton, qnaButton, goalsButton, achievementsButton, reminderButton, todoButton, notesButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before init, because findViewById searches the inflated
        // layout and finds nothing before it exists.
        setContentView(R.layout.activity_view_all_report);

        init();
    }

    private void init(){
        backButton = findViewById(R.id.iv_back);
        routinesButton = findViewById(R.id.rel_routines);
        habitButton = findViewById(R.id.rel_habit);
        projectButton = findViewById(R.id.rel_project);
        workButton = findViewById(R.id.rel_work);
        exerciseButton = findViewById(R.id.rel_exercise);
        moneyButton = findViewById(R.id.rel_money);
        qnaButton = findViewById(R.id.rel_qna);
        goalsButton = findViewById(R.id.rel_goals);
        achievementsButton = findViewById(R.id.rel_achievements);
        reminderButton = findViewById(R.id.rel_reminder);
        todoButton = findViewById(R.id.rel_todo);
        notesButton = findViewById(R.id.rel_notes);

        // The second argument selects which action the listener performs
        backButton.setOnClickListener(new ReportNavigationListener(this,4));
        routinesButton.setOnClickListener(new ReportNavigationListener(this,5));
        habitButton.setOnClickListener(new ReportNavigationListener(this,6));
        projectButton.setOnClickListener(new ReportNavigationListener(this,7));
        workButton.setOnClickListener(new ReportNavigationListener(this,8));
        exerciseButton.setOnClickListener(new ReportNavigationListener(this,9));
        moneyButton.setOnClickListener(new ReportNavigationListener(this,10));
        qnaButton.setOnClickListener(new ReportNavigationListener(this,11));
        goalsButton.setOnClickListener(new ReportNavigationListener(this,12));
        // Codes 0 to 12 are each used once. The last four tiles take 0 to 3 and backButton takes
        // 4, so the codes do not follow the order of the views.
        achievementsButton.setOnClickListener(new ReportNavigationListener(this,0));
        reminderButton.setOnClickListener(new ReportNavigationListener(this,1));
        todoButton.setOnClickListener(new ReportNavigationListener(this,2));
        notesButton.setOnClickListener(new ReportNavigationListener(this,3));
    }

    @Override
    public final void onBackPressed() {
        // The caller receives RESULT_OK before the activity finishes, instead of the default back
        // behaviour.
        setResult(Activity.RESULT_OK);
        finish();
    }
}

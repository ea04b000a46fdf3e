/*
 * Routes clicks on the exercise report screen by action code: 0 goes back, 1 opens the year
 * spinner and any other code opens the month spinner. Both spinners open through performClick, so
 * the drop-down appears as if the spinner were tapped.
 */
package app.listeners;

import android.view.View;

import com.zenvovio.mychainhabittracker.exercise.activites.ReportExerciseActivity;

public class ReportExerciseClickListener implements View.OnClickListener {

    public final ReportExerciseActivity activity;
    public final int action;

    public ReportExerciseClickListener(ReportExerciseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                activity.yearSpinner.performClick();
                break;
            default:
                activity.monthSpinner.performClick();
                break;
        }
    }
}

/*
 * Turns a click on the report screen into one of three calls on the activity. The action is fixed
 * when the listener is built, so each button needs its own instance. Calling performClick on a
 * Spinner opens its dropdown, as if the user had tapped it.
 */
package qna;

import android.view.View;

import com.zenvovio.mychainhabittracker.q_and_a.activites.ReportQnAActivity;

/**
 * Action 0 goes back, 1 opens the year spinner, and any other value opens the month spinner.
 */
public final class ReportQnAClickListener implements View.OnClickListener {
    public final int action;
    public final ReportQnAActivity activity;

    public ReportQnAClickListener(ReportQnAActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                this.activity.onBackPressed();
                break;
            case 1:
                this.activity.yearSpinner.performClick();
                break;
            default:
                this.activity.monthSpinner.performClick();
                break;
        }
    }
}

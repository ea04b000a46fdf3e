/*
 * Actions 0 and 1 open the year and month spinners by simulating a click on them. Any other value
 * goes back.
 */
package app.click;

import android.view.View;

import com.zenvovio.mychainhabittracker.work.activites.WorkReportActivity;

public final class WorkReportClickListener implements View.OnClickListener {
    public final WorkReportActivity activity;
    public final int action;
    public WorkReportClickListener(WorkReportActivity activity, int action) {
        this.action=action;
        this.activity=activity;
    }
    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: {
                // performClick opens the spinner's choices as a tap on it would, so a separate
                // label can act as the trigger.
                activity.yearSpinner.performClick();
                return;
            }
            case 1: {
                activity.monthSpinner.performClick();
                return;
            }
            default:
                activity.onBackPressed();
        }
    }
}

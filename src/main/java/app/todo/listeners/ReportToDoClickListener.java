/*
 * Routes taps on the report screen by action: 0 goes back, 1 opens the year spinner, and any other
 * value opens the month spinner. performClick lets a tap on another view open that spinner's
 * drop-down as if the spinner itself were tapped.
 */
package app.todo.listeners;

import android.view.View;

import com.zenvovio.mychainhabittracker.todo.activites.ReportToDoActivity;

public final class ReportToDoClickListener  implements View.OnClickListener {
    public final int action;
    public final ReportToDoActivity activity;

    public ReportToDoClickListener(ReportToDoActivity activity, int action) {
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

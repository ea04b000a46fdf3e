/*
 * Routes clicks on the report screen by mode. Modes 0 and 1 open the year and month spinners'
 * dropdowns through performClick, so a tap on a label acts as a tap on its spinner, and any other
 * mode goes back.
 */
package app.forms;

import android.view.View;

import com.zenvovio.mychainhabittracker.reminder.activites.ReportReminderActivity;

public final class ReportReminderClickListener implements View.OnClickListener
{
    public final int mode;
    public final ReportReminderActivity activity;

    public ReportReminderClickListener(ReportReminderActivity activity,int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode)
        {
            case 0:
                activity.yearSpinner.performClick();
            break;
            case 1:
                activity.monthSpinner.performClick();
            break;
            default:
                activity.onBackPressed();
        }
    }
}

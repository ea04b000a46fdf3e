/*
 * Dispatches clicks on the reminder list screen by mode: 0 and 1 switch pager pages, 2 goes back,
 * 3 opens the report screen, and 4 or any other value opens the add screen for a result with
 * request code 101. Mode 4 also clears reminderMode while the default keeps it, so the add
 * screen's picker behaviour depends on which button was used.
 */
package app.forms;

import android.content.Intent;
import android.view.View;

import com.zenvovio.mychainhabittracker.reminder.activites.AddReminderActivity;
import com.zenvovio.mychainhabittracker.reminder.activites.ReportReminderActivity;
import com.zenvovio.mychainhabittracker.reminder.activites.ViewReminderActivity;

import app.util.AppUtils;

public final class ViewReminderClickListener implements View.OnClickListener
{
    public final int mode;
    public final ViewReminderActivity activity;

    public ViewReminderClickListener(ViewReminderActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
            case 0:
                activity.viewPager.setCurrentItem(0);
                break;
            case 1:
                activity.viewPager.setCurrentItem(1);
                break;
            case 2:
                activity.onBackPressed();
                break;
            case 3:
                AppUtils.openActivity(activity.getApplicationContext(), ReportReminderActivity.class);
                break;
            case 4:
                // Clearing these shared statics starts the add screen fresh, and an empty
                // reminderMode makes its picker open on today.
                AppUtils.reminderMode = "";
                AppUtils.reminderStatus = "";
                AppUtils.editMode = 0;

                Intent openAddReminderAct = new Intent(activity.getApplicationContext(), AddReminderActivity.class);
                activity.startActivityForResult(openAddReminderAct, 101);
                break;
            default:
                // reminderMode is left as it is, so an earlier "repeat" makes the add screen's
                // picker start on the stored sqlDate.
                AppUtils.reminderStatus = "";
                AppUtils.editMode = 0;

                Intent openAddReminderScreen = new Intent(activity.getApplicationContext(), AddReminderActivity.class);
                activity.startActivityForResult(openAddReminderScreen, 101);
        }
    }
}

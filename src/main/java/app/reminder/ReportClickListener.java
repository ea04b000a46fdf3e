/*
 * Each instance binds one row position and one action code of a HabitListAdapter. On click it
 * writes the row's reminder id into the static AppUtils state, then starts a screen from
 * ViewReminderActivity.instance; otherwise it reuses ItemClickListener.toggleStatus for the done
 * flip. The started screens read that static state, so it must be set before the activity starts.
 */
package app.reminder;

import android.content.Intent;
import android.view.View;

import com.zenvovio.mychainhabittracker.reminder.activites.AddReminderActivity;
import com.zenvovio.mychainhabittracker.reminder.activites.UpdateReminderActivity;
import com.zenvovio.mychainhabittracker.reminder.activites.ViewReminderActivity;

import app.list.HabitListAdapter;
import app.util.AppUtils;

/**
 * Row actions of today's reminder list (HabitListAdapter view type 4): 0 opens the update screen
 * (request 102), 1 "repeat" opens the add screen pre-filled from the row (request 101), any other
 * value flips the row's done status.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final HabitListAdapter adapter;
    public final int position;
    public final int action;

    public ReportClickListener(HabitListAdapter adapter, int position, int action) {
        this.adapter = adapter;
        this.position = position;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                AppUtils.selectedReminderId = (Integer) adapter.items.get(position);
                ViewReminderActivity.instance.startActivityForResult(
                        new Intent(ViewReminderActivity.instance, UpdateReminderActivity.class), 102);
                break;
            case 1:
                AppUtils.selectedReminderId = (Integer) adapter.items.get(position);
                // editMode 1 together with reminderMode "repeat" marks this start as a copy of the
                // selected reminder. Neither flag is reset here.
                AppUtils.editMode = 1;
                AppUtils.reminderMode = "repeat";
                ViewReminderActivity.instance.startActivityForResult(
                        new Intent(ViewReminderActivity.instance, AddReminderActivity.class), 101);
                break;
            default:
                // The shared toggle writes the flipped status to the database first, then updates
                // the row and today's badge.
                ItemClickListener.toggleStatus(adapter, position);
                break;
        }
    }
}

package app.reminder;

import android.content.Intent;
import android.view.View;

import com.zenvovio.mychainhabittracker.reminder.activites.UpdateReminderActivity;
import com.zenvovio.mychainhabittracker.reminder.activites.ViewReminderActivity;

import java.util.ArrayList;

import app.db.TrackerDatabase;
import app.list.HabitListAdapter;
import app.util.AppUtils;

/**
 * Row actions of the upcoming-reminder list (HabitListAdapter view type 3). Action 0 opens the
 * update screen for the row with request 102; any other value flips the row's done status.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final HabitListAdapter adapter;
    public final int position;
    public final int action;

    public ItemClickListener(HabitListAdapter adapter, int position, int action) {
        this.adapter = adapter;
        this.position = position;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            AppUtils.selectedReminderId = (Integer) adapter.items.get(position);
            Intent intent = new Intent(ViewReminderActivity.instance, UpdateReminderActivity.class);
            ViewReminderActivity.instance.startActivityForResult(intent, 102);
        } else {
            toggleStatus(adapter, position);
        }
    }

    /**
     * Stores the other status for the row's reminder, shows it in the row and refreshes today's
     * badge.
     */
    public static void toggleStatus(HabitListAdapter adapter, int position) {
        ArrayList statuses = (ArrayList) adapter.checkStates;
        int status = (Integer) statuses.get(position) == 0 ? 1 : 0;
        ((TrackerDatabase) adapter.dbHelper).updateReminderStatus((Integer) adapter.items.get(position), status);
        statuses.set(position, status);
        adapter.notifyDataSetChanged();
        ViewReminderActivity.instance.updateTodayCount();
    }
}

/*
 * Handles a tap on a row of a WorkListAdapter list, bound to a row position and a mode at
 * construction. Mode 0 stores the row's entry from adapter.ids as AppUtils.selectedProjectId and
 * opens ProjectDetailsActivity. Mode 1 stores the row's item as AppUtils.selectedWorkId and opens
 * UpdateTodayWorkActivity, and both modes start from ViewWorkActivity.instance with request code
 * 102. Any other mode flips the row's check state between 0 and 1, writes it to the database and
 * shows a completion toast when checking. It then asks ViewWorkActivity to update its tomorrow
 * count before refreshing the list.
 */
package app.listener;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.zenvovio.mychainhabittracker.work.activites.ProjectDetailsActivity;
import com.zenvovio.mychainhabittracker.work.activites.UpdateTodayWorkActivity;
import com.zenvovio.mychainhabittracker.work.activites.ViewWorkActivity;

import java.util.ArrayList;

import app.util.AppUtils;
import app.adapters.WorkListAdapter;
import app.db.TrackerDatabase;

public final class ViewWorkActionListener implements View.OnClickListener {
    public final int mode;
    public final WorkListAdapter adapter;
    /**
     * Row index captured at construction and used for adapter.ids, items and checkStates alike, so
     * it refers to the row as it stood when the listener was built.
     */
    public final int position;

    public ViewWorkActionListener(WorkListAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // ids is indexed by the same position as items.
                AppUtils.selectedProjectId = (Integer) adapter.ids.get(position);
                Intent intent = new Intent(ViewWorkActivity.instance, ProjectDetailsActivity.class);
                ViewWorkActivity.instance.startActivityForResult(intent, 102);
                return;
            }
            case 1: {
                AppUtils.selectedWorkId = (Integer) adapter.items.get(position);
                Intent intent = new Intent(ViewWorkActivity.instance, UpdateTodayWorkActivity.class);
                ViewWorkActivity.instance.startActivityForResult(intent, 102);
                return;
            }
            default: {
                int state = (Integer) adapter.checkStates.get(position);
                ArrayList checkStates = adapter.checkStates;
                ArrayList items = adapter.items;
                TrackerDatabase database = adapter.database;
                // Unchecked is 0 and becomes 1; any other stored value becomes 0, and the database
                // status is written to match.
                if (state == 0) {
                    checkStates.set(position, 1);
                    database.updateTaskStatus((Integer) items.get(position), 1);
                    // After the task is marked done, each row the task query returns gives one
                    // toast naming the task from column 1.
                    Cursor cursor = database.queryTask((Integer) items.get(position));
                    while (cursor.moveToNext()) {
                        AppUtils.showToast(adapter.context, "Completed " + cursor.getString(1));
                    }
                } else {
                    checkStates.set(position, 0);
                    database.updateTaskStatus((Integer) items.get(position), 0);
                }
                // The count is refreshed after the database write so it reflects the new status,
                // and notifyDataSetChanged then redraws the toggled row.
                ViewWorkActivity.instance.updateTomorrowCount();
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

}

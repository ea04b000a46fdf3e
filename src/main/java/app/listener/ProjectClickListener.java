/*
 * Handles a tap on a row of a HabitListAdapter list, bound to that row's position and to a mode
 * chosen when the listener is built. Mode 0 stores the row's item as AppUtils.selectedWorkId and
 * opens UpdateTodayWorkActivity from ProjectDetailsActivity.instance with request code 102. Any
 * other mode toggles the row's check state, writes the new status through
 * TrackerDatabase.updateTaskStatus, then refreshes the list and calls
 * ProjectDetailsActivity.updateHeader.
 */
package app.listener;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.zenvovio.mychainhabittracker.work.activites.ProjectDetailsActivity;
import com.zenvovio.mychainhabittracker.work.activites.UpdateTodayWorkActivity;

import app.list.HabitListAdapter;

import java.util.ArrayList;

import app.util.AppUtils;
import app.db.TrackerDatabase;

public final class ProjectClickListener implements View.OnClickListener {
    public final int mode;
    public final HabitListAdapter adapter;
    /**
     * Row index captured at construction; items and checkStates are both read at this index, so
     * the two lists must stay aligned.
     */
    public final int position;

    public ProjectClickListener(HabitListAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // Set before startActivityForResult so it already holds this row's id when the new
                // activity starts.
                AppUtils.selectedWorkId = (Integer) adapter.items.get(position);
                Intent intent = new Intent(ProjectDetailsActivity.instance, UpdateTodayWorkActivity.class);
                ProjectDetailsActivity.instance.startActivityForResult(intent, 102);
                return;
            }
            default: {
                // checkStates and stateList are the same list, so setting a value through
                // changedStates changes the adapter's own state list in place.
                ArrayList checkStates = (ArrayList) adapter.checkStates;
                int state = (Integer) checkStates.get(position);
                ArrayList stateList = (ArrayList) adapter.checkStates;
                ArrayList items = adapter.items;
                Object dbHelper = adapter.dbHelper;
                ArrayList changedStates;
                // 0 means unchecked and becomes 1; any other stored value counts as checked and
                // becomes 0.
                if (state == 0) {
                    changedStates = stateList;
                    changedStates.set(position, 1);
                    int row = position;

                    TrackerDatabase database = (TrackerDatabase) dbHelper;
                    database.updateTaskStatus((Integer) items.get(row), 1);
                    Cursor cursor = database.queryTask((Integer) items.get(row));
                    // The toast sits in the loop's update clause, so it fires once for each row
                    // the task query returns, naming the task from column 1.
                    for (; cursor.moveToNext(); AppUtils.showToast(adapter.context, new StringBuilder().append("Completed ").append(cursor.getString(1)).toString()))
                        ;
                } else {
                    changedStates = stateList;
                    changedStates.set(position, 0);
                    int row = position;

                    ((TrackerDatabase) dbHelper).updateTaskStatus((Integer) items.get(row), 0);
                }
                // The state list is changed before notifyDataSetChanged so the redraw shows the
                // new check.
                adapter.notifyDataSetChanged();
                ProjectDetailsActivity.updateHeader();
                return;
            }
        }
    }
}

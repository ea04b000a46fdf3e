/*
 * Handles clicks on a HabitListAdapter row, with the branch chosen by actionType. Type 0 stores
 * the habit id taken from checkStates and opens DeleteHabitActivity for a result with request code
 * 101. Any other type flips the chain entry's completed flag in the database and in labels. When
 * the flag becomes 1, it shows a toast for each row of the habit's chain query, then redraws the
 * list.
 */
package app.adapters;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.zenvovio.mychainhabittracker.habit_tracker.activites.DeleteHabitActivity;
import com.zenvovio.mychainhabittracker.homes.activites.MyHomeActivity;

import app.db.TrackerDatabase;
import app.list.HabitListAdapter;
import app.util.AppUtils;

import java.util.ArrayList;

public final class HabitCompletionListener implements View.OnClickListener {
    public final int actionType;
    public final HabitListAdapter adapter;
    public final int position;

    public HabitCompletionListener(HabitListAdapter adapter, int position, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                // adapter.checkStates holds the habit id at this position. It is stored in the
                // static AppUtils.selectedHabitId before the activity starts.
                AppUtils.selectedHabitId = (Integer) ((ArrayList) adapter.checkStates).get(position);
                Intent intent = new Intent(MyHomeActivity.instance, DeleteHabitActivity.class);
                MyHomeActivity.instance.startActivityForResult(intent, 101);
                break;
            default:
                // Toggle the completion flag of this chain entry
                if ((Integer) adapter.labels.get(position) == 0) {
                    ((TrackerDatabase) adapter.convertView).updateHcChainCompleted((Integer) adapter.items.get(position), 1);
                    adapter.labels.set(position, (Integer) 1);
                    // Queried by the habit id from checkStates. The toast text is column 1
                    // followed by " Habit Completed", and it appears once per returned row.
                    Cursor chainData = ((TrackerDatabase) adapter.convertView).queryHpChain((Integer) ((ArrayList) adapter.checkStates).get(position));
                    while (chainData.moveToNext()) {
                        AppUtils.showToast(adapter.context, chainData.getString(1) + " Habit Completed");
                    }
                } else {
                    ((TrackerDatabase) adapter.convertView).updateHcChainCompleted((Integer) adapter.items.get(position), 0);
                    adapter.labels.set(position, (Integer) 0);
                }
                // Rebinds the visible rows so they show the new value in labels.
                adapter.notifyDataSetChanged();
                break;
        }
    }
}

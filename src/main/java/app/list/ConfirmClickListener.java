/*
 * Runs the positive button of a confirmation dialog against one adapter row, choosing the action
 * by kind. Kind 0 deletes an exercise from an ItemAdapter, kind 1 flips a goal between open and
 * done in a TrackerAdapter, and any other value deletes a task from a WorkListAdapter. Each branch
 * casts target to the adapter it expects without checking, so kind and target must match. Each
 * branch cancels the dialog, writes to the database, updates the adapter's in-memory lists and
 * then refreshes the list.
 */
package app.list;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;

import app.adapters.WorkListAdapter;
import app.util.Pair;

import com.zenvovio.mychainhabittracker.goal_list.activites.ViewGoalActivity;

import java.util.ArrayList;

import app.util.AppUtils;

import app.goaldb.GoalDatabase;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    public ConfirmClickListener(final int position, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (this.kind) {
        case 0:
            final var itemAdapter = (ItemAdapter) target;
            dialog.cancel();
            // The id is the second member of the Pair at this row, turned into text and parsed. A
            // non-numeric value throws NumberFormatException before anything is deleted.
            final int exerciseId = Integer.parseInt(String.valueOf(((Pair) itemAdapter.items.get(this.position)).second));
            itemAdapter.database.deleteExercise(exerciseId);
            itemAdapter.database.deleteExercisePos(exerciseId);
            // The row is removed only after both database deletes, so the position still points at
            // the same item while its id is read.
            itemAdapter.items.remove(this.position);
            itemAdapter.refresh();
            break;
        case 1:
            final var trackerAdapter = (TrackerAdapter) target;
            dialog.cancel();
            final ArrayList values = trackerAdapter.values;
            // values holds each goal's status as an Integer: 0 means open and becomes 1, and any
            // other value is treated as done and becomes 0.
            final int status = (Integer) values.get(this.position);
            final ArrayList items = trackerAdapter.items;
            final int newStatus;
            final SQLiteOpenHelper helper;
            final int goalId;
            final String endDate;
            // toggle the goal between open and done; a done goal gets today's date as its end date
            if (status == 0) {
                newStatus = 1;
                values.set(this.position, 1);
                helper = (GoalDatabase) trackerAdapter.dataSource;
                goalId = (Integer) items.get(this.position);
                endDate = AppUtils.getTodayDate();
            } else {
                newStatus = 0;
                values.set(this.position, 0);
                helper = (GoalDatabase) trackerAdapter.dataSource;
                goalId = (Integer) items.get(this.position);
                endDate = "";
            }
            // Both columns are written as quoted text. A reopened goal gets an empty string as its
            // end date.
            try {
                helper.getWritableDatabase()
                        .execSQL("UPDATE goal_table SET goal_status='" + newStatus + "',goal_e_date='" + endDate
                                + "' WHERE goal_id=" + goalId);
            } catch (final SQLiteDatabaseLockedException e) {
                // a locked database leaves the goal unchanged
            }
            // The goal count is recomputed through the static ViewGoalActivity instance before the
            // list is redrawn.
            ViewGoalActivity.instance.countGoals();
            trackerAdapter.notifyDataSetChanged();
            break;
        default:
            final var adapter = (WorkListAdapter) target;
            dialog.cancel();
            // For this adapter, items holds Integer task ids at the same index as the other lists.
            final int taskId = (Integer) adapter.items.get(this.position);
            adapter.database.deleteTask(taskId);
            // All five lists lose the same index so they stay aligned row for row; skipping one
            // would pair every later row with its neighbour's data.
            adapter.items.remove(this.position);
            adapter.titles.remove(this.position);
            adapter.dates.remove(this.position);
            adapter.checkStates.remove(this.position);
            adapter.ids.remove(this.position);
            adapter.notifyDataSetChanged();
        }
    }
}

package app.habit;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import app.db.TrackerDatabase;
import app.list.HabitListAdapter;
import app.util.AppUtils;

import com.zenvovio.mychainhabittracker.habit_tracker.activites.DeleteHabitActivity;
import com.zenvovio.mychainhabittracker.habit_tracker.activites.ViewCurHabitActivity;

import java.util.ArrayList;

/**
 * Click listener for a habit row: action 0 opens {@link DeleteHabitActivity} for the habit,
 * any other action toggles the habit's completed state.
 */
public final class HabitCheckListener implements View.OnClickListener {

    public final HabitListAdapter holder;
    public final int index;
    public final int action;

    /**
     * position indexes the holder's lists. An act of 0 opens the delete screen, and any other
     * value toggles completion.
     */
    public HabitCheckListener(HabitListAdapter holder, int position, int act) {
        this.action = act;
        this.holder = holder;
        this.index = position;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // The id comes from checkStates at this row and is handed to the next screen
                // through AppUtils.selectedHabitId.
                AppUtils.selectedHabitId = (Integer) ((ArrayList) holder.checkStates).get(index);
                Intent in = new Intent(ViewCurHabitActivity.instance,
                        DeleteHabitActivity.class);
                // Started through ViewCurHabitActivity.instance with request code 101, so that
                // activity must exist and receives the result.
                ViewCurHabitActivity.instance.startActivityForResult(in, 101);
                break;
            default:
                // labels holds 0 or 1 per row. It is updated together with the database so the row
                // redraws without reloading.
                if ((int) holder.labels.get(index) == 0) {
                    ((TrackerDatabase) holder.convertView).updateHcChainCompleted((Integer) holder.items.get(index), 1);
                    holder.labels.set(index, 1);
                    // One message is shown per matching chain row, using column 1 as the habit
                    // name.
                    Cursor c = ((TrackerDatabase) holder.convertView).queryHpChain(((ArrayList<Integer>)
                            holder.checkStates).get(index));
                    String msg;
                    while (c.moveToNext()) {
                        msg = c.getString(1) + " Habit Completed";
                        AppUtils.showToast(holder.context, msg);
                    }
                } else {
                    ((TrackerDatabase) holder.convertView).updateHcChainCompleted((Integer) holder.items.get(index), 0);
                    holder.labels.set(index, 0);
                }

                // Counts are refreshed before the list redraws, whichever way the state changed.
                ViewCurHabitActivity.instance.updateCounts();

                holder.notifyDataSetChanged();
                break;
        }
    }
}

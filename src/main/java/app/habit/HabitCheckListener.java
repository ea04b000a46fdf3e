/*
 * Handles a tap on one habit row by reading that row's entries from the adapter's parallel lists
 * at position. Action 0 copies the row's id from checkStates into AppUtils.selectedHabitId and
 * starts the delete screen from ViewCurHabitActivity.instance with request code 101. Any other
 * action flips the row's label between 0 and 1 and writes the same value through the database held
 * in adapter.convertView. It then refreshes the activity's counts and the list. Both paths use
 * ViewCurHabitActivity.instance, so it must be set before a row is tapped.
 */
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

    public final HabitListAdapter adapter;
    public final int position;
    public final int action;

    /**
     * position indexes the adapter's lists. An action of 0 opens the delete screen, and any other
     * value toggles completion.
     */
    public HabitCheckListener(HabitListAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // The id is taken from checkStates, not from items, and is handed on through a
                // static field rather than through the intent.
                AppUtils.selectedHabitId = (Integer) ((ArrayList) adapter.checkStates).get(position);
                Intent intent = new Intent(ViewCurHabitActivity.instance,
                        DeleteHabitActivity.class);
                ViewCurHabitActivity.instance.startActivityForResult(intent, 101);
                break;
            default:
                // The label is the row's shown state: 0 means not yet completed, so 1 is written;
                // any other value writes 0. The database key comes from items, while the name
                // lookup below uses checkStates.
                if ((int) adapter.labels.get(position) == 0) {
                    ((TrackerDatabase) adapter.convertView).updateHcChainCompleted((Integer) adapter.items.get(position), 1);
                    adapter.labels.set(position, 1);
                    // One toast is shown for each matching chain row, built from column 1; a row
                    // whose column 1 is "Read" gives "Read Habit Completed".
                    Cursor chainCursor = ((TrackerDatabase) adapter.convertView).queryHpChain(((ArrayList<Integer>)
                            adapter.checkStates).get(position));
                    String msg;
                    while (chainCursor.moveToNext()) {
                        msg = chainCursor.getString(1) + " Habit Completed";
                        AppUtils.showToast(adapter.context, msg);
                    }
                } else {
                    ((TrackerDatabase) adapter.convertView).updateHcChainCompleted((Integer) adapter.items.get(position), 0);
                    adapter.labels.set(position, 0);
                }

                // Counts are recomputed before the list is redrawn, so after either toggle
                // direction the activity totals match the rows.
                ViewCurHabitActivity.instance.updateCounts();

                adapter.notifyDataSetChanged();
                break;
        }
    }
}

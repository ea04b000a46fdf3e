/*
 * Routes a click on a list row to one of seven behaviours, chosen by the action code given at
 * construction, using the row position and an adapter passed as data. Navigation actions copy the
 * row's id from the adapter's items list into static AppUtils selection fields. They then start a
 * detail or edit screen through that screen's static activity instance, and the screen reads the
 * selection after launch. Toggle actions flip a 0/1 status in the adapter's values list, write it
 * through the adapter's TrackerDatabase and refresh the list. The delete action only opens a
 * confirmation dialog whose buttons hand off to other listeners.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.zenvovio.mychainhabittracker.achievements.activites.UpdateAchievementActivity;
import com.zenvovio.mychainhabittracker.achievements.activites.ViewAchievementActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.ViewExerciseActivity;
import com.zenvovio.mychainhabittracker.habit_tracker.activites.DeleteHabitActivity;
import com.zenvovio.mychainhabittracker.habit_tracker.activites.ViewCurHabitActivity;
import com.zenvovio.mychainhabittracker.ideas.activites.ManageIdeaActivity;
import com.zenvovio.mychainhabittracker.ideas.activites.ViewIdeaActivity;
import com.zenvovio.mychainhabittracker.work.activites.ProjectDetailsActivity;
import com.zenvovio.mychainhabittracker.work.activites.ViewProjectActivity;
import com.zenvovio.mychainhabittracker.work.activites.WorkReportActivity;

import app.dialog.DeleteCancelListener;

import app.list.ConfirmClickListener;
import app.list.HabitListAdapter;
import app.list.TrackerAdapter;

import app.db.TrackerDatabase;

import app.util.AppUtils;

import app.habit.MixedListAdapter;

import app.adapters.WorkListAdapter;

/**
 * All three fields are final, so the listener stays bound to the row and action it was built for.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object data;
    public final int position;

    public ActionClickListener(int position, int action, Object data) {
        this.action = action;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // The action decides how data is cast, so an adapter of another type throws
        // ClassCastException, and codes outside 0 to 6 do nothing.
        switch(action)
        {
        case 0:
        {
            // The selection must be stored before the launch because the started screen reads it
            // from these static fields; ViewAchievementActivity must already exist, since its
            // static instance is the launching context.
            AppUtils.selectedAchievementId = (Integer)((RowAdapter)data).items.get(position);
            AppUtils.selectedPosition = position;
            Intent intent = new Intent(ViewAchievementActivity.instance, UpdateAchievementActivity.class);
            ViewAchievementActivity.instance.startActivityForResult(intent, 102);
            return;
        }

        case 1:
        {
            TrackerAdapter adapter = (TrackerAdapter)data;
            TrackerDatabase database = (TrackerDatabase)adapter.dataSource;
            // Flips the row so that 0 becomes 1 and anything else becomes 0, keeping the in-memory
            // list and the database in step before the view is redrawn.
            if(((Integer)adapter.values.get(position)).intValue() == 0)
            {
                adapter.values.set(position, Integer.valueOf(1));
                database.updateExerciseStatus(((Integer)adapter.items.get(position)).intValue(), 1);
                // Reads the exercise back by id and shows a toast with column 3 for each returned
                // row, so a message appears only when marking a row done.
                for(Cursor cursor = database.queryExerciseById(((Integer)adapter.items.get(position)).intValue()); cursor.moveToNext(); AppUtils.showToast(adapter.context, "Completed " + cursor.getString(3)));
            } else
            {
                adapter.values.set(position, Integer.valueOf(0));
                database.updateExerciseStatus(((Integer)adapter.items.get(position)).intValue(), 0);
            }
            // Reloads the exercise history before redrawing; case 3 repeats the same toggle
            // without this reload.
            ViewExerciseActivity.instance.loadHistory();
            adapter.notifyDataSetChanged();
            return;
        }

        case 2:
        {
            AppUtils.selectedHabitId = (Integer)((MixedListAdapter)data).items.get(position);
            Intent intent = new Intent(ViewCurHabitActivity.instance, DeleteHabitActivity.class);
            ViewCurHabitActivity.instance.startActivityForResult(intent, 101);
            return;
        }

        case 3:
        {
            TrackerAdapter adapter = (TrackerAdapter)data;
            TrackerDatabase database = (TrackerDatabase)adapter.dataSource;
            if(((Integer)adapter.values.get(position)).intValue() == 0)
            {
                adapter.values.set(position, Integer.valueOf(1));
                database.updateExerciseStatus(((Integer)adapter.items.get(position)).intValue(), 1);
                for(Cursor cursor = database.queryExerciseById(((Integer)adapter.items.get(position)).intValue()); cursor.moveToNext(); AppUtils.showToast(adapter.context, "Completed " + cursor.getString(3)));
            } else
            {
                adapter.values.set(position, Integer.valueOf(0));
                database.updateExerciseStatus(((Integer)adapter.items.get(position)).intValue(), 0);
            }
            adapter.notifyDataSetChanged();
            return;
        }

        case 4:
        {
            AppUtils.selectedIdeaId = ((Integer)((RowAdapter)data).items.get(position)).intValue();
            AppUtils.selectedPosition = position;
            Intent intent = new Intent(ViewIdeaActivity.instance, ManageIdeaActivity.class);
            ViewIdeaActivity.instance.startActivityForResult(intent, 101);
            return;
        }

        case 5:
        {
            AppUtils.selectedProjectId = (Integer)((HabitListAdapter)data).items.get(position);
            AppUtils.selectedPosition = position;
            Intent intent = new Intent(ViewProjectActivity.instance, ProjectDetailsActivity.class);
            ViewProjectActivity.instance.startActivityForResult(intent, 101);
            return;
        }

        case 6:
        {
            WorkListAdapter adapter = (WorkListAdapter)data;
            AlertDialog.Builder builder = new AlertDialog.Builder(WorkReportActivity.instance);
            builder.setMessage("Are you sure to Delete this work.");
            builder.setTitle("Delete Work Alert !");
            builder.setCancelable(false);
            // The deletion itself is left to ConfirmClickListener with its own action code 2, and
            // setCancelable(false) makes the user answer with one of the two buttons.
            builder.setPositiveButton("Yes", new ConfirmClickListener(position, 2, adapter));
            builder.setNegativeButton("No", new DeleteCancelListener(20));
            builder.create().show();
            return;
        }
        }
    }
}

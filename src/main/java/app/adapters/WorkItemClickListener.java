/*
 * Handles clicks on a WorkListAdapter row, with the branch chosen by actionType. Type 0 stores the
 * task id from items and opens UpdateTodayWorkActivity, and type 1 stores the project id from ids
 * and opens ProjectDetailsActivity. Both activities start from MyHomeActivity.instance for a
 * result with request code 101. Any other type flips the task's state in checkStates and in the
 * database, shows a toast when it becomes completed, and redraws the list.
 */
package app.adapters;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.zenvovio.mychainhabittracker.homes.activites.MyHomeActivity;
import com.zenvovio.mychainhabittracker.work.activites.ProjectDetailsActivity;
import com.zenvovio.mychainhabittracker.work.activites.UpdateTodayWorkActivity;

import app.util.AppUtils;

public final class WorkItemClickListener implements View.OnClickListener {
    public final int actionType;
    public final WorkListAdapter adapter;
    public final int position;

    public WorkItemClickListener(WorkListAdapter adapter, int position, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                // items and ids are separate lists. items gives the task id used here and in the
                // toggle branch, while ids gives the project id.
                AppUtils.selectedWorkId = (Integer) adapter.items.get(position);
                Intent intent = new Intent(MyHomeActivity.instance, UpdateTodayWorkActivity.class);
                MyHomeActivity.instance.startActivityForResult(intent, 101);
                break;
            case 1:
                AppUtils.selectedProjectId = (Integer) adapter.ids.get(position);
                Intent projectIntent = new Intent(MyHomeActivity.instance, ProjectDetailsActivity.class);
                MyHomeActivity.instance.startActivityForResult(projectIntent, 101);
                break;
            default:
                // Only 0 counts as not done. Any other stored value, not just 1, is reset to 0 by
                // the else branch.
                int currentState = (Integer) adapter.checkStates.get(position);
                if (currentState == 0) {
                    adapter.checkStates.set(position, 1);
                    // The same id from items is used both to write the new status and to read the
                    // task back for the toast.
                    adapter.database.updateTaskStatus((Integer) adapter.items.get(position), 1);
                    Cursor taskData = adapter.database.queryTask((Integer) adapter.items.get(position));
                    // One toast per returned row, using column 1 after "Completed ".
                    while (taskData.moveToNext()) {
                        AppUtils.showToast(adapter.context, "Completed " + taskData.getString(1));
                    }
                } else {
                    adapter.checkStates.set(position, 0);
                    adapter.database.updateTaskStatus((Integer) adapter.items.get(position), 0);
                }
                // Rebinds the rows so they reflect the updated checkStates value.
                adapter.notifyDataSetChanged();
                break;
        }
    }
}

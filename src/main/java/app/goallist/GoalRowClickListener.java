/*
 * Handles taps on a goal row: one kind edits the goal and the other confirms a status change
 * first. Both read the goal at the stored position from the adapter's parallel lists, and both go
 * through the static ViewGoalActivity.instance, which must be set when the row is tapped.
 */
package app.goallist;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zenvovio.mychainhabittracker.goal_list.activites.UpdateGoalActivity;
import com.zenvovio.mychainhabittracker.goal_list.activites.ViewGoalActivity;

import app.dialog.DeleteCancelListener;
import app.list.ConfirmClickListener;
import app.list.TrackerAdapter;
import app.util.AppUtils;

/**
 * Goal row clicks. Kind 0 (the row's ll_delete) opens the goal in UpdateGoalActivity with request
 * code 102; any other kind (the whole row) asks first, and Yes lets ConfirmClickListener kind 1
 * mark the goal done or open again.
 */
public final class GoalRowClickListener implements View.OnClickListener {
    public final TrackerAdapter adapter;
    public final int position;
    public final int kind;

    public GoalRowClickListener(TrackerAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            // items holds the goal ids, and the id is left in the static AppUtils.selectedGoalId
            // rather than put in the intent.
            AppUtils.selectedGoalId = (Integer) adapter.items.get(position);
            Intent intent = new Intent(ViewGoalActivity.instance, UpdateGoalActivity.class);
            ViewGoalActivity.instance.startActivityForResult(intent, 102);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(ViewGoalActivity.instance);
            // values holds each goal's status; 0 asks whether the goal is done, and any other
            // value asks whether to open it again.
            if ((Integer) adapter.values.get(position) == 0) {
                builder.setMessage("Are you sure this Goal is done.");
            } else {
                builder.setMessage("Are you sure to open this Goal again.");
            }
            builder.setTitle("Goal Status !");
            // Cancelable means a tap outside closes the dialog without running either button.
            builder.setCancelable(true);
            // The same position and adapter go to the Yes handler, so it acts on the row that was
            // tapped.
            builder.setPositiveButton("Yes", new ConfirmClickListener(position, 1, adapter));
            builder.setNegativeButton("No", new DeleteCancelListener(5));
            builder.create().show();
        }
    }
}

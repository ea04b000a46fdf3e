/*
 * Handles a click on one ItemAdapter row, with the action chosen by kind. Kind 0 shows a toast
 * with the position, kind 1 opens the update screen for that exercise, and any other value asks
 * for confirmation before deleting. Intents and dialogs are built on the static
 * AddExerciseActivity instance.
 */
package app.list;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.dialog.DeleteCancelListener;
import app.util.Pair;

import com.zenvovio.mychainhabittracker.exercise.activites.AddExerciseActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.UpdateExerciseActivity;

import app.util.AppUtils;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final ItemAdapter adapter;
    public final int position;

    public ItemClickListener(final ItemAdapter adapter, final int position, final int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
        case 0:
            try {
                // Any exception while showing the toast is swallowed, so the click then has no
                // visible effect.
                Toast.makeText(view.getContext(), "Swipe Delete " + this.position, Toast.LENGTH_SHORT)
                        .show();
            } catch (final Exception e) {

            }
            break;
        case 1:
            // The update screen gets the position and exercise id through these static AppUtils
            // fields. The Pair's second member must be a numeric String, or the cast or the parse
            // throws.
            AppUtils.selectedPosition = this.position;
            AppUtils.selectedExerciseId = Integer.parseInt((String) ((Pair) this.adapter.items.get(this.position)).second);
            Intent intent = new Intent(AddExerciseActivity.instance, UpdateExerciseActivity.class);
            // Request code 103 marks this launch when its result returns to AddExerciseActivity.
            AddExerciseActivity.instance.startActivityForResult(intent, 103);
            break;
        default:
            final var builder = new AlertDialog.Builder(AddExerciseActivity.instance);
            builder.setMessage("Are you sure to Delete this work.");
            builder.setTitle("Delete Work Alert !");
            // The dialog cannot be dismissed with back or an outside touch, so one of the two
            // buttons must be chosen.
            builder.setCancelable(false);
            // Yes passes this row to ConfirmClickListener with kind 0, the branch that deletes the
            // exercise.
            builder.setPositiveButton("Yes", new ConfirmClickListener(this.position, 0, this.adapter));
            builder.setNegativeButton("No", new DeleteCancelListener(3));
            builder.create()
                    .show();
        }
    }
}

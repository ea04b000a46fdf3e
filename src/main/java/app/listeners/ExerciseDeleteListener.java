/*
 * Handles two click actions for UpdateExerciseActivity: code 0 asks for confirmation in an alert
 * dialog, and any other code runs the back action. The dialog's Yes button hands off to
 * DeleteConfirmListener and No to DeleteCancelListener, both built with code 2, so nothing is
 * removed by this class itself.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zenvovio.mychainhabittracker.exercise.activites.UpdateExerciseActivity;

import app.dialog.DeleteCancelListener;
import app.dialog.DeleteConfirmListener;

public final class ExerciseDeleteListener implements View.OnClickListener {
    public final int action;
    public final UpdateExerciseActivity activity;

    public ExerciseDeleteListener(UpdateExerciseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setMessage("Are you sure to Delete this Exercise.");
                builder.setTitle("Delete Exercise !");
                // Cancelable, so the back key closes the dialog without running either button's
                // listener.
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DeleteConfirmListener(this.activity, 2));
                builder.setNegativeButton("No", new DeleteCancelListener(2));
                builder.create().show();
                return;
            }
            default:
                this.activity.onBackPressed();
                return;
        }
    }
}

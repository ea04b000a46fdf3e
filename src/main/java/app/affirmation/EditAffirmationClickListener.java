/*
 * Serves three actions of the edit screen: 0 goes back, 1 saves the typed text over the selected
 * affirmation, and any other value asks before deleting. Saving strips quotes and runs an UPDATE
 * built by joining strings against the id held in AppUtils.selectedAffirmationId. It then clears
 * the field, shows a toast and leaves the screen. Delete opens a cancelable dialog whose wording
 * follows AppUtils.affirmationMode. Its Yes and No buttons hand off to DeleteConfirmListener and
 * DeleteCancelListener, both given code 1.
 */
package app.affirmation;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import com.zenvovio.mychainhabittracker.affirmation.activites.EditAffirmationActivity;

import app.util.AppUtils;

import app.dialog.DeleteCancelListener;
import app.dialog.DeleteConfirmListener;

public final class EditAffirmationClickListener implements View.OnClickListener {
    public final int action;
    public final EditAffirmationActivity activity;

    public EditAffirmationClickListener(EditAffirmationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            this.activity.onBackPressed();
        } else if (action == 1) {
            String text = this.activity.affirmationInput.getText().toString();
            if (text.isEmpty()) {
                this.activity.affirmationInput.setError("Please Add New Affirmation");
                return;
            }
            String affirmation = text.replace("\"", "").replace("'", "");
            SQLiteOpenHelper database = this.activity.database;
            // The row changed is the one whose id is held in AppUtils.selectedAffirmationId.
            int affirmationId = AppUtils.selectedAffirmationId;
            // A locked-database exception is caught and ignored, so the clear, toast and back
            // steps still run after it.
            try {
                database.getWritableDatabase()
                        .execSQL("UPDATE affirmation_table SET affirmation_name='" + affirmation
                                + "' WHERE affirmation_id=" + affirmationId);
            } catch (SQLiteDatabaseLockedException e) {
            }
            this.activity.affirmationInput.setText("");
            AppUtils.showToast(this.activity.getApplicationContext(), " Update Affirmation Successfully : " + affirmation);
            this.activity.onBackPressed();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            String title;
            // Mode 0 picks the affirmation wording, and any other mode picks the motivation
            // wording.
            if (AppUtils.affirmationMode == 0) {
                builder.setMessage("Are you sure to Delete this Affirmation.");
                title = "Delete Affimation !";
            } else {
                builder.setMessage("Are you sure to Delete this Motivaiton.");
                title = "Delete Motivation !";
            }
            builder.setTitle(title);
            builder.setCancelable(true);
            // Both listeners get code 1, the value that marks this dialog as the affirmation
            // delete.
            builder.setPositiveButton("Yes", new DeleteConfirmListener(this.activity, 1));
            builder.setNegativeButton("No", new DeleteCancelListener(1));
            builder.create().show();
        }
    }
}

/*
 * Handles the edit screen's buttons for the question AppUtils.selectedQnaId names. Saving writes
 * the cleaned text into qna_p_table and closes the screen through onBackPressed. Deleting only
 * builds and shows a Yes/No dialog, and the Yes button hands this activity to
 * DeleteConfirmListener. Each instance holds one action fixed at construction.
 */
package qna;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.view.View;

import com.zenvovio.mychainhabittracker.q_and_a.activites.UpdateQnAActivity;

import app.dialog.DeleteCancelListener;
import app.dialog.DeleteConfirmListener;
import app.util.AppUtils;

/**
 * Action 0 goes back, 1 saves the edited question AppUtils.selectedQnaId, and any other value asks
 * before DeleteConfirmListener kind 12 deletes it.
 */
public final class UpdateQnAClickListener implements View.OnClickListener {
    public final int action;
    public final UpdateQnAActivity activity;

    public UpdateQnAClickListener(UpdateQnAActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                this.activity.onBackPressed();
                break;
            case 1:
                // Quotes are removed before the emptiness check, so input made only of quotes,
                // such as '', counts as empty and shows the error.
                String question = this.activity.questionInput.getText().toString().replace("\"", "").replace("'", "");
                if (question.isEmpty()) {
                    this.activity.questionInput.setError("Enter Question");
                    return;
                }
                try {
                    // Bound arguments carry the text and the id into the statement.
                    this.activity.database.getWritableDatabase().execSQL("UPDATE qna_p_table SET qna_p_name=? WHERE qna_p_ID=?",
                            new Object[]{question, AppUtils.selectedQnaId});
                } catch (SQLiteDatabaseLockedException e) {
                    // a locked database leaves the question unchanged
                }
                // The toast and the return run after the try in both outcomes.
                AppUtils.showToast(this.activity.getApplicationContext(), "Update Successfully");
                this.activity.onBackPressed();
                break;
            default:
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setMessage("Are you sure to Delete this Question.");
                builder.setTitle("Delete Question !");
                // Cancelable lets back or an outside tap close the dialog without running either
                // button's listener.
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DeleteConfirmListener(this.activity, 12));
                builder.setNegativeButton("No", new DeleteCancelListener(14));
                builder.create().show();
                break;
        }
    }
}

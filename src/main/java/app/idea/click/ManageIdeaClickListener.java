/*
 * Handles the buttons of the edit-idea screen by mode: 0 goes back, 1 saves the edited name and
 * details over the row whose id is in AppUtils.selectedIdeaId, and any other mode asks for
 * confirmation before deleting. The save path strips quotes, rejects an empty name, stamps the row
 * with today's date and closes the screen with RESULT_OK.
 */
package app.idea.click;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import com.zenvovio.mychainhabittracker.ideas.activites.ManageIdeaActivity;

import app.dialog.DeleteCancelListener;
import app.dialog.DeleteConfirmListener;

import app.util.AppUtils;

public final class ManageIdeaClickListener implements View.OnClickListener {
    public final int mode;
    public final ManageIdeaActivity activity;

    public ManageIdeaClickListener(ManageIdeaActivity activity,int mode){
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (this.mode){
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                String nameText = activity.ideaInput.getText().toString();
                String detailText = activity.detailInput.getText().toString();
                // Quotes are stripped after reading, so a name made only of quote marks ends up
                // empty and is rejected below.
                String title = nameText.replace("\"", "").replace("'", "");
                String details = detailText.replace("\"", "").replace("'", "");
                if (title.isEmpty()) {
                    activity.ideaInput.setError("Please Enter Idea Name");
                    return;
                }
                AppUtils.showToast(activity.getApplicationContext(), "Update Successfully");
                SQLiteOpenHelper dbHelper = activity.dbHelper;
                // The row to update is AppUtils.selectedIdeaId, so it must already hold the id of the
                // idea being edited.
                int ideaId = AppUtils.selectedIdeaId;
                String date =  AppUtils.getTodayDate();
                dbHelper.getClass();
                try {
                    // The values are bound to the ? marks in order, so date, title, details and id
                    // must stay in that order; idea_date is overwritten with today's date on every
                    // edit.
                    dbHelper.getWritableDatabase().execSQL("UPDATE idea_table SET idea_date=?,idea_name=?,idea_details=? WHERE idea_id=?", new Object[]{date, title, details, ideaId});
                } catch (SQLiteDatabaseLockedException unused) {
                }
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            default:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Are you sure to delete this IDEA.");
                builder.setTitle("Delete IDEA !");
                // A cancelable dialog can be dismissed with back or an outside tap, and then
                // neither button listener runs.
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DeleteConfirmListener(activity, 10));
                builder.setNegativeButton("No", new DeleteCancelListener(12));
                builder.create().show();
                break;
        }
    }
}

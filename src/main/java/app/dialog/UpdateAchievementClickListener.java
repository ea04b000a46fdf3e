/*
 * Handles the buttons of the update-achievement screen, chosen by kind: 0 goes back, 1 opens a
 * date picker, 2 saves, and any other value asks before deleting. The picker reports through
 * DateSetListener kind 1, which sets activity.achievementDate and the shown date. Saving rewrites
 * the row identified by AppUtils.selectedAchievementId, so that id must be set before this screen
 * is used. Deleting is left to a confirmation dialog whose buttons are DeleteConfirmListener and
 * DeleteCancelListener, both of kind 0.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import com.zenvovio.mychainhabittracker.achievements.activites.UpdateAchievementActivity;

import java.util.Calendar;

import app.util.AppUtils;

public final class UpdateAchievementClickListener implements View.OnClickListener {
    public final int kind;
    public final UpdateAchievementActivity activity;

    public UpdateAchievementClickListener(UpdateAchievementActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (kind) {

            case 0:
                 activity.onBackPressed();
            break;

            case 1:
            {
                Calendar now = Calendar.getInstance();

                // Here selectedYear, selectedMonth and selectedDay hold the year, the zero-based month
                // and the day. The update below reads AppUtils.selectedAchievementId, not this field.
                activity.selectedYear = now.get(Calendar.YEAR);

                activity.selectedMonth = now.get(Calendar.MONTH);

                activity.selectedDay = now.get(Calendar.DAY_OF_MONTH);

                // DateSetListener kind 1 casts the listener back to this class to reach the
                // activity.
                new DatePickerDialog(activity, new DateSetListener(
                this, 1), activity.selectedYear, activity.selectedMonth, activity.selectedDay).show();

            }
            break;

            case 2:
            {
                // Single quotes are stripped because the name is placed between single quotes in
                // the SQL below, e.g. Team's win becomes Teams win.
                String achievementName = activity.achievementInput.getText().toString().replace("\"", "").replace("'", "");
                if (achievementName.isEmpty()) {
                    activity.achievementInput.setError("Please Add Affirmation");
                } else {
                    SQLiteOpenHelper dbHelper = activity.database;
                    int achievementID = AppUtils.selectedAchievementId;
                    String achievementDate = activity.achievementDate;
                    try {
                        // For name Run and id 3 the statement is UPDATE ACHIEVEMENT_table SET
                        // ACHIEVEMENT_NAME='Run',ACHIEVEMENT_DATE='<achievementDate>' WHERE
                        // ACHIEVEMENT_ID=3.
                        dbHelper.getWritableDatabase()
                                .execSQL("UPDATE ACHIEVEMENT_table SET ACHIEVEMENT_NAME='" + achievementName
                                + "',ACHIEVEMENT_DATE='" + achievementDate + "' WHERE ACHIEVEMENT_ID=" + achievementID);
                    } catch (SQLiteDatabaseLockedException e) {
                        // a locked database skips the update
                    }
                    // Only a locked-database exception is caught, so the screen still returns
                    // RESULT_OK after a skipped update; other exceptions propagate.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            } break;

            default:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Are you sure to Delete this work.");
                builder.setTitle("Delete Work Alert !");
                builder.setCancelable(true);
                // DeleteConfirmListener kind 0 deletes the row for AppUtils.selectedAchievementId and
                // closes this screen.
                builder.setPositiveButton("Yes", new DeleteConfirmListener(activity, 0));
                // The "No" button only cancels the dialog, leaving the screen open.
                builder.setNegativeButton("No", new DeleteCancelListener(0));
                AlertDialog alert = builder.create();
                alert.show();
            break;

        }
    }
}

package app.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import com.zenvovio.mychainhabittracker.achievements.activites.UpdateAchievementActivity;

import java.util.Calendar;

import app.util.AppUtils;

/**
 * Kind 0 goes back, 1 opens a date picker, 2 saves the edit, and any other kind asks for delete
 * confirmation.
 */
public final class UpdateAchievementClickListener implements View.OnClickListener {
    public final int kind;
    public final UpdateAchievementActivity activity;

    public UpdateAchievementClickListener(UpdateAchievementActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        UpdateAchievementActivity host = activity;

        switch (kind) {

            case 0:
                 host.onBackPressed();
            break;

            case 1:
            {
                Calendar now = Calendar.getInstance();

                // Here selectedYear, selectedMonth and selectedDay hold the year, the zero-based month
                // and the day. The update below reads AppUtils.selectedAchievementId, not this field.
                host.selectedYear = now.get(Calendar.YEAR);

                host.selectedMonth = now.get(Calendar.MONTH);

                host.selectedDay = now.get(Calendar.DAY_OF_MONTH);

                // DateSetListener kind 1 casts this listener back to
                // UpdateAchievementClickListener.
                new DatePickerDialog(host, new DateSetListener(
                this, 1), host.selectedYear, host.selectedMonth, host.selectedDay).show();

            }
            break;

            case 2:
            {
                // Both quote kinds are removed so the name cannot end the quoted literal in the
                // UPDATE below. Input made only of quotes counts as empty.
                String achievedem = host.achievementInput.getText().toString().replace("\"", "").replace("'", "");
                if (achievedem.isEmpty()) {
                    host.achievementInput.setError("Please Add Affirmation");
                } else {
                    SQLiteOpenHelper sQLiteOpenHelper = host.database;
                    int achievementID = AppUtils.selectedAchievementId;
                    String achievementDate = host.achievementDate;
                    try {
                        // Only SQLiteDatabaseLockedException is caught; other SQLite errors
                        // propagate.
                        sQLiteOpenHelper.getWritableDatabase()
                                .execSQL("UPDATE ACHIEVEMENT_table SET ACHIEVEMENT_NAME='" + achievedem
                                + "',ACHIEVEMENT_DATE='" + achievementDate + "' WHERE ACHIEVEMENT_ID=" + achievementID);
                    } catch (SQLiteDatabaseLockedException e) {
                        // a locked database skips the update
                    }
                    // The OK result is set even when a lock skipped the update.
                    host.setResult(-1);
                    host.finish();
                }
            } break;

            default:
                AlertDialog.Builder albuilder = new AlertDialog.Builder(host);
                albuilder.setMessage("Are you sure to Delete this work.");
                albuilder.setTitle("Delete Work Alert !");
                albuilder.setCancelable(true);
                // DeleteConfirmListener kind 0 deletes the row for AppUtils.selectedAchievementId and
                // closes this screen.
                albuilder.setPositiveButton("Yes", new DeleteConfirmListener(host, 0));
                albuilder.setNegativeButton("No", new DeleteCancelListener(0));
                AlertDialog activityalert = albuilder.create();
                activityalert.show();
            break;

        }
    }
}

/*
 * Handles the three buttons of the add-achievement screen, chosen by kind: 0 goes back, 1 opens a
 * date picker, and any other value saves. The picker hands its result to DateSetListener kind 0,
 * which writes the stored date into activity.achievementDate and the shown date into dateText. The
 * save step reads activity.achievementDate at the moment of the click, so a picked date is only
 * saved if the picker result arrived first. A save inserts one row into ACHIEVEMENT_table and then
 * closes the screen.
 */
package app.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import com.zenvovio.mychainhabittracker.achievements.activites.AddAchievmentActivity;

import java.util.Calendar;

public final class AddAchievementClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 and 1 are fixed, and every other value acts as the save
     * button.
     */
    public final int kind;
    public final AddAchievmentActivity activity;

    public AddAchievementClickListener(AddAchievmentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: activity.onBackPressed();
                break;
            case 1: {
                Calendar calendar = Calendar.getInstance();
                // The picker opens on today's date. The year, the zero-based month and the day are
                // held in selectedYear, selectedMonth and selectedDay, in that order.
                activity.selectedYear = calendar.get(Calendar.YEAR);
                activity.selectedMonth = calendar.get(Calendar.MONTH);
                activity.selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
                // DateSetListener kind 0 casts its listener back to AddAchievementClickListener to
                // reach the activity, so this instance must be the one passed.
                new DatePickerDialog(activity, new DateSetListener(
                this, 0), activity.selectedYear, activity.selectedMonth, activity.selectedDay).show();

            } break;
            default: {
                // Both quote characters are stripped before the empty check, e.g. Won "best" award
                // becomes Won best award, and an input of only quotes becomes empty and gets the
                // error.
                String achievementName = activity.achievementInput.getText().toString().replace("\"", "").replace("'", "");
                if (achievementName.isEmpty()) {
                    activity.achievementInput.setError("Please Add New Affirmation");
                } else {
                    SQLiteOpenHelper dbHelper = activity.database;
                    String achievementDate = activity.achievementDate;
                    try {
                        // The writable handle is opened per save and closed right after the
                        // insert.
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("ACHIEVEMENT_NAME", achievementName);
                        values.put("ACHIEVEMENT_DATE", achievementDate);
                        db.insert("ACHIEVEMENT_table", null, values);
                        db.close();
                    } catch (Exception e) {
                        // a failed insert is ignored
                    }
                    // RESULT_OK is set, and the screen closes, whether or not
                    // the insert succeeded.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
            break;
        }
    }
}

/*
 * Handles taps on the routine add/edit screen by the action code fixed at construction: 0 goes
 * back, 1 and 2 open 24-hour time pickers, and any other code validates and saves the form. Saving
 * records unseen names and places in the suggestion list. It then either inserts a routine plus a
 * follow record dated today, or updates both for AppUtils.routineId, depending on AppUtils.mode.
 * The activity holds the form state and database helpers, and AppUtils carries the mode and
 * routine id across screens.
 */
package ui.routine.click;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.Toast;

import app.achievements.TimeSetListener;
import app.util.AppUtils;
import com.zenvovio.mychainhabittracker.routine.activities.AddRoutineActivity;

import java.util.Calendar;

public final class AddRoutineClickListener implements View.OnClickListener {
  public final int action;
  public final AddRoutineActivity activity;

  public AddRoutineClickListener(AddRoutineActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        this.activity.onBackPressed();
        return;
      case 1:
        // The picker is seeded with the hour and minute of now, so it opens at the current
        // time in 24-hour mode. Cases 1 and 2 differ only in the tag passed to TimeSetListener.
        Calendar whenTime = Calendar.getInstance();
        activity.selectedHour = whenTime.get(Calendar.HOUR_OF_DAY);
        activity.selectedMinute = whenTime.get(Calendar.MINUTE);
        new TimePickerDialog(activity, new TimeSetListener(this, 4), activity.selectedHour, activity.selectedMinute, true).show();
        return;
      case 2:
        Calendar durationTime = Calendar.getInstance();
        activity.selectedHour = durationTime.get(Calendar.HOUR_OF_DAY);
        activity.selectedMinute = durationTime.get(Calendar.MINUTE);
        new TimePickerDialog(activity, new TimeSetListener(this, 5), activity.selectedHour, activity.selectedMinute, true).show();
        return;
      default:
        // Double and single quotes are stripped from name and place only; duration and time are
        // taken as they are.
        String name = activity.nameInput.getText().toString().replace("\"", "").replace("'", "");
        String duration = activity.durationText.getText().toString();
        String time = activity.whenText.getText().toString();
        String place = activity.placeInput.getText().toString().replace("\"", "").replace("'", "");
        // Checks run in order and stop at the first empty field, so one tap marks at most one
        // error and saves nothing until all four fields are filled.
        if (name.isEmpty()) {
          activity.nameInput.setError("Fill Routine Name");
        } else if (duration.isEmpty()) {
          activity.durationText.setError("fill Routine duration");
        } else if (time.isEmpty()) {
          activity.whenText.setError("fill Routine time");
        } else if (place.isEmpty()) {
          activity.placeInput.setError("fill Routine place");
        } else {
          // Name and place are each added to the suggestion list only when its lookup finds no
          // existing row.
          if (activity.listDbHelper.findHabitName(name).getCount() <= 0) {
            activity.listDbHelper.insertHabitName(name);
          }
          if (activity.listDbHelper.findPlace(place).getCount() <= 0) {
            activity.listDbHelper.insertPlace(place);
          }
          Toast.makeText(activity.getApplicationContext(), "Please Wait...", Toast.LENGTH_SHORT).show();
          // ViewRoutineClickListener sets mode to "add" before opening this screen. Any other
          // value means the edit path updates the row AppUtils.routineId points to.
          if (AppUtils.mode.equals("add")) {
            SQLiteOpenHelper dbHelper = activity.routineDbHelper;
            Cursor cursor = null;
            try {
              // The writable handle is closed before the query below opens a readable one.
              SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
              ContentValues contentValues = new ContentValues();
              contentValues.put("routine_name", name);
              contentValues.put("routine_time", time);
              contentValues.put("routine_duration", duration);
              contentValues.put("routine_place", place);
              // The new routine_id is not taken from insert's return value; the query below reads
              // the newest row instead.
              writableDatabase.insert("routine_table", null, contentValues);
              writableDatabase.close();
            } catch (Exception unused) {
            }
            try {
              // fetch the routine that was just inserted
              cursor = dbHelper.getReadableDatabase().rawQuery("select * from routine_table order by routine_id desc limit 1", null);
            } catch (SQLException unused) {
            }
            // With limit 1 the loop runs at most once, copying columns 1 to 4 and the id in column
            // 0 into a follow record dated today.
            while (cursor.moveToNext()) {
              activity.routineDbHelper.insertRFollow(cursor.getString(1), AppUtils.getTodayDate(), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getInt(0));
            }
            AppUtils.showToast(activity.getApplicationContext(), "Add Routine Successfully");
          } else {
            // Edit path: the routine and its follow records are rewritten with the same four
            // values so they stay in step.
            activity.routineDbHelper.updateRoutine(AppUtils.routineId, name, time, duration, place);
            activity.routineDbHelper.updateRFollow(AppUtils.routineId, name, time, duration, place);
            AppUtils.showToast(activity.getApplicationContext(), "Update Routine Successfully");
          }
          // RESULT_OK goes back to the activity that started this one under request
          // code 101.
          activity.setResult(Activity.RESULT_OK);
          activity.finish();
        }
        // After a validation error the activity stays open with the error shown on the field.
        return;
    }
  }
}

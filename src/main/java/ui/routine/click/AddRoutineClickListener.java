package ui.routine.click;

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

/**
 * Action 0 goes back, actions 1 and 2 open a time picker, and any other value validates the form
 * and saves it.
 */
public final class AddRoutineClickListener implements View.OnClickListener {
  public final int action;
  public final AddRoutineActivity activity;

  public AddRoutineClickListener(AddRoutineActivity addRoutineActivity, int i) {
    this.action = i;
    this.activity = addRoutineActivity;
  }

  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        this.activity.onBackPressed();
        return;
      case 1:
        AddRoutineActivity addRoutineActivity = this.activity;
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the picker opens at the current
        // time in 24-hour mode. Cases 1 and 2 differ only in the tag passed to TimeSetListener.
        Calendar instance = Calendar.getInstance();
        addRoutineActivity.selectedHour = instance.get(11);
        addRoutineActivity.selectedMinute = instance.get(12);
        new TimePickerDialog(addRoutineActivity, new TimeSetListener(this, 4), addRoutineActivity.selectedHour, addRoutineActivity.selectedMinute, true).show();
        return;
      case 2:
        AddRoutineActivity addRoutineActivity2 = this.activity;
        Calendar instance2 = Calendar.getInstance();
        addRoutineActivity2.selectedHour = instance2.get(11);
        addRoutineActivity2.selectedMinute = instance2.get(12);
        new TimePickerDialog(addRoutineActivity2, new TimeSetListener(this, 5), addRoutineActivity2.selectedHour, addRoutineActivity2.selectedMinute, true).show();
        return;
      default:
        AddRoutineActivity addRoutineActivity3 = this.activity;
        // Double and single quotes are removed from name and place but not from duration or time.
        String replace = addRoutineActivity3.nameInput.getText().toString().replace("\"", "").replace("'", "");
        String obj = addRoutineActivity3.durationText.getText().toString();
        String obj2 = addRoutineActivity3.whenText.getText().toString();
        String replace2 = addRoutineActivity3.placeInput.getText().toString().replace("\"", "").replace("'", "");
        // Validation stops at the first empty field. Only that field shows an error, and nothing
        // is written.
        if (replace.isEmpty()) {
          addRoutineActivity3.nameInput.setError("Fill Routine Name");
        } else if (obj.isEmpty()) {
          addRoutineActivity3.durationText.setError("fill Routine duration");
        } else if (obj2.isEmpty()) {
          addRoutineActivity3.whenText.setError("fill Routine time");
        } else if (replace2.isEmpty()) {
          addRoutineActivity3.placeInput.setError("fill Routine place");
        } else {
          // Name and place are each added to the suggestion list only when its lookup finds no
          // existing row.
          if (addRoutineActivity3.listDbHelper.findHabitName(replace).getCount() <= 0) {
            addRoutineActivity3.listDbHelper.insertHabitName(replace);
          }
          if (addRoutineActivity3.listDbHelper.findPlace(replace2).getCount() <= 0) {
            addRoutineActivity3.listDbHelper.insertPlace(replace2);
          }
          // A duration of 0 is Toast.LENGTH_SHORT.
          Toast.makeText(addRoutineActivity3.getApplicationContext(), "Please Wait...", 0).show();
          // ViewRoutineClickListener sets mode to "add" before opening this screen. Any other
          // value means the edit path updates the row AppUtils.routineId points to.
          if (AppUtils.mode.equals("add")) {
            SQLiteOpenHelper sQLiteOpenHelper = addRoutineActivity3.routineDbHelper;
            Cursor cursor = null;
            try {
              // Any insert failure is swallowed, so the code below still runs and reads whichever
              // row is newest.
              SQLiteDatabase writableDatabase = sQLiteOpenHelper.getWritableDatabase();
              ContentValues contentValues = new ContentValues();
              contentValues.put("routine_name", replace);
              contentValues.put("routine_time", obj2);
              contentValues.put("routine_duration", obj);
              contentValues.put("routine_place", replace2);
              writableDatabase.insert("routine_table", null, contentValues);
              writableDatabase.close();
            } catch (Exception unused) {
            }
            try {
              // fetch the routine that was just inserted
              cursor = sQLiteOpenHelper.getReadableDatabase().rawQuery("select * from routine_table order by routine_id desc limit 1", null);
            } catch (SQLException unused) {
            }
            // Columns are read by position, so this depends on the table's column order. Column 0
            // is passed as the integer id that links the record to its routine.
            while (cursor.moveToNext()) {
              addRoutineActivity3.routineDbHelper.insertRFollow(cursor.getString(1), AppUtils.getTodayDate(), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getInt(0));
            }
            AppUtils.showToast(addRoutineActivity3.getApplicationContext(), "Add Routine Successfully");
          } else {
            // The routine and its records are updated together so that both keep the same name,
            // time, duration and place.
            addRoutineActivity3.routineDbHelper.updateRoutine(AppUtils.routineId, replace, obj2, obj, replace2);
            addRoutineActivity3.routineDbHelper.updateRFollow(AppUtils.routineId, replace, obj2, obj, replace2);
            AppUtils.showToast(addRoutineActivity3.getApplicationContext(), "Update Routine Successfully");
          }
          // -1 is RESULT_OK, which goes back to the activity that started this one under request
          // code 101.
          addRoutineActivity3.setResult(-1);
          addRoutineActivity3.finish();
        }
        return;
    }
  }
}

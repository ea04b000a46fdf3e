/*
 * Handles taps on the routine edit-and-delete screen by the action code fixed at construction.
 * Code 0 goes back, and 1 validates the form and updates the routine at AppUtils.routineId. Code 2
 * asks to confirm deletion, while 3 and any other code open 24-hour time pickers seeded with the
 * current time. The update path strips quotes from name and place, adds unseen names and places to
 * the suggestion list, and returns RESULT_OK before finishing.
 */
package ui.routine.click;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.view.View;

import app.achievements.TimeSetListener;
import app.dialog.DeleteCancelListener;
import app.dialog.DeleteConfirmListener;
import app.util.AppUtils;
import com.zenvovio.mychainhabittracker.routine.activities.DeleteRoutineActivity;

import java.util.Calendar;

public final class DeleteRoutineClickListener implements View.OnClickListener {
  public final int action;
  public final DeleteRoutineActivity activity;

  public DeleteRoutineClickListener(DeleteRoutineActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        this.activity.onBackPressed();
        return;
      case 1:
        String name = activity.nameInput.getText().toString().replace("\"", "").replace("'", "");
        String duration = activity.durationText.getText().toString();
        String time = activity.whenText.getText().toString();
        String place = activity.placeInput.getText().toString().replace("\"", "").replace("'", "");
        // Validation stops at the first empty field in the order name, duration, time, place;
        // nothing is written until all four are set.
        if (name.isEmpty()) {
          activity.nameInput.setError("Fill Routine Name");
        } else if (duration.isEmpty()) {
          activity.durationText.setError("fill Routine duration");
        } else if (time.isEmpty()) {
          activity.whenText.setError("fill Routine time");
        } else if (place.isEmpty()) {
          activity.placeInput.setError("fill Routine place");
        } else {
          if (activity.listDbHelper.findHabitName(name).getCount() <= 0) {
            activity.listDbHelper.insertHabitName(name);
          }
          if (activity.listDbHelper.findPlace(place).getCount() <= 0) {
            activity.listDbHelper.insertPlace(place);
          }
          // Both the routine and its records are rewritten for AppUtils.routineId so they stay
          // consistent.
          activity.routineDbHelper.updateRoutine(AppUtils.routineId, name, time, duration, place);
          activity.routineDbHelper.updateRFollow(AppUtils.routineId, name, time, duration, place);
          AppUtils.showToast(activity.getApplicationContext(), "Update Routine Successfully");
          // RESULT_OK is set only after both updates, then finish closes this screen.
          activity.setResult(Activity.RESULT_OK);
          activity.finish();
        }
        return;
      case 2:
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure to delete this Routine.");
        builder.setTitle("Delete Routine !");
        // Cancelable, so back dismisses the dialog without choosing either button.
        builder.setCancelable(true);
        // Deletion runs only through the Yes button's DeleteConfirmListener, which gets this
        // activity; No goes to DeleteCancelListener.
        builder.setPositiveButton("Yes", new DeleteConfirmListener(activity, 14));
        builder.setNegativeButton("No", new DeleteCancelListener(16));
        builder.create().show();
        return;
      case 3:
        Calendar whenTime = Calendar.getInstance();
        // Case 3 and the default differ only in the tag given to TimeSetListener, 6 versus 7; each
        // stores the current hour and minute on the activity before the picker opens.
        activity.selectedHour = whenTime.get(Calendar.HOUR_OF_DAY);
        activity.selectedMinute = whenTime.get(Calendar.MINUTE);
        new TimePickerDialog(activity, new TimeSetListener(this, 6), activity.selectedHour, activity.selectedMinute, true).show();
        return;
      default:
        Calendar durationTime = Calendar.getInstance();
        activity.selectedHour = durationTime.get(Calendar.HOUR_OF_DAY);
        activity.selectedMinute = durationTime.get(Calendar.MINUTE);
        new TimePickerDialog(activity, new TimeSetListener(this, 7), activity.selectedHour, activity.selectedMinute, true).show();
        return;
    }
  }
}

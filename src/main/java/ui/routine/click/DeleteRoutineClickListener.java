package ui.routine.click;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.view.View;

import app.achievements.TimeSetListener;
import app.dialog.DeleteCancelListener;
import app.dialog.DeleteConfirmListener;
import app.util.AppUtils;
import com.zenvovio.mychainhabittracker.routine.activities.DeleteRoutineActivity;

import java.util.Calendar;

/**
 * Action 0 goes back, 1 saves edits, 2 asks before deleting, and 3 or any other value opens a time
 * picker.
 */
public final class DeleteRoutineClickListener implements View.OnClickListener {
  public final int action;
  public final DeleteRoutineActivity activity;

  public DeleteRoutineClickListener(DeleteRoutineActivity deleteRoutineActivity, int i) {
    this.action = i;
    this.activity = deleteRoutineActivity;
  }

  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        this.activity.onBackPressed();
        return;
      case 1:
        DeleteRoutineActivity deleteRoutineActivity = this.activity;
        // The checks and quote stripping match the add screen, but this path updates the routine
        // instead of deleting it.
        String replace = deleteRoutineActivity.nameInput.getText().toString().replace("\"", "").replace("'", "");
        String charSequence = deleteRoutineActivity.durationText.getText().toString();
        String charSequence2 = deleteRoutineActivity.whenText.getText().toString();
        String replace2 = deleteRoutineActivity.placeInput.getText().toString().replace("\"", "").replace("'", "");
        if (replace.isEmpty()) {
          deleteRoutineActivity.nameInput.setError("Fill Routine Name");
        } else if (charSequence.isEmpty()) {
          deleteRoutineActivity.durationText.setError("fill Routine duration");
        } else if (charSequence2.isEmpty()) {
          deleteRoutineActivity.whenText.setError("fill Routine time");
        } else if (replace2.isEmpty()) {
          deleteRoutineActivity.placeInput.setError("fill Routine place");
        } else {
          if (deleteRoutineActivity.listDbHelper.findHabitName(replace).getCount() <= 0) {
            deleteRoutineActivity.listDbHelper.insertHabitName(replace);
          }
          if (deleteRoutineActivity.listDbHelper.findPlace(replace2).getCount() <= 0) {
            deleteRoutineActivity.listDbHelper.insertPlace(replace2);
          }
          // Both the routine and its records are rewritten for AppUtils.routineId so they stay
          // consistent.
          deleteRoutineActivity.routineDbHelper.updateRoutine(AppUtils.routineId, replace, charSequence2, charSequence, replace2);
          deleteRoutineActivity.routineDbHelper.updateRFollow(AppUtils.routineId, replace, charSequence2, charSequence, replace2);
          AppUtils.showToast(deleteRoutineActivity.getApplicationContext(), "Update Routine Successfully");
          deleteRoutineActivity.setResult(-1);
          deleteRoutineActivity.finish();
        }
        return;
      case 2:
        DeleteRoutineActivity deleteRoutineActivity2 = this.activity;
        // Deletion happens only through the Yes button. Tapping No, pressing back or touching
        // outside the dialog dismisses it and leaves the routine untouched.
        AlertDialog.Builder builder = new AlertDialog.Builder(deleteRoutineActivity2);
        builder.setMessage("Are you sure to delete this Routine.");
        builder.setTitle("Delete Routine !");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DeleteConfirmListener(deleteRoutineActivity2, 14));
        builder.setNegativeButton("No", new DeleteCancelListener(16));
        builder.create().show();
        return;
      case 3:
        DeleteRoutineActivity deleteRoutineActivity3 = this.activity;
        Calendar instance = Calendar.getInstance();
        // Here selectedHour and selectedMinute hold the hour and minute (Calendar fields 11 and
        // 12). They seed the picker.
        deleteRoutineActivity3.selectedHour = instance.get(11);
        deleteRoutineActivity3.selectedMinute = instance.get(12);
        // The two picker cases differ only in the TimeSetListener tag, 6 here and 7 below.
        new TimePickerDialog(deleteRoutineActivity3, new TimeSetListener(this, 6), deleteRoutineActivity3.selectedHour, deleteRoutineActivity3.selectedMinute, true).show();
        return;
      default:
        DeleteRoutineActivity deleteRoutineActivity4 = this.activity;
        Calendar instance2 = Calendar.getInstance();
        deleteRoutineActivity4.selectedHour = instance2.get(11);
        deleteRoutineActivity4.selectedMinute = instance2.get(12);
        new TimePickerDialog(deleteRoutineActivity4, new TimeSetListener(this, 7), deleteRoutineActivity4.selectedHour, deleteRoutineActivity4.selectedMinute, true).show();
        return;
    }
  }
}

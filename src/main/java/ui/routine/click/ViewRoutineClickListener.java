/*
 * Handles taps on the routine list screen by the action code fixed at construction: 0 goes back, 1
 * and 2 both open the add-routine screen in add mode, and any other value opens the report screen.
 */
package ui.routine.click;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import com.zenvovio.mychainhabittracker.routine.activities.AddRoutineActivity;
import com.zenvovio.mychainhabittracker.routine.activities.ReportRoutineActivity;
import com.zenvovio.mychainhabittracker.routine.activities.ViewRoutineActivity;

public final class ViewRoutineClickListener implements View.OnClickListener {
  public final int action;
  public final ViewRoutineActivity activity;

  public ViewRoutineClickListener(ViewRoutineActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        this.activity.onBackPressed();
        return;
      case 1:
        // Mode must be "add" before the add screen starts. Otherwise its save step would update
        // AppUtils.routineId instead of inserting.
        AppUtils.mode = "add";
        // Request code 101 matches the RESULT_OK the add screen sets after saving, so this screen
        // can tell when a routine was added.
        activity.startActivityForResult(new Intent(activity.getApplicationContext(), AddRoutineActivity.class), 101);
        return;
      case 2:
        AppUtils.mode = "add";
        activity.startActivityForResult(new Intent(activity.getApplicationContext(), AddRoutineActivity.class), 101);
        return;
      default:
        // sourceScreen is set first so it is already in place when the report screen starts;
        // unlike the add screen, the report is opened through AppUtils.openActivity rather than
        // startActivityForResult.
        AppUtils.sourceScreen = "activity";
        AppUtils.openActivity(this.activity.getApplicationContext(), ReportRoutineActivity.class);
        return;
    }
  }
}

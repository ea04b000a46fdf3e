package ui.routine.click;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import com.zenvovio.mychainhabittracker.routine.activities.AddRoutineActivity;
import com.zenvovio.mychainhabittracker.routine.activities.ReportRoutineActivity;
import com.zenvovio.mychainhabittracker.routine.activities.ViewRoutineActivity;

/**
 * Action 0 goes back, 1 and 2 both open the add screen, and anything else opens the report.
 */
public final class ViewRoutineClickListener implements View.OnClickListener {
  public final int action;
  public final ViewRoutineActivity activity;

  public ViewRoutineClickListener(ViewRoutineActivity viewRoutineActivity, int i) {
    this.action = i;
    this.activity = viewRoutineActivity;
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
        ViewRoutineActivity viewRoutineActivity = this.activity;
        viewRoutineActivity.startActivityForResult(new Intent(viewRoutineActivity.getApplicationContext(), AddRoutineActivity.class), 101);
        return;
      case 2:
        AppUtils.mode = "add";
        ViewRoutineActivity viewRoutineActivity2 = this.activity;
        viewRoutineActivity2.startActivityForResult(new Intent(viewRoutineActivity2.getApplicationContext(), AddRoutineActivity.class), 101);
        return;
      default:
        // Source is set before the report opens, and no result is expected back.
        AppUtils.sourceScreen = "activity";
        AppUtils.openActivity(this.activity.getApplicationContext(), ReportRoutineActivity.class);
        return;
    }
  }
}

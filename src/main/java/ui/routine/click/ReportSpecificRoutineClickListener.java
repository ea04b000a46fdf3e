/*
 * Handles taps on the specific-routine report screen: action 0 goes back, and any other value
 * simulates a tap on the month spinner so its dropdown opens as if touched directly.
 */
package ui.routine.click;

import android.view.View;

import com.zenvovio.mychainhabittracker.routine.activities.ReportSpecificRoutineActivity;

public final class ReportSpecificRoutineClickListener implements View.OnClickListener {
  public final int action;
  public final ReportSpecificRoutineActivity activity;

  public ReportSpecificRoutineClickListener(ReportSpecificRoutineActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        this.activity.onBackPressed();
        return;
      default:
        this.activity.monthSpinner.performClick();
        return;
    }
  }
}

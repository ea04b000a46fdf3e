/*
 * Handles taps on the routine report screen: action 0 goes back, and any other value opens the
 * year spinner's dropdown by simulating a tap on it.
 */
package ui.routine.click;

import android.view.View;

import com.zenvovio.mychainhabittracker.routine.activities.ReportRoutineActivity;

public final class ReportRoutineClickListener implements View.OnClickListener {
  public final int action;
  public final ReportRoutineActivity activity;

  public ReportRoutineClickListener(ReportRoutineActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        this.activity.onBackPressed();
        return;
      default:
        this.activity.yearSpinner.performClick();
        return;
    }
  }
}

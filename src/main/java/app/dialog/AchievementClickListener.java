/*
 * Routes taps on the achievement viewing screen by the action code fixed at construction: 0 goes
 * back, and any other value opens the add-achievement screen.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.zenvovio.mychainhabittracker.achievements.activites.AddAchievmentActivity;
import com.zenvovio.mychainhabittracker.achievements.activites.ViewAchievementActivity;

public final class AchievementClickListener implements View.OnClickListener {
  public final int action;
  public final ViewAchievementActivity activity;

  public AchievementClickListener(ViewAchievementActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        this.activity.onBackPressed();
        return;
      case 1:
        // Request code 101 tags the add screen's result for the viewing screen; the default branch
        // repeats this same launch.
        activity.startActivityForResult(new Intent(activity.getApplicationContext(), AddAchievmentActivity.class), 101);
        return;
      default:
        activity.startActivityForResult(new Intent(activity.getApplicationContext(), AddAchievmentActivity.class), 101);
        return;
    }
  }
}

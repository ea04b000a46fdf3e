/*
 * Click handler for the current-habit screen whose behaviour is fixed by an action code given at
 * construction. Codes 0 and 1 switch the activity's pager to that page, 2 acts as back, 3 opens
 * the add-habit screen, 4 does nothing, and any other code opens the report screen. Both screen
 * launches use request code 101 and set a static AppUtils field just before starting.
 */
package app.achievements;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;

import com.zenvovio.mychainhabittracker.habit_tracker.activites.AddNewHabitActivity;
import com.zenvovio.mychainhabittracker.habit_tracker.activites.HabitReportActivity;
import com.zenvovio.mychainhabittracker.habit_tracker.activites.ViewCurHabitActivity;

public final class HabitNavClickListener implements View.OnClickListener {
    public final int action;
    public final ViewCurHabitActivity activity;

    public HabitNavClickListener(ViewCurHabitActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                activity.viewPager.setCurrentItem(0);
                return;
            case 1:
                activity.viewPager.setCurrentItem(1);
                return;
            case 2:
                this.activity.onBackPressed();
                return;
            case 3:
                // mode is static and is set before the launch, so it already holds "add" when
                // the new activity starts.
                AppUtils.mode = "add";
                Intent addIntent = new Intent(activity.getApplicationContext(), AddNewHabitActivity.class);
                activity.startActivityForResult(addIntent, 101);
                return;
            // Code 4 returns at once, so it never falls through to the report launch in the
            // default branch.
            case 4:
                return;
            // Every code outside 0 to 4, negatives included, lands here; sourceScreen is set
            // before the launch so the report screen can read it.
            default:
                Intent reportIntent = new Intent(activity.getApplicationContext(), HabitReportActivity.class);
                AppUtils.sourceScreen = "activity";
                activity.startActivityForResult(reportIntent, 101);
                return;
        }
    }
}

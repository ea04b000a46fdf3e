package app.achievements;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;

import com.zenvovio.mychainhabittracker.habit_tracker.activites.AddNewHabitActivity;
import com.zenvovio.mychainhabittracker.habit_tracker.activites.HabitReportActivity;
import com.zenvovio.mychainhabittracker.habit_tracker.activites.ViewCurHabitActivity;

/**
 * One listener class serves several buttons of the habit screen, chosen by the action code passed
 * at construction.
 */
public final class HabitNavClickListener implements View.OnClickListener {
    public final int action;
    public final ViewCurHabitActivity activity;

    public HabitNavClickListener(ViewCurHabitActivity viewCurHabitActivity, int i) {
        this.action = i;
        this.activity = viewCurHabitActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ViewCurHabitActivity viewCurHabitActivity = this.activity;
                viewCurHabitActivity.viewPager.setCurrentItem(0);
                return;
            case 1:
                ViewCurHabitActivity viewCurHabitActivity2 = this.activity;
                viewCurHabitActivity2.viewPager.setCurrentItem(1);
                return;
            case 2:
                this.activity.onBackPressed();
                return;
            case 3:
                ViewCurHabitActivity viewCurHabitActivity3 = this.activity;
                // mode is static and is set before the launch, so it already holds "add" when
                // the new activity starts.
                AppUtils.mode = "add";
                Intent intent = new Intent(viewCurHabitActivity3.getApplicationContext(), (Class<?>) AddNewHabitActivity.class);
                // Both launches use request code 101, so the result cannot be told apart by
                // request code alone.
                viewCurHabitActivity3.startActivityForResult(intent, 101);
                return;
            // Action 4 does nothing.
            case 4:
                return;
            // Any action above 4 opens the report screen.
            default:
                ViewCurHabitActivity viewCurHabitActivity5 = this.activity;
                Intent intent2 = new Intent(viewCurHabitActivity5.getApplicationContext(), (Class<?>) HabitReportActivity.class);
                AppUtils.sourceScreen = "activity";
                viewCurHabitActivity5.startActivityForResult(intent2, 101);
                return;
        }
    }
}

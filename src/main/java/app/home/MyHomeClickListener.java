/*
 * Routes taps on the tabbed home screen by a fixed action index. Indices 0 and 1 open an add
 * screen picked from the activity's curTab, which HomeTabSelectListener sets on each tab change.
 * Indices 2 to 6 only move the pager, and 7 and above open fixed screens. Every launch goes
 * through startActivityForResult on the activity, and the add paths also set the global
 * AppUtils.mode that the opened screens share.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.zenvovio.mychainhabittracker.exercise.activites.AddExerciseActivity;
import com.zenvovio.mychainhabittracker.goal_list.activites.ViewGoalActivity;
import com.zenvovio.mychainhabittracker.habit_tracker.activites.ViewCurHabitActivity;
import com.zenvovio.mychainhabittracker.homes.activites.MyHomeActivity;
import com.zenvovio.mychainhabittracker.homes.activites.SettingsActivity;
import com.zenvovio.mychainhabittracker.homes.activites.ViewAllReportActivity;
import com.zenvovio.mychainhabittracker.money.activites.ViewMoneyActivity;
import com.zenvovio.mychainhabittracker.work.activites.ViewWorkActivity;

import app.util.AppUtils;

/**
 * The meaning of indices 0 and 1 depends on the tab that is currently selected in the activity.
 */
public final class MyHomeClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; a negative value or any value above 8 reaches the default branch and
     * opens the report screen.
     */
    public final int action;
    /**
     * Supplies curTab and pager and launches every screen, so this listener holds no state of its
     * own.
     */
    public final MyHomeActivity activity;

    public MyHomeClickListener(MyHomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The mode is set before launching, so the opened screen starts in add mode.
                AppUtils.mode = "add";
                // Tab numbers match HomeTabSelectListener: 0 habit, 1 work, 2 exercise, 3 money, 4
                // goals. Any other curTab, such as 5 or -1, opens the habit screen like tab 0.
                if (this.activity.curTab == 0)
                    this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), ViewCurHabitActivity.class), 101);
                else if (this.activity.curTab == 1)
                    this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), ViewWorkActivity.class), 101);
                else if (this.activity.curTab == 2)
                    this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), AddExerciseActivity.class), 101);
                else if (this.activity.curTab == 3) {
                    // The money tab uses request code 102; every other launch here uses 101.
                    this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), ViewMoneyActivity.class), 102);
                } else if (this.activity.curTab == 4) {
                    // The goals tab launches the same screen as index 7, but here the mode has
                    // been set to "add" first.
                    this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), ViewGoalActivity.class), 101);
                } else
                    this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), ViewCurHabitActivity.class), 101);

                break;
            // This is the same as case 0.
            case 1:
                AppUtils.mode = "add";
                // Repeats case 0 line for line, so a change to the tab-to-screen mapping must be
                // made in both cases to keep the two buttons alike.
                if (this.activity.curTab == 0)
                    this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), ViewCurHabitActivity.class), 101);
                else if (this.activity.curTab == 1)
                    this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), ViewWorkActivity.class), 101);
                else if (this.activity.curTab == 2)
                    this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), AddExerciseActivity.class), 101);
                else if (this.activity.curTab == 3) {
                    this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), ViewMoneyActivity.class), 102);
                } else if (this.activity.curTab == 4) {
                    this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), ViewGoalActivity.class), 101);
                } else
                    this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), ViewCurHabitActivity.class), 101);

                break;
            case 2:
                // Page 0 is the habit tab in the tab listener's numbering, so this shows the "My
                // Habit" header.
                this.activity.pager.setCurrentItem(0);
                break;
            case 3:
                this.activity.pager.setCurrentItem(1);
                break;
            // Pager pages are not in index order: index 4 shows page 3 and index 5 shows page 2.
            case 4:
                // Page 3 is the money tab.
                this.activity.pager.setCurrentItem(3);
                break;
            case 5:
                // Page 2 is the exercise tab.
                this.activity.pager.setCurrentItem(2);
                break;
            case 6:
                // Page 4 is the goals tab, whose selection leaves the previous title and date in
                // place.
                this.activity.pager.setCurrentItem(4);
                break;
            // Indices 7, 8 and anything above them open screens directly and ignore the current
            // tab.
            case 7:
                // AppUtils.mode is not touched here, so the goals screen sees whatever mode was
                // last set elsewhere.
                this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), ViewGoalActivity.class), 101);
                break;
            case 8:
                this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), SettingsActivity.class), 101);
                break;
            default:
                // For example, index 9 lands here and opens the report screen with request code
                // 101.
                this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), ViewAllReportActivity.class), 101);
                break;
        }
    }
}

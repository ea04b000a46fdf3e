/*
 * Turns a click on a view into navigation for a ViewAllReportActivity, with one listener built per
 * entry. The constructor fixes the owning activity and an index, and onClick switches on that
 * index. It either passes the activity's application context and a target class to
 * AppUtils.openActivity, or asks the owning activity to handle back. Listeners keep no mutable
 * state, so one instance can be reused for every click on the same view.
 */
package app.home;

import android.view.View;

import com.zenvovio.mychainhabittracker.achievements.activites.ViewAchievementActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.ReportExerciseActivity;
import com.zenvovio.mychainhabittracker.goal_list.activites.ViewGoalActivity;
import com.zenvovio.mychainhabittracker.habit_tracker.activites.HabitReportActivity;
import com.zenvovio.mychainhabittracker.homes.activites.ViewAllReportActivity;
import com.zenvovio.mychainhabittracker.ideas.activites.ViewIdeaActivity;
import com.zenvovio.mychainhabittracker.money.activites.ReportMoneyActivity;
import com.zenvovio.mychainhabittracker.q_and_a.activites.ReportQnAActivity;
import com.zenvovio.mychainhabittracker.reminder.activites.ReportReminderActivity;
import com.zenvovio.mychainhabittracker.routine.activities.ReportRoutineActivity;
import com.zenvovio.mychainhabittracker.todo.activites.ReportToDoActivity;
import com.zenvovio.mychainhabittracker.work.activites.ViewProjectActivity;
import com.zenvovio.mychainhabittracker.work.activites.WorkReportActivity;

import app.util.AppUtils;

/**
 * Maps a fixed report index to one screen. Index 4 goes back instead of opening a screen, and any
 * index outside 0 to 11 opens ViewGoalActivity. Moving a button's index changes where it leads.
 */
public final class ReportNavigationListener implements View.OnClickListener {
    /**
     * Set once in the constructor and never range-checked, so an invalid value shows up only as a
     * click that opens the goal screen.
     */
    public final int reportIndex;
    /**
     * Used for just two things: its application context for launches and its back handling for
     * index 4.
     */
    public final ViewAllReportActivity activity;

    /**
     * The caller picks the index, so two views given the same index behave identically when
     * clicked.
     */
    public ReportNavigationListener(ViewAllReportActivity activity, int reportIndex) {
        this.reportIndex = reportIndex;
        this.activity = activity;
    }

    /**
     * Every case returns right after its single action, so no click can run two branches or fall
     * into the default.
     */
    @Override
    public final void onClick(View view) {
        // Negative values also reach the default, so reportIndex -1 opens ViewGoalActivity just as
        // 12 does.
        switch (reportIndex) {
            case 0:
                // Screens are opened from the application context rather than from the activity
                // object.
                AppUtils.openActivity(activity.getApplicationContext(), ViewAchievementActivity.class);
                return;
            case 1:
                AppUtils.openActivity(activity.getApplicationContext(), ReportReminderActivity.class);
                return;
            case 2:
                AppUtils.openActivity(activity.getApplicationContext(), ReportToDoActivity.class);
                return;
            case 3:
                AppUtils.openActivity(activity.getApplicationContext(), ViewIdeaActivity.class);
                return;
            case 4:
                // Index 4 closes this screen through the normal back handling.
                activity.onBackPressed();
                return;
            case 5:
                AppUtils.openActivity(activity.getApplicationContext(), ReportRoutineActivity.class);
                return;
            case 6:
                AppUtils.openActivity(activity.getApplicationContext(), HabitReportActivity.class);
                return;
            case 7:
                AppUtils.openActivity(activity.getApplicationContext(), ViewProjectActivity.class);
                return;
            case 8:
                AppUtils.openActivity(activity.getApplicationContext(), WorkReportActivity.class);
                return;
            case 9:
                AppUtils.openActivity(activity.getApplicationContext(), ReportExerciseActivity.class);
                return;
            case 10:
                AppUtils.openActivity(activity.getApplicationContext(), ReportMoneyActivity.class);
                return;
            case 11:
                AppUtils.openActivity(activity.getApplicationContext(), ReportQnAActivity.class);
                return;
            // Index 12 and any unexpected value fall through to the goal screen.
            default:
                // Same launch path as the numbered cases, with ViewGoalActivity as the target
                // class.
                AppUtils.openActivity(activity.getApplicationContext(), ViewGoalActivity.class);
                return;
        }
    }
}

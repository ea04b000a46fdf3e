/*
 * Sends each home-screen tile to its feature screen, using the index fixed when the listener was
 * made. Each branch starts the target with startActivityForResult and its own request code, so the
 * home activity can tell which screen returned. Three branches first store today's date from
 * AppUtils.getTodayDate under their own preferences key through the home's shared editor,
 * committing before the screen opens. Any index outside 0 to 12, negative ones included, opens the
 * ideas screen.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.zenvovio.mychainhabittracker.achievements.activites.ViewAchievementActivity;
import com.zenvovio.mychainhabittracker.affirmation.activites.ViewAffirmationActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.ViewExerciseActivity;
import com.zenvovio.mychainhabittracker.goal_list.activites.ViewGoalActivity;
import com.zenvovio.mychainhabittracker.habit_tracker.activites.ViewCurHabitActivity;
import com.zenvovio.mychainhabittracker.homes.activites.HomeActivity;
import com.zenvovio.mychainhabittracker.homes.activites.SettingsActivity;
import com.zenvovio.mychainhabittracker.homes.activites.ViewAllReportActivity;
import com.zenvovio.mychainhabittracker.ideas.activites.ViewIdeaActivity;
import com.zenvovio.mychainhabittracker.money.activites.ViewMoneyActivity;
import com.zenvovio.mychainhabittracker.q_and_a.activites.ViewQnAActivity;
import com.zenvovio.mychainhabittracker.reminder.activites.ViewReminderActivity;
import com.zenvovio.mychainhabittracker.routine.activities.ViewRoutineActivity;
import com.zenvovio.mychainhabittracker.todo.activites.ViewToDoActivity;
import com.zenvovio.mychainhabittracker.work.activites.ViewWorkActivity;

import app.util.AppUtils;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Tile position that selects the branch; no range check is made, so out-of-range values reach
     * the default case.
     */
    public final int index;
    public final HomeActivity home;

    public HomeClickListener(HomeActivity home, int index) {
        this.index = index;
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        // Request codes do not follow tile order: Money uses 104 while Exercise uses 105, and
        // Report uses 115. Result handling must therefore match on the code value, not on the tile
        // index.
        switch (index) {
            case 0: // Reminder
                home.startActivityForResult(new Intent(home.getApplicationContext(), ViewReminderActivity.class), 110);
                break;
            case 1: // To-do list
                home.startActivityForResult(new Intent(home.getApplicationContext(), ViewToDoActivity.class), 111);
                break;
            case 2: // Affirmations
                // commit writes synchronously, so the date is stored before the affirmations
                // screen starts; its boolean result is ignored.
                home.prefsEditor.putString("affirmation_today_date", AppUtils.getTodayDate());
                home.prefsEditor.commit();
                home.startActivityForResult(new Intent(home.getApplicationContext(), ViewAffirmationActivity.class), 112);
                break;
            case 3: // Setting
                // Settings uses 113 and Report 115; no branch here uses 114.
                home.startActivityForResult(new Intent(home.getApplicationContext(), SettingsActivity.class), 113);
                break;
            case 4: // Report
                home.startActivityForResult(new Intent(home.getApplicationContext(), ViewAllReportActivity.class), 115);
                break;
            case 5: // Routine
                home.startActivityForResult(new Intent(home.getApplicationContext(), ViewRoutineActivity.class), 101);
                break;
            case 6: // Habits
                home.startActivityForResult(new Intent(home.getApplicationContext(), ViewCurHabitActivity.class), 102);
                break;
            case 7: // Work
                home.startActivityForResult(new Intent(home.getApplicationContext(), ViewWorkActivity.class), 103);
                break;
            case 8: // Exercise
                home.startActivityForResult(new Intent(home.getApplicationContext(), ViewExerciseActivity.class), 105);
                break;
            case 9: // Money
                home.startActivityForResult(new Intent(home.getApplicationContext(), ViewMoneyActivity.class), 104);
                break;
            case 10: // Q & A
                home.startActivityForResult(new Intent(home.getApplicationContext(), ViewQnAActivity.class), 106);
                break;
            case 11: // Goals
                home.startActivityForResult(new Intent(home.getApplicationContext(), ViewGoalActivity.class), 107);
                break;
            case 12: // Achievements
                // The achievements screen uses its own key, separate from the affirmation key, so
                // each screen records its own date.
                home.prefsEditor.putString("a_today_date", AppUtils.getTodayDate());
                home.prefsEditor.commit();
                home.startActivityForResult(new Intent(home.getApplicationContext(), ViewAchievementActivity.class), 108);
                break;
            default: // Ideas
                // Ideas follows the same pattern with a third key, and is also what any unmatched
                // index opens.
                home.prefsEditor.putString("i_today_date", AppUtils.getTodayDate());
                home.prefsEditor.commit();
                home.startActivityForResult(new Intent(home.getApplicationContext(), ViewIdeaActivity.class), 109);
                break;
        }
    }
}

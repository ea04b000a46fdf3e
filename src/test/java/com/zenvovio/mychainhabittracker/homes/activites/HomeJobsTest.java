/*
 * Robolectric tests for the classic home screen: the date header and quote, the data seeded on
 * first run, the tile badges, each tile's request code, the password lock and the exit dialog. The
 * helper home builds the activity through its full setup, then idles the main looper so work
 * posted at start is finished. column opens a TrackerDatabase by its type number and reads the
 * first column of a query. This lets tests check both the seeded tables and the badges drawn from
 * them. Badge refreshes are driven by feeding a tile's RESULT_OK back to home.
 */
package com.zenvovio.mychainhabittracker.homes.activites;

import static com.zenvovio.mychainhabittracker.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.achievements.activites.ViewAchievementActivity;
import com.zenvovio.mychainhabittracker.affirmation.activites.ViewAffirmationActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.ViewExerciseActivity;
import com.zenvovio.mychainhabittracker.goal_list.activites.ViewGoalActivity;
import com.zenvovio.mychainhabittracker.habit_tracker.activites.ViewCurHabitActivity;
import com.zenvovio.mychainhabittracker.ideas.activites.ViewIdeaActivity;
import com.zenvovio.mychainhabittracker.money.activites.ViewMoneyActivity;
import com.zenvovio.mychainhabittracker.q_and_a.activites.ViewQnAActivity;
import com.zenvovio.mychainhabittracker.reminder.activites.ViewReminderActivity;
import com.zenvovio.mychainhabittracker.routine.activities.ViewRoutineActivity;
import com.zenvovio.mychainhabittracker.todo.activites.ViewToDoActivity;
import com.zenvovio.mychainhabittracker.work.activites.ViewWorkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.db.TrackerDatabase;
import app.util.AppUtils;
import quotes.QuoteRepository;

/**
 * The home header, first-run seeding, the tile badges, the 14 tiles, the password lock and
 * the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Context used for the databases and shared preferences that the tests read and write.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs posted work, such as the lock dialog and badge loads, before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Reads column 0 of every row as a string. type picks which TrackerDatabase is opened, and
     * each query passes the number whose tables it names.
     */
    private List<String> column(int type, String sql) {
        ArrayList<String> values = new ArrayList<>();
        Cursor c = new TrackerDatabase(app, type).getReadableDatabase().rawQuery(sql, null);
        while (c.moveToNext()) {
            values.add(c.getString(0));
        }
        return values;
    }

    @Test
    public void headerAndFirstRunSeedsEachNameIntoItsOwnTable() {
        HomeActivity home = home();
        // getTodayDate joins day, month and four-digit year with dashes, so the split gives those
        // three parts in that order.
        String[] today = AppUtils.getTodayDate().split("-");
        assertEquals("Hey Winner", text(home, R.id.tv_title));
        assertEquals(today[0], text(home, R.id.tv_today_date));
        // The month is 1-based, so month 03 reads monthNames[2]. The year shows only its last two
        // digits through substring(2).
        assertEquals(AppUtils.monthNames[Integer.parseInt(today[1]) - 1], text(home, R.id.tv_month_name));
        assertEquals(today[2].substring(2), text(home, R.id.tv_cur_year));
        // The shown quote must be one of QuoteRepository's quotes.
        assertTrue(QuoteRepository.quotes.contains(text(home, R.id.tv_random_quotes)));

        List<String> habits = column(3, "select habit_name from habit_table");
        List<String> exercises = column(3, "select e_habit_name from e_habit_table");
        assertTrue(habits.contains("wake up"));
        assertTrue(exercises.contains("Rowing Machine"));
        // Seeded habit names and exercise names each land only in their own table.
        assertFalse(exercises.contains("wake up"));
        assertFalse(habits.contains("Rowing Machine"));
        assertTrue(column(6, "select qna_habit_name from qna_habit_table").contains("What is my purpose in life?"));
        assertTrue(column(2, "select diet_day from diet_table").contains("Sun"));

        String day = AppUtils.getDayName(AppUtils.getTodayDate());
        List<String> split = column(2, "select exercise_d_title from exercise_d_table where exercise_d_day='" + day + "'");
        // The exercise plan for today's weekday is copied into exercise_f_table under today's date
        // with the same titles in the same order, and the exercise badge counts those rows.
        assertEquals(split, column(2, "select exercise_title from exercise_f_table where exercise_date='" + AppUtils.getTodayDate() + "'"));
        assertEquals(split.size() + "", text(home, R.id.tv_n_exercise));
    }

    @Test
    public void badgesCountTodaysOpenRoutinesAndMarkAVisitedScreen() {
        HomeActivity home = home();
        // Before any follow is marked done, the routine badge equals the total number of routines,
        // and each routine has a follow row dated today.
        String total = column(8, "select count(*) from routine_table").get(0);
        assertEquals(total, text(home, R.id.tv_n_routine));
        assertEquals(total, column(8, "select count(*) from r_follow_table where r_follow_date='" + AppUtils.getTodayDate() + "'").get(0));

        // Marks the oldest follow row done directly in the database, without going through the
        // routine screen.
        new TrackerDatabase(app, 8).getWritableDatabase().execSQL(
                "update r_follow_table set r_follow_status=1 where r_follow_id=(select min(r_follow_id) from r_follow_table)");
        home.findViewById(R.id.ll_routine).performClick();
        ShadowActivity.IntentForResult routine = shadowOf(home).getNextStartedActivityForResult();
        // Feeding back RESULT_OK on the routine tile's intent makes home recount, so the badge
        // drops by one.
        shadowOf(home).receiveResult(routine.intent, Activity.RESULT_OK, null);
        assertEquals((Integer.parseInt(total) - 1) + "", text(home, R.id.tv_n_routine));

        // The achievement badge reads N until that screen is opened and returns RESULT_OK, then it
        // reads R.
        assertEquals("N", text(home, R.id.tv_n_achieve));
        home.findViewById(R.id.ll_achievement).performClick();
        ShadowActivity.IntentForResult achievements = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(achievements.intent, Activity.RESULT_OK, null);
        assertEquals("R", text(home, R.id.tv_n_achieve));
    }

    @Test
    public void eachTileOpensItsScreenUnderItsRequestCode() {
        HomeActivity home = home();
        // Each entry holds a tile id, the expected screen and its request code. The codes cover
        // 101 to 113, plus 115 for reports.
        Object[][] tiles = {
                {R.id.ll_reminder, ViewReminderActivity.class, 110}, {R.id.ll_todo, ViewToDoActivity.class, 111},
                {R.id.ll_affirmation, ViewAffirmationActivity.class, 112}, {R.id.ll_settings, SettingsActivity.class, 113},
                {R.id.ll_share, ViewAllReportActivity.class, 115}, {R.id.ll_routine, ViewRoutineActivity.class, 101},
                {R.id.ll_habit, ViewCurHabitActivity.class, 102}, {R.id.ll_work, ViewWorkActivity.class, 103},
                {R.id.ll_exercise, ViewExerciseActivity.class, 105}, {R.id.ll_money, ViewMoneyActivity.class, 104},
                {R.id.ll_qna, ViewQnAActivity.class, 106}, {R.id.ll_goals, ViewGoalActivity.class, 107},
                {R.id.ll_achievement, ViewAchievementActivity.class, 108}, {R.id.ll_ideas, ViewIdeaActivity.class, 109}};
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(((Class<?>) tile[1]).getName(), started.intent.getComponent().getClassName());
            assertEquals(tile[2], started.requestCode);
        }
    }

    @Test
    public void thePasswordScreenClosesOnlyOnTheStoredPassword() {
        // The preferences file and keys are the ones home checks at start. commit writes them at
        // once, before home is built.
        app.getSharedPreferences("Chain Habit Tracker", Context.MODE_PRIVATE).edit()
                .putBoolean("show_password_screen", true).putString("cur_password", "2468").commit();
        home();
        // The lock is the latest dialog shown while home started.
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        EditText password = lock.findViewById(R.id.edt_d_name);
        password.setText("1111");
        // The text is checked as it changes, with no submit step. A wrong code sets an error and
        // keeps the lock up, while the stored code closes it.
        assertNotNull(password.getError());
        assertTrue(lock.isShowing());
        password.setText("2468");
        assertFalse(lock.isShowing());
    }

    @Test
    public void backAsksBeforeLeavingAndYesSendsTheAppToTheBackground() {
        HomeActivity home = home();
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Yes dismisses the dialog but leaves home unfinished, so the app is sent to the
        // background rather than closed.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
    }
}

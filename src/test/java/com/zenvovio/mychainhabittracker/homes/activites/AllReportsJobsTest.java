/*
 * Robolectric test that opens the report list from the home screen's report tile and checks that
 * each of its 12 rows starts its own report screen. The list is built from the intent that home
 * started, so it receives whatever home passed. Each row click is checked at once against the next
 * started activity. The test then resets two static AppUtils fields, opens the habit report for
 * real and expects the sample chain. Finally it checks that back closes the list with RESULT_OK.
 */
package com.zenvovio.mychainhabittracker.homes.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.Screens;
import com.zenvovio.mychainhabittracker.achievements.activites.ViewAchievementActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.ReportExerciseActivity;
import com.zenvovio.mychainhabittracker.goal_list.activites.ViewGoalActivity;
import com.zenvovio.mychainhabittracker.habit_tracker.activites.HabitReportActivity;
import com.zenvovio.mychainhabittracker.ideas.activites.ViewIdeaActivity;
import com.zenvovio.mychainhabittracker.money.activites.ReportMoneyActivity;
import com.zenvovio.mychainhabittracker.q_and_a.activites.ReportQnAActivity;
import com.zenvovio.mychainhabittracker.reminder.activites.ReportReminderActivity;
import com.zenvovio.mychainhabittracker.routine.activities.ReportRoutineActivity;
import com.zenvovio.mychainhabittracker.todo.activites.ReportToDoActivity;
import com.zenvovio.mychainhabittracker.work.activites.ViewProjectActivity;
import com.zenvovio.mychainhabittracker.work.activites.WorkReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.util.AppUtils;

/**
 * The home report tile opens the report list, and each of its 12 rows starts its report
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AllReportsJobsTest {

    @Test
    public void eachReportRowOpensItsScreenAndBackReturnsOk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_share).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // 115 is the request code home uses for the report list, matching the tile table in
        // HomeJobsTest.
        assertEquals(115, started.requestCode);
        ViewAllReportActivity reports = Robolectric.buildActivity(ViewAllReportActivity.class, started.intent).setup().get();

        // Each pair maps a row id to the activity its click must start.
        Object[][] rows = {
                {R.id.rel_routines, ReportRoutineActivity.class}, {R.id.rel_habit, HabitReportActivity.class},
                {R.id.rel_project, ViewProjectActivity.class}, {R.id.rel_work, WorkReportActivity.class},
                {R.id.rel_exercise, ReportExerciseActivity.class}, {R.id.rel_money, ReportMoneyActivity.class},
                {R.id.rel_qna, ReportQnAActivity.class}, {R.id.rel_goals, ViewGoalActivity.class},
                {R.id.rel_achievements, ViewAchievementActivity.class}, {R.id.rel_reminder, ReportReminderActivity.class},
                {R.id.rel_todo, ReportToDoActivity.class}, {R.id.rel_notes, ViewIdeaActivity.class}};
        for (Object[] row : rows) {
            reports.findViewById((Integer) row[0]).performClick();
            // getNextStartedActivity takes started intents off the queue one at a time, so each
            // check sees only its own row's intent.
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }

        // On a fresh start the habit report loads the current year's chain, the first run's sample.
        AppUtils.sourceScreen = "";
        // Both fields are static, so they are cleared here before the habit report is built.
        AppUtils.selectedHabitId = 0;
        reports.findViewById(R.id.rel_habit).performClick();
        HabitReportActivity habits = Screens.started(shadowOf(app).getNextStartedActivity());
        assertEquals("Exercise", Screens.text(habits, R.id.tv_sel_hc_name));

        reports.findViewById(R.id.iv_back).performClick();
        // Back both finishes the list and sets RESULT_OK.
        assertTrue(reports.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reports).getResultCode());
    }
}

/*
 * Tests the workout, diet and weight features end to end under Robolectric. Each test opens
 * HomeActivity, taps its exercise tile and builds the started activity by hand from the recorded
 * intent. Screens started from there are built the same way, and results are fed back with
 * receiveResult so the caller reloads. Data beyond home's own first-run seeding goes straight into
 * the database TrackerDatabase opens for 2, through planExercise and the insert calls. The checks
 * read it back through the query helpers and the small cursor readers at the end.
 */
package com.zenvovio.mychainhabittracker.exercise;

import static com.zenvovio.mychainhabittracker.Screens.idle;
import static com.zenvovio.mychainhabittracker.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.exercise.activites.AddDietActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.AddExerciseActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.EditExerciseActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.ReportExerciseActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.UpdateExerciseActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.ViewDietReportActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.ViewExerciseActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.WeightActivity;
import com.zenvovio.mychainhabittracker.homes.activites.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.db.TrackerDatabase;
import app.util.Pair;
import app.util.AppUtils;

/**
 * The exercise, diet and weight jobs, each from the exercise screen the home tile opens, through
 * the screens' own views and listeners into DbExercise.db and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseJobsTest {

    private Application app;
    private TrackerDatabase db;
    private String today;
    private String weekday;

    /**
     * Runs before each test. today and weekday come from AppUtils, so the inserted keys match what
     * the screens query. The static lastAction is cleared so a value left by an earlier test
     * cannot carry over.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new TrackerDatabase(app, 2);
        today = AppUtils.getTodayDate();
        weekday = AppUtils.getDayName(today);
        AppUtils.lastAction = "";
    }

    @Test
    public void todaysExerciseIsTickedDone() {
        ViewExerciseActivity screen = openExerciseScreen();
        ListView list = screen.findViewById(R.id.lv_today_task);
        // Home's first run copied today's plan of its weekly split: one exercise, id 1.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Exercise", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The adapter's items are exercise ids, so getItem yields the id to look up.
        int id = (Integer) list.getAdapter().getItem(0);

        // Each tap flips the done flag in column 10 of the exercise row: from 0 to 1, then back to
        // 0.
        row.performClick();
        assertEquals(1, intColumn(db.queryExerciseById(id), 10));
        row.performClick();
        assertEquals(0, intColumn(db.queryExerciseById(id), 10));
    }

    // A row of today's list recycled from an exercise without reps and sets
    @Test
    public void todaysRecycledRowShowsTheRepsAndSetsOfItsExercise() {
        ViewExerciseActivity screen = openExerciseScreen();
        // Plank is saved with empty reps and sets and placed after home's seeded exercise. Squat
        // follows with 12 reps and 3 sets.
        db.insertExercise(today, weekday, "Plank", "", "", "", "", "", "");
        db.insertExercisePos(weekday, lastExerciseId());
        planExercise(weekday, "Squat");
        screen.findViewById(R.id.iv_add_work).performClick();
        // Tapping the plan control and handing back RESULT_OK, without running the plan screen,
        // makes the list reload with the two new rows.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

        ListView list = screen.findViewById(R.id.lv_today_task);
        // Position 2, Squat, is drawn into the view made for position 1, Plank. View.VISIBLE is 0,
        // so 0|0 means both the reps and sets views are shown again.
        View row = list.getAdapter().getView(2, list.getAdapter().getView(1, null, list), list);
        assertEquals("Squat|0|0", text(row, R.id.tv_title) + "|" + row.findViewById(R.id.tv_reps).getVisibility()
                + "|" + row.findViewById(R.id.tv_sets).getVisibility());
    }

    // Plan rows scrolled into the place of one without reps and sets
    @Test
    public void scrolledPlanRowsShowTheRepsAndSetsOfTheirExercise() {
        AddExerciseActivity plan = openPlan();
        int day = otherDay(1);
        String key = AppUtils.dayNames[day];
        // Plank, with no reps or sets, is at position 0 of the chosen day, followed by eight
        // Squats.
        db.insertExercise(today, key, "Plank", "", "", "", "", "", "");
        db.insertExercisePos(key, lastExerciseId());
        for (int i = 0; i < 8; i++) {
            planExercise(key, "Squat");
        }
        select(plan.daySpinner, day);

        RecyclerView list = plan.dragListView.getRecyclerView();
        // An 80-pixel-tall list holds only a few rows, so the scroll below has to reuse row
        // holders, Plank's among them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 80);
        // Twenty steps of 20 pixels scroll 400 pixels. After each step, every attached row past
        // position 0 must show its reps and sets.
        for (int step = 0; step < 20; step++) {
            list.scrollBy(0, 20);
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
                if (row.getAdapterPosition() > 0) {
                    assertEquals("0|0", row.itemView.findViewById(R.id.tv_reps).getVisibility() + "|"
                            + row.itemView.findViewById(R.id.tv_sets).getVisibility());
                }
            }
        }
    }

    @Test
    public void weekdayPlanGetsItsTitleAndKeepsTheDraggedOrder() {
        AddExerciseActivity plan = openPlan();
        int day = otherDay(2);
        String key = AppUtils.dayNames[day];
        int first = planExercise(key, "Squat");
        int second = planExercise(key, "Lunge");

        select(plan.daySpinner, day);
        // Choosing a day sets the static AppUtils.currentDay to that day's key.
        assertEquals(key, AppUtils.currentDay);
        // The title view starts with the stored title for the day; stringColumn takes the value
        // from the last matching row.
        assertEquals(stringColumn(db.queryExerciseDTitlesByDay(key), 2), text(plan, R.id.tv_title));
        assertEquals(2, plan.dragListView.getAdapter().getItemCount());

        plan.findViewById(R.id.ll_update_title).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_d_name)).setText("Leg Day");
        // The title dialog writes the new name both to the screen and to the day's title row.
        dialog.findViewById(R.id.tv_d_update).performClick();
        assertEquals("Leg Day", text(plan, R.id.tv_title));
        assertEquals("Leg Day", stringColumn(db.queryExerciseDTitlesByDay(key), 2));

        dragFirstRowBelowSecond(plan);
        // After the drag, the position rows list the second exercise first.
        assertEquals(Arrays.asList(second, first), planOrder(key));
    }

    @Test
    public void exerciseIsAddedToTheChosenWeekday() {
        AddExerciseActivity plan = openPlan();
        int day = otherDay(3);
        String key = AppUtils.dayNames[day];
        select(plan.daySpinner, day);
        plan.findViewById(R.id.ll_add_exercise).performClick();
        ShadowActivity.IntentForResult started = shadowOf(plan).getNextStartedActivityForResult();
        // The add control uses request code 102; the row's edit control uses 103, and the plan
        // screen itself is opened with 101.
        assertEquals(102, started.requestCode);

        EditExerciseActivity add = Robolectric.buildActivity(EditExerciseActivity.class, started.intent).setup().get();
        ((EditText) add.findViewById(R.id.edt_hp_name)).setText("Deadlift");
        ((EditText) add.findViewById(R.id.edt_sets)).setText("4");
        ((EditText) add.findViewById(R.id.edt_reps)).setText("6");
        ((EditText) add.findViewById(R.id.edt_duration)).setText("20");
        add.findViewById(R.id.iv_add_chain).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        assertEquals(1, planOrder(key).size());
        Cursor row = db.queryExerciseById(planOrder(key).get(0));
        row.moveToFirst();
        // Columns 2 to 5 hold day, name, reps and sets, and column 8 holds the duration, so reps 6
        // comes before sets 4.
        assertEquals(Arrays.asList(key, "Deadlift", "6", "4", "20"),
                Arrays.asList(row.getString(2), row.getString(3), row.getString(4), row.getString(5), row.getString(8)));
        // The name joins the exercise-name suggestions of both exercise screens.
        Cursor names = new TrackerDatabase(app, 3).getReadableDatabase()
                .rawQuery("select * from e_habit_table where e_habit_name='Deadlift'", null);
        assertEquals(1, names.getCount());

        // Handing back the result makes the plan list reload and show the one exercise.
        shadowOf(plan).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(1, plan.dragListView.getAdapter().getItemCount());
    }

    @Test
    public void exerciseIsEditedFromItsRow() {
        AddExerciseActivity plan = openPlan();
        int day = otherDay(4);
        int id = planExercise(AppUtils.dayNames[day], "Curl");
        select(plan.daySpinner, day);

        rowView(plan, 0).findViewById(R.id.ll_edit).performClick();
        ShadowActivity.IntentForResult started = shadowOf(plan).getNextStartedActivityForResult();
        assertEquals(103, started.requestCode);
        UpdateExerciseActivity edit = Robolectric.buildActivity(UpdateExerciseActivity.class, started.intent).setup().get();
        // The edit screen opens filled in from the exercise's row.
        assertEquals("Curl", text(edit, R.id.edt_hp_name));

        ((EditText) edit.findViewById(R.id.edt_hp_name)).setText("Hammer Curl");
        ((EditText) edit.findViewById(R.id.edt_sets)).setText("5");
        edit.findViewById(R.id.rel_edit_routine).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // The id is the same as before: the edit changes the row in place.
        Cursor row = db.queryExerciseById(id);
        row.moveToFirst();
        assertEquals("Hammer Curl", row.getString(3));
        assertEquals("5", row.getString(5));
        shadowOf(plan).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("Hammer Curl", ((TextView) rowView(plan, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void exerciseIsDeletedFromItsRow() {
        AddExerciseActivity plan = openPlan();
        int day = otherDay(5);
        String key = AppUtils.dayNames[day];
        int gone = planExercise(key, "Row");
        int keep = planExercise(key, "Pull Up");
        select(plan.daySpinner, day);

        rowView(plan, 0).findViewById(R.id.ll_delete).performClick();
        // Deleting from the row asks for confirmation. Once confirmed, it removes the exercise and
        // its position row and refreshes the list without another screen.
        confirm();

        assertEquals(0, db.queryExerciseById(gone).getCount());
        assertEquals(Arrays.asList(keep), planOrder(key));
        assertEquals(1, plan.dragListView.getAdapter().getItemCount());
    }

    @Test
    public void exerciseIsDeletedFromItsEditScreen() {
        AddExerciseActivity plan = openPlan();
        int day = otherDay(6);
        String key = AppUtils.dayNames[day];
        int gone = planExercise(key, "Press");
        int keep = planExercise(key, "Dip");
        select(plan.daySpinner, day);

        rowView(plan, 0).findViewById(R.id.ll_edit).performClick();
        ShadowActivity.IntentForResult started = shadowOf(plan).getNextStartedActivityForResult();
        UpdateExerciseActivity edit = Robolectric.buildActivity(UpdateExerciseActivity.class, started.intent).setup().get();
        // The edit screen's delete also asks first, then finishes with RESULT_OK.
        edit.findViewById(R.id.rel_delete).performClick();
        confirm();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        assertEquals(0, db.queryExerciseById(gone).getCount());
        assertEquals(Arrays.asList(keep), planOrder(key));
        shadowOf(plan).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(1, plan.dragListView.getAdapter().getItemCount());
        // The plan's items are Pairs whose second field is the exercise id as a string.
        assertEquals(String.valueOf(keep), ((Pair) plan.items.get(0)).second);
    }

    @Test
    public void reportShowsTheMonthAndTheChosenDatesDetails() {
        ViewExerciseActivity screen = openExerciseScreen();
        // Two exercises on 15 October 2024 under the title Legs. The second is marked done, hence
        // 1 / 2 Completed.
        db.insertExercise("15-10-2024", "Tue", "Squat", "10", "3", "Legs", "", "", "");
        db.insertExercise("15-10-2024", "Tue", "Lunge", "10", "3", "Legs", "", "", "");
        db.updateExerciseStatus(lastExerciseId(), 1);
        screen.findViewById(R.id.iv_view_report).performClick();
        // The report intent is read from the application's queue of started activities, not as a
        // result request.
        Intent started = shadowOf(app).getNextStartedActivity();
        ReportExerciseActivity report = Robolectric.buildActivity(ReportExerciseActivity.class, started).setup().get();

        // The year is chosen by the index of 2024 in AppUtils.years. Month index 9 is October,
        // counting from 0.
        select(report.yearSpinner, Arrays.asList(AppUtils.years).indexOf("2024"));
        select(report.monthSpinner, 9);
        assertEquals("Oct ( E ) ", text(report, R.id.tv_select_month));

        GridView grid = report.findViewById(R.id.grid_routine);
        // 1 October 2024 is a Tuesday: one blank cell, then the 1st, so the 15th is cell 15.
        assertEquals(32, grid.getAdapter().getCount());
        assertEquals("15-10-2024", grid.getAdapter().getItem(15));
        // Clicking cell 15 opens the detail panel for that date.
        grid.performItemClick(null, 15, 15);
        assertEquals(View.VISIBLE, report.findViewById(R.id.ll_exercise_date_details).getVisibility());
        assertEquals("Legs", text(report, R.id.tv_exercise_title));
        assertEquals("15-10-2024 ( Tue )", text(report, R.id.tv_exercise_day_date));
        assertEquals("1 / 2 Completed", text(report, R.id.tv_exercise_complete_status));
        assertEquals(2, ((ListView) report.findViewById(R.id.lv_distinct_routine)).getAdapter().getCount());
    }

    // Report cells recycled from the blank cell and from a day without completions
    @Test
    public void recycledReportCellsShowTheirDayAndMark() {
        ViewExerciseActivity screen = openExerciseScreen();
        db.insertExercise("15-10-2024", "Tue", "Squat", "10", "3", "Legs", "", "", "");
        db.updateExerciseStatus(lastExerciseId(), 1);
        screen.findViewById(R.id.iv_view_report).performClick();
        ReportExerciseActivity report = Robolectric.buildActivity(ReportExerciseActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        select(report.yearSpinner, Arrays.asList(AppUtils.years).indexOf("2024"));
        select(report.monthSpinner, 9);

        GridView grid = report.findViewById(R.id.grid_routine);
        // Cell 0 is the blank lead cell. Cell 15, drawn into its view, must show its title and
        // date again (0|0, both VISIBLE).
        View cell = grid.getAdapter().getView(15, grid.getAdapter().getView(0, null, grid), grid);
        assertEquals("0|0", cell.findViewById(R.id.tv_title).getVisibility() + "|" + cell.findViewById(R.id.tv_date).getVisibility());
        // Drawn into the view of the 14th, which has no exercise, the 15th must show
        // iv_cross_sign.
        cell = grid.getAdapter().getView(15, grid.getAdapter().getView(14, null, grid), grid);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_cross_sign).getVisibility());
    }

    @Test
    public void weekdayDietPlanIsEdited() {
        ViewExerciseActivity screen = openExerciseScreen();
        View root = screen.findViewById(R.id.rel_main_layout);
        // Laying out at 480 by 800 gives the views real heights, so the check below can see that
        // the two diet controls take up space.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // The diet plan and diet report controls show a word and can be tapped.
        ViewGroup plan = screen.findViewById(R.id.rel_port), report = screen.findViewById(R.id.rel_land);
        assertTrue(plan.getHeight() > 0 && report.getHeight() > 0);
        assertEquals("Diet Plan|Diet Report|Add Weight", text(plan.getChildAt(0)) + "|" + text(report.getChildAt(0)) + "|"
                + ((TextView) screen.findViewById(R.id.edt_weight)).getHint());
        screen.findViewById(R.id.rel_port).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        AddDietActivity diet = Robolectric.buildActivity(AddDietActivity.class, started).setup().get();

        // Home's first run gave every weekday, Sunday too, the same plan text.
        select(diet.daySpinner, 6);
        assertEquals("Breakfast\n\nLunch \n\nDinnner", text(diet, R.id.edt_diet_meal));
        ((EditText) diet.findViewById(R.id.edt_diet_meal)).setText("Eggs and rice");
        // Updating writes only the chosen day: index 6 maps to Sun, and Sat keeps the seeded text.
        diet.findViewById(R.id.ll_update_diet).performClick();
        assertEquals("Eggs and rice", stringColumn(db.queryDietByDay("Sun"), 2));
        assertEquals("Breakfast\n\nLunch \n\nDinnner", stringColumn(db.queryDietByDay("Sat"), 2));

        // Leaving the day and coming back reloads the text from the table.
        select(diet.daySpinner, 5);
        select(diet.daySpinner, 6);
        assertEquals("Eggs and rice", text(diet, R.id.edt_diet_meal));
    }

    @Test
    public void todaysDietLogIsCopiedFromTheWeekdayPlan() {
        openExerciseScreen();
        openExerciseScreen();
        // Home's first run planned the same text for every weekday; it is copied once for today.
        Cursor log = db.queryDietByDay(today);
        assertEquals(1, log.getCount());
        log.moveToFirst();
        assertEquals("Breakfast\n\nLunch \n\nDinnner", log.getString(2));
    }

    @Test
    public void dietReportListsTheChosenMonth() {
        ViewExerciseActivity screen = openExerciseScreen();
        db.insertDiet("05-10-2024", "Soup");
        db.insertDiet("06-10-2024", "Fish");
        // November's row is outside the chosen month. The two October rows are counted and listed,
        // with the 5th at index 1.
        db.insertDiet("05-11-2024", "Bread");
        screen.findViewById(R.id.rel_land).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        ViewDietReportActivity report = Robolectric.buildActivity(ViewDietReportActivity.class, started).setup().get();

        select(report.yearSpinner, Arrays.asList(AppUtils.years).indexOf("2024"));
        select(report.monthSpinner, 9);
        assertEquals("2 Days Diet Plan", text(report, R.id.tv_work_count));
        ListView list = report.findViewById(R.id.lv_task);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Soup", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // Row dates read day, month name, year and weekday, with a trailing space.
        assertEquals("05 Oct 2024 ( Sat ) ", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void todaysWeightIsRecordedOnceInTheChosenUnit() {
        // Setting weight_map to 1 before the screen opens makes it show weights in Lbs.
        app.getSharedPreferences("Chain Habit Tracker", 0).edit().putInt("weight_map", 1).commit();
        ViewExerciseActivity screen = openExerciseScreen();

        enterWeight(screen, "72");
        assertEquals("72 \nLbs", text(screen, R.id.edt_weight));
        // A second entry on the same day replaces the first, leaving one row that holds 71.5.
        enterWeight(screen, "71.5");
        assertEquals("71.5 \nLbs", text(screen, R.id.edt_weight));

        Cursor rows = db.queryWeightByDate(today);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("71.5", rows.getString(2));
    }

    @Test
    public void weightHistoryListsTheChosenMonth() {
        ViewExerciseActivity screen = openExerciseScreen();
        db.insertWeight("03-10-2024", "70");
        db.insertWeight("20-10-2024", "69");
        // The January row is outside the chosen month, which leaves two.
        db.insertWeight("03-01-2024", "75");
        screen.findViewById(R.id.ll_wight_control).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // The weight control starts the history screen for a result with code 101.
        assertEquals(101, started.requestCode);
        WeightActivity history = Robolectric.buildActivity(WeightActivity.class, started.intent).setup().get();

        select(history.yearSpinner, Arrays.asList(AppUtils.years).indexOf("2024"));
        select(history.monthSpinner, 9);
        assertEquals("Oct ( W ) ", text(history, R.id.tv_select_month));
        assertEquals("2 days insert weight", text(history, R.id.tv_work_count));
        ListView list = history.findViewById(R.id.lv_task);
        assertEquals(2, list.getAdapter().getCount());
    }

    /** Home's exercise tile, then the screen it starts. */
    private ViewExerciseActivity openExerciseScreen() {
        // Builds a new home each time. The exercise tile starts the exercise screen for a result,
        // and the started class is checked before it is built.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_exercise).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ViewExerciseActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(ViewExerciseActivity.class, started.intent).setup().get();
    }

    /** A weekday other than today's, so home's copy of today's plan stays out of the way. */
    private int otherDay(int step) {
        // Adds step to today's index modulo 7. With today at index 5 and step 3, the day is (5 +
        // 3) % 7 = 1. Steps 1 to 6 never land on today.
        return (Arrays.asList(AppUtils.dayNames).indexOf(weekday) + step) % 7;
    }

    private AddExerciseActivity openPlan() {
        ViewExerciseActivity screen = openExerciseScreen();
        // The plan screen is started for a result with code 101.
        screen.findViewById(R.id.iv_add_work).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        return Robolectric.buildActivity(AddExerciseActivity.class, started.intent).setup().get();
    }

    private void enterWeight(ViewExerciseActivity screen, String weight) {
        // Opens the weight dialog and saves the typed value through its update control.
        screen.findViewById(R.id.rel_add_weight).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_d_name)).setText(weight);
        dialog.findViewById(R.id.tv_d_update).performClick();
    }

    private int planExercise(String day, String name) {
        // Reps 12 and sets 3 fill the reps and sets columns. The position row written next puts
        // the exercise into the day's plan.
        db.insertExercise(today, day, name, "12", "3", "", "", "", "");
        int id = lastExerciseId();
        db.insertExercisePos(day, id);
        return id;
    }

    private int lastExerciseId() {
        // Returns the highest exercise id, taken as the row just inserted.
        return intColumn(db.getReadableDatabase().rawQuery("select max(exercise_id) from exercise_f_table", null), 0);
    }

    private List<Integer> planOrder(String day) {
        List<Integer> ids = new ArrayList<>();
        Cursor c = db.queryExercisePosByDay(day);
        while (c.moveToNext()) {
            // Column 2 of a position row holds the exercise id. Ids come back in the cursor's
            // order, which the tests read as the day's order.
            ids.add(c.getInt(2));
        }
        c.close();
        return ids;
    }

    private static int intColumn(Cursor c, int column) {
        c.moveToFirst();
        int value = c.getInt(column);
        c.close();
        return value;
    }

    private static String stringColumn(Cursor c, int column) {
        // Returns the value from the last row, or null when the cursor is empty.
        String value = null;
        while (c.moveToNext()) {
            value = c.getString(column);
        }
        c.close();
        return value;
    }

    private static void confirm() {
        // Presses yes on the latest alert dialog, then idles so the work it posts runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void select(Spinner spinner, int position) {
        // Idling runs the queued work after the selection, so the screen has handled it before the
        // test reads it.
        spinner.setSelection(position);
        idle();
    }

    private static View rowView(AddExerciseActivity plan, int position) {
        RecyclerView list = plan.dragListView.getRecyclerView();
        // Idling lets the recycler lay out. The requested position must then be attached, or
        // findViewHolderForAdapterPosition returns null.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-presses the first row's handle, moves the finger past the second row and lets go. */
    private static void dragFirstRowBelowSecond(AddExerciseActivity plan) {
        View first = rowView(plan, 0);
        View second = rowView(plan, 1);
        float x = first.getWidth() / 2f;
        // The press lands 1 pixel inside the first row; a long click on its handle then starts the
        // drag.
        touch(plan, MotionEvent.ACTION_DOWN, x, first.getTop() + 1);
        first.findViewById(R.id.image).performLongClick();
        // Moving to the second row's top and then 2 pixels past its bottom carries the row beyond
        // the second before release.
        touch(plan, MotionEvent.ACTION_MOVE, x, second.getTop() + 1);
        touch(plan, MotionEvent.ACTION_MOVE, x, second.getBottom() + 2);
        touch(plan, MotionEvent.ACTION_UP, x, second.getBottom() + 2);
        // Two seconds of main-looper time let the drop finish before the order is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void touch(AddExerciseActivity plan, int action, float x, float y) {
        // Down time, event time and meta state are all 0. Each event is recycled after dispatch,
        // and the looper is idled.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        plan.dragListView.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }
}

/*
 * Robolectric tests that build the weight, diet and exercise report screens and the exercise and
 * diet plan screens, then drive their spinners through select(). After each selection they read
 * the state the screen has set: static keys on WeightActivity, ViewDietReportActivity and
 * AppUtils, or fields on the screen itself. The db field seeds rows before a screen is built, so
 * each screen loads what the test inserted. The last test reorders a weekday plan and reloads that
 * weekday to read back the order that was saved.
 */
package com.zenvovio.mychainhabittracker.exercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.widget.Spinner;

import com.zenvovio.mychainhabittracker.exercise.activites.AddDietActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.AddExerciseActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.ReportExerciseActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.ViewDietReportActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.WeightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.affirmation.AffirmationRowBase;
import app.db.TrackerDatabase;
import app.util.Pair;
import app.util.AppUtils;

/**
 * The rules the exercise, diet and weight jobs rest on: the month keys the reports filter by, the
 * weekday keys of the plans, and the saved order of a weekday's exercises.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opened with version 2; rows inserted through it before a screen is built are expected to
     * show up in that screen, as the asserts below rely on.
     */
    private final TrackerDatabase db = new TrackerDatabase(app, 2);

    @Test
    public void everyMonthPicksItsOwnTwoDigitKey() {
        WeightActivity weight = Robolectric.buildActivity(WeightActivity.class).setup().get();
        ViewDietReportActivity diet = Robolectric.buildActivity(ViewDietReportActivity.class).setup().get();
        ReportExerciseActivity exercise = Robolectric.buildActivity(ReportExerciseActivity.class).setup().get();
        // The year spinners are given the index of "2024" in AppUtils.years, so these tests rely
        // on every year spinner listing the years in that array's order.
        int year2024 = Arrays.asList(AppUtils.years).indexOf("2024");
        select(weight.yearSpinner, year2024);
        select(diet.yearSpinner, year2024);
        select(exercise.yearSpinner, year2024);
        for (int month = 0; month < 12; month++) {
            // The month position is zero-based and the key is one-based and zero-padded: position
            // 0 gives "01-2024" and position 10 gives "11-2024".
            String key = String.format("%02d-2024", month + 1);
            select(weight.monthSpinner, month);
            assertEquals(key, WeightActivity.filterDate);
            select(diet.monthSpinner, month);
            assertEquals(key, ViewDietReportActivity.selectedDay);
            select(exercise.monthSpinner, month);
            // The exercise report keeps full dates. The entry just after the last empty string
            // must be the first day of the chosen month, e.g. "01-01-2024" for position 0.
            assertEquals("01-" + key, exercise.routineDates.get(exercise.routineDates.lastIndexOf("") + 1));
        }
    }

    @Test
    public void novemberDataDoesNotMarkJanuary() {
        // Every row is dated 2 November 2024 in day-month-year form, so only the eleventh month
        // entry should be marked.
        db.insertWeight("02-11-2024", "70");
        db.insertDiet("02-11-2024", "Soup");
        db.insertExercise("02-11-2024", "Sat", "Squat", "", "", "", "", "", "");
        int year2024 = Arrays.asList(AppUtils.years).indexOf("2024");
        WeightActivity weight = Robolectric.buildActivity(WeightActivity.class).setup().get();
        select(weight.yearSpinner, year2024);
        ViewDietReportActivity diet = Robolectric.buildActivity(ViewDietReportActivity.class).setup().get();
        select(diet.yearSpinner, year2024);
        ReportExerciseActivity exercise = Robolectric.buildActivity(ReportExerciseActivity.class).setup().get();
        select(exercise.yearSpinner, year2024);

        // Index 10 is November, which gets a letter suffix naming its data kind, while January
        // stays bare.
        assertEquals(Arrays.asList("Jan", "Nov ( W ) "), Arrays.asList(weight.months.get(0), weight.months.get(10)));
        assertEquals(Arrays.asList("Jan", "Nov ( D ) "), Arrays.asList(diet.monthItems.get(0), diet.monthItems.get(10)));
        assertEquals(Arrays.asList("Jan", "Nov ( E ) "), Arrays.asList(exercise.monthItems.get(0), exercise.monthItems.get(10)));
    }

    @Test
    public void weekdayKeysOfThePlansAreTheDayNamesOfDates() {
        // 16..22 December 2024 run Monday to Sunday.
        AddExerciseActivity plan = Robolectric.buildActivity(AddExerciseActivity.class).setup().get();
        AddDietActivity diet = Robolectric.buildActivity(AddDietActivity.class).setup().get();
        for (int day = 0; day < 7; day++) {
            // 16 December 2024 is a Monday, so day 0 maps to Monday's name and spinner position 6
            // to Sunday, as the check after the loop confirms.
            String key = AppUtils.getDayName((16 + day) + "-12-2024");
            select(plan.daySpinner, day);
            assertEquals(key, AppUtils.currentDay);
            select(diet.daySpinner, day);
            assertEquals(key, diet.today);
        }
        assertEquals("Sun", AppUtils.dayNames[6]);
    }

    @Test
    public void aDraggedPlanIsSavedInItsNewOrder() {
        List<Integer> ids = new ArrayList<>();
        // Three Saturday exercises are inserted. After each insert the largest exercise_id is read
        // back as the new row's id, and a Saturday position row is stored for it, in insertion
        // order.
        for (String name : new String[]{"Squat", "Lunge", "Calf Raise"}) {
            db.insertExercise("", "Sat", name, "", "", "", "", "", "");
            Cursor c = db.getReadableDatabase().rawQuery("select max(exercise_id) from exercise_f_table", null);
            c.moveToFirst();
            ids.add(c.getInt(0));
            db.insertExercisePos("Sat", c.getInt(0));
        }
        // A Sunday position row for the first exercise lets the last assert check that reordering
        // Saturday leaves Sunday's single row alone.
        db.insertExercisePos("Sun", ids.get(0));
        AddExerciseActivity plan = Robolectric.buildActivity(AddExerciseActivity.class).setup().get();
        // Position 5 is Saturday under the Monday-first order checked above.
        select(plan.daySpinner, 5);

        // The adapter's item at index 2 is moved to index 0, then the drag-end callback is run
        // with the same indices so the new order gets saved.
        plan.dragListView.getAdapter().changeItemPosition(2, 0);
        new AffirmationRowBase(plan, 1).onItemDragEnded(2, 0);
        // Switching to Sunday and back to Saturday reloads the list, so the order read below comes
        // from what was stored, not from the adapter's in-memory move.
        select(plan.daySpinner, 6);
        select(plan.daySpinner, 5);

        List<Object> shown = new ArrayList<>();
        for (Object item : plan.dragListView.getAdapter().getItemList()) {
            // Each item is a Pair whose second value holds the exercise id as a string.
            shown.add(Integer.valueOf((String) ((Pair) item).second));
        }
        // Expected order is Calf Raise, Squat, Lunge: the last exercise dragged to the top.
        assertEquals(Arrays.asList(ids.get(2), ids.get(0), ids.get(1)), shown);
        Cursor sunday = db.queryExercisePosByDay("Sun");
        assertEquals(1, sunday.getCount());
    }

    private static void select(Spinner spinner, int position) {
        // setSelection alone does not bring the screen's state up to date for the caller; idling
        // the main looper runs the queued work, including the selection handling, before any
        // assert reads it.
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

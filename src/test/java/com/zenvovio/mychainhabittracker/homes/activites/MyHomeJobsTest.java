/*
 * Robolectric tests for the tabbed home reached through myHome. The tab bar switches the pager,
 * the title lines and what the add button opens. The habit, exercise and money pages read and
 * write their own TrackerDatabase tables. page taps a tab, idles and fetches that tab's fragment,
 * while money turns query rows into a compact name|amount string for comparison. Several tests
 * write to the database first and then build a new home, so the pages load those rows. The money
 * tests drive HomeDeleteMoneyActivity, built from the intent that a row tap started.
 */
package com.zenvovio.mychainhabittracker.homes.activites;

import static com.zenvovio.mychainhabittracker.Screens.idle;
import static com.zenvovio.mychainhabittracker.Screens.myHome;
import static com.zenvovio.mychainhabittracker.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.Screens;
import com.zenvovio.mychainhabittracker.exercise.activites.AddExerciseActivity;
import com.zenvovio.mychainhabittracker.money.activites.ViewMoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.db.TrackerDatabase;
import app.util.AppUtils;
import home.ExerciseFragment;
import home.HabitFragment;
import home.MoneyFragment;

/**
 * The tabbed home, its habit, exercise and money pages, and editing or deleting a money
 * entry from the money page. MyHomeActivity is reached through its own launcher entry.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHomeJobsTest {

    /**
     * Context used to open the money and exercise databases.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The idle lets the pager settle on the tapped tab before its fragment is looked up.
     */
    private static <T extends Fragment> T page(MyHomeActivity home, int tab, Class<T> type) {
        home.findViewById(tab).performClick();
        idle();
        return Screens.page(home, type);
    }

    /**
     * Joins each row as column 0, a bar, column 1 as a float and a semicolon, so Tea and 12 read
     * Tea|12.0; and no rows give an empty string.
     */
    private String money(String sql) {
        Cursor c = new TrackerDatabase(app, 5).getReadableDatabase().rawQuery(sql, null);
        StringBuilder rows = new StringBuilder();
        while (c.moveToNext()) {
            rows.append(c.getString(0)).append('|').append(c.getFloat(1)).append(';');
        }
        return rows.toString();
    }

    @Test
    public void tabsSwitchPageAndTitleAndAddFollowsTheTab() throws Exception {
        MyHomeActivity home = myHome();
        String[] today = AppUtils.getTodayDate().split("-");
        assertEquals("My Habit", text(home, R.id.tv_title1));
        // The habit tab's second title line shows the weekday, day, month name and full year.
        assertEquals("Today is " + AppUtils.getDayName(AppUtils.getTodayDate()) + " " + today[0] + " "
                + AppUtils.monthNames[Integer.parseInt(today[1]) - 1] + " " + today[2], text(home, R.id.tv_title2));
        home.findViewById(R.id.rel_work).performClick();
        idle();
        // Tabs map to pager items 0 habit, 1 work, 2 exercise and 3 money.
        assertEquals(1, home.pager.getCurrentItem());
        assertEquals("My Work", text(home, R.id.tv_title1));
        home.findViewById(R.id.rel_exercise).performClick();
        idle();
        assertEquals(2, home.pager.getCurrentItem());
        assertEquals("My Exercise", text(home, R.id.tv_title1));
        home.findViewById(R.id.rel_money).performClick();
        idle();
        assertEquals(3, home.pager.getCurrentItem());
        assertEquals("My Money Manager", text(home, R.id.tv_title1));
        // On the money tab, the second line drops the weekday and day and shows only the month and
        // year.
        assertEquals(AppUtils.monthNames[Integer.parseInt(today[1]) - 1] + " " + today[2], text(home, R.id.tv_title2));

        // On the money tab, add starts ViewMoneyActivity under code 102 and sets the static
        // AppUtils.mode to add.
        home.findViewById(R.id.rel_add).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ViewMoneyActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(102, started.requestCode);
        assertEquals("add", AppUtils.mode);
    }

    @Test
    public void theAddButtonOnTheExerciseTabOpensAddExercise() throws Exception {
        MyHomeActivity home = myHome();
        home.findViewById(R.id.rel_exercise).performClick();
        idle();
        // On the exercise tab, the same add button starts AddExerciseActivity under code 101
        // instead.
        home.findViewById(R.id.fab_add).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AddExerciseActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);
    }

    @Test
    public void theHabitPageListsTodaysEntryOfTheSampleChain() throws Exception {
        MyHomeActivity home = myHome();
        HabitFragment habits = page(home, R.id.rel_habit, HabitFragment.class);
        // The sample chain has one entry for today, so the list shows it and the not-found layout
        // is hidden.
        assertEquals(1, habits.habitList.getAdapter().getCount());
        assertEquals(View.GONE, habits.notFoundLayout.getVisibility());
    }

    @Test
    public void theExercisePageStoresTodaysWeight() throws Exception {
        MyHomeActivity home = myHome();
        ExerciseFragment exercise = page(home, R.id.rel_exercise, ExerciseFragment.class);
        exercise.addWeightLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_d_name)).setText("70");
        // Updating stores one weight row for today and shows the value with a Kg suffix.
        dialog.findViewById(R.id.tv_d_update).performClick();
        Cursor weight = new TrackerDatabase(app, 2).queryWeightByDate(AppUtils.getTodayDate());
        assertEquals(1, weight.getCount());
        assertEquals("70 Kg", exercise.weightText.getText().toString());
    }

    @Test
    public void aRecycledExerciseRowShowsTheRepsAndSetsOfItsExercise() throws Exception {
        myHome();
        TrackerDatabase db = new TrackerDatabase(app, 2);
        String today = AppUtils.getTodayDate(), day = AppUtils.getDayName(today);
        // Plank has empty reps and sets, while Squat has 12 and 3. After each insert, the newest
        // exercise_id is registered for today's weekday through insertExercisePos.
        for (String[] exercise : new String[][]{{"Plank", "", ""}, {"Squat", "12", "3"}}) {
            db.insertExercise(today, day, exercise[0], exercise[1], exercise[2], "", "", "", "");
            db.insertExercisePos(day, Integer.parseInt(Screens.column(db, "select max(exercise_id) from exercise_f_table", 0).get(0)));
        }
        // A second myHome is built after the inserts so the exercise page loads them. The two new
        // rows are taken to be the last two in the list.
        ListView list = page(myHome(), R.id.rel_exercise, ExerciseFragment.class).taskList;
        int last = list.getAdapter().getCount() - 1;
        // Plank's view is passed back as the convertView for Squat, so the reused view must show
        // Squat's reps and sets.
        View row = list.getAdapter().getView(last, list.getAdapter().getView(last - 1, null, list), list);
        // Squat|0|0 is expected because View.VISIBLE is 0, for both tv_reps and tv_sets.
        assertEquals("Squat|0|0", text(row, R.id.tv_title) + "|" + row.findViewById(R.id.tv_reps).getVisibility()
                + "|" + row.findViewById(R.id.tv_sets).getVisibility());
    }

    @Test
    public void aMoneyEntryIsAddedThenEditedAndDeletedFromItsRow() throws Exception {
        MyHomeActivity home = myHome();
        MoneyFragment money = page(home, R.id.rel_money, MoneyFragment.class);
        money.expenseInput.setText("Tea");
        money.amountInput.setText("12");
        money.addButton.performClick();
        // Adding writes one expense row with the typed name and amount.
        assertEquals("Tea|12.0;", money("select expense_name, expense_amount from expense_table"));

        ListView months = money.expenseList;
        // Each row of expenseList holds its own lv_expense list. Tapping that list's first entry
        // starts the edit screen under code 102.
        ListView entries = months.getAdapter().getView(0, null, months).findViewById(R.id.lv_expense);
        entries.getAdapter().getView(0, null, entries).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(102, started.requestCode);
        // The edit screen is built from the started intent, so it opens on the tapped entry.
        HomeDeleteMoneyActivity entry = Robolectric.buildActivity(HomeDeleteMoneyActivity.class, started.intent).setup().get();
        assertEquals("Tea", entry.nameInput.getText().toString());
        entry.amountInput.setText("15");
        entry.findViewById(R.id.rel_edit_routine).performClick();
        // Saving updates that row in place rather than adding a new one.
        assertEquals("Tea|15.0;", money("select expense_name, expense_amount from expense_table"));

        // A fresh instance from the same intent handles the delete, which waits for Yes on a
        // confirm dialog before the row is removed.
        HomeDeleteMoneyActivity again = Robolectric.buildActivity(HomeDeleteMoneyActivity.class, started.intent).setup().get();
        again.findViewById(R.id.rel_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", money("select expense_name, expense_amount from expense_table"));
    }

    @Test
    public void eachDayRowOfTheMoneyPageListsItsOwnEntries() throws Exception {
        // substring(2) leaves -MM-yyyy, so 01 and 02 prefixed to it give the 1st and 2nd of this
        // month.
        String month = AppUtils.getTodayDate().substring(2);
        TrackerDatabase db = new TrackerDatabase(app, 5);
        db.insertExpense("Rent", "01" + month, 100f);
        db.insertExpense("Food", "02" + month, 40f);
        ListView days = page(myHome(), R.id.rel_money, MoneyFragment.class).expenseList;
        // The first day row lists Food, from the 2nd, so the later day comes first and shows its
        // own entry rather than Rent.
        assertEquals("Food", Screens.firstEntryOfFirstDay(days));
    }

    @Test
    public void aLoneDotIsTurnedBackLikeAnEmptyAmount() throws Exception {
        MyHomeActivity home = myHome();
        MoneyFragment money = page(home, R.id.rel_money, MoneyFragment.class);
        // The income shown before the attempt, read through the static incomeView.
        String income = MoneyFragment.incomeView.getText().toString();
        money.getView().findViewById(R.id.ll_update_income).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_d_amount)).setText(".");
        dialog.findViewById(R.id.tv_d_update).performClick();
        // A lone dot is refused like an empty amount: the dialog stays open and the income is
        // unchanged.
        assertTrue(dialog.isShowing());
        assertEquals(income, MoneyFragment.incomeView.getText().toString());

        money.expenseInput.setText("Tea");
        money.amountInput.setText(".");
        money.addButton.performClick();
        // A dot amount stores no suggestion for Tea.
        assertEquals("", money("select suggestion_name, suggestion_amount from suggestion_table where suggestion_name='Tea'"));
        money.amountInput.setText("12");
        money.addButton.performClick();
        ListView months = money.expenseList;
        ListView entries = months.getAdapter().getView(0, null, months).findViewById(R.id.lv_expense);
        entries.getAdapter().getView(0, null, entries).performClick();
        // The edit screen opens on the Tea entry just added with 12.
        HomeDeleteMoneyActivity entry = Robolectric.buildActivity(HomeDeleteMoneyActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        entry.nameInput.setText("Chai");
        entry.amountInput.setText(".");
        entry.findViewById(R.id.rel_edit_routine).performClick();
        // Saving with a dot amount keeps the edit screen open and changes nothing, not even the
        // name to Chai.
        assertTrue(!entry.isFinishing());
        assertEquals("Tea|12.0;", money("select expense_name, expense_amount from expense_table"));
    }
}

package com.zenvovio.mychainhabittracker.todo.activites;

import static com.zenvovio.mychainhabittracker.Screens.answer;
import static com.zenvovio.mychainhabittracker.Screens.column;
import static com.zenvovio.mychainhabittracker.Screens.dropListener;
import static com.zenvovio.mychainhabittracker.Screens.follow;
import static com.zenvovio.mychainhabittracker.Screens.idle;
import static com.zenvovio.mychainhabittracker.Screens.returnOk;
import static com.zenvovio.mychainhabittracker.Screens.row;
import static com.zenvovio.mychainhabittracker.Screens.select;
import static com.zenvovio.mychainhabittracker.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;
import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.homes.activites.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.TrackerDatabase;
import app.util.AppUtils;

/**
 * To-do jobs, each started from the home tile, driven through the screens' views and
 * listeners into DbToDo.db and back.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoJobsTest {

    /**
     * Opened only after home has run, so the seeded to-do already exists.
     */
    private TrackerDatabase db;
    private HomeActivity home;

    /** The home screen's first run seeds one to-do for today ("Follow Today Habit", id 1). */
    @Before
    public void setUp() {
        // lastAction is static and outlives a test, so it is cleared to stop an earlier test's
        // value from passing the "delete" check.
        AppUtils.lastAction = "";
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        db = new TrackerDatabase(RuntimeEnvironment.getApplication(), 9);
    }

    /** The to-do tile of the home screen opens the list with request 111. */
    private ViewToDoActivity openFromHome() throws Exception {
        home.findViewById(R.id.ll_todo).performClick();
        return follow(home, 111);
    }

    private int addTodo(String name, String date) {
        db.insertTodo(name, date);
        int id = Integer.parseInt(column(db, "select * from todo_table order by todo_id desc limit 1", 0).get(0));
        db.insertPosNo(id);
        return id;
    }

    @Test
    public void todayListTickAndBadge() throws Exception {
        addTodo("Buy milk", AppUtils.getTodayDate());
        addTodo("Call mum", AppUtils.getTodayDate());

        ViewToDoActivity screen = openFromHome();
        ListView list = screen.findViewById(R.id.lv_today_task);
        TextView badge = screen.findViewById(R.id.tv_n_count_today);
        // The seeded to-do plus the two added ones.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("3", badge.getText().toString());

        // A row click toggles the status column (index 3) to 1, and the badge counts only open
        // to-dos, so it goes from 3 to 2.
        row(list, 1).performClick();
        assertEquals("[1]", column(db, "select * from todo_table where todo_name='Buy milk'", 3).toString());
        assertEquals("2", badge.getText().toString());

        row(list, 0).performClick();
        row(list, 2).performClick();
        // With every row ticked the badge is hidden rather than showing 0.
        assertEquals(View.GONE, badge.getVisibility());

        // A second click unticks the row, setting the status back to 0 and the badge to 1.
        row(list, 1).performClick();
        assertEquals("[0]", column(db, "select * from todo_table where todo_name='Buy milk'", 3).toString());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void quickAddIsStoredForTodayAndListed() throws Exception {
        ViewToDoActivity screen = openFromHome();
        ListView list = screen.findViewById(R.id.lv_today_task);
        assertEquals(1, list.getAdapter().getCount());

        AutoCompleteTextView input = screen.findViewById(R.id.edt_todo);
        // The quote characters are dropped on save, so the row is stored and shown as "Water
        // plants".
        input.setText("Water 'plants'");
        screen.findViewById(R.id.iv_add_todo).performClick();

        assertEquals("[Follow Today Habit, Water plants]", column(db, "select * from todo_table where todo_date='" + AppUtils.getTodayDate() + "'", 1).toString());
        assertEquals(column(db, "select * from todo_table", 0), column(db, "select * from todo_pos_table", 1));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Water plants", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        // The quick-add box is cleared after a save.
        assertEquals("", input.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_n_count_today).getVisibility());
    }

    @Test
    public void updateThenDeleteFromTheListRow() throws Exception {
        addTodo("Buy milk", AppUtils.getTodayDate());
        int keep = addTodo("Read", AppUtils.getTodayDate());
        ViewToDoActivity screen = openFromHome();
        ListView list = screen.findViewById(R.id.lv_today_task);

        // The row's ll_delete child opens UpdateToDAoctivity under request 102 for both the edit
        // and the delete.
        row(list, 1).findViewById(R.id.ll_delete).performClick();
        UpdateToDAoctivity update = follow(screen, 102);
        AutoCompleteTextView name = update.findViewById(R.id.edt_affirmation);
        assertEquals("Buy milk", name.getText().toString());
        name.setText("Buy oat milk");
        update.findViewById(R.id.rel_edit_routine).performClick();
        // The rename keeps the row's id, so it stays between the seed and "Read" when ordered by
        // id.
        assertEquals("[Follow Today Habit, Buy oat milk, Read]", column(db, "select * from todo_table order by todo_id", 1).toString());
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        assertTrue(update.isFinishing());
        returnOk(screen, update);
        assertEquals(3, list.getAdapter().getCount());

        row(list, 1).findViewById(R.id.ll_delete).performClick();
        UpdateToDAoctivity delete = follow(screen, 102);
        delete.findViewById(R.id.rel_delete).performClick();
        // The positive answer deletes the to-do and its position row, leaving the seed (1) and
        // keep in order.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[Follow Today Habit, Read]", column(db, "select * from todo_table", 1).toString());
        assertEquals("[1, " + keep + "]", column(db, "select * from todo_pos_table", 1).toString());
        assertEquals("delete", AppUtils.lastAction);

        returnOk(screen, delete);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Read", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());
    }

    private ReportToDoActivity openReport() throws Exception {
        ViewToDoActivity screen = openFromHome();
        screen.findViewById(R.id.iv_view_report).performClick();
        // The report is started from the application's queue, and its class is checked before the
        // activity is built from the intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportToDoActivity.class.getName(), next.getComponent().getClassName());
        return started(next);
    }

    @Test
    public void reportMarksMonthsAndListsAPickedDay() throws Exception {
        String year = AppUtils.getCurrentYear();
        // Run and Swim are marked done; Walk stays open on the same day as Run.
        db.updateTodoStatus(addTodo("Run", "05-03-" + year), 1);
        db.updateTodoStatus(addTodo("Swim", "10-11-" + year), 1);
        addTodo("Walk", "05-03-" + year);

        ReportToDoActivity report = openReport();
        Spinner years = report.findViewById(R.id.spin_years);
        Spinner months = report.findViewById(R.id.spin_months);
        // The year and the months holding done to-dos (March, November) get the " ( T ) " suffix.
        assertEquals(year + " ( T ) ", years.getAdapter().getItem(report.yearIndex));
        assertEquals("Mar ( T ) ", months.getAdapter().getItem(2));
        assertEquals("Nov ( T ) ", months.getAdapter().getItem(10));

        select(months, 2);
        GridView grid = report.findViewById(R.id.grid_routine);
        // cells holds a date string per day plus empty strings for padding, so a day's grid
        // position is its index here.
        int cell = report.cells.indexOf("05-03-" + year);
        assertTrue(cell >= 0);
        // The click passes a null view, so the item-click listener only relies on the position.
        // The day list shows both to-dos of that date, done or not.
        grid.performItemClick(null, cell, cell);
        ListView day = report.findViewById(R.id.lv_distinct_routine);
        assertEquals(View.VISIBLE, day.getVisibility());
        assertEquals(2, day.getAdapter().getCount());
        assertEquals("Run", ((TextView) day.getAdapter().getView(0, null, day).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Mar " + year + " Todo Report", ((TextView) report.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void monthKeysAreZeroPaddedSoNovemberDoesNotMarkJanuary() throws Exception {
        String year = AppUtils.getCurrentYear();
        db.updateTodoStatus(addTodo("Swim", "11-11-" + year), 1);
        db.updateTodoStatus(addTodo("Ski", "21-12-" + year), 1);

        Adapter months = ((Spinner) openReport().findViewById(R.id.spin_months)).getAdapter();
        assertEquals("Jan", months.getItem(0));
        assertEquals("Feb", months.getItem(1));
        assertEquals("Nov ( T ) ", months.getItem(10));
        assertEquals("Dec ( T ) ", months.getItem(11));
    }

    /**
     * Counts the non-empty cells, which are the real days of the shown month, and skips the
     * padding.
     */
    private static int days(ReportToDoActivity report) {
        int days = 0;
        for (String cell : report.cells) {
            days += cell.isEmpty() ? 0 : 1;
        }
        return days;
    }

    @Test
    public void februaryHas29DaysInLeapYearsOnly() throws Exception {
        ReportToDoActivity report = openReport();
        Spinner years = report.findViewById(R.id.spin_years);
        Spinner months = report.findViewById(R.id.spin_months);
        // February in a year divisible by four but not by 100 gives 29 days, and the year before
        // gives 28. The 29th cell from the end being the 1st shows the padding only leads.
        select(months, 1);
        select(years, java.util.Arrays.asList(AppUtils.years).indexOf("2036"));
        assertEquals(29, days(report));
        assertEquals("01-02-2036", report.cells.get(report.cells.size() - 29));
        select(years, java.util.Arrays.asList(AppUtils.years).indexOf("2035"));
        assertEquals(28, days(report));
    }

    @Test
    public void addRowsThenADropSavesTheOrder() throws Exception {
        ViewToDoActivity screen = openFromHome();
        screen.findViewById(R.id.fab_add).performClick();
        AddTodoActivity add = follow(screen, 101);
        AutoCompleteTextView input = add.findViewById(R.id.edt_affirmation);
        for (String name : new String[]{"First", "Second", "Third"}) {
            input.setText(name);
            // Each click stores one to-do, giving ids 2, 3 and 4 with position rows after the
            // seed.
            add.findViewById(R.id.tv_add_affirmation).performClick();
        }
        assertEquals("[Follow Today Habit, First, Second, Third]", column(db, "select * from todo_table", 1).toString());
        assertEquals("[1, 2, 3, 4]", column(db, "select * from todo_pos_table", 1).toString());

        DragListView drag = add.findViewById(R.id.lv_drag_affirmation);
        assertEquals(4, drag.getAdapter().getItemCount());
        // The library moves the item in its list on a drop, then tells the screen's listener.
        drag.getAdapter().changeItemPosition(1, 3);
        // The listener saves the new order. Moving index 1 to 3 turns [1, 2, 3, 4] into [1, 3, 4]
        // and then [1, 3, 4, 2].
        dropListener(drag).onItemDragEnded(1, 3);
        assertEquals("[1, 3, 4, 2]", column(db, "select * from todo_pos_table", 1).toString());

        // Back returns to the list, which follows the saved positions: Second at row 1 and First
        // at row 3.
        add.onBackPressed();
        returnOk(screen, add);
        ListView list = screen.findViewById(R.id.lv_today_task);
        assertEquals("Second", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("First", ((TextView) row(list, 3).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void dragRowOpensTheUpdateScreen() throws Exception {
        addTodo("Buy milk", AppUtils.getTodayDate());
        int id = addTodo("Read", AppUtils.getTodayDate());
        ViewToDoActivity screen = openFromHome();
        // iv_add_work opens the same add screen under request 101.
        screen.findViewById(R.id.iv_add_work).performClick();
        AddTodoActivity add = follow(screen, 101);

        RecyclerView recycler = ((DragListView) add.findViewById(R.id.lv_drag_affirmation)).getRecyclerView();
        // Adapter position 2 holds Read, after the seed and Buy milk.
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(2);
        assertEquals("Read", ((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString());
        // ll_delete in a drag row opens UpdateToDAoctivity from the add screen and sets the shared
        // AppUtils.selectedTodoId to that row's id.
        holder.itemView.findViewById(R.id.ll_delete).performClick();
        UpdateToDAoctivity update = follow(add, 101);
        assertEquals(id, AppUtils.selectedTodoId);
        assertEquals("Read", ((TextView) update.findViewById(R.id.edt_affirmation)).getText().toString());
    }
}

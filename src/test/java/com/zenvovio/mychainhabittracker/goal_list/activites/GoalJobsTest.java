/*
 * Robolectric tests that open the goal list from its home tile and drive it like a user: clicking
 * rows and buttons, answering dialogs with answer(), following the add or update screen that was
 * started with request code 102, and returning to the list with returnOk(). Each test checks both
 * the rows in goal_table, read back through goals(), and what the list shows. insert() seeds open
 * goals with raw SQL before the screen opens, so the list loads them on creation.
 */
package com.zenvovio.mychainhabittracker.goal_list.activites;

import static com.zenvovio.mychainhabittracker.Screens.answer;
import static com.zenvovio.mychainhabittracker.Screens.follow;
import static com.zenvovio.mychainhabittracker.Screens.returnOk;
import static com.zenvovio.mychainhabittracker.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.goaldb.GoalDatabase;
import app.util.AppUtils;

/**
 * Goal jobs, started from the home tile and driven through the screens into goal_table.
 */
@RunWith(RobolectricTestRunner.class)
public class GoalJobsTest {

    private final GoalDatabase db = new GoalDatabase(RuntimeEnvironment.getApplication());

    private static ViewGoalActivity openFromHome() throws Exception {
        return Screens.openFromHome(R.id.ll_goals, 107);
    }

    /** Every goal row as "name|plan|start|end|status". */
    private List<String> goals() {
        ArrayList<String> rows = new ArrayList<>();
        // Columns are read by position 2 to 6, so each row string depends on goal_table's column
        // order. The status is read as an int.
        Cursor c = db.getReadableDatabase().rawQuery("select * from goal_table order by goal_id", null);
        while (c.moveToNext()) {
            rows.add(c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4) + "|" + c.getString(5) + "|" + c.getInt(6));
        }
        return rows;
    }

    private void insert(String name) {
        // Seeds an open goal: type 0, plan "Plan", start 01-01-2024, empty end date, status 0.
        // Only the name is bound.
        db.getWritableDatabase().execSQL("insert into goal_table(goal_type, goal_name, goal_action_plan, goal_s_date, goal_e_date, goal_status) values(0, ?, 'Plan', '01-01-2024', '', 0)",
                new Object[]{name});
    }

    @Test
    public void rowTickMarksTheGoalDoneAndASecondTickReopensIt() throws Exception {
        insert("Run a marathon");
        insert("Learn Spanish");
        ViewGoalActivity screen = openFromHome();
        ListView list = screen.findViewById(R.id.lv_today_task);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 shows the goal inserted second, upper-cased, so the list puts the newest goal
        // first and row 1 is "Run a marathon".
        assertEquals("LEARN SPANISH", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());

        // Confirming the tick on row 1 stores today as the end date and status 1 for the first
        // goal_table row.
        row(list, 1).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Run a marathon|Plan|01-01-2024|" + AppUtils.getTodayDate() + "|1", goals().get(0));
        TextView finish = row(list, 1).findViewById(R.id.tv_finish);
        assertEquals(View.VISIBLE, finish.getVisibility());
        assertEquals("Finish : " + AppUtils.getTodayDate(), finish.getText().toString());

        row(list, 1).performClick();
        // Answering no must leave the row's status at 1. A second confirmed tick then clears the
        // end date, sets the status back to 0, and hides the finish label.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, screen.goalStatuses.get(1).intValue());
        row(list, 1).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Run a marathon|Plan|01-01-2024||0", goals().get(0));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_finish).getVisibility());
    }

    @Test
    public void addedGoalIsStoredOpenFromTodayAndListed() throws Exception {
        ViewGoalActivity screen = openFromHome();
        // With no goals the not-found layout is shown, and its add area is what opens the add
        // screen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_main_not_found).getVisibility());
        screen.findViewById(R.id.ll_add_not_found).performClick();
        AddGoalActivity add = follow(screen, 102);
        ((EditText) add.findViewById(R.id.edt_hp_name)).setText("Read 12 books");
        // Saving with an empty action plan stores nothing and puts an error on the plan field.
        add.findViewById(R.id.iv_add_chain).performClick();
        assertEquals("[]", goals().toString());
        assertNotNull(((EditText) add.findViewById(R.id.edt_ection_plan)).getError());

        ((EditText) add.findViewById(R.id.edt_ection_plan)).setText("One a month");
        add.findViewById(R.id.iv_add_chain).performClick();
        // A saved goal starts today, has an empty end date and status 0.
        assertEquals("[Read 12 books|One a month|" + AppUtils.getTodayDate() + "||0]", goals().toString());
        // Handing the result back makes the list reload. It then holds one row and hides the
        // not-found layout.
        returnOk(screen, add);
        ListView list = screen.findViewById(R.id.lv_today_task);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_main_not_found).getVisibility());
    }

    @Test
    public void updateThenDeleteFromTheRow() throws Exception {
        insert("Save money");
        ViewGoalActivity screen = openFromHome();
        ListView list = screen.findViewById(R.id.lv_today_task);

        // The row's ll_delete view opens the update screen, which serves for both editing and
        // deleting.
        row(list, 0).findViewById(R.id.ll_delete).performClick();
        UpdateGoalActivity update = follow(screen, 102);
        EditText name = update.findViewById(R.id.edt_affirmation);
        assertEquals("Save money", name.getText().toString());
        name.setText("Save more");
        ((EditText) update.findViewById(R.id.edt_action_plan)).setText("10 a week");
        update.findViewById(R.id.rel_edit_routine).performClick();
        // Updating changes only the name and plan; the seeded start date 01-01-2024 is kept.
        assertEquals("[Save more|10 a week|01-01-2024||0]", goals().toString());
        returnOk(screen, update);
        assertEquals("SAVE MORE", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());

        row(list, 0).findViewById(R.id.ll_delete).performClick();
        UpdateGoalActivity delete = follow(screen, 102);
        // Deleting needs a confirmed dialog. Once the result is returned, the list is empty and
        // the not-found layout shows again.
        delete.findViewById(R.id.rel_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[]", goals().toString());
        returnOk(screen, delete);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_main_not_found).getVisibility());
    }

    @Test
    public void theReportButtonIsHiddenAndOpensNothing() throws Exception {
        ViewGoalActivity screen = openFromHome();
        View report = screen.findViewById(R.id.iv_view_report);
        assertEquals(View.GONE, report.getVisibility());
        report.performClick();
        // Besides being hidden, the report view starts no activity when clicked.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }
}

/*
 * Robolectric tests for the Q&A screens, reached from the home tile. They seed questions,
 * positions and answers through TrackerDatabase and check the tables after each screen action. The
 * list screen shows active questions in stored order, numbered Q1, Q2 and so on, and saves one
 * answer per question per day. The add screen appends questions and stores a drag's new order. A
 * question's row can switch it off, reword it, or delete it along with its answers. The report
 * screen marks months that have answers and lists their answered days.
 */
package com.zenvovio.mychainhabittracker.q_and_a.activites;

import static com.zenvovio.mychainhabittracker.Screens.answer;
import static com.zenvovio.mychainhabittracker.Screens.column;
import static com.zenvovio.mychainhabittracker.Screens.dragRow;
import static com.zenvovio.mychainhabittracker.Screens.dropListener;
import static com.zenvovio.mychainhabittracker.Screens.follow;
import static com.zenvovio.mychainhabittracker.Screens.returnOk;
import static com.zenvovio.mychainhabittracker.Screens.select;
import static com.zenvovio.mychainhabittracker.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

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
 * Q&A jobs, started from the home tile and driven through the screens into DbQnA.db.
 */
@RunWith(RobolectricTestRunner.class)
public class QnaJobsTest {

    private final TrackerDatabase db = new TrackerDatabase(RuntimeEnvironment.getApplication(), 6);

    private HomeActivity home;

    @Before
    public void openHome() {
        // Home is built first because its first launch adds a sample question; only after that are
        // the Q&A tables cleared.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first launch seeds a sample question; each test starts from its own questions.
        for (String table : new String[]{"qna_p_table", "qna_pos_table", "qna_table", "qna_habit_table"}) {
            db.getWritableDatabase().delete(table, null, null);
        }
    }

    private ViewQnAActivity openFromHome() throws Exception {
        home.findViewById(R.id.ll_qna).performClick();
        // Passes the Q&A tile's start to follow with 106 and returns the Q&A list screen.
        return follow(home, 106);
    }

    /** Stores an active question at the end of the list, as the add screen does. */
    private int question(String name) {
        db.insertQnaP(name);
        // The newest question is the one with the highest qna_p_ID, and column 0 holds that id.
        int id = Integer.parseInt(column(db, "select * from qna_p_table order by qna_p_ID desc limit 1", 0).get(0));
        // Without a position row the question would not be placed in the list order.
        db.insertPosNo(id);
        return id;
    }

    private static String badge(ViewQnAActivity screen) {
        TextView badge = screen.findViewById(R.id.tv_n_count_today);
        // Returns "hidden" when the badge is not visible, so that tests compare one string whether
        // or not it shows.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "hidden";
    }

    @Test
    public void answersAreSavedForTodayAndTheBadgeCountsActiveQuestionsLeft() throws Exception {
        question("What went well?");
        int off = question("Switched off");
        question("What did I learn?");
        // Status 0 switches the second question off, so it is left out of the rows and of the
        // badge.
        db.updateQnaPStatus(off, 0);

        ViewQnAActivity screen = openFromHome();
        LinearLayout rows = screen.findViewById(R.id.ll_today_question);
        assertEquals(2, rows.getChildCount());
        // Numbering follows the visible rows, so the third question stored shows as "Q2" because
        // the switched-off one is skipped.
        assertEquals("Q2. What did I learn?", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_quesetion)).getText().toString());
        // Both active questions are still unanswered today, so the badge shows 2.
        assertEquals("2", badge(screen));

        AutoCompleteTextView answer = rows.getChildAt(0).findViewById(R.id.edt_answer);
        answer.setText("Kept my plan");
        rows.getChildAt(0).findViewById(R.id.btn_save).performClick();
        assertEquals("[" + AppUtils.getTodayDate() + "|What went well?|Kept my plan]",
                column(db, "select qna_date || '|' || qna_question || '|' || qna_answer from qna_table", 0).toString());
        assertEquals("1", badge(screen));

        answer.setText("Kept most of it");
        rows.getChildAt(0).findViewById(R.id.btn_save).performClick();
        // Saving again for the same day replaces the answer rather than adding a second row.
        assertEquals("[Kept most of it]", column(db, "select * from qna_table", 3).toString());

        answer.setText("");
        rows.getChildAt(0).findViewById(R.id.btn_save).performClick();
        // Saving an empty answer removes the day's row, so the question counts as unanswered and
        // the badge goes back to 2.
        assertEquals("[]", column(db, "select * from qna_table", 3).toString());
        assertEquals("2", badge(screen));
    }

    @Test
    public void addedQuestionsKeepTheOrderOfADrop() throws Exception {
        ViewQnAActivity screen = openFromHome();
        screen.findViewById(R.id.fab_add).performClick();
        AddQnAActivity add = follow(screen, 101);
        for (String name : new String[]{"First?", "Second?", "Third?"}) {
            add.questionInput.setText(name);
            add.findViewById(R.id.tv_add_affirmation).performClick();
        }
        // Each added question is stored as active, with status 1, in typing order.
        assertEquals("[First?|1, Second?|1, Third?|1]", column(db, "select qna_p_name || '|' || qna_p_status from qna_p_table", 0).toString());
        assertEquals("[1, 2, 3]", column(db, "select * from qna_pos_table", 1).toString());
        // Each added question's name is also written to qna_habit_table.
        assertEquals("[First?, Second?, Third?]", column(db, "select * from qna_habit_table", 1).toString());
        assertEquals(3, add.dragList.getAdapter().getItemCount());

        // The drop listener is called by hand, so the adapter has to be moved first. First, Second
        // and Third become Second, Third and First, and the stored order column then reads 2, 3,
        // 1.
        add.dragList.getAdapter().changeItemPosition(0, 2);
        dropListener(add.dragList).onItemDragEnded(0, 2);
        assertEquals("[2, 3, 1]", column(db, "select * from qna_pos_table", 1).toString());

        // Going back finishes the add screen with its result, and returnOk then reloads the list
        // in the dropped order.
        add.onBackPressed();
        returnOk(screen, add);
        LinearLayout rows = screen.findViewById(R.id.ll_today_question);
        assertEquals("Q1. Second?", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_quesetion)).getText().toString());
        assertEquals("Q3. First?", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_quesetion)).getText().toString());
    }

    @Test
    public void switchOffUpdateAndDeleteAQuestionFromItsRow() throws Exception {
        question("Keep?");
        int id = question("Old wording?");
        // Stores an answer for today on the question that is later deleted, so the test can check
        // that its answers go with it.
        db.getWritableDatabase().execSQL("insert into qna_table(qna_date, qna_question, qna_answer, qna_p_ref_id) values(?, 'Old wording?', 'Yes', ?)",
                new Object[]{AppUtils.getTodayDate(), id});
        ViewQnAActivity screen = openFromHome();
        screen.findViewById(R.id.iv_add_work).performClick();
        AddQnAActivity add = follow(screen, 101);

        // The ll_edit view of row 1 toggles that question's status: the first click turns it from
        // 1 to 0, and the second turns it back to 1.
        dragRow(add.dragList, 1).itemView.findViewById(R.id.ll_edit).performClick();
        assertEquals("[1, 0]", column(db, "select * from qna_p_table", 2).toString());
        dragRow(add.dragList, 1).itemView.findViewById(R.id.ll_edit).performClick();
        assertEquals("[1, 1]", column(db, "select * from qna_p_table", 2).toString());

        dragRow(add.dragList, 1).itemView.findViewById(R.id.ll_delete).performClick();
        // The ll_delete view of row 1 opens UpdateQnAActivity for that question, reached through
        // follow with 101.
        UpdateQnAActivity update = follow(add, 101);
        assertEquals("Old wording?", update.questionInput.getText().toString());
        update.questionInput.setText("New wording?");
        update.findViewById(R.id.rel_edit_routine).performClick();
        // Rewording updates the stored name in place, keeping its position.
        assertEquals("[Keep?, New wording?]", column(db, "select * from qna_p_table", 1).toString());
        returnOk(add, update);

        dragRow(add.dragList, 1).itemView.findViewById(R.id.ll_delete).performClick();
        UpdateQnAActivity delete = follow(add, 101);
        delete.findViewById(R.id.rel_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[Keep?]", column(db, "select * from qna_p_table", 1).toString());
        assertEquals("[1]", column(db, "select * from qna_pos_table", 1).toString());
        // A confirmed delete removes the question's row, its position row and its answers, leaving
        // only "Keep?" at position 1.
        assertEquals("[]", column(db, "select * from qna_table", 3).toString());
        returnOk(add, delete);
        assertEquals(1, add.dragList.getAdapter().getItemCount());
    }

    @Test
    public void reportMarksTheMonthAndListsItsAnsweredDays() throws Exception {
        // Dates are built in the current year so that the report's month list covers them.
        String year = AppUtils.getCurrentYear();
        int id = question("Mood?");
        // Two March rows, one with an empty answer, and one November row.
        for (String[] row : new String[][]{{"05-03-" + year, "Good"}, {"09-03-" + year, ""}, {"11-11-" + year, "Calm"}}) {
            db.getWritableDatabase().execSQL("insert into qna_table(qna_date, qna_question, qna_answer, qna_p_ref_id) values(?, 'Mood?', ?, ?)",
                    new Object[]{row[0], row[1], id});
        }
        ViewQnAActivity screen = openFromHome();
        screen.findViewById(R.id.iv_view_report).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportQnAActivity.class.getName(), next.getComponent().getClassName());
        ReportQnAActivity report = started(next);

        Spinner months = report.findViewById(R.id.spin_months);
        assertEquals("Jan", months.getAdapter().getItem(0));
        // Months that have stored rows get the "( T ) " suffix; January has none and stays plain.
        // Index 2 is March and index 10 is November.
        assertEquals("Mar ( T ) ", months.getAdapter().getItem(2));
        assertEquals("Nov ( T ) ", months.getAdapter().getItem(10));
        select(months, 2);
        // Selecting index 2 sets the static filter to month-year, so "03-" plus the year.
        assertEquals("03-" + year, ReportQnAActivity.filter);
        ListView list = report.findViewById(R.id.lv_qna_data);
        // Both March days are listed, including the one whose answer is empty.
        assertEquals(2, list.getAdapter().getCount());
        View day = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        LinearLayout answers = day.findViewById(R.id.ll_qna);
        assertEquals(1, answers.getChildCount());
        // The last row holds the single answer "Good", labelled "A 1 : Good".
        assertEquals("A 1 : Good", ((TextView) answers.getChildAt(0).findViewById(R.id.tv_answer)).getText().toString());
        // A recycled row shows only the answers of its new date.
        View again = list.getAdapter().getView(list.getAdapter().getCount() - 1, day, list);
        assertEquals(1, ((LinearLayout) again.findViewById(R.id.ll_qna)).getChildCount());
    }
}

/*
 * Robolectric tests for the idea screens, reached from the home tile. They seed and read the idea
 * table directly through TrackerDatabase and drive the list, add and manage screens through their
 * views. The list shows ideas newest first with a count badge and an empty-state panel. Add stores
 * today's date. Manage edits or, after a confirmed dialog, deletes. A child screen's OK result is
 * handed back with returnOk so that the list reloads.
 */
package com.zenvovio.mychainhabittracker.ideas.activites;

import static com.zenvovio.mychainhabittracker.Screens.answer;
import static com.zenvovio.mychainhabittracker.Screens.follow;
import static com.zenvovio.mychainhabittracker.Screens.returnOk;
import static com.zenvovio.mychainhabittracker.Screens.row;
import static com.zenvovio.mychainhabittracker.Screens.text;
import static com.zenvovio.mychainhabittracker.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import app.db.TrackerDatabase;
import app.util.AppUtils;

/**
 * Idea jobs, started from the home tile and driven through the screens into DbIdeas.db.
 */
@RunWith(RobolectricTestRunner.class)
public class IdeaJobsTest {

    /**
     * Seeds and reads the idea table directly, alongside what the screens write.
     */
    private final TrackerDatabase db = new TrackerDatabase(RuntimeEnvironment.getApplication(), 4);

    private static ViewIdeaActivity openFromHome() throws Exception {
        // Passes the ideas tile id and 109 to Screens.openFromHome, which returns the idea list
        // screen.
        return Screens.openFromHome(R.id.ll_ideas, 109);
    }

    private List<String> names() {
        ArrayList<String> names = new ArrayList<>();
        // Sorting by idea_id gives insertion order. Columns 1 and 2 are joined with "|", so an
        // idea named "Final" with details "Ready" becomes "Final|Ready".
        Cursor cursor = db.getReadableDatabase().rawQuery("select * from idea_table order by idea_id", null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(1) + "|" + cursor.getString(2));
        }
        return names;
    }

    private void insert(String name) {
        // Uses bound parameters with empty details and the fixed day-month-year date "05-03-2024",
        // so the date label can be computed in the test.
        db.getWritableDatabase().execSQL("insert into idea_table(idea_name, idea_details, idea_date) values(?, ?, ?)",
                new Object[]{name, "", "05-03-2024"});
    }

    @Test
    public void listsIdeasNewestFirstWithTheirCount() throws Exception {
        insert("Older");
        insert("Newer");
        ViewIdeaActivity screen = openFromHome();
        ListView list = screen.findViewById(R.id.lv_affirmation);
        assertEquals(2, list.getAdapter().getCount());
        // "Older" was inserted first, yet "Newer" is row 0, because the list runs newest first.
        assertEquals("Newer", title(list, 0));
        assertEquals("Older", title(list, 1));
        // The day count is taken from the real clock with LocalDate.now, so the expected text
        // stays right on whatever day the test runs. Row 1 is "Older".
        assertEquals("05 Mar 2024 ( " + ChronoUnit.DAYS.between(LocalDate.of(2024, 3, 5), LocalDate.now()) + " days ago ) ",
                text(row(list, 1), R.id.tv_date));
        // The badge shows how many ideas are listed, and the empty panel is hidden once there is
        // at least one.
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_n_count_today)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_main_not_found).getVisibility());
    }

    @Test
    public void addedIdeaIsStoredAndListed() throws Exception {
        ViewIdeaActivity screen = openFromHome();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_main_not_found).getVisibility());
        screen.findViewById(R.id.fab_add).performClick();
        // Passes the add screen's start to follow with 101 and returns that add screen.
        AddIeasActivity add = follow(screen, 101);
        ((EditText) add.findViewById(R.id.edt_d_name)).setText("Garden 'box'");
        ((EditText) add.findViewById(R.id.edt_d_detial)).setText("Cedar");
        add.findViewById(R.id.iv_add_chain).performClick();

        // The name was typed as "Garden 'box'" but is stored as "Garden box", with the single
        // quotes removed.
        assertEquals("[Garden box|Cedar]", names().toString());
        Cursor date = db.getReadableDatabase().rawQuery("select idea_date from idea_table", null);
        date.moveToFirst();
        // The add screen stamps the idea with AppUtils.getTodayDate, in the same day-month-year
        // form used by the seeded rows.
        assertEquals(AppUtils.getTodayDate(), date.getString(0));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Hands the add screen's OK result back to the list, which then shows the new idea.
        returnOk(screen, add);
        ListView list = screen.findViewById(R.id.lv_affirmation);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Garden box", title(list, 0));
        String[] today = AppUtils.getTodayDate().split("-");
        // The stored date is split on "-" into day, month and year, and the month number picks its
        // name from AppUtils.monthNames, one-based to zero-based. A same-day idea reads "( Today
        // )" instead of a day count.
        assertEquals(today[0] + " " + AppUtils.monthNames[Integer.parseInt(today[1]) - 1] + " " + today[2] + " ( Today ) ",
                text(row(list, 0), R.id.tv_date));
    }

    @Test
    public void editThenDeleteTheLastIdeaLeavesTheListEmpty() throws Exception {
        insert("Draft");
        ViewIdeaActivity screen = openFromHome();
        ListView list = screen.findViewById(R.id.lv_affirmation);

        // Builds row 0's view and clicks it, which opens the manage screen for that idea.
        list.getAdapter().getView(0, null, list).performClick();
        ManageIdeaActivity edit = follow(screen, 101);
        EditText name = edit.findViewById(R.id.edt_idea);
        assertEquals("Draft", name.getText().toString());
        name.setText("Final");
        ((EditText) edit.findViewById(R.id.edt_d_detial)).setText("Ready");
        // Saving the edit rewrites both the name and the details of the same row.
        edit.findViewById(R.id.rel_edit_routine).performClick();
        assertEquals("[Final|Ready]", names().toString());
        returnOk(screen, edit);
        assertEquals("Final", title(list, 0));

        list.getAdapter().getView(0, null, list).performClick();
        ManageIdeaActivity delete = follow(screen, 101);
        delete.findViewById(R.id.rel_delete).performClick();
        // The delete only happens after the confirmation dialog's positive button.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[]", names().toString());
        returnOk(screen, delete);
        assertEquals(0, list.getAdapter().getCount());
        // With no ideas left, the empty-state panel shows again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_main_not_found).getVisibility());
    }

    @Test
    public void anAddAfterADeleteKeepsEveryOtherIdeaListed() throws Exception {
        insert("One");
        insert("Two");
        ViewIdeaActivity screen = openFromHome();
        ListView list = screen.findViewById(R.id.lv_affirmation);
        // Delete the idea in the last row, then add one: the stale delete must not remove a row.
        list.getAdapter().getView(1, null, list).performClick();
        ManageIdeaActivity delete = follow(screen, 101);
        delete.findViewById(R.id.rel_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        returnOk(screen, delete);
        assertEquals(1, list.getAdapter().getCount());

        // The add icon in the header is a second way into the add screen besides the floating
        // button.
        screen.findViewById(R.id.iv_add_affirmation).performClick();
        AddIeasActivity add = follow(screen, 101);
        ((EditText) add.findViewById(R.id.edt_d_name)).setText("Three");
        add.findViewById(R.id.iv_add_chain).performClick();
        returnOk(screen, add);
        // The rows were [Two, One]. Deleting row 1 removed "One", and adding "Three" gives [Three,
        // Two].
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Three", title(list, 0));
        assertEquals("Two", title(list, 1));
    }
}

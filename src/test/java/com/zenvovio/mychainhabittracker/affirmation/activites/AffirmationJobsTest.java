/*
 * Runs the motivation screens from the home tile and checks the rows they leave in the database
 * TrackerDatabase opens for 1. The list screen shows the entries named in motivation_pos_table, in
 * that table's order, while affirmation_table holds every text. The add screen reorders entries
 * with a drag list and opens the edit screen for renaming or deleting. Each return to the list
 * reloads it.
 */
package com.zenvovio.mychainhabittracker.affirmation.activites;

import static com.zenvovio.mychainhabittracker.Screens.answer;
import static com.zenvovio.mychainhabittracker.Screens.column;
import static com.zenvovio.mychainhabittracker.Screens.dragRow;
import static com.zenvovio.mychainhabittracker.Screens.dropListener;
import static com.zenvovio.mychainhabittracker.Screens.follow;
import static com.zenvovio.mychainhabittracker.Screens.returnOk;
import static com.zenvovio.mychainhabittracker.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.DialogInterface;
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

import java.util.List;

import app.db.TrackerDatabase;

/**
 * Motivation jobs, started from the home tile and driven through the screens into
 * DbAffrmation.db.
 */
@RunWith(RobolectricTestRunner.class)
public class AffirmationJobsTest {

    /**
     * Each test gets a new instance of this class, so the helper opens against that test's fresh
     * application.
     */
    private final TrackerDatabase db = new TrackerDatabase(RuntimeEnvironment.getApplication(), 1);

    private static ViewAffirmationActivity openFromHome() throws Exception {
        return Screens.openFromHome(R.id.ll_affirmation, 112);
    }

    @Test
    public void firstVisitSeedsTheListsOnce() throws Exception {
        ViewAffirmationActivity screen = openFromHome();
        // Seeding writes 38 texts: 20 of the lower type value and 18 of the higher. The screen
        // lists 18 of them.
        assertEquals("[20, 18]", column(db, "select count(*) from affirmation_table group by affirmation_type order by affirmation_type", 0).toString());
        ListView list = screen.findViewById(R.id.lv_affirmation);
        assertEquals(18, list.getAdapter().getCount());
        assertEquals("Success is a journey not a destination", title(list, 0));
        // The first visit turns off the first_affirmation flag, which defaults to true. That keeps
        // the second visit below from seeding again, so the counts stay 38 and 18.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("Chain Habit Tracker", Context.MODE_PRIVATE)
                .getBoolean("first_affirmation", true));

        openFromHome();
        assertEquals("[38]", column(db, "select count(*) from affirmation_table", 0).toString());
        assertEquals("[18]", column(db, "select count(*) from motivation_pos_table", 0).toString());
    }

    @Test
    public void addedMotivationKeepsThePlaceOfADrop() throws Exception {
        ViewAffirmationActivity screen = openFromHome();
        screen.findViewById(R.id.fab_add).performClick();
        AddAffirmationActivity add = follow(screen, 101);
        ((EditText) add.findViewById(R.id.edt_affirmation)).setText("Keep 'going'");
        add.findViewById(R.id.tv_add_affirmation).performClick();
        // Quotes are stripped from the text before saving. The new entry takes id 39, after the 38
        // seeded ones, and its id is appended at index 18, behind the 18 listed entries.
        assertEquals("[Keep going|1]", column(db, "select affirmation_name || '|' || affirmation_type from affirmation_table where affirmation_id=39", 0).toString());
        assertEquals("39", column(db, "select * from motivation_pos_table", 1).get(18));
        assertEquals(19, add.dragListView.getAdapter().getItemCount());

        // The library moves the item in its list on a drop, then tells the screen's listener.
        add.dragListView.getAdapter().changeItemPosition(18, 0);
        // Moving index 18 to 0 rewrites the position table: 39 comes first and the former first
        // entry, id 21, moves to second.
        dropListener(add.dragListView).onItemDragEnded(18, 0);
        List<String> order = column(db, "select * from motivation_pos_table", 1);
        assertEquals("39", order.get(0));
        assertEquals("21", order.get(1));

        // Going back returns to the list, which reloads from the tables: 19 rows with the new text
        // first.
        add.onBackPressed();
        returnOk(screen, add);
        ListView list = screen.findViewById(R.id.lv_affirmation);
        assertEquals(19, list.getAdapter().getCount());
        assertEquals("Keep going", title(list, 0));
    }

    @Test
    public void editThenDeleteAMotivationFromItsRow() throws Exception {
        ViewAffirmationActivity screen = openFromHome();
        screen.findViewById(R.id.iv_add_affirmation).performClick();
        AddAffirmationActivity add = follow(screen, 101);

        // Row 0 is id 21. Its edit control opens the edit screen from the add screen, filled in
        // with that text.
        dragRow(add.dragListView, 0).itemView.findViewById(R.id.ll_edit).performClick();
        EditAffirmationActivity edit = follow(add, 101);
        EditText text = edit.findViewById(R.id.edt_affirmation);
        assertEquals("Success is a journey not a destination", text.getText().toString());
        text.setText("Success is a journey");
        edit.findViewById(R.id.rel_edit_routine).performClick();
        // Saving writes the new name at once, before the edit screen returns.
        assertEquals("[Success is a journey]", column(db, "select * from affirmation_table where affirmation_id=21", 1).toString());
        returnOk(add, edit);
        assertEquals("Success is a journey", ((TextView) dragRow(add.dragListView, 0).itemView.findViewById(R.id.tv_title)).getText().toString());

        dragRow(add.dragListView, 0).itemView.findViewById(R.id.ll_delete).performClick();
        EditAffirmationActivity delete = follow(add, 101);
        // The delete control opens the same edit screen. Its delete button and a yes answer drop
        // id 21 from both tables, so id 22 becomes first.
        delete.findViewById(R.id.rel_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[]", column(db, "select * from affirmation_table where affirmation_id=21", 1).toString());
        assertEquals("22", column(db, "select * from motivation_pos_table", 1).get(0));
        returnOk(add, delete);
        add.onBackPressed();
        returnOk(screen, add);
        ListView list = screen.findViewById(R.id.lv_affirmation);
        // 17 rows remain, headed by the entry that was second.
        assertEquals(17, list.getAdapter().getCount());
        assertEquals("If you cannot do great things, do small things in a great way.", title(list, 0));
    }

    @Test
    public void removingEveryMotivationLeavesTheListEmpty() throws Exception {
        ViewAffirmationActivity screen = openFromHome();
        screen.findViewById(R.id.fab_add).performClick();
        AddAffirmationActivity add = follow(screen, 101);
        // Emptying only the position table leaves every text stored. Once the list reloads, it is
        // empty and the not-found view shows.
        db.clearPosTable();
        add.onBackPressed();
        returnOk(screen, add);
        ListView list = screen.findViewById(R.id.lv_affirmation);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_main_not_found).getVisibility());
    }
}

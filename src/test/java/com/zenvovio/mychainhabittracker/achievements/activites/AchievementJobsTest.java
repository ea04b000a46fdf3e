/*
 * Drives the achievement screens from the home tile through adding, dating, renaming and deleting,
 * and checks each job in two places. The first is the rows ACHIEVEMENT_table holds, read straight
 * from the database by achievements(). The second is what the list screen shows after each result
 * comes back. add and position wrap the repeated steps, and the Screens helpers carry control from
 * one activity to the next.
 */
package com.zenvovio.mychainhabittracker.achievements.activites;

import static com.zenvovio.mychainhabittracker.Screens.answer;
import static com.zenvovio.mychainhabittracker.Screens.follow;
import static com.zenvovio.mychainhabittracker.Screens.idle;
import static com.zenvovio.mychainhabittracker.Screens.returnOkAndIdle;
import static com.zenvovio.mychainhabittracker.Screens.row;
import static com.zenvovio.mychainhabittracker.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.db.TrackerDatabase;
import app.util.AppUtils;

/**
 * Achievement jobs from the home tile into DbAchievement.db's ACHIEVEMENT_table.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementJobsTest {

    /**
     * Reads the table directly, in id order, so rows come back in adding order however the screen
     * sorts them. Each row becomes name|date, for example Marathon|2099-03-05.
     */
    private static List<String> achievements() {
        ArrayList<String> rows = new ArrayList<>();
        Cursor c = new TrackerDatabase(RuntimeEnvironment.getApplication(), 0).getReadableDatabase()
                .rawQuery("select ACHIEVEMENT_NAME, ACHIEVEMENT_DATE from ACHIEVEMENT_table order by ACHIEVEMENT_ID", null);
        while (c.moveToNext()) {
            rows.add(c.getString(0) + "|" + c.getString(1));
        }
        return rows;
    }

    private static ViewAchievementActivity openFromHome() throws Exception {
        return Screens.openFromHome(R.id.ll_achievement, 108);
    }

    /**
     * Adds an achievement without touching the date field, so it is saved with today's date, as
     * the checks against AppUtils.todaySql show. Returns the add screen.
     */
    private static AddAchievmentActivity add(ViewAchievementActivity list, String name) throws Exception {
        list.findViewById(R.id.fab_add).performClick();
        AddAchievmentActivity add = follow(list, 101);
        ((EditText) add.findViewById(R.id.edt_affirmation)).setText(name);
        add.findViewById(R.id.iv_add_chain).performClick();
        returnOkAndIdle(list, add);
        return add;
    }

    /**
     * Finds a row by its title, since the screen's order is not the adding order. Fails with the
     * title as the message when no row matches.
     */
    private static int position(ListView rows, String title) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (title.equals(text(row(rows, i), R.id.tv_title))) return i;
        }
        throw new AssertionError(title);
    }

    @Test
    public void addedAchievementsAreStoredYearFirstAndListedNewestFirst() throws Exception {
        ViewAchievementActivity list = openFromHome();
        // Before anything is added, the empty-list view is shown.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_main_not_found).getVisibility());
        add(list, "First job");

        list.findViewById(R.id.iv_add_affirmation).performClick();
        AddAchievmentActivity add = follow(list, 101);
        ((EditText) add.findViewById(R.id.edt_affirmation)).setText("Marathon");
        add.findViewById(R.id.ll_hp_s_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so (2099, 2, 5) is 5 March 2099. The field shows
        // 05-03-2099, the table stores 2099-03-05 and the row shows 05 Mar 2099.
        picker.updateDate(2099, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("05-03-2099", text(add.findViewById(R.id.edt_hp_s_date)));
        add.findViewById(R.id.iv_add_chain).performClick();
        returnOkAndIdle(list, add);

        // The table keeps adding order, while the list puts Marathon, dated far after today, at
        // row 0.
        assertEquals("[First job|" + AppUtils.todaySql() + ", Marathon|2099-03-05]", achievements().toString());
        ListView rows = list.findViewById(R.id.lv_affirmation);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Marathon", text(row(rows, 0), R.id.tv_title));
        assertEquals("05 Mar 2099", text(row(rows, 0), R.id.tv_date));
        assertEquals("2", text(list.findViewById(R.id.tv_n_count_today)));
    }

    @Test
    public void editThenDeleteFromTheRow() throws Exception {
        ViewAchievementActivity list = openFromHome();
        add(list, "Promotion");
        add(list, "New house");
        ListView rows = list.findViewById(R.id.lv_affirmation);

        row(rows, position(rows, "Promotion")).findViewById(R.id.ll_update_achievement).performClick();
        UpdateAchievementActivity edit = follow(list, 102);
        assertEquals("Promotion", text(edit.findViewById(R.id.edt_affirmation)));
        ((EditText) edit.findViewById(R.id.edt_affirmation)).setText("Team lead");
        edit.findViewById(R.id.rel_edit_routine).performClick();
        returnOkAndIdle(list, edit);
        // Renaming keeps the row's id and date, so Team lead stays first in id order.
        assertEquals("[Team lead|" + AppUtils.todaySql() + ", New house|" + AppUtils.todaySql() + "]", achievements().toString());

        row(rows, position(rows, "Team lead")).findViewById(R.id.ll_update_achievement).performClick();
        UpdateAchievementActivity delete = follow(list, 102);
        delete.findViewById(R.id.rel_delete).performClick();
        // Answers yes to the delete question the screen raises.
        answer(DialogInterface.BUTTON_POSITIVE);
        returnOkAndIdle(list, delete);
        assertEquals("[New house|" + AppUtils.todaySql() + "]", achievements().toString());
        // rows is the same ListView as before, read again after the screen refreshed on the
        // result.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("1", text(list.findViewById(R.id.tv_n_count_today)));
    }
}

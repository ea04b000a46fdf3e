/*
 * Robolectric tests that drive the routine screens the way a user would, with clicks, time pickers
 * and confirm dialogs, and then check both the visible rows and the SQL rows behind them. Each
 * test enters through openFromHome. Every screen a test reaches is captured with follow or
 * started, and returnOkAndIdle hands control back so the list reloads. The assertions on the list,
 * the badge and the reports all read state that earlier steps wrote to the database, so the steps
 * inside a test must run in the order shown.
 */
package com.zenvovio.mychainhabittracker.routine.activities;

import static com.zenvovio.mychainhabittracker.Screens.answer;
import static com.zenvovio.mychainhabittracker.Screens.follow;
import static com.zenvovio.mychainhabittracker.Screens.idle;
import static com.zenvovio.mychainhabittracker.Screens.returnOkAndIdle;
import static com.zenvovio.mychainhabittracker.Screens.row;
import static com.zenvovio.mychainhabittracker.Screens.started;
import static com.zenvovio.mychainhabittracker.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.db.TrackerDatabase;
import app.util.AppUtils;

/**
 * Routine jobs from the home tile into MyRoutine.db. Opening home copies the seven seeded
 * routines into today's follow rows.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutineJobsTest {

    /**
     * Opens a new TrackerDatabase helper at version 8 for each query and lets Screens.rows flatten
     * the result; the assertions expect one string per row with the columns joined by "|", as in
     * "[Wake Up|1]".
     */
    static List<String> rows(String sql) {
        return Screens.rows(new TrackerDatabase(RuntimeEnvironment.getApplication(), 8), sql);
    }

    /**
     * Uses the routine tile id and request code 101, the same code the add and edit screens are
     * later followed with.
     */
    static ViewRoutineActivity openFromHome() throws Exception {
        return Screens.openFromHome(R.id.ll_routine, 101);
    }

    @Test
    public void todaysListMarksARoutineFollowedAndOpenAgain() throws Exception {
        ViewRoutineActivity screen = openFromHome();
        ListView list = screen.findViewById(R.id.lv_not_complet);
        // The badge tv_n_count counts rows not yet followed, so all seven rows count before any
        // click.
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("Wake Up", text(row(list, 0), R.id.tv_title));
        // The details line joins time, place and duration as "<time> At <place> for <duration>".
        assertEquals("07:00 At Home for 00:00 Minute", text(row(list, 0), R.id.tv_details));
        assertEquals("7", text(screen.findViewById(R.id.tv_n_count)));

        // A row click toggles r_follow_status. The first click sets it to 1 and the badge drops
        // from 7 to 6. The second click on position 0 resets it and the badge returns to 7, which
        // shows the followed row stayed first.
        row(list, 0).performClick();
        assertEquals("[Wake Up|1]", rows("select r_follow_name, r_follow_status from r_follow_table where r_follow_status=1").toString());
        assertEquals("6", text(screen.findViewById(R.id.tv_n_count)));
        row(list, 0).performClick();
        assertEquals("[]", rows("select * from r_follow_table where r_follow_status=1").toString());
        assertEquals("7", text(screen.findViewById(R.id.tv_n_count)));
    }

    @Test
    public void addedRoutineIsSavedAndFollowedFromToday() throws Exception {
        ViewRoutineActivity screen = openFromHome();
        screen.findViewById(R.id.fab_add).performClick();
        AddRoutineActivity add = follow(screen, 101);
        ((EditText) add.findViewById(R.id.edt_hp_name)).setText("Stretch");
        add.findViewById(R.id.ll_hp_when).performClick();
        // Clicking the "when" row shows a TimePickerDialog. updateTime(6, 5) followed by the
        // positive button is stored as the zero-padded "06:05".
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(6, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted dialog callbacks so the picked time is on the screen before the save
        // click.
        idle();
        ((EditText) add.findViewById(R.id.edt_hp_where)).setText("Park");
        add.findViewById(R.id.iv_add_chain).performClick();

        // The new routine gets id 8, after the seven seeded ids. The test never sets the duration,
        // so "00:25 Minute" comes from the add screen itself.
        assertEquals("[8|Stretch|06:05|00:25 Minute|Park]", rows("select * from routine_table where routine_id=8").toString());
        // Saving also inserts a follow row for today with status 0, whose r_follow_ref_id 8 links
        // it back to routine_table.
        assertEquals("[Stretch|" + AppUtils.getTodayDate() + "|0|06:05|00:25 Minute|Park|8]",
                rows("select r_follow_name, r_follow_date, r_follow_status, r_follow_time, r_follow_duration, r_follow_place, r_follow_ref_id from r_follow_table where r_follow_ref_id=8").toString());
        // The list only shows the eighth row after the OK result is returned. Stretch at 06:05
        // then sits first, ahead of Wake Up at 07:00.
        returnOkAndIdle(screen, add);
        ListView list = screen.findViewById(R.id.lv_not_complet);
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("Stretch", text(row(list, 0), R.id.tv_title));
    }

    @Test
    public void editThenDeleteTheRoutineFromItsRow() throws Exception {
        ViewRoutineActivity screen = openFromHome();
        ListView list = screen.findViewById(R.id.lv_not_complet);
        // The row's ll_view_report child opens DeleteRoutineActivity for that routine under
        // request 101, and its title reads "Update <name>".
        row(list, 0).findViewById(R.id.ll_view_report).performClick();
        DeleteRoutineActivity edit = follow(screen, 101);
        assertEquals("Update Wake Up", text(edit.findViewById(R.id.tv_title)));
        ((EditText) edit.findViewById(R.id.edt_hp_name)).setText("Rise");
        // Only the name was edited, so time, duration and place keep their seeded values. The
        // follow row with ref id 1 is renamed in the same save.
        edit.findViewById(R.id.rel_edit_routine).performClick();
        assertEquals("[Rise|07:00|00:00 Minute|Home]", rows("select routine_name, routine_time, routine_duration, routine_place from routine_table where routine_id=1").toString());
        assertEquals("[Rise]", rows("select r_follow_name from r_follow_table where r_follow_ref_id=1").toString());
        returnOkAndIdle(screen, edit);
        assertEquals("Rise", text(row(list, 0), R.id.tv_title));

        row(list, 0).findViewById(R.id.ll_view_report).performClick();
        DeleteRoutineActivity delete = follow(screen, 101);
        delete.findViewById(R.id.rel_delete).performClick();
        // The delete click only opens a confirm dialog. The positive answer removes the routine
        // and every follow row that refers to it.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[]", rows("select * from routine_table where routine_id=1").toString());
        assertEquals("[]", rows("select * from r_follow_table where r_follow_ref_id=1").toString());
        returnOkAndIdle(screen, delete);
        assertEquals(6, list.getAdapter().getCount());
    }

    @Test
    public void yearReportListsFollowedRoutinesAndOneRoutinesMonth() throws Exception {
        ViewRoutineActivity screen = openFromHome();
        ListView list = screen.findViewById(R.id.lv_not_complet);
        // Follows the second row, Read Affirmation, so the report has one followed day to show.
        row(list, 1).performClick();
        // This ll_view_report is the screen's own view, not a row's, and it starts the year
        // report.
        screen.findViewById(R.id.ll_view_report).performClick();
        ReportRoutineActivity report = started(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The current year's label carries the " ( R ) " suffix that the tests expect only on
        // periods holding followed days.
        assertEquals(AppUtils.getCurrentYear() + " ( R ) ", text(report.findViewById(R.id.tv_select_year)));
        ListView routines = report.findViewById(R.id.lv_distinct_routine);
        assertEquals(7, routines.getAdapter().getCount());
        // The report's row order is not assumed; the row is found by its index in routineNames.
        int read = report.routineNames.indexOf("Read Affirmation");
        assertEquals("1 Days Follow", text(row(routines, read), R.id.tv_title2));
        assertEquals("Read Affirmation (A)", text(row(routines, read), R.id.tv_title));

        // Clicking a routine row in the report starts ReportSpecificRoutineActivity for that
        // routine.
        routines.performItemClick(row(routines, read), read, read);
        ReportSpecificRoutineActivity month = started(shadowOf(report).getNextStartedActivity());
        assertEquals("Read Affirmation", text(month.findViewById(R.id.tv_title)));
        assertEquals("07:30", text(month.findViewById(R.id.tv_time)));
        assertEquals("Home", text(month.findViewById(R.id.tv_place)));
        assertEquals("1 days", text(month.findViewById(R.id.tv_cur_month_follow)));
        assertEquals("1 days", text(month.findViewById(R.id.tv_cur_year_follow)));
        GridView days = month.findViewById(R.id.grid_routine);
        // The dates list is in dd-MM-yyyy form, so the first two characters of today's date are
        // the day number shown in the grid cell.
        int today = month.dates.indexOf(AppUtils.getTodayDate());
        assertEquals(AppUtils.getTodayDate().substring(0, 2), text(days.getAdapter().getView(today, null, days), R.id.tv_title));
        // A visible cross with a drawable marks today as a followed day for this routine.
        ImageView cross = days.getAdapter().getView(today, null, days).findViewById(R.id.iv_cross_sign);
        assertEquals(android.view.View.VISIBLE, cross.getVisibility());
        assertNotNull(cross.getDrawable());
    }
}

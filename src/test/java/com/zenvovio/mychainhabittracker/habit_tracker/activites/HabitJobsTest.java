/*
 * Robolectric tests of the habit chain screens. Each opens the habit list from its home tile,
 * reads the today and upcoming fragment lists through page(), and follows the add, edit or report
 * screens started with request code 101. Results are checked in hp_chain_table (one row per
 * chain), hc_chain_table (one row per chain day) and place_table, read through rows(). date() and
 * insertChain() build chains relative to today, so the same expectations hold on any run date.
 * Some tests also check static AppUtils fields set by the screens.
 */
package com.zenvovio.mychainhabittracker.habit_tracker.activites;

import static com.zenvovio.mychainhabittracker.Screens.answer;
import static com.zenvovio.mychainhabittracker.Screens.follow;
import static com.zenvovio.mychainhabittracker.Screens.idle;
import static com.zenvovio.mychainhabittracker.Screens.returnOkAndIdle;
import static com.zenvovio.mychainhabittracker.Screens.row;
import static com.zenvovio.mychainhabittracker.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import app.db.TrackerDatabase;
import app.habit.TodayHabitFragment;
import app.habit.UpcomingHabitFragment;
import app.util.AppUtils;

/**
 * Habit jobs, each started from the home tile and driven through the screens into
 * MyHabit.db. Opening home seeds a 30-day "Exercise" chain that starts today.
 */
@RunWith(RobolectricTestRunner.class)
public class HabitJobsTest {

    static TrackerDatabase db() {
        // Each call builds a new TrackerDatabase opened with version 3.
        return new TrackerDatabase(RuntimeEnvironment.getApplication(), 3);
    }

    public static ViewCurHabitActivity openFromHome() throws Exception {
        return Screens.openFromHome(R.id.ll_habit, 102);
    }

    static ListView page(ViewCurHabitActivity screen, Class<? extends Fragment> type) {
        // getView() is dereferenced directly, so the fragment's view must already exist when this
        // runs.
        return Screens.page(screen, type).getView().findViewById(R.id.lv_not_complet);
    }

    public static List<String> rows(String sql) {
        // Each result row comes back as one string; multi-column rows are split on "|" in the
        // tests below.
        return Screens.rows(db(), sql);
    }

    static String date(int offsetDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offsetDays);
        // Dates are day-month-year with a four-digit year. Calendar.add rolls over the month and
        // year, so an offset of 1 from 31 December 2024 gives "01-01-2025".
        return String.format("%02d-%02d-%d", c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
    }

    /** A chain of the given days starting offset days from today, one hc_chain row per day. */
    static void insertChain(String name, int offset, int days) {
        // The end date is offset + days. For offset 2 and days 3, the chain runs from date(2) to
        // date(5), and its hc rows are days 1 to 3 dated date(2), date(3) and date(4).
        db().insertHpChain(name, date(offset), days, date(offset + days), "10 Minute", "08:00", "Park", "Tea");
        // The new chain's id is taken as the largest hp_chain_id, so the day rows attach to the
        // chain just inserted.
        int id = Integer.parseInt(rows("select max(hp_chain_id) from hp_chain_table").get(0));
        for (int i = 1; i <= days; i++) db().insertHcChain(i, id, date(offset + i - 1), "08:00");
    }

    @Test
    public void todayPageTogglesTheDayDoneAndBackWithTheBadge() throws Exception {
        ViewCurHabitActivity screen = openFromHome();
        TextView today = screen.findViewById(R.id.tv_n_count_today);
        // The badge counts the seeded chain alone, so it reads "1".
        assertEquals("1", today.getText().toString());
        ListView list = page(screen, TodayHabitFragment.class);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Exercise", text(row(list, 0), R.id.tv_title));
        assertEquals("07:00 At Gym for 30 Minute", text(row(list, 0), R.id.tv_details));

        // A click marks today's hc row completed and hides the badge. A second click sets the row
        // back to 0, and the badge shows "1" again.
        row(list, 0).performClick();
        assertEquals("[1]", rows("select hc_chain_completed from hc_chain_table where hc_chain_date='" + date(0) + "'").toString());
        assertEquals(View.GONE, today.getVisibility());
        row(list, 0).performClick();
        assertEquals("[0]", rows("select hc_chain_completed from hc_chain_table where hc_chain_date='" + date(0) + "'").toString());
        assertEquals("1", today.getText().toString());
        assertEquals(View.VISIBLE, today.getVisibility());
    }

    @Test
    public void upcomingPageListsLaterChainsAndOpensOneForEdit() throws Exception {
        // Swim starts two days ahead, so it is counted on the upcoming badge rather than today's.
        insertChain("Swim", 2, 3);
        ViewCurHabitActivity screen = openFromHome();
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_n_count_upcoming)).getText().toString());
        // The click and idle run before page() reads the upcoming fragment's list.
        screen.findViewById(R.id.rel_land).performClick();
        idle();
        ListView list = page(screen, UpcomingHabitFragment.class);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Swim", text(row(list, 0), R.id.tv_title));
        row(list, 0).findViewById(R.id.ll_view_report).performClick();
        DeleteHabitActivity edit = follow(screen, 101);
        assertEquals("Update Swim", text(edit.findViewById(R.id.tv_title)));
        // Opening the chain leaves it unchecked: none of its days is completed.
        returnOkAndIdle(screen, edit);
        ImageView check = row(page(screen, UpcomingHabitFragment.class), 0).findViewById(R.id.iv_check);
        // The check image is compared by the resource it was created from.
        assertEquals(R.mipmap.iv_s_uncheck, shadowOf(check.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void addedChainStoresOneRowPerDayAndShowsAsUpcoming() throws Exception {
        ViewCurHabitActivity screen = openFromHome();
        screen.findViewById(R.id.fab_add).performClick();
        AddNewHabitActivity add = follow(screen, 101);
        // Each suggestion is offered once, the first run's own names among them.
        for (List<?> names : Arrays.asList(add.habitNames, add.placeNames, add.rewardNames)) {
            // A list the same size as its set holds no duplicate names.
            assertEquals(names.size(), new HashSet<>(names).size());
        }
        assertTrue(add.habitNames.containsAll(Arrays.asList(AppUtils.habitNames))
                && add.placeNames.containsAll(Arrays.asList(AppUtils.placeNames))
                && add.rewardNames.containsAll(Arrays.asList(AppUtils.rewardNames)));
        ((EditText) add.findViewById(R.id.edt_hp_name)).setText("Read");
        add.findViewById(R.id.ll_hp_s_date).performClick();
        // The start date is set to tomorrow through the date dialog's own positive button.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Spinner) add.findViewById(R.id.spin_days)).setSelection(0);
        idle();
        ((EditText) add.findViewById(R.id.edt_hp_where)).setText("Library");
        add.findViewById(R.id.iv_add_chain).performClick();

        List<String> chain = rows("select * from hp_chain_table where hp_chain_name='Read'");
        assertEquals(1, chain.size());
        String id = chain.get(0).split("\\|")[0];
        // The row ends with 3 days and end date(4), i.e. tomorrow plus 3. The duration, time and
        // reward fields are ones the test never set.
        assertTrue(chain.get(0).endsWith("|3|" + date(4) + "|00:00 Minute|00:07|Library|Party"));
        // hc rows are linked to the chain through hp_chain_e_date holding the chain id. The
        // expected rows are days 1 to 3 dated tomorrow onward, none completed.
        assertEquals("[0|" + date(1) + "|1, 0|" + date(2) + "|2, 0|" + date(3) + "|3]",
                rows("select hc_chain_completed, hc_chain_date, hc_chain_days from hc_chain_table where hp_chain_e_date=" + id).toString());
        assertEquals("[Library]", rows("select place_name from place_table where place_name='Library'").toString());
        // A chain starting tomorrow leaves the status at "upcoming". After the result is returned,
        // the pager is on page 1 with Swim listed there.
        assertEquals("upcoming", AppUtils.habitStatus);

        returnOkAndIdle(screen, add);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_n_count_upcoming).getVisibility());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(1, page(screen, UpcomingHabitFragment.class).getAdapter().getCount());
    }

    @Test
    public void editThenDeleteTheChainFromItsTodayRow() throws Exception {
        ViewCurHabitActivity screen = openFromHome();
        row(page(screen, TodayHabitFragment.class), 0).findViewById(R.id.ll_view_report).performClick();
        DeleteHabitActivity edit = follow(screen, 101);
        ((EditText) edit.findViewById(R.id.edt_hp_name)).setText("Morning run");
        // A place the suggestions already hold is not stored again.
        ((EditText) edit.findViewById(R.id.edt_hp_where)).setText("Cafe");
        // Only the name and place change; the seeded time and duration stay as before.
        edit.findViewById(R.id.rel_edit_routine).performClick();
        assertEquals("[Morning run|07:00|30 Minute|Cafe]",
                rows("select hp_chain_name, hp_chain_when, hp_chain_duration, hp_chain_where from hp_chain_table").toString());
        // "Cafe" appears once in place_table after the edit.
        assertEquals("[Cafe]", rows("select place_name from place_table where place_name='Cafe'").toString());

        returnOkAndIdle(screen, edit);
        assertEquals("Morning run", text(row(page(screen, TodayHabitFragment.class), 0), R.id.tv_title));
        row(page(screen, TodayHabitFragment.class), 0).findViewById(R.id.ll_view_report).performClick();
        DeleteHabitActivity delete = follow(screen, 101);
        delete.findViewById(R.id.rel_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Deleting from the edit screen removes the chain row and all of its day rows.
        assertEquals("[]", rows("select * from hp_chain_table").toString());
        assertEquals("[]", rows("select * from hc_chain_table").toString());
        returnOkAndIdle(screen, delete);
        assertEquals(0, page(screen, TodayHabitFragment.class).getAdapter().getCount());
    }

    @Test
    public void reportCellReusedFromABlankShowsItsDay() throws Exception {
        ViewCurHabitActivity screen = openFromHome();
        // A chain starting on the last Sunday puts six blank cells before its first day.
        insertChain("Swim", Calendar.SUNDAY - Calendar.getInstance().get(Calendar.DAY_OF_WEEK), 2);
        screen.findViewById(R.id.ll_view_report).performClick();
        HabitReportActivity report = follow(screen, 101);
        GridView grid = report.findViewById(R.id.grid_chain);
        // Position 6, the chain's first day, is drawn into the view produced for blank position 0.
        // This checks that a reused blank view gets its title and cross made visible again.
        View cell = grid.getAdapter().getView(6, grid.getAdapter().getView(0, null, grid), grid);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_cross_sign).getVisibility());
    }

    @Test
    public void reportShowsTheChainPicksAnotherAndDeletesIt() throws Exception {
        ViewCurHabitActivity screen = openFromHome();
        insertChain("Swim", 0, 2);
        screen.findViewById(R.id.ll_view_report).performClick();
        HabitReportActivity report = follow(screen, 101);
        // The report opens on Swim, the chain inserted last, with 0 of its 2 days completed.
        assertEquals(AppUtils.getCurrentYear() + " ( H ) ", text(report.findViewById(R.id.tv_select_year)));
        assertEquals("Swim", text(report.findViewById(R.id.tv_sel_hc_name)));
        assertEquals("0/2", text(report.findViewById(R.id.tv_complete_status)));

        report.findViewById(R.id.rel_select_habit).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView chains = picker.findViewById(R.id.lv_hv_list_data);
        // The picker lists both chains, and item 1 is the seeded Exercise chain with 30 days.
        // Picking it also sets AppUtils.selectedHabitName.
        assertEquals(2, chains.getAdapter().getCount());
        chains.performItemClick(chains.getAdapter().getView(1, null, chains), 1, 1);
        assertEquals("Exercise", text(report.findViewById(R.id.tv_selected_habit_name)));
        assertEquals("0/30", text(report.findViewById(R.id.tv_complete_status)));
        assertEquals("Exercise", AppUtils.selectedHabitName);

        // Deleting Exercise removes its row and its 30 day rows, leaving only Swim's 2. The report
        // then falls back to Swim.
        report.findViewById(R.id.rel_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[Swim]", rows("select hp_chain_name from hp_chain_table").toString());
        assertEquals(2, rows("select * from hc_chain_table").size());
        assertEquals("Swim", text(report.findViewById(R.id.tv_sel_hc_name)));
    }
}

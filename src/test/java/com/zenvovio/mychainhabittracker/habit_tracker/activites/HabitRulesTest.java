/*
 * Robolectric tests that add habit chains through the current-habit screen, then check the rows
 * stored for them, the report's calendar grid and year filter, the upcoming badge, and the name,
 * place and reward tables. Every test starts from openFromHome and goes through two static
 * helpers. addChain fills in and submits the add form, then hands its OK result back. report opens
 * the report screen and picks a year in its spinner. Chains are dated in NEXT_YEAR so they stay
 * apart from the current year, where the report shows the first run's sample chain, Exercise.
 */
package com.zenvovio.mychainhabittracker.habit_tracker.activites;

import static com.zenvovio.mychainhabittracker.Screens.follow;
import static com.zenvovio.mychainhabittracker.Screens.idle;
import static com.zenvovio.mychainhabittracker.Screens.returnOkAndIdle;
import static com.zenvovio.mychainhabittracker.Screens.text;
import static com.zenvovio.mychainhabittracker.habit_tracker.activites.HabitJobsTest.openFromHome;
import static com.zenvovio.mychainhabittracker.habit_tracker.activites.HabitJobsTest.rows;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util.AppUtils;

/**
 * The rules the habit jobs rest on: chain days and the report calendar across a month end, the
 * report's year filter, the upcoming badge and the name/place/reward lookups.
 */
@RunWith(RobolectricTestRunner.class)
public class HabitRulesTest {

    /**
     * One year past the current year, so every chain built from it starts in the future and counts
     * as upcoming.
     */
    static final int NEXT_YEAR = Integer.parseInt(AppUtils.getCurrentYear()) + 1;

    /**
     * Start dates are dd-MM-yyyy. The first entry of the days spinner gives the three-day chain
     * that the month-end test checks.
     */
    static void addChain(ViewCurHabitActivity screen, String name, String start, String place) throws Exception {
        screen.findViewById(R.id.fab_add).performClick();
        AddNewHabitActivity add = follow(screen, 101);
        ((EditText) add.findViewById(R.id.edt_hp_name)).setText(name);
        ((TextView) add.findViewById(R.id.edt_hp_s_date)).setText(start);
        ((Spinner) add.findViewById(R.id.spin_days)).setSelection(0);
        // A Spinner reports setSelection through a posted callback, so the looper is idled before
        // the rest of the form is filled and submitted.
        idle();
        ((EditText) add.findViewById(R.id.edt_hp_where)).setText(place);
        add.findViewById(R.id.iv_add_chain).performClick();
        // Once this returns, screen already reflects the new chain, which the badge test reads
        // straight after.
        returnOkAndIdle(screen, add);
    }

    /**
     * The year must appear in AppUtils.years, since its position there becomes the spinner
     * position.
     */
    static HabitReportActivity report(ViewCurHabitActivity screen, int year) throws Exception {
        screen.findViewById(R.id.ll_view_report).performClick();
        HabitReportActivity report = follow(screen, 101);
        ((Spinner) report.findViewById(R.id.spin_days)).setSelection(Arrays.asList(AppUtils.years).indexOf("" + year));
        // Idling lets the spinner's listener load the picked year before the caller reads the
        // screen.
        idle();
        return report;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chainDaysAndTheReportCalendarRunAcrossAMonthEnd() throws Exception {
        ViewCurHabitActivity screen = openFromHome();
        addChain(screen, "Yoga", "30-01-" + NEXT_YEAR, "Home");
        // Starting on 30-01, the three chain days are 30-01, 31-01 and 01-02, numbered 1 to 3.
        // Chain rows point at their chain through hp_chain_e_date, which holds its hp_chain_id.
        assertEquals("[30-01-" + NEXT_YEAR + "|1, 31-01-" + NEXT_YEAR + "|2, 01-02-" + NEXT_YEAR + "|3]",
                rows("select hc_chain_date, hc_chain_days from hc_chain_table where hp_chain_e_date="
                        + "(select hp_chain_id from hp_chain_table where hp_chain_name='Yoga')").toString());
        // The stored end date is the day after the last chain day.
        assertEquals("[02-02-" + NEXT_YEAR + "]", rows("select hp_chain_e_date from hp_chain_table where hp_chain_name='Yoga'").toString());

        HabitReportActivity report = report(screen, NEXT_YEAR);
        assertEquals("Yoga", text(report.findViewById(R.id.tv_sel_hc_name)));
        Calendar start = Calendar.getInstance();
        start.set(NEXT_YEAR, Calendar.JANUARY, 30);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so (d + 5) % 7 is 0 on Monday and
        // 6 on Sunday. If 30 January is a Thursday (5), three blank cells fill Monday to
        // Wednesday.
        int blanks = (start.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        GridView grid = report.findViewById(R.id.grid_chain);
        assertEquals(blanks + 3, grid.getAdapter().getCount());
        List<String> cells = new ArrayList<>();
        // The grid sizes each row by its first cell, so a padding cell must be as tall as a date cell.
        Set<Integer> heights = new HashSet<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            cell.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            heights.add(cell.getMeasuredHeight());
            // Padding cells hide tv_title and are recorded as a dash. Date cells read as the day
            // and the short month name.
            cells.add(cell.findViewById(R.id.tv_title).getVisibility() == View.GONE ? "-"
                    : text(cell, R.id.tv_title) + " " + text(cell, R.id.tv_month_name));
        }
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < blanks; i++) expected.add("-");
        expected.addAll(Arrays.asList("30 Jan", "31 Jan", "01 Feb"));
        assertEquals(expected, cells);
        // A single distinct height means padding cells and date cells measure the same.
        assertEquals(1, heights.size());
        // A padding cell's view reused for a day shows that day again.
        View reused = grid.getAdapter().getView(blanks, grid.getAdapter().getView(blanks == 0 ? 0 : blanks - 1, null, grid), grid);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.tv_title).getVisibility());
        assertEquals("30", text(reused, R.id.tv_title));
    }

    @Test
    public void reportShowsOnlyThePickedYearsChains() throws Exception {
        ViewCurHabitActivity screen = openFromHome();
        addChain(screen, "Piano", "03-05-" + NEXT_YEAR, "Home");
        addChain(screen, "Chess", "04-06-" + NEXT_YEAR, "Home");
        HabitReportActivity report = report(screen, NEXT_YEAR);
        assertEquals(NEXT_YEAR + " ( H ) ", text(report.findViewById(R.id.tv_select_year)));
        // The spinner also offers the following year, which has no chains and is used at the end
        // of this test.
        assertEquals((NEXT_YEAR + 1) + "", ((Spinner) report.findViewById(R.id.spin_days)).getItemAtPosition(
                Arrays.asList(AppUtils.years).indexOf("" + (NEXT_YEAR + 1))));
        assertEquals("Chess", text(report.findViewById(R.id.tv_sel_hc_name)));
        report.findViewById(R.id.rel_select_habit).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView chains = picker.findViewById(R.id.lv_hv_list_data);
        // Only the two chains of NEXT_YEAR are offered, not the sample chain of the current year.
        assertEquals(2, chains.getAdapter().getCount());

        ((Spinner) report.findViewById(R.id.spin_days)).setSelection(Arrays.asList(AppUtils.years).indexOf(AppUtils.getCurrentYear()));
        idle();
        // Switching back to the current year selects the sample chain.
        assertEquals("Exercise", text(report.findViewById(R.id.tv_sel_hc_name)));
        ((Spinner) report.findViewById(R.id.spin_days)).setSelection(Arrays.asList(AppUtils.years).indexOf("" + (NEXT_YEAR + 1)));
        idle();
        // A year without chains hides both the habit picker row and the calendar grid.
        assertEquals(View.GONE, report.findViewById(R.id.rel_select_habit).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.ll_habit_grid).getVisibility());
    }

    @Test
    public void upcomingBadgeComesBackWhenAChainStartsLater() throws Exception {
        ViewCurHabitActivity screen = openFromHome();
        TextView upcoming = screen.findViewById(R.id.tv_n_count_upcoming);
        // On a fresh start no chain begins in the future, so the badge stays hidden until one is
        // added.
        assertEquals(View.GONE, upcoming.getVisibility());
        addChain(screen, "Swim", "01-01-" + NEXT_YEAR, "Pool");
        assertEquals(View.VISIBLE, upcoming.getVisibility());
        assertEquals("1", upcoming.getText().toString());
    }

    @Test
    public void storedNamesPlacesAndRewardsAreNotAddedTwice() throws Exception {
        ViewCurHabitActivity screen = openFromHome();
        String gym = "select count(*) from place_table where place_name='Gym'";
        String party = "select count(*) from reward_table where reward_name='Party'";
        // union all keeps one count per query, in order: the Gym count first, then the Party
        // count.
        List<String> before = rows(gym + " union all " + party);
        addChain(screen, "Read", "01-01-" + NEXT_YEAR, "Gym");
        // The second chain reuses the habit name Read and also uses it as its place.
        addChain(screen, "Read", "01-02-" + NEXT_YEAR, "Read");
        assertEquals("[1]", rows("select count(*) from habit_table where habit_name='Read'").toString());
        // Unchanged counts show that using the stored place Gym added no second row, and the
        // reward table kept its Party count.
        assertEquals(before, rows(gym + " union all " + party));
        // A place named like a stored habit is still a new place.
        assertEquals("[1]", rows("select count(*) from place_table where place_name='Read'").toString());
    }
}

/*
 * Checks the routine reports' year and month filtering by writing r_follow_table rows straight
 * through TrackerDatabase, without going through the screens. follow() inserts one row and can
 * mark it followed, and yearReport() builds the year report and picks a year on its spinner.
 * idle() after each build or selection lets posted UI work finish before anything is read. The
 * month test then opens the per-routine report from the year list and switches months on its
 * spinner.
 */
package com.zenvovio.mychainhabittracker.routine.activities;

import static com.zenvovio.mychainhabittracker.Screens.idle;
import static com.zenvovio.mychainhabittracker.Screens.row;
import static com.zenvovio.mychainhabittracker.Screens.started;
import static com.zenvovio.mychainhabittracker.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.Spinner;

import com.zenvovio.mychainhabittracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.db.TrackerDatabase;
import app.util.AppUtils;

/**
 * The rules the routine reports rest on: the year filter of the routine list, its follow counts,
 * and month filters that keep January and February apart from November and December.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutineRulesTest {

    /**
     * The current year as text, with LAST_YEAR one less, so each test works in whatever year it
     * runs.
     */
    static final String YEAR = AppUtils.getCurrentYear();
    static final String LAST_YEAR = String.valueOf(Integer.parseInt(YEAR) - 1);

    /**
     * The row is inserted with fixed time, duration and place and ref id 0. Status 1 is set by a
     * raw update keyed on date and name, so any other row with the same name and date is updated
     * too.
     */
    static void follow(String name, String date, int status) {
        TrackerDatabase db = new TrackerDatabase(RuntimeEnvironment.getApplication(), 8);
        db.insertRFollow(name, date, "06:00", "00:30 Minute", "Park", 0);
        if (status == 1) {
            db.getWritableDatabase().execSQL("update r_follow_table set r_follow_status=1 where r_follow_date=? and r_follow_name=?",
                    new Object[]{date, name});
        }
    }

    static ReportRoutineActivity yearReport(String year) {
        // setup() drives the activity through create, start and resume before the spinner is
        // touched.
        ReportRoutineActivity report = Robolectric.buildActivity(ReportRoutineActivity.class).setup().get();
        idle();
        ((Spinner) report.findViewById(R.id.spin_years)).setSelection(Arrays.asList(AppUtils.years).indexOf(year));
        idle();
        return report;
    }

    @Test
    public void yearFilterListsThatYearsRoutinesWithThatYearsFollowCounts() {
        // Walk is followed twice this year and once last year; Swim exists only last year and is
        // not followed.
        follow("Walk", "05-03-" + YEAR, 1);
        follow("Walk", "06-03-" + YEAR, 1);
        follow("Walk", "06-03-" + LAST_YEAR, 1);
        follow("Swim", "07-03-" + LAST_YEAR, 0);

        ReportRoutineActivity report = yearReport(YEAR);
        ListView list = report.findViewById(R.id.lv_distinct_routine);
        // Only this year's rows count: Walk shows 2, and last year's Walk and Swim are left out.
        assertEquals("[Walk]", report.routineNames.toString());
        assertEquals("2 Days Follow", text(row(list, 0), R.id.tv_title2));
        assertEquals("Walk", text(row(list, 0), R.id.tv_title));
        // Last year's label keeps the suffix because it holds a followed Walk row.
        assertEquals(LAST_YEAR + " ( R ) ", report.distinctRoutineLabels.get(Arrays.asList(AppUtils.years).indexOf(LAST_YEAR)));

        report = yearReport(LAST_YEAR);
        list = report.findViewById(R.id.lv_distinct_routine);
        // Last year lists Swim too, with 0 days. The order is not assumed, so with two rows 1 -
        // walk is the other one.
        assertEquals(2, list.getAdapter().getCount());
        int walk = report.routineNames.indexOf("Walk");
        assertEquals("1 Days Follow", text(row(list, walk), R.id.tv_title2));
        assertEquals("0 Days Follow", text(row(list, 1 - walk), R.id.tv_title2));
    }

    @Test
    public void monthFiltersKeepJanuaryAndFebruaryApartFromNovemberAndDecember() throws Exception {
        // Three followed days in November and December and one unfollowed day in January.
        follow("Walk", "05-11-" + YEAR, 1);
        follow("Walk", "06-12-" + YEAR, 1);
        follow("Walk", "07-12-" + YEAR, 1);
        follow("Walk", "08-01-" + YEAR, 0);
        ReportRoutineActivity report = yearReport(YEAR);
        ListView list = report.findViewById(R.id.lv_distinct_routine);
        list.performItemClick(row(list, 0), 0, 0);
        ReportSpecificRoutineActivity month = started(shadowOf(report).getNextStartedActivity());

        // January's only row is unfollowed and February has none, so neither gets the suffix,
        // unlike "11" and "12".
        assertEquals("Jan", month.monthItems.get(0));
        assertEquals("Feb", month.monthItems.get(1));
        assertEquals("Nov ( R ) ", month.monthItems.get(10));
        assertEquals("Dec ( R ) ", month.monthItems.get(11));
        // The year count adds the followed days of all months (1 + 2) and leaves out the
        // unfollowed January row.
        assertEquals("3 days", text(month.findViewById(R.id.tv_cur_year_follow)));

        Spinner months = month.findViewById(R.id.spin_months);
        months.setSelection(0);
        idle();
        assertEquals("0 days", text(month.findViewById(R.id.tv_cur_month_follow)));
        // January takes exactly 31 entries from its first day to the end of the list; the last
        // entry is the 31st.
        assertEquals(31, month.dates.size() - month.dates.indexOf("01-01-" + YEAR));
        assertEquals("31-01-" + YEAR, month.dates.get(month.dates.size() - 1));
        months.setSelection(11);
        idle();
        // December counts its two followed days, while January and February count 0.
        assertEquals("2 days", text(month.findViewById(R.id.tv_cur_month_follow)));
        months.setSelection(1);
        idle();
        assertEquals("0 days", text(month.findViewById(R.id.tv_cur_month_follow)));
    }
}

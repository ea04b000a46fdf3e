/*
 * Robolectric tests for the reminder screens, each reached from the home tile. They seed reminders
 * through TrackerDatabase with year-first dates relative to today and check what the today and
 * upcoming tabs show. The tests drive the add, repeat, update and delete screens and the monthly
 * report. Each child screen's result is handed back by back, which pauses the tabs, delivers the
 * result, resumes and runs the looper, in that order. Every test also counts the one reminder for
 * today that home seeds on its first run.
 */
package com.zenvovio.mychainhabittracker.reminder.activites;

import static com.zenvovio.mychainhabittracker.Screens.answer;
import static com.zenvovio.mychainhabittracker.Screens.column;
import static com.zenvovio.mychainhabittracker.Screens.follow;
import static com.zenvovio.mychainhabittracker.Screens.idle;
import static com.zenvovio.mychainhabittracker.Screens.row;
import static com.zenvovio.mychainhabittracker.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.Screens;
import com.zenvovio.mychainhabittracker.homes.activites.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.db.TrackerDatabase;
import app.reminder.TodayReminderFragment;
import app.reminder.UpcomingReminderFragment;
import app.util.AppUtils;

/**
 * Reminder jobs, each started from the home tile, driven through the screens' views and
 * listeners into DbReminder.db and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {

    private TrackerDatabase db;
    private HomeActivity home;

    /** The home screen's first run seeds one reminder for today ("Be Happy Today"). */
    @Before
    public void setUp() {
        // These static flags can keep values that an earlier screen set, so they are reset before
        // home starts and each test begins in the same mode.
        AppUtils.reminderStatus = "";
        AppUtils.reminderMode = "";
        AppUtils.editMode = 0;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the seeding and any work posted by home's start finish before the test reads the
        // table.
        idle();
        db = new TrackerDatabase(RuntimeEnvironment.getApplication(), 7);
    }

    /** The stored (year-first) form of today plus the given days. */
    private static String sqlDay(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        // Calendar rolls across month and year ends when days are added, and the format gives the
        // zero-padded year-month-day form that the reminder table stores.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /**
     * Kept from openFromHome so that back can pause and resume the same tabs screen.
     */
    private ActivityController<ViewReminderActivity> tabs;

    /** The reminder tile of the home screen opens the tabs with request 110. */
    private ViewReminderActivity openFromHome() throws Exception {
        home.findViewById(R.id.ll_reminder).performClick();
        // Passes the tile's start to start with 110, which returns the controller for the tabs
        // screen.
        tabs = start(home, 110);
        return tabs.get();
    }

    private static <T extends Fragment> ListView page(ViewReminderActivity screen, Class<T> type) {
        // Each tab is a fragment whose list lives in its own view under lv_reminder.
        return Screens.page(screen, type).getView().findViewById(R.id.lv_reminder);
    }

    private static List<String> titles(ListView list) {
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row through row(list, i) and reads its title, so the list gives titles
            // in display order.
            titles.add(((TextView) row(list, i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** Returns from a child screen as the framework does: the result arrives, then the tabs resume. */
    private void back(ViewReminderActivity screen, Activity child) {
        tabs.pause();
        // The result is delivered between pause and resume, so it arrives before the screen
        // resumes; idle then runs any refresh that the resume posts.
        shadowOf(screen).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), null);
        tabs.resume();
        idle();
    }

    @Test
    public void tabsListTodayAndUpcomingAndTickUpdatesTheBadge() throws Exception {
        db.insertReminder("Pay rent", sqlDay(0));
        db.insertReminder("Dentist", sqlDay(3));

        ViewReminderActivity screen = openFromHome();
        TextView today = screen.findViewById(R.id.tv_n_count_today);
        // Today's badge counts the seeded reminder plus "Pay rent"; "Dentist", three days away, is
        // counted on the upcoming badge.
        assertEquals("2", today.getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_n_count_upcoming)).getText().toString());

        ListView todayList = page(screen, TodayReminderFragment.class);
        assertEquals("[Be Happy Today, Pay rent]", titles(todayList).toString());
        row(todayList, 1).performClick();
        // Tapping a today row marks it done with status column 3 set to 1, and the badge drops to
        // 1.
        assertEquals("[1]", column(db, "select * from reminder_table where reminder_name='Pay rent'", 3).toString());
        assertEquals("1", today.getText().toString());
        row(todayList, 0).performClick();
        // With both of today's reminders done the badge count reaches zero and the badge is
        // hidden.
        assertEquals(View.GONE, today.getVisibility());
        row(todayList, 1).performClick();
        // Tapping a done row again sets it back to 0, and the badge returns to 1.
        assertEquals("[0]", column(db, "select * from reminder_table where reminder_name='Pay rent'", 3).toString());
        assertEquals("1", today.getText().toString());

        screen.findViewById(R.id.rel_land).performClick();
        idle();
        // rel_land switches the pager to page 1 and retitles the screen "Upcoming Reminder".
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("Upcoming Reminder", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("[Dentist]", titles(page(screen, UpcomingReminderFragment.class)).toString());
    }

    @Test
    public void todayAndUpcomingSplitByDate() throws Exception {
        db.insertReminder("Yesterday", sqlDay(-1));
        db.insertReminder("Today", sqlDay(0));
        db.insertReminder("Next year", sqlDay(400));
        db.insertReminder("Tomorrow", sqlDay(1));

        ViewReminderActivity screen = openFromHome();
        // Yesterday's reminder is in neither tab; today's tab holds only today's date.
        assertEquals("[Be Happy Today, Today]", titles(page(screen, TodayReminderFragment.class)).toString());
        // Upcoming is ordered by date, not by insertion: "Tomorrow" was inserted last but comes
        // before the reminder 400 days out.
        assertEquals("[Tomorrow, Next year]", titles(page(screen, UpcomingReminderFragment.class)).toString());
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_n_count_upcoming)).getText().toString());
    }

    private static DatePickerDialog pickDate(Activity screen, String sqlDate) {
        screen.findViewById(R.id.ll_hp_s_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] parts = sqlDate.split("-");
        // DatePicker months are zero-based, so the stored month is reduced by one.
        picker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        // Pressing the positive button fires the date listener that fills the date field; the
        // looper then runs its posted work.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return picker;
    }

    @Test
    public void addWithTheDatePickerOpensTheUpcomingTab() throws Exception {
        ViewReminderActivity screen = openFromHome();
        screen.findViewById(R.id.fab_add).performClick();
        AddReminderActivity add = follow(screen, 101);
        ((AutoCompleteTextView) add.findViewById(R.id.edt_reminder)).setText("Gym");
        pickDate(add, sqlDay(2));
        String[] parts = sqlDay(2).split("-");
        // The field shows the date day-first followed by the distance, for example " ( 2 days )"
        // for a date two days ahead.
        assertEquals(parts[2] + "-" + parts[1] + "-" + parts[0] + " ( 2 days )", ((TextView) add.findViewById(R.id.edt_hp_s_date)).getText().toString());

        add.findViewById(R.id.iv_add_reminder).performClick();
        // The date is stored year-first, as sqlDay formats it.
        assertEquals("[Gym]", column(db, "select * from reminder_table where reminder_date='" + sqlDay(2) + "'", 1).toString());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        back(screen, add);
        // Because the new reminder is in the future, the tabs come back on the upcoming page.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_n_count_upcoming)).getText().toString());
        assertEquals("[Gym]", titles(page(screen, UpcomingReminderFragment.class)).toString());
    }

    @Test
    public void pastDateIsRefused() throws Exception {
        ViewReminderActivity screen = openFromHome();
        // ll_add_reminder is a second way into the add screen besides the floating button.
        screen.findViewById(R.id.ll_add_reminder).performClick();
        AddReminderActivity add = follow(screen, 101);
        ((AutoCompleteTextView) add.findViewById(R.id.edt_reminder)).setText("Late");
        pickDate(add, sqlDay(-2));
        add.findViewById(R.id.iv_add_reminder).performClick();
        assertEquals(0, column(db, "select * from reminder_table where reminder_name='Late'", 0).size());
        // Nothing is stored, and the refusal shows as an error on the date field.
        assertEquals("Select Today or Future Dates", ((TextView) add.findViewById(R.id.edt_hp_s_date)).getError().toString());
    }

    @Test
    public void repeatPrefillsNameAndAWeekLater() throws Exception {
        db.insertReminder("Pay rent", sqlDay(0));
        ViewReminderActivity screen = openFromHome();
        // Row 0 of today's list is the seeded reminder, so row 1 is "Pay rent"; its repeat view
        // opens the add screen with the name already filled in.
        row(page(screen, TodayReminderFragment.class), 1).findViewById(R.id.ll_repeat).performClick();
        AddReminderActivity add = follow(screen, 101);
        assertEquals("Pay rent", ((TextView) add.findViewById(R.id.edt_reminder)).getText().toString());

        add.findViewById(R.id.ll_hp_s_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] week = sqlDay(7).split("-");
        assertEquals(Integer.parseInt(week[0]), picker.getDatePicker().getYear());
        assertEquals(Integer.parseInt(week[1]) - 1, picker.getDatePicker().getMonth());
        // The picker opens set to seven days from today.
        assertEquals(Integer.parseInt(week[2]), picker.getDatePicker().getDayOfMonth());
        // Dismissing without choosing keeps the preset date, which the add button then saves.
        picker.dismiss();

        add.findViewById(R.id.iv_add_reminder).performClick();
        // The repeat adds a new row a week later and leaves the original one in place.
        assertEquals("[" + sqlDay(0) + ", " + sqlDay(7) + "]", column(db, "select * from reminder_table where reminder_name='Pay rent' order by reminder_id", 2).toString());

        back(screen, add);
        screen.findViewById(R.id.ll_add_reminder).performClick();
        AddReminderActivity blank = follow(screen, 101);
        // A plain add after a repeat opens with an empty name.
        assertEquals("", ((TextView) blank.findViewById(R.id.edt_reminder)).getText().toString());
    }

    @Test
    public void updateThenDeleteFromTheUpcomingRow() throws Exception {
        db.insertReminder("Dentist", sqlDay(3));
        db.insertReminder("Keep", sqlDay(4));
        ViewReminderActivity screen = openFromHome();
        ListView upcoming = page(screen, UpcomingReminderFragment.class);

        row(upcoming, 0).findViewById(R.id.ll_delete).performClick();
        // On an upcoming row, ll_delete opens UpdateReminderActivity, reached through follow with
        // 102.
        UpdateReminderActivity update = follow(screen, 102);
        AutoCompleteTextView name = update.findViewById(R.id.edt_reminder);
        assertEquals("Dentist", name.getText().toString());
        name.setText("Dentist 9am");
        pickDate(update, sqlDay(5));
        update.findViewById(R.id.rel_edit_routine).performClick();
        assertEquals("[Dentist 9am]", column(db, "select * from reminder_table where reminder_date='" + sqlDay(5) + "'", 1).toString());
        back(screen, update);
        // Moving "Dentist" to day 5 puts it after "Keep" on day 4, since the tab sorts by date.
        assertEquals("[Keep, Dentist 9am]", titles(page(screen, UpcomingReminderFragment.class)).toString());

        row(page(screen, UpcomingReminderFragment.class), 1).findViewById(R.id.ll_delete).performClick();
        UpdateReminderActivity delete = follow(screen, 102);
        delete.findViewById(R.id.rel_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Only the seeded reminder and "Keep" remain in the table after the confirmed delete.
        assertEquals("[Be Happy Today, Keep]", column(db, "select * from reminder_table", 1).toString());
        back(screen, delete);
        assertEquals("[Keep]", titles(page(screen, UpcomingReminderFragment.class)).toString());
    }

    @Test
    public void reportCountsTheMonthAndMarksPeriods() throws Exception {
        String year = AppUtils.getCurrentYear();
        String month = AppUtils.getCurrentMonth();
        db.insertReminder("A", year + "-" + month + "-01");
        db.insertReminder("B", year + "-" + month + "-02");
        // Same month but the year before, so the year filter leaves it out of the month's count.
        db.insertReminder("Elsewhere", (Integer.parseInt(year) - 1) + "-" + month + "-02");
        // Marks "B" as completed by setting its status to 1.
        db.updateReminderStatus(Integer.parseInt(column(db, "select * from reminder_table where reminder_name='B'", 0).get(0)), 1);

        ViewReminderActivity screen = openFromHome();
        screen.findViewById(R.id.ll_view_report).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Builds the report from the captured intent, so it starts with whatever extras the tabs
        // screen sent.
        ReportReminderActivity report = Robolectric.buildActivity(ReportReminderActivity.class, next).setup().get();
        idle();

        Spinner years = report.findViewById(R.id.spin_years);
        Spinner months = report.findViewById(R.id.spin_months);
        int monthIndex = Integer.parseInt(month) - 1;
        // yearIndex points at the current year, and "( R ) " marks a year or month that has
        // reminders.
        assertEquals(year + " ( R ) ", years.getAdapter().getItem(report.yearIndex));
        assertEquals(AppUtils.monthNames[monthIndex] + " ( R ) ", months.getAdapter().getItem(monthIndex));
        // Calling the listener directly loads the month's rows without relying on the spinner
        // firing its own selection.
        months.getOnItemSelectedListener().onItemSelected(months, null, monthIndex, monthIndex);
        // The home screen's seeded reminder for today is in this month too.
        assertEquals("Reminder : 3   Completed : 1", ((TextView) report.findViewById(R.id.tv_work_count)).getText().toString());
        ListView list = report.findViewById(R.id.lv_task);
        assertEquals(3, list.getAdapter().getCount());
        // "A" appears in the last of the three rows.
        assertEquals("A", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.tv_title)).getText().toString());

        // The following month, wrapping from December to January: index 11 becomes (11 + 1) % 12 =
        // 0.
        int other = (monthIndex + 1) % 12;
        months.getOnItemSelectedListener().onItemSelected(months, null, other, other);
        assertEquals("Reminder : 0   Completed : 0", ((TextView) report.findViewById(R.id.tv_work_count)).getText().toString());
        // The second title shows the selected month's name and selectedYear.
        assertEquals(AppUtils.monthNames[other] + " " + report.selectedYear, ((TextView) report.findViewById(R.id.tv_title2)).getText().toString());
    }
}

/*
 * Reminder report screen with year and month spinners. A label gets " ( R ) " when countTypeByDate
 * finds reminders for that period. onCreate sets AppUtils.selectedYear to the current year, builds
 * both label lists, preselects the current year and month, and attaches spinner listeners 0 and 1
 * plus click listeners 0 to 2. loadReminders is not called from onCreate; it reads the static
 * reminderDateFilter at call time. It runs three LIKE queries with that filter to fill the totals
 * line and the list of reminder ids given to RowAdapter.
 */
package com.zenvovio.mychainhabittracker.reminder.activites;

import app.forms.ReportReminderClickListener;
import app.forms.ReportSpinnerListener;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.adapter.RowAdapter;

import java.util.ArrayList;

import app.util.AppUtils;

public class ReportReminderActivity extends AppCompatActivity {
    public LinearLayout backButton;
    public Spinner yearSpinner;
    public Spinner monthSpinner;
    public RelativeLayout yearLayout;
    public RelativeLayout monthLayout;
    public ListView reminderList;
    public TextView subtitleText;
    /**
     * Wraps monthLabels itself, so buildMonthLabels' in-place refill changes the list this adapter
     * shows.
     */
    public ArrayAdapter monthAdapter;
    public TextView yearText;
    public TextView monthText;
    public int monthPicked = 0;
    public TextView countText;
    public final ArrayList reminderIds = new ArrayList();

    public TrackerDatabase dbHelper;
    public final ArrayList<String> yearLabels = new ArrayList<>();
    public final ArrayList<String> monthLabels = new ArrayList<>();
    public String selectedYear = "2023";
    public String selectedMonth = "Apr";
    public int yearIndex = 0;
    public int monthIndex = 0;
    /**
     * Static, so the filter is shared by every instance and outlives any one activity.
     */
    public static String reminderDateFilter = "";

    /**
     * Refills the 12 month labels for AppUtils.selectedYear in place, running one count query
     * per month.
     */
    public final void buildMonthLabels() {
        monthLabels.clear();
        for (int month = 1; month < 13; month++) {
            // Pads to two digits: month 3 becomes "03", and month 11 becomes "11". The key is then
            // selectedYear + "-" + those digits.
            String paddedMonth = "0";
            if (month < 10) {
                paddedMonth = paddedMonth + month;
            } else {
                paddedMonth = "" + month;
            }
            final String monthKey = AppUtils.selectedYear + "-" + paddedMonth;
            final Cursor monthCursor = this.dbHelper.countTypeByDate(monthKey);
            int reminderCount = 0;
            while (monthCursor.moveToNext()) {
                // Only the last row's count is kept. Any nonzero value marks the month.
                reminderCount = monthCursor.getInt(0);
            }
            if (reminderCount == 0) {
                // monthNames is read at month - 1, so it needs 12 entries in calendar order.
                monthLabels.add(AppUtils.monthNames[month - 1]);
            } else {
                monthLabels.add(AppUtils.monthNames[month - 1] + " ( R ) ");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_report_reminder);

        this.dbHelper = new TrackerDatabase(this.getApplicationContext(), 7);
        this.backButton = this.findViewById(R.id.iv_back);
        this.yearSpinner = this.findViewById(R.id.spin_years);
        this.monthSpinner = this.findViewById(R.id.spin_months);
        TextView title = this.findViewById(R.id.tv_title);
        this.subtitleText = this.findViewById(R.id.tv_title2);
        this.countText = this.findViewById(R.id.tv_work_count);
        this.reminderList = this.findViewById(R.id.lv_task);

        this.yearLayout = this.findViewById(R.id.ll_hp_years);
        this.monthLayout = this.findViewById(R.id.ll_hp_months);
        this.yearText = this.findViewById(R.id.tv_select_year);
        this.monthText = this.findViewById(R.id.tv_select_month);

        this.yearLayout.setOnClickListener(new ReportReminderClickListener(this, 0));
        this.monthLayout.setOnClickListener(new ReportReminderClickListener(this, 1));

        this.backButton.setOnClickListener(new ReportReminderClickListener(this, 2));

        // Assumes years has at least 18 entries. If the current year is absent, yearIndex
        // stays 0.
        for (int i = 0; i < 18; i++) {
            // Matches by string equality. If the year appears more than once, the last index wins.
            if (AppUtils.years[i].equals(AppUtils.getCurrentYear())) {
                this.yearIndex = i;
            }
        }
        AppUtils.selectedYear = AppUtils.getCurrentYear();
        // Converts the 1-based month text to a spinner index; for example, "04" gives 3.
        this.monthIndex = Integer.parseInt(AppUtils.getCurrentMonth()) - 1;

        // Must follow the assignment of AppUtils.selectedYear, which buildMonthLabels reads.
        this.buildMonthLabels();
        yearLabels.clear();
        for (int i = 0; i < 18; i++) {
            final String yearKey = AppUtils.years[i];
            // The key here is the bare year. Unlike the monthly count, every returned row is added
            // up.
            final Cursor yearCursor = this.dbHelper.countTypeByDate(yearKey);
            int yearReminderCount = 0;
            while (yearCursor.moveToNext()) {
                yearReminderCount = yearReminderCount + yearCursor.getInt(0);
            }
            if (yearReminderCount == 0) {
                yearLabels.add(AppUtils.years[i]);
            } else {
                yearLabels.add(AppUtils.years[i] + " ( R ) ");
            }
        }

        ArrayAdapter yearAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, yearLabels);
        yearAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
        this.yearSpinner.setAdapter(yearAdapter);
        // Preselects the entries found above, before the selection listeners are attached.
        this.yearSpinner.setSelection(yearIndex);
        this.yearSpinner.setOnItemSelectedListener(new ReportSpinnerListener(this, 0));

        this.monthAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, monthLabels);
        this.monthAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
        this.monthSpinner.setAdapter(this.monthAdapter);
        this.monthSpinner.setSelection(monthIndex);
        this.monthSpinner.setOnItemSelectedListener(new ReportSpinnerListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    public final void loadReminders() {
        // count(reminder_status) counts matching rows whose status is not null.
        int totalCount = 0;
        Cursor totalCursor = null;
        try {
            totalCursor = this.dbHelper.getReadableDatabase().rawQuery(
                    "select count(reminder_status) from reminder_table where reminder_date like ?",
                    new String[]{"%" + reminderDateFilter + "%"});
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (totalCursor.moveToNext()) {
            totalCount = totalCursor.getInt(0);
        }
        int completedCount = 0;
        Cursor completedCursor = null;
        try {
            // The completed figure is the sum of status values, so it equals the number completed
            // only while status is 0 or 1.
            completedCursor = this.dbHelper.getReadableDatabase().rawQuery(
                    "select sum(reminder_status) from reminder_table where reminder_date like ?",
                    new String[]{"%" + reminderDateFilter + "%"});
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (completedCursor.moveToNext()) {
            completedCount = completedCursor.getInt(0);
        }
        this.countText.setText("Reminder : " + totalCount + "   Completed : " + completedCount);
        reminderIds.clear();
        Cursor reminderCursor = null;
        try {
            // Dates are stored year-first, so descending text order lists the newest reminders
            // first.
            reminderCursor = this.dbHelper.getReadableDatabase().rawQuery(
                    "select * from reminder_table where reminder_date like ? order by reminder_date desc",
                    new String[]{"%" + reminderDateFilter + "%"});
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (reminderCursor.moveToNext()) {
            // Column 0 is the reminder id. Only ids go to the adapter, in query order.
            reminderIds.add(reminderCursor.getInt(0));
        }
        final RowAdapter adapter = new RowAdapter(this.getApplication(), reminderIds, 5);
        this.reminderList.setAdapter(adapter);
    }
}

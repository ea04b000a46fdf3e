/*
 * Monthly work report with year and month spinners. In onCreate, each of 18 years, and each month
 * of AppUtils.selectedYear, gets a " ( W ) " mark when countTypeByDate finds rows for it. The
 * current year and month are then preselected. Spinner changes go to
 * WorkReportItemSelectedListener with codes 0 and 1. loadReport reads the static selectedDate,
 * which this class never assigns after initialisation, and fills a count line and five parallel
 * lists for a WorkListAdapter.
 */
package com.zenvovio.mychainhabittracker.work.activites;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.util.Helpers;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.click.WorkReportClickListener;
import app.click.WorkReportItemSelectedListener;

import java.util.ArrayList;

import app.util.AppUtils;

import app.adapters.WorkListAdapter;

public class WorkReportActivity extends AppCompatActivity {

    public TrackerDatabase databaseHelper;
    public TextView subtitleView, workCountView;
    public ListView taskList;
    public LinearLayout backButton;
    public static WorkReportActivity instance;

    public RelativeLayout yearLayout, monthLayout;
    public Spinner yearSpinner, monthSpinner;
    public ArrayAdapter monthAdapter;
    public TextView yearLabel, monthLabel;

    /**
     * onCreate assigns neither field; it sets AppUtils.selectedYear and the two index fields
     * instead.
     */
    public String selectedYear = "2023", selectedMonth = "Apr";
    public int selectedYearIndex = 0, selectedMonthIndex = 0;

    /**
     * Match key for loadReport; it is used as a substring pattern against the task date column.
     */
    public static String selectedDate = "";
    public int selectedTabIndex = 0;

    public final ArrayList<Integer> reportIdList = new ArrayList<>();
    public final ArrayList<String> reportNameList = new ArrayList<>();
    public final ArrayList<String> reportDateList = new ArrayList<>();
    public final ArrayList<Integer> reportStatusList = new ArrayList<>();
    public final ArrayList<Integer> reportProjectIdList = new ArrayList<>();

    public final ArrayList<String> yearsList = new ArrayList<>();
    public final ArrayList<String> monthsList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_report);
        WorkReportActivity.instance = this;

        databaseHelper = new TrackerDatabase(getApplicationContext(), 10);

        backButton = findViewById(R.id.iv_back);
        yearSpinner = findViewById(R.id.spin_years);
        monthSpinner = findViewById(R.id.spin_months);

        TextView titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_title2);
        workCountView = findViewById(R.id.tv_work_count);
        taskList = findViewById(R.id.lv_task);

        yearLayout = findViewById(R.id.ll_hp_years);
        monthLayout = findViewById(R.id.ll_hp_months);

        yearLabel = findViewById(R.id.tv_select_year);
        monthLabel = findViewById(R.id.tv_select_month);

        yearLayout.setOnClickListener(new WorkReportClickListener(this,0));
        monthLayout.setOnClickListener(new WorkReportClickListener(this,1));
        backButton.setOnClickListener(new WorkReportClickListener(this,2));

        AppUtils.selectedYear = AppUtils.getCurrentYear();

        // Looks for the current year among 18 entries of AppUtils.years; if none matches, the
        // index stays 0 and the first year is preselected.
        for (int i = 0; i < 18; i++) {
            if (AppUtils.years[i].equals(AppUtils.getCurrentYear())) {
                selectedYearIndex = i;
            }
        }

        // Must run after selectedYear is set, because every month key is built from it.
        buildMonthLabels();

        yearsList.clear();
        for (int i = 0; i < 18; i++) {
            String date = AppUtils.years[i];
            int yearCount = 0;
            // The bare year string is the date key here; a null cursor is skipped and leaves the
            // count at 0.
            Cursor yearCursor = databaseHelper.countTypeByDate(date);
            while (yearCursor != null && yearCursor.moveToNext()) {
                yearCount = yearCursor.getInt(0);
            }
            if (yearCount == 0) {
                yearsList.add(AppUtils.years[i]);
            } else {
                // A year that has rows gets a label built by Helpers.append from the year and " (
                // W ) ".
                yearsList.add(Helpers.append(new StringBuilder(), AppUtils.years[i], " ( W ) "));
            }
        }

        // getCurrentMonth as text, for example "04", parses to 4 and becomes index 3, matching the
        // zero-based order of monthNames.
        selectedMonthIndex = Integer.parseInt(AppUtils.getCurrentMonth()) - 1;

        // INIT ARRAY ADAPTER FOR YEARS
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, yearsList);
        adapter.setDropDownViewResource(R.layout.raw_item_spinner);
        yearSpinner.setAdapter(adapter);
        yearSpinner.setSelection(selectedYearIndex);
        yearSpinner.setOnItemSelectedListener(new WorkReportItemSelectedListener(this,0));

        // INIT ARRAY ADAPTER FOR MONTHS
        monthAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, monthsList);
        monthAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
        monthSpinner.setAdapter(monthAdapter);
        monthSpinner.setSelection(selectedMonthIndex);
        monthSpinner.setOnItemSelectedListener(new WorkReportItemSelectedListener(this,1));
    }

    /**
     * Fills the count line and the task list for selectedDate. A key made of a two-digit month, a
     * dash and the year is a substring of every dd-MM-yyyy date in that month, so a whole month is
     * reported.
     */
    public final void loadReport() {

        int workCount = 0;

        Cursor workCountCursor = databaseHelper.countDietOrTaskByDate(selectedDate);
        while (workCountCursor != null && workCountCursor.moveToNext()) {
            workCount = workCountCursor.getInt(0);
        }

        int doneCount = 0;

        Cursor doneCursor = null;
        try {
            // selectedDate is bound as an argument inside the % wildcards; a locked database
            // leaves the cursor null, so doneCount stays 0.
            doneCursor = databaseHelper.getReadableDatabase()
                    .rawQuery("select sum(task_status) from task_table where task_s_date like ?",
                            new String[]{"%" + selectedDate + "%"});
        } catch (SQLiteDatabaseLockedException e) {
        }
        while (doneCursor != null && doneCursor.moveToNext()) {
            doneCount = doneCursor.getInt(0);
        }

        // With 5 matching rows and a status sum of 3, this reads "Work : 5   Completed : 3".
        workCountView.setText("Work : " + workCount + "   Completed : " + doneCount);

        reportIdList.clear();
        reportNameList.clear();
        reportDateList.clear();
        reportStatusList.clear();
        reportProjectIdList.clear();

        // Five parallel lists, one entry per row at the same index. Date is column 2, status is
        // column 5 and project is column 6.
        Cursor cursor = databaseHelper.queryDietOrTaskByDate(selectedDate);
        while (cursor != null && cursor.moveToNext()) {
            Helpers.addIdAndName(cursor, 0, reportIdList, 1, reportNameList);
            reportDateList.add(cursor.getString(2));
            reportStatusList.add(cursor.getInt(5));
            reportProjectIdList.add(cursor.getInt(6));
        }

        // Built from the application object with code 3, over these five lists.
        WorkListAdapter reportAdapter = new WorkListAdapter(getApplication(), reportIdList, reportNameList,
                reportDateList, reportStatusList, reportProjectIdList,3);
        taskList.setAdapter(reportAdapter);
    }

    /**
     * Rebuilds the twelve month labels for AppUtils.selectedYear, clearing first so a year change
     * replaces them. Its output always has 12 entries, so spinner positions 0 to 11 stay aligned
     * with monthNames and with selectedMonthIndex.
     */
    public final void buildMonthLabels() {
        monthsList.clear();
        // i runs from 1 to 12. The key is the month number padded to two digits, then "-", then
        // the year, so April gives "04-" followed by the year. The month name comes from index i -
        // 1.
        for (int i = 1; i < 13; i++) {
            String date = (i < 10 ? "0" + i : "" + i) + "-" + AppUtils.selectedYear;
            int monthCount = 0;
            Cursor monthCursor = databaseHelper.countTypeByDate(date);
            while (monthCursor != null && monthCursor.moveToNext()) {
                monthCount = monthCursor.getInt(0);
            }
            // A month with rows for its key gets " ( W ) " appended to its name.
            if (monthCount == 0) {
                monthsList.add(AppUtils.monthNames[i - 1]);
            } else {
                monthsList.add(AppUtils.monthNames[i - 1] + " ( W ) ");
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Reports RESULT_OK to the caller on every back press.
        setResult(Activity.RESULT_OK);
        finish();
    }
}

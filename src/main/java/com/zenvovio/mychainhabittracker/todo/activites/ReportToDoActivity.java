package com.zenvovio.mychainhabittracker.todo.activites;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.listeners.ReportCellClickListener;

import com.zenvovio.mychainhabittracker.R;

import androidx.appcompat.app.AppCompatActivity;
import app.db.TrackerDatabase;
import app.habit.MixedListAdapter;
import app.todo.listeners.ReportSpinnerListener;
import app.todo.listeners.ReportToDoClickListener;
import app.list.RoutineReportAdapter;
import app.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReportToDoActivity extends AppCompatActivity {
    public final ArrayList<String> yearNames = new ArrayList<>();
    /**
     * Grid cells for showDays: empty padding strings followed by dd-MM-yyyy dates, rebuilt on
     * every call.
     */
    public final ArrayList<String> cells = new ArrayList<>();
    public final ArrayList<String> weekdays = new ArrayList<>();
    public final ArrayList<String> monthNames = new ArrayList<>();
    public final ArrayList<String> monthItems = new ArrayList<>();
    public final ArrayList<String> timeNames = new ArrayList<>();
    public final ArrayList<String> qoutesArray = new ArrayList<>();
    public GridView routineGrid,dayGrid;
    public RelativeLayout yearsLayout, monthsLayout;
    public TextView titleView;
    public ListView distinctList;

    public Spinner yearSpinner, monthSpinner;
    /**
     * Zero-based positions into AppUtils.years and the month arrays; yearIndex stays 0 when the
     * current year is not among the 18 scanned entries.
     */
    public int yearIndex = 0, monthIndex = 0;

    public LinearLayout backLayout;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    //yearly data into spinner
    public final ArrayList<String> yearItems = new ArrayList<>();

    public int monthPicked = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_to_do);

        dbHelper = new TrackerDatabase(getApplicationContext(),9);

        //report - yearly
        yearsLayout = findViewById(R.id.ll_hp_years);
        monthsLayout = findViewById(R.id.ll_hp_months);
        backLayout = findViewById(R.id.iv_back);
        yearSpinner = findViewById(R.id.spin_years);
        monthSpinner = findViewById(R.id.spin_months);
        routineGrid = findViewById(R.id.grid_routine);
        dayGrid = findViewById(R.id.grid_days);
        distinctList = findViewById(R.id.lv_distinct_routine);
        titleView = findViewById(R.id.tv_title);

        selectYearView = findViewById(R.id.tv_select_year);
        selectMonthView = findViewById(R.id.tv_select_month);

        // Must come before buildMonthItems, whose keys end with selectedYear.
        AppUtils.selectedYear = AppUtils.getCurrentYear();

        // If the current year appears more than once, the last match wins.
        for (int i = 0; i < 18; i++) {
            if (AppUtils.years[i].equals(AppUtils.getCurrentYear())) {
                yearIndex = i;
            }
        }
        monthIndex = Integer.parseInt(AppUtils.getCurrentMonth()) - 1;

        buildMonthItems();

        yearItems.clear();
        //year wise count
        for (int i = 0; i < 18; i++) {
            int total = 0;
            // Sums column 0 over all rows, unlike the month count, which keeps only the last row.
            Cursor yearCursor = dbHelper.countTypeByDate(AppUtils.years[i]);
            while (yearCursor.moveToNext()) {
                total += yearCursor.getInt(0);
            }

            // A year with any counted entries gets the " ( T ) " marker; a zero total shows the
            // bare year.
            yearItems.add(total == 0 ? AppUtils.years[i] : AppUtils.years[i] + " ( T ) ");
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, yearItems);
        adapter.setDropDownViewResource(R.layout.raw_item_spinner);
        yearSpinner.setAdapter(adapter);
        // Selection is set after the adapter so yearIndex points into the filled list of 18
        // labels.
        yearSpinner.setSelection(yearIndex);
        yearSpinner.setOnItemSelectedListener(new ReportSpinnerListener(this,0));

        // Held in a field rather than a local, unlike the year adapter, so it stays reachable
        // alongside monthItems after onCreate.
        monthAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, monthItems);
        monthAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
        monthSpinner.setAdapter(monthAdapter);
        monthSpinner.setSelection(monthIndex);
        monthSpinner.setOnItemSelectedListener(new ReportSpinnerListener(this,1));

        backLayout.setOnClickListener(new ReportToDoClickListener(this,0));

        //year layout
        yearsLayout.setOnClickListener(new ReportToDoClickListener(this,1));

        //current month layout
        monthsLayout.setOnClickListener(new ReportToDoClickListener(this,2));

        // Grid cells get a click listener here, while the grid's adapter is only set later by
        // showDays.
        routineGrid.setOnItemClickListener(new ReportCellClickListener(this,3));
    }

    public static final int defaultIndex = 0;

    /**
     * Years in the listed set get a 29-cell run from selectedDate; any other year takes its count
     * from AppUtils.monthDays at monthIndex, e.g. "31" becomes 31 cells.
     */
    public final void loadCells() {
        if (Integer.parseInt(AppUtils.years[yearIndex]) == 2020 || Integer.parseInt(AppUtils.years[yearIndex]) == 2024 ||
                Integer.parseInt(AppUtils.years[yearIndex]) == 2028 || Integer.parseInt(AppUtils.years[yearIndex]) == 2032 ||
                Integer.parseInt(AppUtils.years[yearIndex]) == 2036 || Integer.parseInt(AppUtils.years[yearIndex]) == 2040 ||
                Integer.parseInt(AppUtils.years[yearIndex]) == 2044 || Integer.parseInt(AppUtils.years[yearIndex]) == 2048 ||
                Integer.parseInt(AppUtils.years[yearIndex]) == 2052) {
            showDays(selectedDate, 29);
        } else {
            showDays(selectedDate, Integer.parseInt(AppUtils.monthDays[monthIndex]));
        }
    }
    /**
     * Rebuilds the 12 month labels for AppUtils.selectedYear; monthItems is cleared first so
     * repeated calls do not append a second set.
     */
    public final void buildMonthItems(){
        monthItems.clear();
        //month wise count for the selected year
        for (int i = 1; i < 13; i++) {
            int monthCount = 0;
            // Key format is the zero-padded month-year of the stored dates, e.g. "03-2024".
            String monthKey = (i < 10 ? "0" : "") + i + "-" + AppUtils.selectedYear;
            Cursor monthCursor = dbHelper.countTypeByDate(monthKey);
            // Only the last row's first column is kept; with no rows monthCount stays 0 and the
            // plain name is used.
            while (monthCursor.moveToNext()) {
                monthCount = monthCursor.getInt(0);
            }
            monthItems.add(monthCount == 0 ? AppUtils.monthNames[(i - 1)] : AppUtils.monthNames[(i - 1)] + " ( T ) ");
        }
    }

    /**
     * Start date for loadCells; showDays overwrites it with each date it appends, so after a call
     * it holds the last date of the run.
     */
    public String selectedDate = "";
    public final ArrayList<String> dates = new ArrayList<>();
    public TrackerDatabase dbHelper;
    public ArrayAdapter<String> monthAdapter;
    public TextView selectYearView,selectMonthView;



    /**
     * Fills cells for days consecutive days from date (dd-MM-yyyy) and rebinds both grids. If
     * getDayName returns "Sun" for the first date, six blanks precede it so it lands at index 6
     * under the Sun header; with days 30 the list ends with 36 entries.
     */
    public final void showDays(String date, int days) {
        weekdays.clear();
        weekdays.add("Mon");
        weekdays.add("Tue");
        weekdays.add("Wed");
        weekdays.add("Thu");
        weekdays.add("Fri");
        weekdays.add("Sat");
        weekdays.add("Sun");
        cells.clear();

        selectedDate = date;

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        for (int i = 0; i < days; i++) {
            if (i == 0) {
                // Padding equals the weekday's position in the Monday-first header; an unmatched
                // name adds none.
                switch (AppUtils.getDayName(selectedDate)) {
                    case "Mon":
                        padCells(0);
                        break;
                    case "Tue":
                        padCells(1);
                        break;
                    case "Wed":
                        padCells(2);
                        break;
                    case "Thu":
                        padCells(3);
                        break;
                    case "Fri":
                        padCells(4);
                        break;
                    case "Sat":
                        padCells(5);
                        break;
                    case "Sun":
                        padCells(6);
                        break;
                }
                cells.add(selectedDate);
            } else {
                Date parsedDate = null;
                try {
                    // Each step re-parses the previous date, so getNextDate must return dd-MM-yyyy
                    // text or the next iteration fails; parse failures are rethrown as
                    // RuntimeException.
                    parsedDate = formatter.parse(selectedDate);
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                selectedDate = AppUtils.getNextDate(parsedDate);
                cells.add(selectedDate);
            }
        }


        // The distinct-routine list is hidden whenever a month grid is shown.
        distinctList.setVisibility(View.GONE);

        //grid view for routines
        RoutineReportAdapter cellAdapter = new RoutineReportAdapter(getApplicationContext(),cells,1);
        // A new adapter is built on each call over the rebuilt cells list.
        routineGrid.setAdapter(cellAdapter);

        //grid view for days
        MixedListAdapter weekdayAdapter = new MixedListAdapter(getApplicationContext(), weekdays, 2);
        dayGrid.setAdapter(weekdayAdapter);
    }

    /**
     * Appends count empty strings to cells; a count of zero adds none.
     */
    public final void padCells(int count) {
        for (int j = 0; j < count; j++) {
            cells.add("");
        }
    }
}

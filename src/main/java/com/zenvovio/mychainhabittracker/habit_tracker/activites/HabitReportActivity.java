package com.zenvovio.mychainhabittracker.habit_tracker.activites;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.custom.ExpandableHeightGridView;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import app.list.TrackerAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.achievements.ReportClickListener;

import app.util.AppUtils;

import app.habit.MixedListAdapter;
import app.habit.ReportAdapter;

/**
 * Report screen for one habit chain: the spinner picks a value from AppUtils.years, and the
 * screen shows the newest chain whose start date contains it, with its details and a
 * weekday-aligned grid of its daily entries.
 */
public class HabitReportActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener{

    public static GridView daysGrid;
    public LinearLayout backButton;//back
    public Spinner yearSpinner;//year spinner
    public static HabitReportActivity instance;
    public ExpandableHeightGridView chainGrid;
    public RelativeLayout yearLayout; //spinner Layout
    public RelativeLayout selectHabitLayout, deleteLayout; //select habit and delete layout
    public LinearLayout habitGridLayout; // habit chain and grid layout
    public int completedCount = 0;
    public String selectedYear = "2023";
    public static TrackerDatabase dbHelper;
    public static TrackerAdapter chainAdapter; //habit chain list adapter variable
    public final ArrayList<String> dayNames = new ArrayList<>();
    public final ArrayList<String> spinnerItems = new ArrayList<>();
    /**
     * cellDates, cellIds and cellValues are parallel: one index is one grid cell. Padding cells
     * hold "", 0 and 0.
     */
    // The chain picker's lists and adapter (ReportClickListener 2): ids, names and day counts of
    // the year's chains.
    public static final ArrayList pickerChainIds = new ArrayList(), pickerChainNames = new ArrayList(), pickerChainDays = new ArrayList(),
            reportIdList = new ArrayList(), reportNameList = new ArrayList(), reportValueList = new ArrayList();
    public static TrackerAdapter pickerAdapter;
    public static final ArrayList<String> cellDates = new ArrayList<>(),
            chainNames = new ArrayList<>(); //habit names
    public static final ArrayList<Integer> cellIds = new ArrayList<>(),
            cellValues = new ArrayList<>(),
            chainIds = new ArrayList<>(), //habit chain ids
            chainTargets = new ArrayList<>(),
            extraList = new ArrayList<>(),
            spareList = new ArrayList<>(),
            reserveList = new ArrayList<>();
    public TextView titleText, selectYearText, completeStatusText, startDateText, endDateText, daysText, timeText, durationText, placeText, rewardText, selectedHabitNameText, selectedChainNameText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_habit_report);
        instance = HabitReportActivity.this;
        dbHelper = new TrackerDatabase(getApplicationContext(), 3);
        AppUtils.selectedYear = AppUtils.getCurrentYear();
        backButton=(LinearLayout) findViewById(R.id.iv_back); // for Back
        chainGrid = (ExpandableHeightGridView) findViewById(R.id.grid_chain); //habit chain grid
        daysGrid = (GridView) findViewById(R.id.grid_days);
        ListView chainList = (ListView) findViewById(R.id.lv_habit_chain);//habit chain list
        selectHabitLayout = (RelativeLayout) findViewById(R.id.rel_select_habit); // select habit chain layout
        LinearLayout selectChainLayout = (LinearLayout) findViewById(R.id.ll_select_h_chain);
        habitGridLayout = (LinearLayout) findViewById(R.id.ll_habit_grid); // habit chain and grid layout
        deleteLayout = (RelativeLayout) findViewById(R.id.rel_delete); // to delete the habit chain
        yearSpinner = (Spinner) findViewById(R.id.spin_days);
        yearLayout = (RelativeLayout) findViewById(R.id.ll_hp_years); // Spinner layout
        titleText = (TextView) findViewById(R.id.tv_title); // selected spinner text
        selectYearText = (TextView) findViewById(R.id.tv_select_year); //"select year" string
        selectedChainNameText = (TextView) findViewById(R.id.tv_sel_hc_name); //selected habit chain
        completeStatusText = (TextView) findViewById(R.id.tv_complete_status); // completed status - habit chain target/completed
        startDateText = (TextView) findViewById(R.id.tv_start_date); // habit chain start date
        endDateText = (TextView) findViewById(R.id.tv_end_date); //habit chain end date
        daysText = (TextView) findViewById(R.id.tv_days); // habit chain days
        timeText = (TextView) findViewById(R.id.tv_time);  // time when doing the task
        durationText = (TextView) findViewById(R.id.tv_duration); // duration of the task
        placeText = (TextView) findViewById(R.id.tv_place); // in which place doing the task
        rewardText = (TextView) findViewById(R.id.tv_reward); // which reward after doing the task
        selectedHabitNameText=(TextView) findViewById(R.id.tv_selected_habit_name); // selected habit name

        // spinner for habit Report - years
        spinnerItems.clear();
        Cursor yearCount;
        // Reads the first 18 entries of AppUtils.years, so that array must hold at least 18.
        // Spinner positions match these indexes, and onItemSelected relies on that.
        for (int j = 0; j < 18; j++) {
            int items = 0;
            yearCount = dbHelper.countTypeByDate(AppUtils.years[j]);
            while (yearCount.moveToNext()) items = yearCount.getInt(0);
            // A nonzero count marks the entry with " ( H ) ". The marker appears only in the
            // spinner text, not in years.
            if (items != 0) spinnerItems.add(AppUtils.years[j] + " ( H ) "); else spinnerItems.add(AppUtils.years[j]);
        }
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(HabitReportActivity.this,
                android.R.layout.simple_spinner_item, spinnerItems);

        yearAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
        yearSpinner.setOnItemSelectedListener(this);
        yearSpinner.setAdapter(yearAdapter);
        yearSpinner.setSelection(java.util.Arrays.asList(AppUtils.years).indexOf(AppUtils.getCurrentYear()));
        yearLayout.setOnClickListener(new ReportClickListener(this, 0));
        backButton.setOnClickListener(new ReportClickListener(this, 1));
        // "activity" loads the newest chain for selectedYear. Any other value shows the chain with
        // AppUtils.selectedHabitId and refreshes the selected globals from its row.
        if (AppUtils.sourceScreen.equals("activity")) {
            loadChains();
        } else {
            Cursor chain = dbHelper.queryHpChain(AppUtils.selectedHabitId);
            while (chain.moveToNext()) {
                AppUtils.selectedHabitId = chain.getInt(0);
                AppUtils.selectedHabitName = chain.getString(1);
                AppUtils.selectedHabitTarget = chain.getInt(3);
                chainIds.add(chain.getInt(0));
                chainNames.add(chain.getString(1));
                chainTargets.add(chain.getInt(3));

                selectedChainNameText.setText(AppUtils.selectedHabitName);
            }
            loadDays(AppUtils.selectedHabitId);
        }
        selectHabitLayout.setOnClickListener(new ReportClickListener(this, 2));
        deleteLayout.setOnClickListener(new ReportClickListener(this, 3));

        // The chain grid stays hidden while no chain has been loaded.
        if (chainIds.size() == 0) {
            habitGridLayout.setVisibility(View.GONE);
        } else {
            habitGridLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Takes the unmarked name from years, so selectedYear never carries the " ( H ) "
        // marker.
        selectedYear = AppUtils.years[position];

        // A year never equals today's date, so every selection switches to "activity" mode and
        // loadChains runs.
        if (!AppUtils.getTodayDate().equals(selectedYear)) {
            AppUtils.sourceScreen = "activity";
        }
        // Reset first so that a year with no chain leads to loadDays(0) instead of showing the
        // previous chain.
        AppUtils.selectedHabitId=0;
        if (AppUtils.sourceScreen.equals("activity")) {
            loadChains();
        }

        selectYearText.setText(spinnerItems.get(position));
        titleText.setText(AppUtils.years[position]);

    }

    public final void loadChains() {
        Cursor cursor = null;
        try {
            // The wildcards on both sides match selectedYear anywhere in the start-date text.
            // Ordering by id descending with limit 1 keeps only the newest chain, so the loop
            // below runs at most once.
            cursor = dbHelper.getReadableDatabase().rawQuery("select * from hp_chain_table where hp_chain_s_date like '%" + selectedYear
                    + "%' order by hp_chain_id desc limit 1", null);
        } catch (SQLException e) {
        }
        // Cleared before refilling, so the lists hold at most the one chain from this query.
        chainIds.clear(); chainNames.clear(); chainTargets.clear();
        if (cursor.getCount() == 0) {
            selectHabitLayout.setVisibility(View.GONE);
            habitGridLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
        } else {
            selectHabitLayout.setVisibility(View.VISIBLE);
            habitGridLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.VISIBLE);
        }
        while (cursor.moveToNext()) {
            chainIds.add(cursor.getInt(0));
            chainNames.add(cursor.getString(1));
            chainTargets.add(cursor.getInt(3));
            java.text.DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            String dateInString = cursor.getString(2);
            Date chainStart = null;
            try {
                chainStart = dateFormat.parse(dateInString);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(chainStart);
                calendar.add(Calendar.DATE, 1);
                Date newDate = calendar.getTime();
                String startDate = new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            selectedChainNameText.setText(cursor.getString(1));
            // loadDays later reads AppUtils.selectedHabitTarget to decide whether the grid is
            // shown.
            AppUtils.selectedHabitId = cursor.getInt(0);
            AppUtils.selectedHabitName = cursor.getString(1);
            AppUtils.selectedHabitTarget = cursor.getInt(3);
        }
        loadDays(AppUtils.selectedHabitId);
    }

    /**
     * Fills the weekday header, the completed total, the detail texts and the entry grid for chain
     * chainId. Entry rows link to the chain through hp_chain_e_date.
     */
    public final void loadDays(int chainId) {
        // Headers start on Monday. The padding counts used below follow the same Monday = 0 order.
        dayNames.clear();
        dayNames.add("Mon");
        dayNames.add("Tue");
        dayNames.add("Wed");
        dayNames.add("Thu");
        dayNames.add("Fri");
        dayNames.add("Sat");
        dayNames.add("Sun");
        MixedListAdapter dayNamesAdapter = new MixedListAdapter(getApplicationContext(), dayNames,2);
        daysGrid.setAdapter(dayNamesAdapter);
        Cursor curCompleted = null;
        try {
            curCompleted = dbHelper.getReadableDatabase()
                    .rawQuery("select sum(hc_chain_completed) from hc_chain_table where hp_chain_e_date=" + chainId, null);
        } catch (SQLiteDatabaseLockedException e) {
        }
        // An aggregate query returns a single row, so completedCount ends up as the chain's total.
        while (curCompleted.moveToNext()) {
            int percent = curCompleted.getInt(0) * 100 / 30;
            completedCount = curCompleted.getInt(0);
        }


        Cursor chain = dbHelper.queryHpChain(chainId);
        int count = chain.getCount();
        while (chain.moveToNext()) {

            selectedHabitNameText.setText(chain.getString(1));
            startDateText.setText(chain.getString(2));
            daysText.setText("" + chain.getInt(3));
            endDateText.setText(chain.getString(4));
            durationText.setText(chain.getString(5));
            timeText.setText(chain.getString(6));
            placeText.setText(chain.getString(7));
            rewardText.setText(chain.getString(8));
            // Shows completed against target, e.g. 12 done of a 30-day chain gives "12/30".
            completeStatusText.setText("" + completedCount + "/" + chain.getInt(3));

        }
        // Uses the global target set by loadChains or onCreate, not the row read above. A target
        // of 0 hides the grid.
        if(AppUtils.selectedHabitTarget != 0 ) {
            Cursor entries = dbHelper.getReadableDatabase()
                    .rawQuery("select * from hc_chain_table where hp_chain_e_date=" + chainId, null);
            // The three lists are cleared together so that their indexes stay aligned.
            cellDates.clear();
            cellIds.clear();
            cellValues.clear();
            chainGrid.setVisibility(View.VISIBLE);
            int rowCount = 0;
            while (entries.moveToNext()) {
                // Only the first row returned sets the padding. For example, a first entry on a
                // Wednesday adds 2 blank cells, so it lands under "Wed".
                if (rowCount == 0) switch (AppUtils.getDayName(entries.getString(2))) {
                    case "Mon":
                        addEmptyCells(0);
                        break;

                    case "Tue":
                        addEmptyCells(1);
                        break;

                    case "Wed":
                        addEmptyCells(2);
                        break;

                    case "Thu":
                        addEmptyCells(3);
                        break;

                    case "Fri":
                        addEmptyCells(4);
                        break;

                    case "Sat":
                        addEmptyCells(5);
                        break;

                    case "Sun":
                        addEmptyCells(6);
                        break;
                    default:
                        break;
                }
                // Counting rows ensures the padding is added only once.
                rowCount++;
                cellIds.add(entries.getInt(0));
                cellDates.add(entries.getString(2));
                cellValues.add(entries.getInt(1));
            }
            ReportAdapter cellAdapter = new ReportAdapter(instance, cellDates, cellValues);
            chainGrid.setAdapter(cellAdapter);
            chainGrid.setExpanded(true);
        } else {
            chainGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    // pads the grid so the first entry lines up with its weekday column
    public final void addEmptyCells(int count) {
        // Adds count blank cells to all three lists at once to keep them parallel. A count of 0 adds
        // nothing.
        for (int j = 0; j < count; j++) {
            cellValues.add(0);
            cellDates.add("");
            cellIds.add(0);
        }
    }

    @Override
    public final void onBackPressed() {
        // Reports RESULT_OK to the caller before closing.
        setResult(RESULT_OK);
        finish();
    }
}

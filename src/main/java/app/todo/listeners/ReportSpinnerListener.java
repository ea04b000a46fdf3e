/*
 * Reacts to picks in the report screen's two spinners and keeps the activity's shared state in
 * step: action 0 is the year spinner and any other value is the month spinner. Each pick updates
 * yearIndex or monthIndex, rebuilds selectedDate as the first of the month, and resets the title
 * and label views. The month branch also sets monthPicked and reloads the days. The year branch
 * reloads the days only once monthPicked is set, then rebuilds the month list and swaps in a new
 * adapter for monthSpinner.
 */
package app.todo.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.todo.activites.ReportToDoActivity;

import app.util.AppUtils;

public final class ReportSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int action;
    public final ReportToDoActivity activity;

    public ReportSpinnerListener(ReportToDoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // These local arrays alias the tables of AppUtils: monthDays holds counts, indexed by
        // month, and years holds labels.
        String[] monthDays = AppUtils.monthDays;
        String[] monthNames = AppUtils.monthNames;
        String[] years = AppUtils.years;
        switch (action) {
            case 0:
                String selectedYear = years[position];
                this.activity.yearIndex = position;
                // selectedDate has the form 01-MM-year. monthIndex 2 gives 01-03-, and monthIndex
                // 9 gives 01-10-, because 10 is not below 10 and gets no zero. The year part is
                // the years label.
                this.activity.selectedDate = "01-" + (this.activity.monthIndex + 1 < 10 ? "0" : "") + (this.activity.monthIndex + 1) + "-" + years[this.activity.yearIndex];
                this.activity.titleView.setText(monthNames[this.activity.monthIndex] + " " + years[this.activity.yearIndex] + " Todo Report");
                this.activity.selectYearView.setText(this.activity.yearItems.get(position));
                // The chosen year label is also stored in AppUtils.selectedYear, which is shared
                // outside this activity.
                AppUtils.selectedYear = years[this.activity.yearIndex];
                // Days reload only after a month has been picked, because only the month branch
                // sets monthPicked to 1.
                if (this.activity.monthPicked != 0) {
                    // Month index 1 goes through loadCells. Every other month goes through
                    // showDays with that month's day count.
                    if (this.activity.monthIndex == 1) {
                        this.activity.loadCells();
                    } else {
                        // monthDays entries are strings, so each one must parse as an int or
                        // parseInt throws.
                        this.activity.showDays(this.activity.selectedDate, Integer.parseInt(monthDays[this.activity.monthIndex]));
                    }
                }

                AppUtils.selectedYear = years[this.activity.yearIndex];
                // buildMonthItems runs first so that the new adapter below is built from the
                // rebuilt monthItems.
                this.activity.buildMonthItems();

                this.activity.monthAdapter.setNotifyOnChange(true);
                this.activity.monthAdapter = new ArrayAdapter<String>(this.activity.getApplicationContext(), android.R.layout.simple_spinner_item, this.activity.monthItems);
                this.activity.monthAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
                this.activity.monthSpinner.setAdapter(this.activity.monthAdapter);
                // Setting a new adapter moves the spinner back to its first item, so the stored
                // monthIndex is selected again.
                this.activity.monthSpinner.setSelection(this.activity.monthIndex);
                break;
            default:
                String monthName = monthNames[position];
                this.activity.monthIndex = position;
                // position and monthIndex are equal here, so the zero check and the month number
                // agree.
                this.activity.selectedDate = "01-" + (position + 1 < 10 ? "0" : "") + (this.activity.monthIndex + 1) + "-" + years[this.activity.yearIndex];
                this.activity.monthPicked = 1;
                this.activity.titleView.setText(monthNames[this.activity.monthIndex] + " " + years[this.activity.yearIndex] + " Todo Report");
                this.activity.selectMonthView.setText(this.activity.monthItems.get(position));
                if (this.activity.monthIndex == 1) {
                    this.activity.loadCells();
                } else {
                    this.activity.showDays(this.activity.selectedDate, Integer.parseInt(monthDays[this.activity.monthIndex]));
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Reacts to picks in the report screen's spinners: action 0 is the year spinner and any other
 * action is the month spinner. Both branches rebuild AppUtils.selectedDate as a zero-padded month
 * number, "-", and the year, using the activity's selectedMonthIndex and selectedYearIndex. They
 * also reset the title and header text. The month branch sets monthPicked to 1, forces the report
 * type back to "expense" and reloads the summary. A year pick does the same reload only after a
 * month has been picked once. It then also reloads the month list and installs a new month spinner
 * adapter.
 */
package app.money.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.money.activites.ReportMoneyActivity;

import app.util.AppUtils;

public final class ReportMoneySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int action;
    public final ReportMoneyActivity activity;

    public ReportMoneySpinnerListener(ReportMoneyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes into these static arrays, so the spinners' items must follow the order
        // of AppUtils.monthNames and AppUtils.years.
        String[] months = AppUtils.monthNames;
        String[] years = AppUtils.years;
        switch (action) {
            case 0: {
                String year = years[position];
                activity.selectedYearIndex = position;
                // Pads to two digits: index 2 becomes "03", while index 10 becomes "11" with no
                // padding.
                String month = ((activity.selectedMonthIndex + 1 < 10) ? "0" : "") + (activity.selectedMonthIndex + 1);
                activity.titleText.setText("Expense Report");
                activity.monthYearText.setText(months[activity.selectedMonthIndex] + " " + years[activity.selectedYearIndex] + " Money Report");
                AppUtils.selectedDate = month + "-" + years[activity.selectedYearIndex];
                // yearItems is read at the same position as years, so the two lists must line up.
                activity.yearLabel.setText((CharSequence) activity.yearItems.get(position));
                // monthPicked becomes 1 in the month branch below. Until then, a year selection
                // only updates the labels and the filter.
                if (activity.monthPicked != 0) {
                    AppUtils.reportType = "expense";
                    activity.highlightSelectedTab();
                    activity.loadSummary();
                    AppUtils.selectedYear = years[activity.selectedYearIndex];
                    activity.loadMonths();
                    activity.periodAdapter.setNotifyOnChange(true);
                    // Built after loadMonths so the spinner shows the month list that was just
                    // loaded.
                    activity.periodAdapter = new ArrayAdapter<>(activity.getApplicationContext(), android.R.layout.simple_spinner_item, activity.monthItems);
                    activity.periodAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
                    activity.monthSpinner.setAdapter(activity.periodAdapter);
                    // Restores the remembered month on the new adapter; that index must still be
                    // within monthItems.
                    activity.monthSpinner.setSelection(activity.selectedMonthIndex);
                }
            }
            break;
            default: {
                activity.selectedMonthIndex = position;
                String month = months[position];
                // Same padding rule as the year branch: position 0 gives "01".
                String monthNumber = ((position + 1 < 10) ? "0" : "") + (activity.selectedMonthIndex + 1);
                String year = years[activity.selectedYearIndex];
                AppUtils.selectedDate = monthNumber + "-" + years[activity.selectedYearIndex];
                activity.titleText.setText("Expense Report");
                activity.monthYearText.setText(months[activity.selectedMonthIndex] + " " + years[activity.selectedYearIndex] + " Money Report");
                activity.monthPicked = 1;
                AppUtils.reportType = "expense";
                activity.monthLabel.setText((CharSequence) activity.monthItems.get(position));
                activity.highlightSelectedTab();
                activity.loadSummary();
            }
            break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}

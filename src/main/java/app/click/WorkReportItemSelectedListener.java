/*
 * Keeps the report screen's year and month selection in step with its spinners. Each pick rebuilds
 * the static WorkReportActivity.selectedDate from the zero-padded month number and the selected
 * year, and refreshes the labels and the month-plus-year subtitle. A month pick always reloads the
 * report and sets selectedTabIndex to 1. After that, year picks also reload the report and rebuild
 * the month spinner.
 */
package app.click;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.work.activites.WorkReportActivity;

import app.util.AppUtils;
import app.util.Concat;
import app.util.Helpers;

/**
 * Spinner listener for the report screen. Action 0 handles the year and any other value the month,
 * and both rebuild selectedDate.
 */
public final class WorkReportItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final WorkReportActivity activity;
    public final int action;
    public WorkReportItemSelectedListener(WorkReportActivity activity, int action) {
        this.action=action;
        this.activity=activity;
    }
    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Spinner positions index straight into years and monthNames, so the spinner items
        // must follow those arrays' order.
        String[] years=AppUtils.years;
        switch(action) {
            case 0: {
                // The year index is saved so that a later month pick can rebuild the date with it.
                activity.selectedYear=years[position];
                activity.selectedYearIndex=position;
                // month number, zero-padded to two digits
                String monthNumber=(activity.selectedMonthIndex + 1 < 10 ? new StringBuilder("0") : new StringBuilder("")).append(activity.selectedMonthIndex + 1).toString();
                String year=years[activity.selectedYearIndex];
                WorkReportActivity.selectedDate=Concat.builder("", monthNumber, "-").append(years[activity.selectedYearIndex]).toString();
                // selectedTabIndex only becomes non-zero after a month pick. Until then, a year
                // pick updates the labels and the date but does not reload or rebuild the month
                // spinner.
                if(activity.selectedTabIndex!=0) {
                    activity.loadReport();
                    AppUtils.selectedYear=years[activity.selectedYearIndex];
                    // buildMonthLabels refills monthsList before a new adapter is built over it.
                    // Reselecting selectedMonthIndex then keeps the same month showing.
                    activity.buildMonthLabels();
                    activity.monthAdapter.setNotifyOnChange(true);
                    activity.monthAdapter=new ArrayAdapter<>(activity.getApplicationContext(), android.R.layout.simple_spinner_item, activity.monthsList);
                    activity.monthAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
                    activity.monthSpinner.setAdapter(activity.monthAdapter);
                    activity.monthSpinner.setSelection(activity.selectedMonthIndex);
                }
                // Set on both paths, so the static year matches the spinner even when no reload
                // happened.
                AppUtils.selectedYear=years[activity.selectedYearIndex];
                activity.yearLabel.setText((CharSequence) activity.yearsList.get(position));
                TextView subtitleView=activity.subtitleView;
                Helpers.appendAndShow(new StringBuilder().append(activity.selectedMonth).append(" "), activity.selectedYear, subtitleView);
                return;
            }
            default:
                // The month index drives both the month name and the padded number. Position 0
                // gives "01".
                activity.selectedMonthIndex=position;
                activity.selectedMonth=AppUtils.monthNames[position];
                String monthNumber=(position + 1 < 10 ? new StringBuilder("0") : new StringBuilder("")).append(activity.selectedMonthIndex + 1).toString();
                String year=years[activity.selectedYearIndex];
                WorkReportActivity.selectedDate=Concat.builder("", monthNumber, "-").append(years[activity.selectedYearIndex]).toString();
                // Marks that a month has been chosen, which makes later year picks reload the
                // report.
                activity.selectedTabIndex=1;
                TextView subtitleView=activity.subtitleView;
                Helpers.appendAndShow(new StringBuilder().append(activity.selectedMonth).append(" "), activity.selectedYear, subtitleView);
                activity.monthLabel.setText((CharSequence) activity.monthsList.get(position));
                // Runs last, after selectedDate and the month fields have been updated for the new
                // pick.
                activity.loadReport();
        }
    }
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}

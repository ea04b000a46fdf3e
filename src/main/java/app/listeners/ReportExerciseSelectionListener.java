/*
 * Reacts to selections in the report screen's year and month spinners: action 0 serves the year
 * spinner and any other code the month spinner. Both rebuild activity.selectedDate as 01-MM-year
 * from selectedMonthIndex and AppUtils.years, and both load that month's dates once a month has
 * been picked. The month listener sets monthPicked, which the year listener checks before
 * reloading anything.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.exercise.activites.ReportExerciseActivity;

import app.util.AppUtils;

public class ReportExerciseSelectionListener implements AdapterView.OnItemSelectedListener {

    public final ReportExerciseActivity activity;
    public final int action;

    public ReportExerciseSelectionListener(ReportExerciseActivity activity,int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (action){
            case 0:
                activity.selectedYearIndex = position;
                // The month number is zero-padded to two digits: selectedMonthIndex 2 gives
                // 01-03-, index 10 gives 01-11-, each followed by the selected year string.
                activity.selectedDate = "01-" + (activity.selectedMonthIndex + 1 < 10 ? new StringBuilder("0") : new StringBuilder("")).append(activity.selectedMonthIndex + 1) + "-" + AppUtils.years[activity.selectedYearIndex];
                activity.yearLabel.setText((CharSequence) activity.yearItems.get(position));
                AppUtils.selectedYear = AppUtils.years[activity.selectedYearIndex];

                // monthPicked becomes 1 only after a month is chosen. Until then, a year change
                // updates only the label and AppUtils.selectedYear.
                if (activity.monthPicked != 0) {

                    // Month index 1 goes through updateDayCount; every other month loads dates
                    // using its day count from monthDays.
                    if (activity.selectedMonthIndex == 1) {
                        activity.updateDayCount();
                    } else {
                        activity.loadDates(activity.selectedDate, Integer.parseInt(AppUtils.monthDays[activity.selectedMonthIndex]));

                    }
                    AppUtils.selectedYear = AppUtils.years[activity.selectedYearIndex];

                    // Once a month is picked, a year change rebuilds the month list and its
                    // adapter and reselects the same month index, so the month spinner keeps its
                    // choice.
                    activity.loadMonthItems();
                    activity.monthAdapter.setNotifyOnChange(true);
                    activity.monthAdapter = new ArrayAdapter(activity.getApplicationContext(), android.R.layout.simple_spinner_item, activity.monthItems);
                    activity.monthAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
                    activity.monthSpinner.setAdapter(activity.monthAdapter);
                    activity.monthSpinner.setSelection(activity.selectedMonthIndex);
                }
                break;

            default:
                // position becomes the zero-based month index used for the padding, the monthDays
                // lookup and the index 1 case.
                activity.selectedMonthIndex = position;
                activity.selectedDate = "01-" + (position + 1 < 10 ? new StringBuilder("0") : new StringBuilder("")).append(activity.selectedMonthIndex + 1) + "-" + AppUtils.years[activity.selectedYearIndex];
                activity.monthPicked = 1;
                activity.monthLabel.setText((CharSequence) activity.monthItems.get(position));
                if (activity.selectedMonthIndex == 1) {
                    activity.updateDayCount();
                } else {
                    // monthDays holds day counts as strings, so each is parsed before loadDates
                    // receives it.
                    activity.loadDates(activity.selectedDate, Integer.parseInt(AppUtils.monthDays[activity.selectedMonthIndex]));
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

/*
 * Reacts to choices on the report screen's year spinner (mode 0) and month spinner (any other
 * mode) by storing them on the activity and in the static reminderDateFilter. The filter is the
 * year from AppUtils.years, a dash and a two-digit month. Both branches build the filter from
 * yearIndex and monthIndex, so it combines the latest year with the latest month.
 */
package app.forms;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.reminder.activites.ReportReminderActivity;

import app.util.AppUtils;

public final class ReportSpinnerListener implements AdapterView.OnItemSelectedListener
{
    public final int mode;
    public final ReportReminderActivity activity;

    public ReportSpinnerListener(ReportReminderActivity activity,int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id)
    {
        String[] years = AppUtils.years;

        switch (mode)
        {
            case 0:
                activity.selectedYear = years[position];
                activity.yearIndex = position;

                // monthIndex is zero-based, so index 0 gives "01" and index 11 gives "12"; the
                // month branch pads the same way.
                String monthNumber = activity.monthIndex + 1 < 10?"0" + (activity.monthIndex + 1):"" + (activity.monthIndex + 1);
                String year = years[activity.yearIndex];

                // For example, year text Y with monthIndex 2 yields the filter Y-03.
                ReportReminderActivity.reminderDateFilter = years[activity.yearIndex] + "-" + monthNumber;

                activity.yearText.setText(activity.yearLabels.get(position));

                AppUtils.selectedYear = years[activity.yearIndex];

                // monthPicked becomes 1 only in the month branch, so a year change reloads and
                // rebuilds the month list only after a month has been picked.
                if (activity.monthPicked != 0)
                {
                    activity.loadReminders();

                    AppUtils.selectedYear = years[activity.yearIndex];

                    activity.buildMonthLabels();
                    activity.monthAdapter.setNotifyOnChange(true);

                    // A fresh adapter is built over the rebuilt monthLabels, and the saved
                    // monthIndex is selected again so the chosen month survives the year change.
                    activity.monthAdapter = new ArrayAdapter(activity.getApplicationContext(), android.R.layout.simple_spinner_item, activity.monthLabels);
                    activity.monthAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
                    activity.monthSpinner.setAdapter(activity.monthAdapter);
                    activity.monthSpinner.setSelection(activity.monthIndex);
                }

                activity.subtitleText.setText(activity.selectedMonth + " " + activity.selectedYear);
            break;
            default:
                // The position indexes both monthNames and monthLabels, so both must line up with
                // the spinner's items.
                activity.monthIndex = position;
                activity.selectedMonth = AppUtils.monthNames[position];

                String newMonthNumber = position + 1 < 10?"0" + (activity.monthIndex + 1):"" + (activity.monthIndex + 1);
                String newYear = years[activity.yearIndex];

                ReportReminderActivity.reminderDateFilter = years[activity.yearIndex] + "-" + newMonthNumber;

                // Marking a month as picked makes later year changes reload the list and rebuild
                // the month labels.
                activity.monthPicked = 1;
                activity.monthText.setText(activity.monthLabels.get(position));
                activity.subtitleText.setText(activity.selectedMonth + " " + activity.selectedYear);

                // The reload uses the filter just set above.
                activity.loadReminders();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView)
    {
    }
}

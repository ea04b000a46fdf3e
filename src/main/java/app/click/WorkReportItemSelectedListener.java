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
    public WorkReportItemSelectedListener(WorkReportActivity ctx, int i) {
        this.action=i;
        this.activity=ctx;
    }
    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Spinner positions index straight into years and monthNames, so the spinner items
        // must follow those arrays' order.
        String[] strArr=AppUtils.years;
        int i2=this.action;
        WorkReportActivity activity=this.activity;
        switch(i2) {
            case 0: {
                activity.selectedYear=strArr[i];
                activity.selectedYearIndex=i;
                // month number, zero-padded to two digits
                String str=(activity.selectedMonthIndex + 1 < 10 ? new StringBuilder("0") : new StringBuilder("")).append(activity.selectedMonthIndex + 1).toString();
                String str2=strArr[activity.selectedYearIndex];
                // Month index 2 gives "03", so the key becomes "03-" followed by the year name.
                WorkReportActivity.selectedDate=Concat.builder("", str, "-").append(strArr[activity.selectedYearIndex]).toString();
                // The report reloads on a year change only after a month has been picked, because
                // the month branch sets selectedTabIndex to 1.
                if(activity.selectedTabIndex!=0) {
                    activity.loadReport();
                    AppUtils.selectedYear=strArr[activity.selectedYearIndex];
                    activity.buildMonthLabels();
                    activity.monthAdapter.setNotifyOnChange(true);
                    // A fresh adapter replaces the old one, so selectedMonthIndex is reapplied to
                    // keep the same month shown.
                    activity.monthAdapter=new ArrayAdapter<>(activity.getApplicationContext(), android.R.layout.simple_spinner_item, activity.monthsList);
                    activity.monthAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
                    activity.monthSpinner.setAdapter(activity.monthAdapter);
                    activity.monthSpinner.setSelection(activity.selectedMonthIndex);
                }
                AppUtils.selectedYear=strArr[activity.selectedYearIndex];
                activity.yearLabel.setText((CharSequence) activity.yearsList.get(i));
                TextView titleView=activity.subtitleView;
                Helpers.appendAndShow(new StringBuilder().append(activity.selectedMonth).append(" "), activity.selectedYear, titleView);
                return;
            }
            default:
                activity.selectedMonthIndex=i;
                activity.selectedMonth=AppUtils.monthNames[i];
                String str3=(i + 1 < 10 ? new StringBuilder("0") : new StringBuilder("")).append(activity.selectedMonthIndex + 1).toString();
                String str22=strArr[activity.selectedYearIndex];
                WorkReportActivity.selectedDate=Concat.builder("", str3, "-").append(strArr[activity.selectedYearIndex]).toString();
                // Marks that a month has been chosen, so later year changes reload the report and
                // rebuild the month labels.
                activity.selectedTabIndex=1;
                TextView titleView2=activity.subtitleView;
                Helpers.appendAndShow(new StringBuilder().append(activity.selectedMonth).append(" "), activity.selectedYear, titleView2);
                activity.monthLabel.setText((CharSequence) activity.monthsList.get(i));
                activity.loadReport();
        }
    }
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}

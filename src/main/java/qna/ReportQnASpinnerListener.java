package qna;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.q_and_a.activites.ReportQnAActivity;

import app.util.AppUtils;

/**
 * Selection handler of the report spinners: action 0 is the year spinner, any other value the month
 * spinner. Both set filter to "MM-yyyy", the month and year part of the day-first qna_date, and
 * reload the list.
 */
public final class ReportQnASpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int action;
    public final ReportQnAActivity activity;

    public ReportQnASpinnerListener(ReportQnAActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (action) {
            case 0:
                this.activity.selectedYearIndex = position;
                this.activity.yearText.setText(this.activity.yearLabels.get(position));
                AppUtils.selectedYear = AppUtils.years[position];
                // monthPicked becomes 1 once a month is picked; from then on a new year rebuilds
                // the month labels and keeps the picked month.
                if (this.activity.monthPicked != 0) {
                    this.activity.loadMonthLabels();
                    this.activity.monthAdapter = new ArrayAdapter<String>(this.activity, android.R.layout.simple_spinner_item, this.activity.monthLabels);
                    this.activity.monthAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
                    this.activity.monthSpinner.setAdapter(this.activity.monthAdapter);
                    this.activity.monthSpinner.setSelection(this.activity.selectedMonthIndex);
                }
                break;
            default:
                this.activity.selectedMonthIndex = position;
                this.activity.monthPicked = 1;
                this.activity.monthText.setText(this.activity.monthLabels.get(position));
                break;
        }
        int month = this.activity.selectedMonthIndex + 1;
        String year = AppUtils.years[this.activity.selectedYearIndex];
        ReportQnAActivity.filter = (month < 10 ? "0" : "") + month + "-" + year;
        this.activity.subtitleText.setText(AppUtils.monthNames[this.activity.selectedMonthIndex] + " " + year);
        this.activity.loadReportList();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

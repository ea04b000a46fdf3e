package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.exercise.activites.ViewDietReportActivity;

import app.util.AppUtils;

/**
 * Type 0 handles the year spinner and any other type the month spinner. Both rebuild selectedDay as a
 * zero-padded month number, a dash, then the year entry. For example, month index 2 gives "03-"
 * followed by the year.
 */
public final class DietReportSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int type;
    public final ViewDietReportActivity activity;

    public DietReportSpinnerListener(ViewDietReportActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (this.type) {
            case 0:
                String[] yearArray = AppUtils.years;
                // position indexes both AppUtils.years and yearItems, so the two lists must stay
                // aligned. selectedYearIndex is what stores the year position.
                this.activity.selectedYear = yearArray[position];
                this.activity.selectedYearIndex = position;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(this.activity.selectedMonthIndex + 1 < 10 ? "0" : "");
                stringBuilder.append(this.activity.selectedMonthIndex + 1);
                String monthFormat = stringBuilder.toString();
                ViewDietReportActivity.selectedDay = "" + monthFormat + "-" + yearArray[this.activity.selectedYearIndex];
                // monthPicked becomes 1 only in the month branch. So the month list is rebuilt only
                // after a month has been chosen; before that, only the labels change.
                if (this.activity.monthPicked != 0) {
                    this.activity.loadDietPlan();
                    AppUtils.selectedYear = yearArray[this.activity.selectedYearIndex];
                    this.activity.loadMonthItems();
                    this.activity.monthAdapter.setNotifyOnChange(true);
                    this.activity.monthAdapter = new ArrayAdapter(this.activity.getApplicationContext(), android.R.layout.simple_spinner_item, this.activity.monthItems);
                    this.activity.monthAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
                    this.activity.monthSpinner.setAdapter(this.activity.monthAdapter);
                    // Re-selecting the stored month index keeps the chosen month when the year
                    // changes.
                    this.activity.monthSpinner.setSelection(this.activity.selectedMonthIndex);
                }
                // Set again outside the if, so it also holds while monthPicked is still 0.
                AppUtils.selectedYear = yearArray[this.activity.selectedYearIndex];
                this.activity.yearLabel.setText((CharSequence) this.activity.yearItems.get(position));
                this.activity.titleView.setText(this.activity.selectedMonth + " " + this.activity.selectedYear);
                return;
            default:
                // The month position indexes both AppUtils.monthNames and monthItems. The title uses
                // selectedYear, which the year branch keeps current.
                this.activity.selectedMonthIndex = position;
                this.activity.selectedMonth = AppUtils.monthNames[position];
                StringBuilder str = new StringBuilder();
                str.append(position + 1 < 10 ? "0" : "");
                str.append(this.activity.selectedMonthIndex + 1);
                monthFormat = str.toString();
                ViewDietReportActivity.selectedDay = "" + monthFormat + "-" + AppUtils.years[this.activity.selectedYearIndex];
                this.activity.monthPicked = 1;
                this.activity.titleView.setText(this.activity.selectedMonth + " " + this.activity.selectedYear);
                this.activity.monthLabel.setText((CharSequence) this.activity.monthItems.get(position));
                this.activity.loadDietPlan();
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}

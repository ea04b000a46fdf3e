package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.exercise.activites.WeightActivity;

import app.util.AppUtils;

/**
 * Action 0 handles the year spinner and any other action the month spinner. Both rebuild filterDate as a
 * zero-padded month number, a dash, then the year entry. For example, month index 2 gives "03-"
 * and then the year.
 */
public final class WeightSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int action;
    public final WeightActivity activity;

    public WeightSpinnerListener(WeightActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (this.action) {
            case 0:
                String[] yearArray = AppUtils.years;
                // position indexes both AppUtils.years and activity.years, so those lists must stay
                // aligned.
                this.activity.year = yearArray[position];
                this.activity.yearIndex = position;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(this.activity.monthIndex + 1 < 10 ? "0" : "");
                stringBuilder.append(this.activity.monthIndex + 1);
                String monthFormat = stringBuilder.toString();
                WeightActivity.filterDate = "" + monthFormat + "-" + yearArray[this.activity.yearIndex];
                // monthPicked becomes 1 only in the month branch. So the month list is rebuilt
                // only after a month has been picked; before that, only the labels change.
                if (this.activity.monthPicked != 0) {
                    this.activity.refreshWeights();
                    AppUtils.selectedYear = yearArray[this.activity.yearIndex];
                    this.activity.countMonth();
                    this.activity.monthAdapter.setNotifyOnChange(true);
                    this.activity.monthAdapter = new ArrayAdapter(this.activity.getApplicationContext(), android.R.layout.simple_spinner_item, this.activity.months);
                    this.activity.monthAdapter.setDropDownViewResource(R.layout.raw_item_spinner);
                    this.activity.monthSpinner.setAdapter(this.activity.monthAdapter);
                    // Re-selecting monthIndex keeps the chosen month across the year change.
                    this.activity.monthSpinner.setSelection(this.activity.monthIndex);
                }
                // Set again outside the if, so it also holds while monthPicked is still 0.
                AppUtils.selectedYear = yearArray[this.activity.yearIndex];
                this.activity.yearLabel.setText((CharSequence) this.activity.years.get(position));
                this.activity.subtitleView.setText(this.activity.month + " " + this.activity.year);
                return;
            default:
                // The month position indexes both AppUtils.monthNames and months. The subtitle
                // uses year, which the year branch keeps current.
                this.activity.monthIndex = position;
                this.activity.month = AppUtils.monthNames[position];
                StringBuilder str = new StringBuilder();
                str.append(position + 1 < 10 ? "0" : "");
                str.append(this.activity.monthIndex + 1);
                monthFormat = str.toString();
                WeightActivity.filterDate = "" + monthFormat + "-" + AppUtils.years[this.activity.yearIndex];
                this.activity.monthPicked = 1;
                this.activity.subtitleView.setText(this.activity.month + " " + this.activity.year);
                this.activity.monthLabel.setText((CharSequence) this.activity.months.get(position));
                this.activity.refreshWeights();
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}

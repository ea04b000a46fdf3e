package app.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.homes.activites.SettingsActivity;

import app.util.AppUtils;

/**
 * Tracks the unit chosen in the weight-map dialog without saving it.
 */
public final class SettingsSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SettingsActivity activity;
    public final TextView label;

    public SettingsSpinnerListener(SettingsActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the activity's index changes here. The value is saved only when the dialog's update
        // button is pressed.
        activity.weightIndex = position;
        // The position lines up with weightUnits because the spinner's adapter is built from
        // that array.
        final String unit = AppUtils.weightUnits[position];

        label.setText(unit);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}

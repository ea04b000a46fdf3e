/*
 * Closes the settings dialog for whichever button was pressed. Only indices other than 0, 1 and 2
 * also save the unit picked in the weight dialog.
 */
package app.home;

import android.app.Dialog;
import android.view.View;

import com.zenvovio.mychainhabittracker.homes.activites.SettingsActivity;

import app.util.AppUtils;

public final class SettingsDialogClickListener implements View.OnClickListener {
    public final int index;
    public final SettingsActivity activity;
    public final Dialog dialog;

    public SettingsDialogClickListener(SettingsActivity activity, Dialog dialog, int index) {
        this.index = index;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();

                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                // weightIndex was set by the spinner as the user picked. Committing it here makes
                // the choice permanent. The label is then read back from preferences with a
                // default of 0, so it shows what was stored.
                activity.prefsEditor.putInt("weight_map", activity.weightIndex);
                activity.prefsEditor.commit();

                activity.weightMapLabel.setText(AppUtils.weightUnits[activity.prefs.getInt("weight_map", 0)]);
                break;

        }
    }
}

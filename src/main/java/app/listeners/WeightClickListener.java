/*
 * Routes clicks on WeightActivity controls by an action code fixed at construction: 0 opens the
 * year spinner's drop-down and 1 the month spinner's, both through performClick, and any other
 * code runs the activity's back action.
 */
package app.listeners;

import android.view.View;

import com.zenvovio.mychainhabittracker.exercise.activites.WeightActivity;

public final class WeightClickListener implements View.OnClickListener {
    public final int action;
    public final WeightActivity activity;

    public WeightClickListener(WeightActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.activity.yearSpinner.performClick();
                return;
            case 1:
                this.activity.monthSpinner.performClick();
                return;
            // Every code other than 0 and 1 lands here.
            default:
                this.activity.onBackPressed();
                return;
        }
    }
}

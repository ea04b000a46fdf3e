package app.listener2;

import androidx.activity.e_2;

import r3.a_2;

/**
 * Keeps the activity it was built with; the reference never changes.
 */
public final class ActivityHolder implements a_2 {
    public final e_2 activity;

    public ActivityHolder(e_2 activity) {
        this.activity = activity;
    }
}

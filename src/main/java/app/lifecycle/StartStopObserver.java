/*
 * Mirrors a lifecycle's started state into the owner's wasStart flag. ON_START sets it to true,
 * ON_STOP sets it to false, and every other event leaves it unchanged.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StartStopObserver implements LifecycleEventObserver {
    public final ActivityHost owner;

    public StartStopObserver(ActivityHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            this.owner.wasStart = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            this.owner.wasStart = false;
        }
    }
}

package appupdate;

import android.content.Context;

import androidx.emoji2.text.t_2;

import app.tasks.TaskCompletionSource;

import java.util.ArrayList;

import r3.a_2;

/**
 * The app's side of the Play update service: asks it through service.connector.
 */
public final class UpdateManager {
    public final Context context;
    public final UpdateService service;
    public final ArrayList<a_2> listeners = new ArrayList<>();

    public UpdateManager(Context context) {
        this.context = context;
        this.service = new UpdateService();
    }

    /**
     * Registers an install-state listener.
     */
    public final void notifyUpdate(a_2 listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Asks the update service to install the update it has downloaded.
     */
    public final t_2 completeUpdate() {
        final String packageName = context.getPackageName();
        if (service.connector == null) {
            return UpdateService.failedTask();
        }
        final TaskCompletionSource source = new TaskCompletionSource();
        service.connector.post(new Runnable() {
            @Override
            public void run() {
                service.connector.store.completeUpdate(packageName);
                source.setResult(null);
            }
        }, source);
        return source.task;
    }
}

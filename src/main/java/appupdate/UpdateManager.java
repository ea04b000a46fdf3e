package appupdate;

import android.content.Context;

import app.tasks.Task;

import app.tasks.TaskCompletionSource;

import java.util.ArrayList;


/**
 * The app's side of the Play update service: asks it through service.connector.
 */
public final class UpdateManager {
    public final Context context;
    public final UpdateService service;
    public final ArrayList<InstallStateUpdatedListener> listeners = new ArrayList<>();

    public UpdateManager(Context context) {
        this.context = context;
        this.service = new UpdateService();
    }

    /**
     * Registers an install-state listener.
     */
    public final void notifyUpdate(InstallStateUpdatedListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Asks the update service to install the update it has downloaded.
     */
    public final Task completeUpdate() {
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

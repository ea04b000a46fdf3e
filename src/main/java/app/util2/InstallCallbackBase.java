package app.util2;

import android.os.Bundle;

import compat.UpdateLogger;

import app.tasks.TaskCompletionSource;

import updateipc.UpdateCallbackStub;

/**
 * Base for update service callbacks. Each one releases the connection held for its task.
 */
public abstract class InstallCallbackBase extends UpdateCallbackStub {
    public final UpdateServiceClient manager;
    public final UpdateLogger logger;
    public final TaskCompletionSource taskCompletionSource;

    public InstallCallbackBase(UpdateServiceClient client, UpdateLogger updateLogger, TaskCompletionSource taskCompletionSource) {
        this.manager = client;
        this.logger = updateLogger;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public void onRequestInfo(Bundle bundle) {
        // Subclasses call this first, so the connection is released before the task gets its
        // result or exception.
        this.manager.connection.release(this.taskCompletionSource);
        this.logger.info("onRequestInfo", new Object[0]);
    }

    @Override
    public void onCompleteUpdate(Bundle bundle) {
        this.manager.connection.release(this.taskCompletionSource);
        this.logger.info("onCompleteUpdate", new Object[0]);
    }
}

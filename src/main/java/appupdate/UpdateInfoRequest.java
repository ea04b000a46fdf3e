package appupdate;

import app.tasks.TaskCompletionSource;

/**
 * Asks the update service what it knows about packageName's updates; the answer (an
 * AppUpdateInfo) completes result. ServiceConnector fails source if the request throws.
 */
public final class UpdateInfoRequest implements Runnable {
    public final UpdateService service;
    public final TaskCompletionSource source;
    public final String packageName;
    public final TaskCompletionSource result;

    public UpdateInfoRequest(UpdateService service, TaskCompletionSource source, String packageName, TaskCompletionSource result) {
        this.service = service;
        this.source = source;
        this.packageName = packageName;
        this.result = result;
    }

    @Override
    public final void run() {
        result.setResult(service.connector.store.requestUpdateInfo(packageName));
    }
}

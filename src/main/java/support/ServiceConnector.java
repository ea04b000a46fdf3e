package support;

import app.tasks.TaskCompletionSource;

/**
 * Connection to the Play update service (store). post runs a request against it; a request that
 * throws fails source.
 */
public final class ServiceConnector {
    public final StoreUpdateService store;

    public ServiceConnector(StoreUpdateService store) {
        this.store = store;
    }

    /**
     * The connection to the update service (on these machines the stand-in StoreUpdateService).
     */
    public static ServiceConnector connect() {
        return new ServiceConnector(new StoreUpdateService());
    }

    public final void post(Runnable request, TaskCompletionSource source) {
        try {
            request.run();
        } catch (RuntimeException e) {
            source.setException(e);
        }
    }
}

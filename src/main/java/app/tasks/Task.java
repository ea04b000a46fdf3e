package app.tasks;

/**
 * A task: completes once with a result or an exception, under lock. listeners queues the
 * listeners waiting for it.
 */
public final class Task {
    public boolean complete;
    public final Object lock = new Object();
    public final ListenerQueue listeners = new ListenerQueue();
    public Object result;
    public Exception exception;

    /**
     * True once the task completed without an exception.
     */
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /**
     * Runs the queued listeners if the task has completed.
     */
    public final void runListenersIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.flush(this);
    }
}

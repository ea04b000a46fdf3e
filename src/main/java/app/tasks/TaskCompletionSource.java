package app.tasks;

/**
 * Write side of a task: whichever of setResult or setException runs first wins.
 */
public final class TaskCompletionSource {
    public final Task task = new Task();

    // completes the task only once; later calls are ignored
    public final void setResult(Object result) {
        // The flag and value are set together under task.lock, so a task never holds both a result
        // and an exception.
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.result = result;
        }
        task.listeners.flush(task);
    }

    /**
     * Same rule as setResult: a call after completion is ignored.
     */
    public final void setException(Exception exception) {
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.exception = exception;
        }
        task.listeners.flush(task);
    }
}

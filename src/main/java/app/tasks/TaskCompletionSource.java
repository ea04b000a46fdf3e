package app.tasks;

import androidx.emoji2.text.t_2;
import app.swipe.CallbackQueue;

/**
 * Write side of a task: whichever of setResult or setException runs first wins.
 */
public final class TaskCompletionSource {
    public final t_2 task = new t_2();

    // completes the task only once; later calls are ignored
    public final void setResult(Object obj) {
        t_2 task = this.task;
        // The flag and value are set together under task.b, so a task never holds both a result
        // and an exception.
        synchronized (task.b) {
            if (task.a) {
                return;
            }
            task.a = true;
            task.d = obj;
        }
        ((CallbackQueue) task.c).flush(task);
    }

    /**
     * Same rule as setResult: a call after completion is ignored.
     */
    public final void setException(Exception exception) {
        t_2 task = this.task;
        synchronized (task.b) {
            if (task.a) {
                return;
            }
            task.a = true;
            task.e = exception;
        }
        ((CallbackQueue) task.c).flush(task);
    }
}

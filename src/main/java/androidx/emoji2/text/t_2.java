package androidx.emoji2.text;

import app.swipe.CallbackQueue;

/**
 * A task: completes once (a) with a result (d) or an exception (e), under lock b. c queues the
 * listeners waiting for it.
 */
public final class t_2 {
    public boolean a;
    public final Object b = new Object();
    public final CallbackQueue c = new CallbackQueue();
    public Object d;
    public Exception e;

    /**
     * True once the task completed without an exception.
     */
    public final boolean e() {
        synchronized (b) {
            return a && e == null;
        }
    }

    /**
     * Runs the queued listeners if the task has completed.
     */
    public final void g() {
        synchronized (b) {
            if (!a) {
                return;
            }
        }
        c.flush(this);
    }
}

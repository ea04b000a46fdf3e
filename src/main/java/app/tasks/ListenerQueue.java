/*
 * Queue of completion dispatchers guarded by one lock: enqueue creates the deque on first use and
 * adds to it, and flush drains it in FIFO order, handing each dispatcher the given task. The
 * dispatching flag makes a second concurrent or nested flush return at once, so items enqueued
 * during a flush are delivered by the loop already running.
 */
package app.tasks;

import android.view.View;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.Queue;

import viewaction.ViewCallback;

public final class ListenerQueue implements ViewCallback {
    public boolean dispatching;
    public final Object lock = new Object();
    public Object queue;

    @Override
    public final boolean onViewClicked(View view) {
        Objects.requireNonNull(this.lock);
        throw null;
    }

    public final void enqueue(ListenerDispatcher listenerDispatcher) {
        synchronized (this.lock) {
            if (this.queue == null) {
                this.queue = new ArrayDeque();
            }
            ((Queue) this.queue).add(listenerDispatcher);
        }
    }

    public final void flush(Task task) {
        synchronized (this.lock) {
            // If nothing was ever enqueued, the queue is still null and there is nothing to
            // deliver.
            if (this.queue == null || this.dispatching) {
                return;
            }
            this.dispatching = true;
        }
        // Listeners are called outside the lock, one at a time.
        while (true) {
            TaskListener taskListener;
            synchronized (this.lock) {
                taskListener = (TaskListener) ((Queue) this.queue).poll();
                if (taskListener == null) {
                    this.dispatching = false;
                    return;
                }
            }
            ((ListenerDispatcher) taskListener).onComplete(task);
        }
    }
}

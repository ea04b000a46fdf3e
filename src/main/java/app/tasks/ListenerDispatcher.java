/*
 * Adapts one completion, success or failure listener to the TaskListener callback and hands the
 * delivery to an executor. The constructor used fixes kind, and onComplete switches on it. Kind 0
 * posts for every completed task, while kinds 1 and 2 first check task.isSuccessful() and post
 * only on the matching outcome. Every path checks under lock that listener is non-null before
 * posting an OutcomeDelivery that carries this dispatcher, a code and the task.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class ListenerDispatcher implements TaskListener {
    // 0: completion listener, 1: failure listener, 2: success listener
    public final int kind;
    public final Executor executor;
    public final Object listener;

    /**
     * Guards the read of listener that each path makes before posting.
     */
    public final Object lock = new Object();

    /**
     * Completion listeners run on the main-thread executor that this constructor requires.
     */
    public ListenerDispatcher(MainThreadExecutor executor, TaskListener listener) {
        kind = 0;
        this.executor = executor;
        this.listener = listener;
    }

    public ListenerDispatcher(Executor executor, OnSuccessListener listener) {
        kind = 2;
        this.executor = executor;
        this.listener = listener;
    }

    public ListenerDispatcher(Executor executor, OnFailureListener listener) {
        kind = 1;
        this.executor = executor;
        this.listener = listener;
    }

    private final void dispatchFailure(
            final Task task) {
        // Failure and success test the same task.isSuccessful() with opposite results, so a task reaches
        // exactly one of the two dispatchers.
        if (task.isSuccessful()) {
            return;
        }
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new OutcomeDelivery(this, 10, task));
    }

    private final void dispatchSuccess(
            final Task task) {
        if (!task.isSuccessful()) {
            return;
        }
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new OutcomeDelivery(this, 11, task));
    }

    public final void onComplete(Task task) {
        // Each kind posts a different code to OutcomeDelivery: kind 0 posts 9, kind 1 posts 10, and kind 2
        // posts 11.
        switch (kind) {
            case 0:
                synchronized (lock) {
                    if (listener == null) {
                        return;
                    }
                }
                executor.execute(new OutcomeDelivery(this, 9, task));
                return;
            case 1:
                dispatchFailure(task);
                return;
            // Only kind 2 reaches here, since the three constructors set kind to 0, 1 or 2.
            default:
                dispatchSuccess(task);
                return;


        }
    }


}

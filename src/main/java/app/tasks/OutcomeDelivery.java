package app.tasks;



/**
 * Runs on the dispatcher's executor: code 10 hands the task's exception to a failure listener, 11
 * its result to a success listener. (Code 9 is a completion listener's: the app builds none, and
 * it delivers nothing.)
 */
public final class OutcomeDelivery implements Runnable {
    public final ListenerDispatcher dispatcher;
    public final int code;
    public final Task task;

    public OutcomeDelivery(ListenerDispatcher dispatcher, int code, Task task) {
        this.dispatcher = dispatcher;
        this.code = code;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (code) {
            case 10:
                synchronized (dispatcher.lock) {
                    if (dispatcher.listener != null) {
                        ((OnFailureListener) dispatcher.listener).onFailure(task.exception);
                    }
                }
                return;
            case 11:
                synchronized (dispatcher.lock) {
                    if (dispatcher.listener != null) {
                        ((OnSuccessListener) dispatcher.listener).onSuccess(task.result);
                    }
                }
                return;
            default:
                return;
        }
    }
}

package androidx.appcompat.widget;

import androidx.emoji2.text.t_2;

import app.tasks.ListenerDispatcher;
import app.tasks.OnFailureListener;
import app.tasks.OnSuccessListener;

/**
 * Runs on the dispatcher's executor: code 10 hands the task's exception to a failure listener, 11
 * its result to a success listener. (Code 9, a completion listener, has no listener type with a
 * callback in the app, and none is built.)
 */
public final class j_2 implements Runnable {
    public final ListenerDispatcher dispatcher;
    public final int code;
    public final t_2 task;

    public j_2(ListenerDispatcher dispatcher, int code, t_2 task) {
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
                        ((OnFailureListener) dispatcher.listener).onFailure(task.e);
                    }
                }
                return;
            case 11:
                synchronized (dispatcher.lock) {
                    if (dispatcher.listener != null) {
                        ((OnSuccessListener) dispatcher.listener).onSuccess(task.d);
                    }
                }
                return;
            default:
                return;
        }
    }
}

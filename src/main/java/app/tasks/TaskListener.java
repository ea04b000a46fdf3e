package app.tasks;

import androidx.emoji2.text.t_2;

/**
 * Told when a task completes.
 */
public interface TaskListener {
    void onComplete(t_2 task);
}

package app.tasks;


/**
 * Told when a task completes.
 */
public interface TaskListener {
    void onComplete(Task task);
}

/*
 * Holds two shared executors, one posting work to the main thread and one BackgroundExecutor,
 * created once when the class is initialized.
 */
package app.tasks;

import concurrent.BackgroundExecutor;

public abstract class Tasks {

    public static final MainThreadExecutor MAIN_EXECUTOR = new MainThreadExecutor();
    public static final BackgroundExecutor BACKGROUND_EXECUTOR = new BackgroundExecutor(3);
}

/*
 * Unchecked base exception for task errors, built either from a message or by wrapping another
 * exception as its cause.
 */
package app.tasks;

public abstract class TaskException extends RuntimeException {

    public TaskException(String message) {
        super(message);
    }

    public TaskException(Exception exception) {
        super(exception);
    }
}

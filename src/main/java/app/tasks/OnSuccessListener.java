/*
 * Callback that receives the result object of a task that succeeded.
 */
package app.tasks;

public interface OnSuccessListener {

    void onSuccess(Object result);
}

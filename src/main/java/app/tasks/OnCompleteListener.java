/*
 * Callback receiving a Task through onComplete; TaskListenerRelay dispatches to it without
 * checking the outcome.
 */
package app.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}

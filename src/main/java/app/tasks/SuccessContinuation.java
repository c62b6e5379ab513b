/*
 * Callback that maps a value to a further Task, taken by onSuccessTask.
 */
package app.tasks;

public interface SuccessContinuation {
    Task then(Object obj);
}

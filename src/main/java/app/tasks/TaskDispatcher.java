/*
 * Receives a finished Task in dispatch; TaskCompletionForwarder and TaskListenerRelay implement it
 * to route that task onward through an executor.
 */
package app.tasks;

public interface TaskDispatcher {
    void dispatch(Task task);
}

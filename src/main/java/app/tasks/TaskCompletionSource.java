/*
 * Producer side of a task: it owns one TaskImpl and completes it with a result, an exception or a
 * cancel. setResult and setException pass straight through, while trySetException reports whether
 * it completed the task.
 */
package app.tasks;

import T3.t_2;

public final class TaskCompletionSource {
    public final TaskImpl task = new TaskImpl();

    public TaskCompletionSource() {
    }

    public TaskCompletionSource(O0.k_2 resultHolder) {
        ProfileInstallCallback listener = new ProfileInstallCallback(this);
        // Chained so that when the task held by resultHolder succeeds, the outer callback's
        // onSuccess cancels this source's task, running on directExecutor.
        ProfileInstallCallback forwarder = new ProfileInstallCallback(listener);
        ((TaskImpl) resultHolder.z).addOnSuccessListener(TaskExecutors.directExecutor, forwarder);
    }

    public final void setException(Exception exception) {
        this.task.setException(exception);
    }

    public final void setResult(Object obj) {
        this.task.setResult(obj);
    }

    public final boolean trySetException(Exception exception) {
        TaskImpl taskImpl = this.task;
        t_2.i(exception, "Exception must not be null");
        // The complete flag is tested and set under the task's lock, so only the first of racing
        // completions stores its exception, and later calls return false.
        synchronized (taskImpl.lock) {
            if (taskImpl.complete) {
                return false;
            }
            taskImpl.complete = true;
            taskImpl.exception = exception;
        }
        // Listeners are flushed only after the lock is released.
        taskImpl.listeners.flush(taskImpl);
        return true;
    }

    public final void trySetResult(Object obj) {
        this.task.trySetResult(obj);
    }
}

/*
 * Copies a finished outcome into task: as a success, failure or cancel listener, it calls
 * setResult, setException or cancel on it. As a dispatcher, it does no work inline. It hands the
 * executor a runnable carrying itself and the finished task, tagged 16 in mode 0 and 17 in any
 * other mode.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class TaskCompletionForwarder implements TaskDispatcher, OnSuccessListener, OnFailureListener, OnCanceledListener {

    /**
     * Fixed at construction; dispatch tells only 0 apart from every other value.
     */
    public final int mode;
    public final Continuation continuation;
    public final Executor executor;
    public final TaskImpl task;

    public TaskCompletionForwarder(Executor executor, Continuation continuation, TaskImpl taskImpl, int mode) {
        this.mode = mode;
        this.executor = executor;
        this.continuation = continuation;
        this.task = taskImpl;
    }

    @Override
    public final void dispatch(Task task2) {
        switch (this.mode) {
            case 0:
                this.executor.execute(new m4.k_2(16, this, task2));
                return;
            default:
                this.executor.execute(new m4.k_2(17, this, task2));
                return;
        }
    }

    @Override
    public final void onCanceled() {
        ((TaskImpl) this.task).cancel();
    }

    @Override
    public final void onFailure(Exception exc) {
        ((TaskImpl) this.task).setException(exc);
    }

    @Override
    public final void onSuccess(Object obj) {
        ((TaskImpl) this.task).setResult(obj);
    }
}

/*
 * One class serving five roles, picked by which constructor ran and recorded in mode. Mode 0 is a
 * cancel listener, 1 a complete listener, 2 a failure listener, 3 a success listener, and 4 a
 * success continuation with a target task. dispatch checks the finished task's state for that mode
 * and, if it applies, hands work to the executor instead of calling the listener itself. In mode 4
 * the fields change meaning, and the relay's own listener methods copy an outcome into the target
 * TaskImpl.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class TaskListenerRelay implements TaskDispatcher, OnSuccessListener, OnFailureListener, OnCanceledListener {

    public final int mode;
    /**
     * The registered listener, or in mode 4 the TaskImpl that onSuccess, onFailure and onCanceled
     * complete.
     */
    public final Object event;
    public final Executor executor;
    /**
     * Monitor for the null check in dispatch, except in mode 4, where it holds the
     * SuccessContinuation instead.
     */
    public final Object lock;

    public TaskListenerRelay(Executor executor, OnCanceledListener onCanceledListener) {
        this.mode = 0;
        this.lock = new Object();
        this.executor = executor;
        this.event = onCanceledListener;
    }

    @Override
    public final void dispatch(Task task) {
        switch (this.mode) {
            case 0:
                // Mode 0 fires only for a cancelled task, and the listener is checked under the
                // lock before anything is posted.
                if (((TaskImpl) task).canceled) {
                    synchronized (this.lock) {
                        if (((OnCanceledListener) this.event) == null) {
                            return;
                        }
                    }
                    this.executor.execute(new ListenerRunnable(0, this));
                }
                return;
            case 1:
                // Only acquires and releases the lock before handing the task off
                synchronized (this.lock) {
                }
                this.executor.execute(new m4.k_2(18, this, task));
                return;
            case 2:
                // Mode 2 fires only for a task that neither succeeded nor was cancelled, so a
                // cancel never reaches the failure listener.
                if (!task.isSuccessful() && !((TaskImpl) task).canceled) {
                    synchronized (this.lock) {
                        if (((OnFailureListener) this.event) == null) {
                            return;
                        }
                    }
                    this.executor.execute(new m4.k_2(19, this, task));
                }
                return;
            case 3:
                // Mode 3 fires only when the task succeeded.
                if (task.isSuccessful()) {
                    synchronized (this.lock) {
                        if (((OnSuccessListener) this.event) == null) {
                            return;
                        }
                    }
                    this.executor.execute(new m4.k_2(20, this, task));
                }
                return;
            default:
                // Mode 4, and any other value, posts without checking the outcome.
                this.executor.execute(new m4.k_2(21, this, task));
                return;
        }
    }

    @Override
    public final void onCanceled() {
        ((TaskImpl) this.event).cancel();
    }

    @Override
    public final void onFailure(Exception exc) {
        ((TaskImpl) this.event).setException(exc);
    }

    @Override
    public final void onSuccess(Object obj) {
        ((TaskImpl) this.event).setResult(obj);
    }

    public TaskListenerRelay(Executor executor, OnCompleteListener onCompleteListener) {
        this.mode = 1;
        this.lock = new Object();
        this.executor = executor;
        this.event = onCompleteListener;
    }

    public TaskListenerRelay(Executor executor, OnSuccessListener onSuccessListener) {
        this.mode = 3;
        this.lock = new Object();
        this.executor = executor;
        this.event = onSuccessListener;
    }

    public TaskListenerRelay(Executor executor, OnFailureListener onFailureListener) {
        this.mode = 2;
        this.lock = new Object();
        this.executor = executor;
        this.event = onFailureListener;
    }

    public TaskListenerRelay(Executor executor, SuccessContinuation successContinuation, TaskImpl taskImpl) {
        this.mode = 4;
        this.executor = executor;
        this.lock = successContinuation;
        this.event = taskImpl;
    }
}

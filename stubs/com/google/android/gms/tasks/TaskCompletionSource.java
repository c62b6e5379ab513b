/* Stand-in for Play services Tasks (TaskCompletionSource and the task it drives). */
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {
    private final StandInTask<TResult> task = new StandInTask<>();

    public Task<TResult> getTask() { return task; }
    /**
     * Does nothing on a finished task, while the public class throws IllegalStateException.
     */
    public void setResult(TResult result) { task.finish(result, null, false); }
    public boolean trySetResult(TResult result) { return task.finish(result, null, false); }
    /**
     * Also silent on a finished task, unlike the public class, which throws.
     */
    public void setException(Exception e) { task.finish(null, e, false); }
    public boolean trySetException(Exception e) { return task.finish(null, e, false); }
    public boolean trySetCanceled() { return task.finish(null, null, true); }

    static final class StandInTask<T> extends Task<T> {
        private boolean complete, canceled;
        private T result;
        private Exception exception;
        private final List<Runnable> pending = new ArrayList<>();

        synchronized boolean finish(T r, Exception e, boolean cancel) {
            if (complete) return false;
            complete = true;
            result = r;
            exception = e;
            canceled = cancel;
            for (Runnable p : pending) p.run();
            pending.clear();
            return true;
        }

        private synchronized void whenDone(Runnable r) {
            if (complete) r.run(); else pending.add(r);
        }

        @Override public boolean isComplete() { return complete; }
        @Override public boolean isSuccessful() { return complete && !canceled && exception == null; }
        @Override public boolean isCanceled() { return canceled; }
        @Override public Exception getException() { return exception; }

        @Override
        public T getResult() {
            // A canceled task returns null here; the public class throws CancellationException.
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (exception != null) throw new RuntimeExecutionException(exception);
            return result;
        }

        @Override
        public Task<T> addOnCompleteListener(OnCompleteListener<T> l) {
            whenDone(() -> l.onComplete(this));
            return this;
        }

        @Override
        public Task<T> addOnSuccessListener(OnSuccessListener<? super T> l) {
            whenDone(() -> { if (isSuccessful()) l.onSuccess(result); });
            return this;
        }

        @Override
        public Task<T> addOnFailureListener(OnFailureListener l) {
            whenDone(() -> { if (exception != null) l.onFailure(exception); });
            return this;
        }

        @Override
        public Task<T> addOnCanceledListener(OnCanceledListener l) {
            whenDone(() -> { if (canceled) l.onCanceled(); });
            return this;
        }

        @Override
        public <R> Task<R> continueWith(Continuation<T, R> c) {
            TaskCompletionSource<R> next = new TaskCompletionSource<>();
            whenDone(() -> {
                // A RuntimeExecutionException from getResult fails the next task with the wrapper
                // itself, where the public class unwraps its cause.
                try { next.setResult(c.then(this)); } catch (Exception e) { next.setException(e); }
            });
            return next.getTask();
        }

        @Override
        public <R> Task<R> onSuccessTask(SuccessContinuation<T, R> c) {
            TaskCompletionSource<R> next = new TaskCompletionSource<>();
            whenDone(() -> {
                if (!isSuccessful()) {
                    if (canceled) next.trySetCanceled(); else next.setException(exception);
                    return;
                }
                try {
                    c.then(result).addOnCompleteListener(t -> {
                        if (t.isSuccessful()) next.setResult(t.getResult());
                        else if (t.isCanceled()) next.trySetCanceled();
                        else next.setException(t.getException());
                    });
                } catch (Exception e) { next.setException(e); }
            });
            return next.getTask();
        }
    }
}

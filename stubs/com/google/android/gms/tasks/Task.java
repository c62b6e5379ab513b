/* Stand-in for Play services Tasks (com.google.android.gms.tasks.Task): tasks here finish at once or when
 * their TaskCompletionSource is set; listeners added to a finished task run at once. */
package com.google.android.gms.tasks;

import android.app.Activity;
import java.util.concurrent.Executor;

public abstract class Task<TResult> {
    public abstract boolean isComplete();
    public abstract boolean isSuccessful();
    public abstract boolean isCanceled();
    public abstract TResult getResult();
    public abstract Exception getException();
    /**
     * Listeners run synchronously on the completing thread, not on the main thread as in the
     * public class.
     */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);
    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
    public abstract Task<TResult> addOnCanceledListener(OnCanceledListener listener);
    public abstract <R> Task<R> continueWith(Continuation<TResult, R> continuation);
    public abstract <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> continuation);

    /**
     * Ignores the activity, so nothing unregisters the listener when it stops.
     */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) { return addOnCompleteListener(listener); }
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) { return addOnCompleteListener(listener); }
    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) { return addOnSuccessListener(listener); }
    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) { return addOnFailureListener(listener); }
    public <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation) { return continueWith(continuation); }
}

/*
 * Abstract API of an asynchronous result. It covers registering cancel, complete, failure and
 * success listeners, chaining through continuations, and querying the result, exception and state.
 * Every registration and chaining method returns a TaskImpl, so calls can be chained on the
 * concrete type.
 */
package app.tasks;

import java.util.concurrent.Executor;

public abstract class Task {
    public abstract TaskImpl addOnCanceledListener(Executor executor, OnCanceledListener onCanceledListener);

    public abstract TaskImpl addOnCompleteListener(Executor executor, OnCompleteListener onCompleteListener);

    /**
     * Overloads without an Executor leave the choice of executor to the implementation.
     */
    public abstract TaskImpl addOnCompleteListener(OnCompleteListener onCompleteListener);

    public abstract TaskImpl addOnFailureListener(Executor executor, OnFailureListener onFailureListener);

    public abstract TaskImpl addOnSuccessListener(Executor executor, OnSuccessListener onSuccessListener);

    public abstract TaskImpl continueWith(Executor executor, Continuation continuation);

    public abstract TaskImpl continueWithTask(Executor executor, Continuation continuation);

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isCanceled();

    public abstract boolean isSuccessful();

    public abstract TaskImpl onSuccessTask(Executor executor, SuccessContinuation successContinuation);

    public abstract TaskImpl onSuccessTask(SuccessContinuation successContinuation);
}

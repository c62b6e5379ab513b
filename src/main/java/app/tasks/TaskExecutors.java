/*
 * Shared executors created once at class load; TaskCompletionSource registers its forwarding
 * listener on directExecutor.
 */
package app.tasks;

public abstract class TaskExecutors {
    public static final S3.k_2 directExecutor = new S3.k_2();
    public static final a2.f_2 backgroundExecutor = new a2.f_2(3);
}

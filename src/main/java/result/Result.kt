package result

/**
 * Outcome of a repository load. Only success is reported: a failed load is reported as a success
 * holding what was collected so far (possibly null).
 */
sealed class Result<out T> {
    /** The loaded apps. */
    abstract val apps: T

    class Success<out T>(override val apps: T) : Result<T>()
}

package app.store

/** [StoreState] holding the exception of a failed read at the given version. */
internal class ReadFailedState(val readException: Throwable, version: Int) :
    StoreState(version)

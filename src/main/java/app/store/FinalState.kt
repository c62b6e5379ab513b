package app.store

/** [StoreState] at the highest version, holding its final exception. */
internal class FinalState(val finalException: Throwable) : StoreState(Int.MAX_VALUE)

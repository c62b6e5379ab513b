package app.store

import z5.p_2

/** Store whose [data] can be read and changed through [updateData]. */
internal interface DataStoreSource {
    val data: M5.b_2

    /**
     * Can suspend, so callers must run inside a coroutine; the transform's result comes back
     * untyped.
     */
    suspend fun updateData(transform: p_2): Any?
}

package app.store

import z5.p_2

/**
 * Holds an update's [collector] function together with its [owner], a [state] and the
 * caller's context.
 */
internal class CollectorContext<T>(
    @JvmField public val collector: p_2?,
    public val owner: J5.q_2<T>?,
    public val state: StoreState?,
    public val callerContext: q5.h_2
)

/*
 * Shared constants and helpers for the flow code: an empty continuation array, a named NullValue
 * marker, a buffer extension that forwards to fuse, and a wrapper that runs a block between two
 * context calls.
 */
package app.flow.shared

import app.receivers.NullValue
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

@JvmField
val EMPTY_SLOTS = arrayOfNulls<Continuation<Unit>>(0)

@JvmField
val NULL_VALUE = NullValue("NULL", 1)

/**
 * Only supplies default arguments; all the work happens in the receiver's fuse.
 */
fun Fusible.buffer(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) = fuse(context, capacity, onBufferOverflow)

/** Runs [block] with the thread context of [context] installed, restoring the previous state afterwards. */
fun withOldContext(
    context: CoroutineContext,
    value: Any?,
    countOrElement: Any?,
    block: Function2<Any?, Any?, Any?>,
    continuation: Continuation<Any?>
): Any? {
    val oldState = kotlinx.coroutines.internal.b_2.c(context, countOrElement)
    try {
        // The block gets the caller's value plus the continuation wrapped in a ContextContinuation
        // that carries context.
        return block.invoke(value, ContextContinuation(continuation, context))
    } finally {
        // This sits in finally, so oldState from the first call is handed back whether the block
        // returns or throws.
        kotlinx.coroutines.internal.b_2.a(context, oldState)
    }
}

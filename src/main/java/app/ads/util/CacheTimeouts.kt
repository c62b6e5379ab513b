package app.ads.util

import dagger.internal.Preconditions

/**
 * Ad timing values the screens set (R8 kept them in one statics holder): when a full-screen ad was
 * last shown, how long a native ad request may take, and the delay before a failed request is
 * retried. Also holds the builder check the generated view-model component builder calls.
 */
object CacheTimeouts {
    /** Time (ms since the epoch) the last full-screen ad was shown; 0 means none since reset. */
    @JvmField var lastShownTime: Long = 0L

    /** Longest wait (ms) for a native ad request. */
    @JvmField var timeoutMs: Long = 0L

    /** Wait (ms) before a failed ad request is tried again. */
    @JvmField var retryDelayMs: Long = 0L

    /** Fails when a required builder value was not set, naming its class. */
    @JvmStatic
    fun <T> requireSet(value: T?, requiredType: Class<T>) {
        Preconditions.checkBuilderRequirement(value, requiredType)
    }
}

/*
 * Writes SDK messages to Android's Log at one of five levels under a category-based tag, and drops
 * them unless the app is in a test environment or debugEnabled is set. Each call returns at once,
 * because the check and the write run later in a new IO coroutine.
 */
package com.brilaro.adssdk.logger

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads.util.AdsUtils

object Logger {
    /**
     * This flag is read inside each launched coroutine, so a change also affects calls whose
     * coroutine has not run yet.
     */
    var debugEnabled = false

    fun log(
        level: Level,
        category: Category,
        message: String,
        exception: Exception? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val isTest = AdsUtils.isTestEnvironment()
            // Messages are only written in a test environment or with debug logging enabled
            if (!isTest && !debugEnabled) return@launch
            // For example, Category.NativeAd gives the tag ITZ_NativeAd.
            val tag = "ITZ_${category.name}"

            when (level) {
                Level.VERBOSE -> {
                    // Log.v returns an Int, so the elvis branch runs only when exception is null,
                    // never after a throwable was logged.
                    exception?.let { Log.v(tag, message, it) } ?: Log.v(tag, message)
                }

                Level.DEBUG -> {
                    exception?.let { Log.d(tag, message, it) } ?: Log.d(tag, message)
                }

                Level.INFO -> {
                    exception?.let { Log.i(tag, message, it) } ?: Log.i(tag, message)
                }

                Level.WARN -> {
                    exception?.let { Log.w(tag, message, it) } ?: Log.w(tag, message)
                }

                Level.ERROR -> {
                    exception?.let { Log.e(tag, message, it) } ?: Log.e(tag, message)
                }
            }
        }
    }
}

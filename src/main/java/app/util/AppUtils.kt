package app.util

import androidx.window.core.a_2
import com.google.android.gms.internal.measurement.d_2
import com.google.android.gms.internal.measurement.f_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.m_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.t_2
import common.ContextUtils
import platform.SdkVersionCache
import reflect.ReflectionCache
import script.FragmentComponentBuilderImpl
import java.util.regex.Pattern

/**
 * Library internals that R8 had merged into the app's statics holder (now
 * com.example.softupdate.utils.AppUtils): Kotlin's addSuppressed helper, androidx.window's version
 * parser and the measurement script interpreter's array filter/reduce. Nothing in the running
 * program calls them, so this file stays out of the build.
 */
object AppUtilsLibraryInternals {

        @JvmStatic
        fun Throwable.addSuppressedSafely(exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when given itself, so
            // self-suppression is ignored.
            if (this !== exception) {
                val sdkVersion = SdkVersionCache.sdkVersion
                // Below API 19 the method is reached through reflection. If it was not found,
                // nothing is recorded. A null sdkVersion takes the direct call.
                if (sdkVersion != null && sdkVersion < 19) {
                    val method = ReflectionCache.addSuppressedMethod
                    if (method != null) {
                        method.invoke(this, exception)
                        return
                    }
                } else {
                    // Call the suppress method directly
                    this.addSuppressed(exception)
                }
            }
        }

        @JvmStatic
        fun parseVersion(version: String?): a_2? {
            if (version.isNullOrBlank()) return null
            val coreVersionMatcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(version)
            return if (coreVersionMatcher.matches()) {
                // A digit run beyond Int range, such as "99999999999.0.0", throws
                // NumberFormatException instead of returning null.
                val major = coreVersionMatcher.group(1)?.toInt()
                val minor = coreVersionMatcher.group(2)?.toInt()
                val patch = coreVersionMatcher.group(3)?.toInt()

                if (major != null) {
                    if (minor != null) {
                        if (patch != null) {
                            // Without a "-suffix" the extra part is an empty string.
                            val extra = coreVersionMatcher.group(4) ?: ""

                            a_2(major, minor, patch, extra)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }

        /**
         * Calls the callback for each present element of the array and returns a new array.
         *
         * Stops at the first element whose callback result equals [filter]. Otherwise keeps
         * the element when [filterNot] is null or equals the callback result.
         *
         * @param array The array to filter
         * @param interpreter The current interpreter
         * @param callback The callback function
         * @param filter Callback result that ends the iteration
         * @param filterNot Callback result that an element needs to be kept, or null to keep all
         * @return A new array containing the kept elements
         */
        @JvmStatic
        fun filterArray(array: d_2, interpreter: FragmentComponentBuilderImpl, callback: m_2, filter: Boolean?, filterNot: Boolean?): d_2 {
            val filtered = d_2()
            for (key in array.p()) {
                // Keys for which array.t is false are skipped without calling the callback.
                if (!array.t(key as Int)) continue

                val value = array.n(key)
                val result = callback.a(interpreter, listOf(value, g_2(key.toDouble()), array))
                // The stop check comes before the keep check, so the result that ends the
                // iteration is never stored.
                if (result.c() == filter) break

                // The stored value is the callback result, kept under the element's own key rather
                // than renumbered.
                if (filterNot == null || result.c() == filterNot) filtered.s(key, result)
            }
            return filtered
        }

        @JvmStatic
        fun reduceArray(array: d_2, interpreter: FragmentComponentBuilderImpl, list: ArrayList<n_2>, fromLeft: Boolean): n_2? {
            // Together with the next line, this allows only one or two arguments: a callback and
            // an optional initial value.
            ContextUtils.requireMinArguments("reduce", 1, list)
            ContextUtils.requireMaxArguments(2, "reduce", list)

            val callback = (interpreter.evaluator as t_2).a(interpreter, list[0])

            // The first argument is evaluated before this check, so any side effects of evaluating
            // it happen even when it is rejected.
            if (callback !is h_2) throw IllegalArgumentException("Callback should be a method")

            var accumulator: n_2? = if (list.size == 2) {
                (interpreter.evaluator as t_2).a(interpreter, list[1]).also {
                    if (it is f_2) throw IllegalArgumentException("Failed to parse initial value")
                }
            } else {
                // An empty array without an initial value throws before any seeding, so array.n is
                // never read at an out-of-range index.
                if (array.m() == 0) throw IllegalStateException("Empty array with no initial value error")
                null
            }

            val keys = array.m()
            var i = if (fromLeft) 0 else keys - 1

            val stopIndex = if (fromLeft) keys - 1 else 0
            val step = if (fromLeft) 1 else -1

            // A null accumulator here means no initial value was given. The first element (index
            // 0, or keys - 1 from the right) becomes the seed and is not passed to the callback.
            if (accumulator == null) {
                // This is the case where initialValue was not passed (used as first element of array)
                accumulator = array.n(i)
                i += step
            }

            // Runs while i has not passed stopIndex in the direction of step. From the left with 3
            // keys, i goes 0, 1, 2. From the right, i goes 2, 1, 0. With 0 keys and an initial
            // value, the loop never runs and the initial value is returned.
            while (step * (stopIndex - i) >= 0) {
                // Indices where array.t is false are skipped. The accumulator carries over
                // unchanged and the callback is not called for them.
                if (array.t(i)) {
                    val item = array.n(i)
                    val currentIndex = g_2(i.toDouble())
                    val arguments = listOf(accumulator, item, currentIndex, array)
                    accumulator = callback.a(interpreter, arguments)
                    // A result of type f_2 from any step aborts the reduce; no partial accumulator
                    // is returned.
                    if (accumulator is f_2) throw IllegalStateException("Reduce operation failed")
                }
                i += step
            }
            return accumulator
        }
}

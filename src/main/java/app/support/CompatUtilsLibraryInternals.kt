package app.support

import E.n_2
import G.c_2
import a.a_2
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.p1_2
import androidx.appcompat.widget.r1_2
import androidx.sqlite.db.framework.b_2
import androidx.transition.L_2
import com.google.android.gms.internal.measurement.H1_2
import y0.r_2
import java.io.IOException
import java.util.concurrent.ExecutionException

/**
 * Library helpers that R8 had merged into app.support.CompatUtils (Guava's Preconditions index
 * checks, instant-app and future helpers, Room's dropFtsTriggers and query, transport logging
 * tags, appcompat drawable and tooltip compat, transition groups): nothing in the running program
 * calls them, so this file stays out of the build.
 */
object CompatUtilsLibraryInternals {

    @Volatile
    var useNativeDrawable = true
    var useTintCompat = true
    var appContext: Context? = null
    var instantAppCache: Boolean? = null
    const val DEFAULT_FLAG = 0
    fun checkIndex(index: Int, size: Int) {


        if (index < 0 || index >= size) {


            // If the index is non-negative but too large and size is negative, this throws
            // IllegalArgumentException instead of IndexOutOfBoundsException.
            val message = if (index < 0) {
                "${a_2.l("%s (%s) must not be negative", "index", index)}"
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                "${a_2.l("%s (%s) must be less than size (%s)", "index", index, size)}"
            }

            throw IndexOutOfBoundsException(message)
        }
    }

    @Synchronized
    fun isInstantApp2(context: Context): Boolean {
        val applicationContext = context.applicationContext
        val context2 = appContext
        val bool = instantAppCache
        if (context2 != null && bool != null && context2 === applicationContext) {
            return bool
        }

        // The cache is cleared first, so the new result is never paired with the previous context.
        instantAppCache = null
        if (X3.d_2.h()) {
            instantAppCache = applicationContext.packageManager.isInstantApp
        } else {
            try {
                context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                instantAppCache = true
            } catch (ignored: ClassNotFoundException) {
                instantAppCache = false
            }
        }

        appContext = applicationContext

        return instantAppCache!!
    }


    @Throws(ExecutionException::class)
     fun awaitFuture(future: C4.b_2) {


        if (!future.isDone()) {
            throw IllegalStateException(
                a_2.l(
                    "Future was expected to be done: %s",
                    future
                )
            )
        }
        // Interrupts are absorbed so the call always returns the result. The interrupt flag is
        // restored on exit so callers still see it.
        var interrupted = false
        try {
            while (true) {
                try {
                    future.get()
                    return
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Assumes the index is already out of range. A non-negative index with a non-negative size
     * always gets the "greater than size" message.
     */
    fun badPositionIndex(index: Int, desc: String, size: Int): String {
        if (index < 0) {
           return  a_2.l("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        } else {
            return a_2.l("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    fun logDebug(tag: String, format: String, arg: Any?) {
        if (Log.isLoggable(createLogTag(tag), Log.DEBUG)) {
            Log.d(createLogTag(tag), String.format(format, arg))
        }
    }


    fun logError(tag: String, message: String, e: Exception) {
        if (Log.isLoggable(createLogTag(tag), Log.ERROR)) {
            Log.e(createLogTag(tag), message, e)
        }
    }


    fun loadDrawable(
        orig: Context, base: Context, id: Int,
        theme: Resources.Theme?
    ): Drawable? {
        try {
            if (useNativeDrawable) {
                return getThemedDrawable(base, id, theme)
            }
        } catch (ignored: NoClassDefFoundError) {
            useNativeDrawable = false
        } catch (e: IllegalStateException) {
            // Drawables owned by another package are loaded without the theme. For the same
            // package the error is rethrown.
            if (!orig.packageName.equals(base.packageName)) {
                return base.getDrawable(id)
            }
            throw e
        } catch (ignored: Resources.NotFoundException) {
        }


        val resolvedTheme = theme ?: base.theme
        val resources = base.resources
        @Suppress("UNUSED_VARIABLE")
        val threadLocal = n_2.a
        return resources.getDrawable(id, resolvedTheme)
    }


    fun setTransitionGroup(vg: ViewGroup, value: Boolean) {
        if (Build.VERSION.SDK_INT >= 29) {
            L_2.b(vg, value)
        } else if (useTintCompat) {
            try {
                L_2.b(vg, value)
            } catch (ignored: NoSuchMethodError) {
                useTintCompat = false
            }
        }
    }


    @Throws(IOException::class)
    fun dropFtsTriggers(db: b_2) {
        // Names are collected and the cursor closed before any DROP runs, so sqlite_master is not
        // changed while it is still being read.
        val triggerNames = mutableListOf<String>()
        db.N("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
                triggerNames.add(cursor.getString(0))
            }
        }

        for (triggerName in triggerNames) {
            if (triggerName.startsWith("room_fts_content_sync_")) {
                db.m("DROP TRIGGER IF EXISTS $triggerName")
            }
        }
    }



    @Suppress("DEPRECATION")
    fun getThemedDrawable(
        base: Context,
        id: Int,
        theme: Resources.Theme?
    ): Drawable? {
        if (theme != null) {
            val d = l.d_2(base)
            d.b = theme
            d.a(theme.resources.configuration)
            return H1_2.e(d, id)
        }
        return H1_2.e(base, id)
    }


    fun createLogTag(tag: String): String {
        // Below API 26 log tags are limited to 23 characters. "TRuntime." uses 9, so only the
        // first 14 characters of the tag survive, e.g. "TRuntime.ConsentFormManager" becomes
        // "TRuntime.ConsentFormMa".
        return if (Build.VERSION.SDK_INT < 26) {
            val truncatedTag = "TRuntime.$tag"
            if (truncatedTag.length > 23) truncatedTag.substring(0, 23) else truncatedTag
        } else {
            "TRuntime.$tag"
        }
    }


    /**
     * Maps 0..4 to 1..5, e.g. 4 -> 5. Any other value, including 5 and negatives, maps to 0.
     */
    fun shiftOrdinal(i: Int): Int = when (i) {
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        0 -> 1
        else -> 0
    }

    fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(badPositionIndex(index, "index", size));
        }
    }

    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        // Start is reported first. The "less than start" message appears only when both indexes
        // are in range but reversed.
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start < 0 || start > size) { badPositionIndex(start, "start index", size); }
            else {
                if (end < 0 || end > size) badPositionIndex(end, "end index", size);
                else a_2.l(
                    "end index (%s) must not be less than start index (%s)",
                    end,
                    start
                )
            }
            )
        }
    }

    fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
        // Bounds are checked before order, so (2, 1, 5) throws IllegalArgumentException, while
        // (-1, 0, 5) throws IndexOutOfBoundsException.
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException( "fromIndex: " + fromIndex +
                        ", toIndex: " + toIndex + ", size: " + size)
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    fun runQuery(db: r_2, sqLiteQuery: D0.d_2): Cursor = db.m(sqLiteQuery)


    fun setDrawableTint(drawable: Drawable, tint: Int) {
        drawable.setTint(tint)
    }

    fun unwrapDrawable(drawable: Drawable): Drawable? {
        if (drawable is c_2) {
            drawable as G.d_2
            return null
        }
        return drawable
    }

    fun setTooltipText(view: View, text: CharSequence?) {
            if (Build.VERSION.SDK_INT >= 26) {
                p1_2.a(view, text)
                return
            }
            // Before API 26 any tooltip anchored to this view is dismissed before the new text is
            // applied.
            val tooltip = r1_2.I
            if (tooltip != null && tooltip.y === view) {
                r1_2.b(null)
            }
            // Empty or null text removes the long-press and hover handlers, so the view no longer
            // offers a tooltip.
            if (TextUtils.isEmpty(text)) {
                val tooltip2 = r1_2.J
                if (tooltip2 != null && tooltip2.y === view) {
                    tooltip2.a()
                }
                view.setOnLongClickListener(null)
                view.isLongClickable = false
                view.setOnHoverListener(null)
            } else {
                r1_2(view, text)
            }
        }
}

/*
 * Creates Handlers whose messages are asynchronous where the platform allows. When the object is
 * initialized, it passes one built on the main looper, with false, to
 * kotlinx.coroutines.android.a_2.
 */
package app.util.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandlers {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-thread dispatcher eagerly; a failure is swallowed.
        runCatching {
            kotlinx.coroutines.android.a_2(createMainHandler(Looper.getMainLooper()), false)
        }.getOrNull()
    }

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        // On API 28 and up, the public Handler.createAsync is called reflectively. Unlike the
        // older path, a failure here is not caught: it reaches the caller, or the runCatching in
        // init.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        return try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            )
                .newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor.
            Handler(looper)
        }
    }
}

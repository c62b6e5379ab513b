/*
 * Executor that holds a submitted runnable until the activity's decor view next draws. execute
 * stores the runnable, then invalidates the decor view if the draw listener is registered, or
 * otherwise posts a DeferredAction for the next animation frame. onDraw runs the pending runnable,
 * and run() unregisters the listener later.
 */
package app.activity

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver

import androidx.activity.ComponentActivity

import app.core.DeferredAction

import java.util.concurrent.Executor

class FullyDrawnExecutor(activity: ComponentActivity): ViewTreeObserver.OnDrawListener, Runnable, Executor{

    val activity: ComponentActivity = activity
    /**
     * Fixed at construction as 10000 ms of uptime; past it, a draw with nothing pending stops
     * listening.
     */
    val deadline: Long = SystemClock.uptimeMillis() + 10000
    /**
     * Single slot: a second execute before the next draw replaces the first runnable.
     */
    var pendingRunnable: Runnable? = null
    var registered: Boolean = false

    fun registerDrawListener(view: View) {
        if (!registered) {
            registered = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    override fun execute(r: Runnable) {
        pendingRunnable = r
        val originalView = activity.window.decorView
        if (registered) {
            // invalidate must be called on the UI thread, while postInvalidate works from any
            // thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                originalView.invalidate()
            } else {
                originalView.postInvalidate()
            }
        } else {
            originalView.postOnAnimation(DeferredAction(5,this))
        }
    }

    override fun onDraw() {
        val r = pendingRunnable
        if (r != null) {
            r.run()
            pendingRunnable = null
            // reportedFullyDrawn is read under the reporter's lock; when it is true, unregistering
            // is scheduled.
            val fullyDrawnReporter = activity.E_3.value as LifecycleState
            synchronized(fullyDrawnReporter.lock) {
                fullyDrawnReporter.reportedFullyDrawn
            } && run {
                registered = false
                // Removal is posted because ViewTreeObserver does not allow removing an
                // OnDrawListener from inside onDraw, so run() does it on a later message.
                activity.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > deadline) {

            registered = false
            activity.window.decorView.post(this)
        }
    }

    override fun run() {
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}

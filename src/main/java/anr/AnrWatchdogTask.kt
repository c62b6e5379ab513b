/*
 * Watches for a stalled main thread. A background loop adds the interval to the monitor's elapsed
 * count on each pass and posts a reset task to the monitor's handler. When elapsed reaches the
 * timeout while pending is 1, it throws AnrMonitorException carrying the main thread's current
 * stack.
 */
package anr

import android.os.Looper
import com.dradenor.grizzly.anrmonitor.AnrMonitorException

/**
 * Kind 0 runs the watchdog loop on a background thread; any other kind is posted to the
 * main thread and resets the monitor once the main thread gets to run it.
 */
class AnrWatchdogTask(val monitor: AnrMonitor, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                while (!Thread.currentThread().isInterrupted) {
                    val interval = monitor.interval
                    monitor.elapsed += interval
                    monitor.handler.post(AnrWatchdogTask(monitor, 1))
                    // For example, with interval 500 and timeout 2000, four passes in which no
                    // reset runs, with pending already 1, bring elapsed to 2000 and trigger the
                    // throw.
                    if (monitor.elapsed >= monitor.timeout && monitor.pending == 1) {
                        val stackTrace = Looper.getMainLooper().thread.stackTrace
                        val elapsed = monitor.elapsed
                        val element = if (stackTrace.isEmpty()) null else stackTrace[0]
                        val message =
                            "Method:" + element?.methodName + " is blocking Main Thread for atleast " + elapsed
                        val exception = AnrMonitorException(message)
                        exception.stackTrace = stackTrace
                        throw exception
                    }
                    try {
                        Thread.sleep(interval)
                    } catch (e: InterruptedException) {
                        // Restoring the interrupt flag and returning ends the loop for good.
                        Thread.currentThread().interrupt()
                        return
                    }
                    // pending is raised to 1 only after a reset has cleared it.
                    if (monitor.pending == 0) {
                        monitor.pending = 1
                    }
                }
            }
            else -> {
                monitor.pending = 0
                monitor.elapsed = 0
            }
        }
    }
}

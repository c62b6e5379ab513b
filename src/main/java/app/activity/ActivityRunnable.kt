/*
 * Runnable that, for kind 0, refreshes the options menu of targetObj, and for any other kind calls
 * ComponentActivity.k on it. Two framework exceptions are swallowed there, but only when their
 * messages match exactly.
 */
package app.activity

import androidx.activity.ComponentActivity

class ActivityRunnable(
    val targetObj: ComponentActivity,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                targetObj.invalidateOptionsMenu()
            }

            else -> {
                try {
                    ComponentActivity.k(targetObj)
                } catch (e: IllegalStateException) {
                    // Matching is by exact message text, so any other IllegalStateException or
                    // NullPointerException is still rethrown.
                    if (!"Can not perform this action after onSaveInstanceState".equals(e.message)) {
                        throw e
                    }
                } catch (npe: NullPointerException) {
                    if (!"Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference".equals(npe.message)) {
                        throw npe
                    }
                }
            }
        }
    }
}

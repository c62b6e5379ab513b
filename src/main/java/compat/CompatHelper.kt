/*
 * Wraps newer Android framework calls in static functions callable from Java. They read an
 * activity's back dispatcher, a typed Parcelable from a Bundle, and accessibility node properties.
 * The register and unregister functions take Any and cast inside, so callers can hold the
 * dispatcher and callback without naming the platform types. Unregistering needs the same callback
 * instance that was registered.
 */
package compat

import android.app.Activity
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import androidx.activity.result.ActivityResult

object CompatHelper {
    @JvmStatic
    fun getBackDispatcher(activity: Activity): OnBackInvokedDispatcher {
        return activity.onBackInvokedDispatcher
    }

    @JvmStatic
    fun getActivityResult(key: String?, bundle: Bundle): Any? {
        return bundle.getParcelable(key, ActivityResult::class.java)
    }

    @JvmStatic
    fun getNodeUniqueId(info: AccessibilityNodeInfo): String? {
        return info.uniqueId
    }

    @JvmStatic
    fun isNodeTextSelectable(info: AccessibilityNodeInfo): Boolean {
        return info.isTextSelectable
    }

    @JvmStatic
    fun registerBackCallback(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            callback as OnBackInvokedCallback
        )
    }

    @JvmStatic
    fun unregisterBackCallback(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).unregisterOnBackInvokedCallback(
            callback as OnBackInvokedCallback
        )
    }
}

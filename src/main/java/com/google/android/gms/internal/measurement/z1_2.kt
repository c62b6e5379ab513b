package com.google.android.gms.internal.measurement

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.ads.util.AdsUtils
import kotlinx.coroutines.Job

/** Ads helper statics that R8 gathered in this class: network and WebView checks, the loading dialog. */
object z1_2 {
    /** The ads-init job of the running AdsSdkInit. */
    @JvmField var c: Job? = null
    /** The "loading ad" dialog shown while an interstitial loads. */
    @JvmField var d: Dialog? = null
    private var appContext: Context? = null

    /** Remembers the application context for [k]. */
    @JvmStatic
    fun p(context: Context) {
        appContext = context.applicationContext ?: context
    }

    /** True while the device has a usable network (the context given to [p] is asked). */
    @JvmStatic
    fun k(): Boolean = AdsUtils.isNetworkAvailable(appContext)

    /** True when the device has a WebView, which ads need to render; false when it is missing or disabled. */
    @JvmStatic
    fun m(context: Context?): Boolean {
        if (context == null) return false
        return try {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)
        } catch (e: Exception) {
            false
        }
    }

    /** Builds the full-screen "loading ad" dialog over the activity, showing [view]; it is shown by the caller. */
    @JvmStatic
    fun n(activity: Activity, view: View, theme: Int?) {
        d?.dismiss()
        (view.parent as? ViewGroup)?.removeView(view)
        val dialog = if (theme != null) Dialog(activity, theme) else Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        d = dialog
    }
}

package app.ads.client

import android.util.Log

/** The ads SDK's plain log (warnings and errors of its helpers), written under the tag "Ads". */
object AdManagerLog {
    @JvmStatic fun warn(message: String) { Log.w("Ads", message) }
    @JvmStatic fun error(message: String, e: Throwable?) { Log.e("Ads", message, e) }
}

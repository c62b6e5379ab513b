/*
 * Routes one ad callback interface to one of two receivers picked by the constructor: a mediation
 * listener, whose opened and closed events are forwarded over a remote call, or an
 * AppOpenAdManager, whose events are logged and written into shared AdsUtils state. Each override
 * switches on type and casts target to match. For app open ads, C sets the showing flag, while A
 * and z clear it and call onAdFinished. z also stores a cooldown and may reload.
 */
package com.google.ads.mediation

import B3.i
import D3.j_2
import P3.m_2
import T3.t_2
import app.ads.util.AdsUtils
import android.os.RemoteException
import app.ads.dialog.AppOpenAdManager
import com.google.android.gms.internal.ads.Ba
import com.google.android.gms.internal.ads.fq
import com.brilaro.adssdk.advert.AnalyticsKt2
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger

class d_2 : k6.b_2 {
    // 0: forwards to a mediation listener, 1: app open ad callbacks
    val type: Int
    /**
     * Its runtime class is set by the constructor and read back only through casts keyed on type.
     */
    val target: Any

    constructor(adapter: AbstractAdViewAdapter, listener: j_2) : super(0) {
        type = 0
        target = listener
    }

    constructor(manager: AppOpenAdManager) : super(0) {
        type = 1
        target = manager
    }

    /**
     * Only app open ads react to a failure to show; type 0 returns without doing anything.
     */
    override fun A(error: m_2) {
        when (type) {
            1 -> {
                val code = error.b
                val manager = target as AppOpenAdManager
                AnalyticsKt2.logEvent("open_ad_failed_to_show",
                        "open_ad_failed_show_ error $code screen ${manager.screenName}")
                Logger.log(Level.ERROR, Category.OpenAppAd,
                        "app open ad failed to show code:$code msg:${error.c}",
                        null)
                AdsUtils.isShowingAd = false
                // Codes 0 and 1 drop the cached ad; any other code leaves AdsUtils.appOpenAd as it
                // was.
                if (code == 0 || code == 1) {
                    AdsUtils.appOpenAd = null
                }
                manager.onAdFinished()
            }
            else -> return
        }
    }

    override fun C() {
        when (type) {
            0 -> {
                val listener = target as fq
                t_2.d("#008 Must be called on the main UI thread.")
                i.d("Adapter called onAdOpened.")
                // A RemoteException from the listener is logged instead of propagating.
                try {
                    (listener.z as Ba).l()
                } catch (e: RemoteException) {
                    i.k("#007 Could not call remote method.", e)
                }
            }
            else -> {
                val manager = target as AppOpenAdManager
                // Only the first 26 characters of the screen name go into the event name
                val s = if (manager.screenName.length > 26) {
                    manager.screenName.substring(0, 26)
                } else {
                    manager.screenName
                }
                // For a 30-character screen name, the event is open_ad_show_ followed by its first
                // 26 characters.
                AnalyticsKt2.logEvent("open_ad_show_$s", "open_ad_show_$s")
                Logger.log(Level.DEBUG, Category.OpenAppAd, "app open ad show", null)
                AdsUtils.isShowingAd = true
            }
        }
    }

    override fun z() {
        when (type) {
            0 -> {
                val listener = target as fq
                t_2.d("#008 Must be called on the main UI thread.")
                i.d("Adapter called onAdClosed.")
                try {
                    (listener.z as Ba).b()
                } catch (e: RemoteException) {
                    i.k("#007 Could not call remote method.", e)
                }
            }
            else -> {
                // The dismiss hook runs before the cached ad and showing flag are cleared.
                AdsUtils.onAdDismissed?.invoke()
                val manager = target as AppOpenAdManager
                // Records the cooldown length and its end time: a 60000 ms cooldown dismissed at
                // time T sets c to T + 60000.
                com.bumptech.glide.d_2.d = manager.cooldownMillis
                com.bumptech.glide.d_2.c = System.currentTimeMillis() + manager.cooldownMillis
                Logger.log(Level.DEBUG, Category.OpenAppAd, "app open ad dismissed", null)
                AdsUtils.appOpenAd = null
                AdsUtils.isShowingAd = false
                manager.onAdFinished()
                AnalyticsKt2.logEvent("open_ad_dismiss", "open_ad_dismiss")
                // Reloading comes last, after appOpenAd is nulled and onAdFinished has run, so the
                // new load starts from cleared state.
                if (manager.loadAfterDismiss) {
                    manager.loadAd()
                }
            }
        }
    }
}

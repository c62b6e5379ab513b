/*
 * Receives the outcome of the request that loadAd starts and writes it into state shared with
 * AppOpenAdManager. It sets the loading flag, the loaded ad and the static adLoadTime that
 * isAdAvailable measures from. It also logs timing and error events built from the request start
 * time that loadAd stores in startTime.
 */
package app.ads.dialog

import app.ads.util.AdsUtils
import app.ads.util.IdUtils
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.brilaro.adssdk.advert.Analytics
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import kotlin.jvm.internal.Ref
import java.util.Date

/**
 * startTime is filled by loadAd after this object is built, so its value is read only when a
 * result arrives.
 */
internal class OpenAdLoadCallback(
    private val startTime: Ref.LongRef,
    private val appOpenAdManager: AppOpenAdManager
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {

        // Clearing the flag lets the next loadAd pass its guard. Zeroing adLoadTime makes
        // isAdAvailable false at once.
        AdsUtils.isLoadingOpenAd = false
        AdsUtils.loadedOpenAd = null
        AppOpenAdManager.adLoadTime = 0

        // Closes any dialog that was waiting for this ad.
        appOpenAdManager.dismissAdDialog()
        
        val loadTime = startTime.element // Capture value
        val adId = appOpenAdManager.adUnitId
        val IAd = AdsUtils.buildTimeEventName(loadTime, IdUtils.formatAdId(adId), "fail", "oa")
        val errorEvent = AdsUtils.buildErrorEventName(adId, adError, "oa")
        Analytics.logItem(IAd, IAd)
        Analytics.logItem(errorEvent, errorEvent)
        Analytics.logItem(("open_ad_failed"), "open_ad_failed")
        Logger.log(Level.DEBUG, Category.OpenAppAd, "response time:$IAd", null)
        val msg = "open app ad failed code:${adError.code} msg:${adError.message}"
        Logger.log(Level.DEBUG, Category.OpenAppAd, msg, null)
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        AdsUtils.isLoadingOpenAd = false
        AdsUtils.loadedOpenAd = appOpenAd
        // Starts the four-hour validity window that isAdAvailable checks.
        AppOpenAdManager.adLoadTime = Date().time

        Logger.log(Level.DEBUG, Category.OpenAppAd, "open app ad loaded", null)
        val id = IdUtils.formatAdId(appOpenAdManager.adUnitId)
        val loadAd = AdsUtils.buildTimeEventName(startTime.element, id, "load", "oa")
        Analytics.logItem(loadAd, loadAd)
        Analytics.logItem(("open_ad_loaded"), "open_ad_loaded")
    }
}

/*
 * Receives the result of one interstitial load request and writes it into the AdsUtils fields for
 * the loader's ad type. Success stores the ad in that type's slot, and failure clears the slot.
 * Either way the type's loading flag is reset and its load listener is told. Timing and error
 * events go to logItem before the shared state changes.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.brilaro.adssdk.advert.logItem
import com.brilaro.adssdk.intertesialAds.InterstitialAdType
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import app.ads.util.IdUtils
import kotlin.jvm.internal.Ref
import app.ads.util.AdsUtils

/**
 * startTime holds the request time in milliseconds, which loadAd sets before the request is sent;
 * ad supplies the type and the loadedId used in event names.
 */
class AdLoadCallback(
    private val ad: InterstitialAdLoader,
    private val startTime: Ref.LongRef
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(p0: InterstitialAd) {
        val interAd = p0
        // loadedId is the adId that loadAd last requested, so the event names the unit this result
        // belongs to.
        val responseEvent = AdsUtils.buildTimeEventName(
            startTime.element,
            IdUtils.formatAdId(ad.loadedId),
            "load",
            "fs",
        )
        Logger.log(Level.DEBUG, Category.FullScreenAd, "response time:$responseEvent", null)
        logItem(responseEvent, responseEvent)

        // The loading flag is cleared before the ad is stored and the listener runs, so a loadAd
        // call made from onLoaded sees a filled slot and takes the already-loaded path instead of
        // sending another request.
        when(ad.adType){
            InterstitialAdType.DEFAULT_AD->{
                AdsUtils.isLoadingDefault = false
                AdsUtils.defaultAd = interAd
                Logger.log(Level.DEBUG, Category.FullScreenAd, "default full screen ad loaded", null)
                AdsUtils.defaultLoadListener?.onLoaded()
            }
            InterstitialAdType.NEW_INSTANCE_AD->{
                AdsUtils.isLoadingNewInstance = false
                AdsUtils.newInstanceAd = interAd
                Logger.log(Level.DEBUG, Category.FullScreenAd, "new instance full screen ad loaded", null)
                AdsUtils.newInstanceLoadListener?.onLoaded()
            }
            InterstitialAdType.EXIT_AD->{
                AdsUtils.isLoadingExit = false
                AdsUtils.exitAd = interAd
                Logger.log(Level.DEBUG, Category.FullScreenAd, "exit full screen ad loaded", null)
                AdsUtils.exitLoadListener?.onLoaded()
            }
        }
    }

    override fun onAdFailedToLoad(p0: LoadAdError) {
        val responseEvent = AdsUtils.buildTimeEventName(
            startTime.element,
            IdUtils.formatAdId(ad.loadedId),
            "fail",
            "fs",
        )
        Logger.log(Level.DEBUG, Category.FullScreenAd, "response time:$responseEvent", null)
        val errorEvent = AdsUtils.buildErrorEventName(
            ad.loadedId,
            p0,
            "fs",
        )

        logItem(errorEvent, errorEvent)
        logItem(responseEvent, responseEvent)
        val msg = p0.message
        // Clearing the slot and the flag lets the next loadAd for this type pass its
        // already-loaded check and send a new request.
        when(ad.adType){
            InterstitialAdType.DEFAULT_AD->{
                AdsUtils.isLoadingDefault = false
                AdsUtils.defaultAd = null
                Logger.log(Level.ERROR, Category.FullScreenAd, "default full screen ad failed:$msg", null)
                AdsUtils.defaultLoadListener?.onLoadFailure()
            }
            InterstitialAdType.NEW_INSTANCE_AD->{
                AdsUtils.isLoadingNewInstance = false
                AdsUtils.newInstanceAd = null
                Logger.log(Level.ERROR, Category.FullScreenAd, "new instance full screen ad failed:$msg", null)
                AdsUtils.newInstanceLoadListener?.onLoadFailure()
            }
            InterstitialAdType.EXIT_AD->{
                AdsUtils.isLoadingExit = false
                AdsUtils.exitAd = null
                Logger.log(Level.ERROR, Category.FullScreenAd, "exit full screen ad failed:$msg", null)
                AdsUtils.exitLoadListener?.onLoadFailure()
            }
        }
    }
}

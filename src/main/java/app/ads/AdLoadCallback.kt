package app.ads

import C3.a_2
import C3.b_2
import com.google.android.gms.internal.measurement.H1_2
import com.brilaro.adssdk.advert.logItem
import com.brilaro.adssdk.intertesialAds.InterstitialAdType
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import idutils.IdUtils
import kotlin.jvm.internal.Ref
import r3.i
import app.ads.util.AdsUtils

/**
 * Handles the load result for one loader and updates the shared AdsUtils slot for the loader's ad
 * type.
 */
class AdLoadCallback(
    private val ad: InterstitialAdLoader,
    private val startTime: Ref.LongRef
) : b_2() {
    override fun o(p0: Any) {
        val interAd = p0 as a_2
        // startTime is set just before the request, so the event measures request-to-response
        // time.
        val responseEvent = AdsUtils.buildTimeEventName(
            startTime.element,
            IdUtils.formatAdId(ad.loadedId),
            "load",
            "fs",
        )
        Logger.log(Level.DEBUG, Category.FullScreenAd, "response time:$responseEvent", null)
        logItem(responseEvent, responseEvent)

        when(ad.adType){
            InterstitialAdType.DEFAULT->{
                // The loading flag must be cleared here, or loadAd would report this type as
                // already loaded and never request again.
                AdsUtils.isLoadingDefault = false
                AdsUtils.defaultAd = interAd
                Logger.log(Level.DEBUG, Category.FullScreenAd, "default full screen ad loaded", null)
                H1_2.g?.onLoaded()
            }
            InterstitialAdType.NEW_INSTANCE->{
                AdsUtils.isLoadingNewInstance = false
                AdsUtils.newInstanceAd = interAd
                Logger.log(Level.DEBUG, Category.FullScreenAd, "new instance full screen ad loaded", null)
                H1_2.h?.onLoaded()
            }
            InterstitialAdType.EXIT->{
                AdsUtils.isLoadingExit = false
                AdsUtils.exitAd = interAd
                Logger.log(Level.DEBUG, Category.FullScreenAd, "exit full screen ad loaded", null)
                H1_2.i?.onLoaded()
            }
        }
    }

    override fun n(p0: i) {
        // The failure path logs the same timing event as success, tagged "fail".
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
        val msg = p0.c as String
        when(ad.adType){
            InterstitialAdType.DEFAULT->{
                // The stored ad is set to null as well, so the next loadAd sees neither a stored
                // ad nor a running request and can retry.
                AdsUtils.isLoadingDefault = false
                AdsUtils.defaultAd = null
                Logger.log(Level.ERROR, Category.FullScreenAd, "default full screen ad failed:$msg", null)
                H1_2.g?.onLoadFailure()
            }
            InterstitialAdType.NEW_INSTANCE->{
                AdsUtils.isLoadingNewInstance = false
                AdsUtils.newInstanceAd = null
                Logger.log(Level.ERROR, Category.FullScreenAd, "new instance full screen ad failed:$msg", null)
                H1_2.h?.onLoadFailure()
            }
            InterstitialAdType.EXIT->{
                AdsUtils.isLoadingExit = false
                AdsUtils.exitAd = null
                Logger.log(Level.ERROR, Category.FullScreenAd, "exit full screen ad failed:$msg", null)
                H1_2.i?.onLoadFailure()
            }
        }
    }
}

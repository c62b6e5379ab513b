package com.brilaro.adssdk.native_ad

import J5.x_2
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.H_2
import ui.callbacks.UiCallback
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.qb
import com.google.android.gms.internal.measurement.z1_2
import com.google.android.material.button.MaterialButton
import com.brilaro.adssdk.AdsConfig
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.AdTimeoutCheck
import app.ads.util.AdsUtils
import views.AdRequest

/**
 * Shows the ad held in AdsUtils.nativeAdP inside adContainer, or reports through callbacks when it
 * cannot.
 */
class PopulateNativeOldAd(
    private val context: H_2,
    private val nativeView: NativeAdView,
    private val adContainer: ViewGroup,
    private val loadingView: ViewGroup?,
    private val enabled: Boolean

) {
    private val scope = CoroutineScope(Dispatchers.Main + x_2.b())

    private fun logDebug(message: String) {
        // Logger.log launches its own IO coroutine as well, so logging never blocks the caller.
        scope.launch(Dispatchers.IO) {
            Logger.log(Level.DEBUG, Category.NativeAd, message)
        }
    }

    private fun bindAd(
        ad: AdRequest,
        nativeAd: qb
    ) {
        val headline = ad.headline
        val body = ad.body
        val ctaButton = ad.callToAction
        val iconView = ad.icon

        nativeView.headlineView = headline
        nativeView.bodyView = body
        nativeView.callToActionView = ctaButton
        nativeView.advertiserView = null
        nativeView.starRatingView = null

        iconView.visibility = View.VISIBLE
        nativeView.iconView = iconView
        val name = nativeAd.c
        // A null nativeAd.c leaves no icon; otherwise its A is cast to Drawable, which throws if
        // it is not one.
        val drawable: Drawable? = if (name != null) name.A as Drawable else null
        if (drawable == null) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
        }
        // Passing null clears any icon left from an earlier bind.
        iconView.setImageDrawable(drawable)

        setTextOrHide(headline, nativeAd.b())
        setTextOrHide(body, nativeAd.a())
        setTextOrHide(ctaButton, nativeAd.g())

    }

    private fun setTextOrHide(
        view: TextView?,
        text: String?
    ) {
        // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift when a
        // text is missing.
        view?.visibility = if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        view?.text = text
    }

    fun readyToPopulate(
        iconView: ImageFilterView,
        headlineView: TextView,
        bodyView: TextView,
        callToActionButton: MaterialButton,
        onUnavailable: AdTimeoutCheck,
        onFallback: UiCallback,
        onAvailable: AdTimeoutCheck
    ) {
        // The checks run off the main thread; all view work and callbacks switch back to Main.
        scope.launch(Dispatchers.IO) {
            val isConnected = z1_2.k()
            val isAppDisabled = AdsConfig.disabled
            val ad = AdRequest(
                iconView,
                headlineView,
                bodyView,
                callToActionButton
            )
            if (z1_2.m(context) && isConnected && enabled && !isAppDisabled) {
                val old = AdsUtils.nativeAdP
                if (old == null){
                    logDebug("Old Ad is not available")
                    withContext(Dispatchers.Main) {
                        onUnavailable.invoke()
                    }
                }else{
                    logDebug("Old Ad is available")
                    withContext(Dispatchers.Main) {
                        // Asset views are assigned before setNativeAd, the order NativeAdView
                        // expects.
                        bindAd(ad,old)
                        nativeView.setNativeAd(old)
                        loadingView?.visibility = View.GONE
                        // Clearing first keeps a repeat call from adding nativeView to a container
                        // that already holds it, which would throw.
                        adContainer.removeAllViews()
                        adContainer.addView(nativeView)
                        onAvailable.invoke()
                    }
                }

            } else {
                logDebug("Old Ad validator is called")
                // A stored ad is still shown without a connection, but onFallback is called
                // instead of onAvailable.
                if (!isConnected) {
                    val old = AdsUtils.nativeAdP
                    if (old == null){
                        logDebug("Old Ad is not available but no internet")
                        withContext(Dispatchers.Main) {
                            onFallback.invoke()
                        }
                    }else{
                        logDebug("Old Ad is available but no internet")
                        withContext(Dispatchers.Main) {
                            bindAd(ad,old)
                            nativeView.setNativeAd(old)
                            loadingView?.visibility = View.GONE
                            adContainer.removeAllViews()
                            adContainer.addView(nativeView)
                            onFallback.invoke()
                        }
                    }

                } else {
                    // Connected but another condition failed, so no ad is shown.
                    withContext(Dispatchers.Main) {
                        onFallback.invoke()
                    }
                }
            }
        }
    }

}

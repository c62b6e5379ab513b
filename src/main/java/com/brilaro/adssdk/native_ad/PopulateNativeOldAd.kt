/*
 * Puts a cached native ad into a container view and picks one of three callbacks based on four
 * run-time checks. readyToPopulate evaluates the checks on the IO dispatcher, then switches to the
 * main thread for every view change and callback. bindAd registers the caller's views on the
 * NativeAdView and fills them from the ad, using setTextOrHide for the text fields. Debug messages
 * pass through logDebug to Logger.
 */
package com.brilaro.adssdk.native_ad

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.FragmentActivity
import ui.callbacks.UiCallback
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.measurement.z1_2
import com.google.android.material.button.MaterialButton
import com.brilaro.adssdk.AdsSdk
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.AdTimeoutCheck
import nativead.NativeAdLoader
import views.AdRequest

/**
 * Shows the ad held in NativeAdLoader.cachedAd inside adContainer, or reports through callbacks when it
 * cannot.
 */
class PopulateNativeOldAd(
    private val context: FragmentActivity,
    private val nativeView: NativeAdView,
    private val adContainer: ViewGroup,
    private val loadingView: ViewGroup?,
    private val enabled: Boolean

) {
    /**
     * Launched work runs on Main by default, and SupervisorJob keeps one failed child coroutine
     * from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private fun logDebug(message: String) {
        scope.launch(Dispatchers.IO) {
            Logger.log(Level.DEBUG, Category.NativeAd, message)
        }
    }

    /**
     * Registers the views on nativeView and fills them from nativeAd. Callers run it on the main
     * thread before setNativeAd, so the views are already registered when the ad is attached.
     */
    private fun bindAd(
        ad: AdRequest,
        nativeAd: NativeAd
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
        val name = nativeAd.icon
        // A null icon leaves no icon view.
        val drawable: Drawable? = if (name != null) name.drawable else null
        if (drawable == null) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
        }
        iconView.setImageDrawable(drawable)

        setTextOrHide(headline, nativeAd.headline)
        setTextOrHide(body, nativeAd.body)
        setTextOrHide(ctaButton, nativeAd.callToAction)

    }

    /**
     * Null or empty text makes the view INVISIBLE, which keeps its layout space, unlike the icon,
     * which goes GONE. For example, a null body leaves an invisible body view with empty text. A
     * null view is skipped.
     */
    private fun setTextOrHide(
        view: TextView?,
        text: String?
    ) {
        view?.visibility = if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        view?.text = text
    }

    /**
     * If all four checks pass and a cached ad exists, the ad is shown and onAvailable runs. If all
     * pass but no ad is cached, onUnavailable runs. If isConnected is false, any cached ad is
     * shown and onFallback runs either way. If connected but another check fails, only onFallback
     * runs.
     */
    internal fun readyToPopulate(
        iconView: ImageFilterView,
        headlineView: TextView,
        bodyView: TextView,
        callToActionButton: MaterialButton,
        onUnavailable: AdTimeoutCheck,
        onFallback: UiCallback,
        onAvailable: AdTimeoutCheck
    ) {
        scope.launch(Dispatchers.IO) {
            val isConnected = z1_2.k()
            // A true value fails the main check, so the call always ends in onFallback.
            val isAppDisabled = AdsSdk.purchased
            val ad = AdRequest(
                iconView,
                headlineView,
                bodyView,
                callToActionButton
            )
            if (z1_2.m(context) && isConnected && enabled && !isAppDisabled) {
                val old = NativeAdLoader.cachedAd
                if (old == null){
                    logDebug("Old Ad is not available")
                    withContext(Dispatchers.Main) {
                        onUnavailable.invoke()
                    }
                }else{
                    logDebug("Old Ad is available")
                    withContext(Dispatchers.Main) {
                        bindAd(ad,old)
                        nativeView.setNativeAd(old)
                        loadingView?.visibility = View.GONE
                        // Clearing the container first removes any earlier copy of nativeView,
                        // because adding a view that still has a parent throws.
                        adContainer.removeAllViews()
                        adContainer.addView(nativeView)
                        onAvailable.invoke()
                    }
                }

            } else {
                logDebug("Old Ad validator is called")
                // With isConnected false, a cached ad is still shown, but onFallback is called
                // instead of onAvailable.
                if (!isConnected) {
                    val old = NativeAdLoader.cachedAd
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
                    // This branch is reached when isConnected is true but another check fails, and
                    // no ad is bound.
                    withContext(Dispatchers.Main) {
                        onFallback.invoke()
                    }
                }
            }
        }
    }

}

package app.ads

import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.brilaro.adssdk.intertesialAds.InterstitialAdType
import app.permissions.ui.AdConfig
import com.google.android.gms.internal.measurement.z1_2

/**
 * Load listener of InterstitialAdManager.showInterstitial. When the ad is loaded (or was already) the
 * loading dialog closes and the ad is shown; when the load fails or is skipped the dialog closes and the
 * caller moves on at once (onLoadCallback, then responseCallback), as on the manager's own refusal path.
 */
class InterstitialLoadListener(
    private val manager: InterstitialAdManager,
    private val adConfig: AdConfig?,
    private val onLoadCallback: () -> Unit,
    private val adsKey: String,
    private val isRemoteAdEnable: Boolean,
    private val onShowCallback: () -> Unit,
    private val onDismissCallback: () -> Unit,
    private val onCloseCallback: () -> Unit,
    private val onSkipCallback: () -> Unit,
    private val adType: InterstitialAdType,
    private val onAdShowSkipped: (() -> Unit)?,
    private val responseCallback: (() -> Unit)?,
) : AdLoadListener {

    private fun finishWaiting(): Boolean {
        manager.loadTimer?.cancel()
        if (manager.isCallbackCancelled) return false
        // The timer already moved on if the dialog is gone.
        val dialog = z1_2.d ?: return false
        if (!dialog.isShowing) return false
        dialog.dismiss()
        return true
    }

    override fun onLoaded() {
        if (!finishWaiting()) return
        onLoadCallback()
        manager.showAd(adsKey, isRemoteAdEnable, 0L, onShowCallback, onDismissCallback, onCloseCallback, onAdShowSkipped ?: onSkipCallback, adType)
    }

    override fun onAlreadyLoaded() = onLoaded()

    override fun onLoadFailure() {
        if (!finishWaiting()) return
        onLoadCallback()
        responseCallback?.invoke()
    }

    override fun onLoadSkipped() = onLoadFailure()
}

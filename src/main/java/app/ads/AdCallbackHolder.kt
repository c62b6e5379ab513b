package app.ads

/**
 * The callbacks of one showAd/showExitAd call, kept per InterstitialAdType in AdsUtils. As a load
 * listener (showExitAd), any end of the load runs [onLoadCallback].
 */
class AdCallbackHolder(
    val onLoadCallback: (() -> Unit)?,
    val onShowCallback: (() -> Unit)?,
    val onDismissCallback: (() -> Unit)?,
    val onAdShowSkipped: (() -> Unit)?,
) : AdLoadListener {
    /** Run when the ad makes its impression. */
    val onAdImpression: (() -> Unit)? get() = onShowCallback
    /** Run when the shown ad is closed. */
    val onAdDismissed: (() -> Unit)? get() = onDismissCallback
    /** Run when a cached ad could not be shown. */
    val onAdFailedToShow: (() -> Unit)? get() = onAdShowSkipped

    override fun onLoaded() { onLoadCallback?.invoke() }
    override fun onLoadFailure() { onLoadCallback?.invoke() }
    override fun onLoadSkipped() { onLoadCallback?.invoke() }
    override fun onAlreadyLoaded() { onLoadCallback?.invoke() }
}

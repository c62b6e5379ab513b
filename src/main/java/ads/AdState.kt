package ads

/**
 * Moments in which the app-open ad stays away (CompatUtils.hasDevFlags/canShowInterstitial/isAdReady):
 * the flow that sets a flag clears it again when it ends.
 */
object AdState {
    /** True while the notification permission request is on screen. */
    @JvmField var isNotificationActive = false

    /** True while a Play Billing purchase flow is on screen. */
    @JvmField var isBillingRequestActive = false
}

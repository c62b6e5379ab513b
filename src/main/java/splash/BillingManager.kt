package splash

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.permissions.ui.AdConfig
import banner.BannerContainer
import com.android.billingclient.api.BillingClient
import com.example.softupdate.app.MyApplication
import com.example.softupdate.ui.fragments.splash.runSubscriptionCheck
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import timeout.ConsentTimeoutCallback

/**
 * The splash's purchase and consent work, by kind:
 * 0: the subscription check: `client` is the billing client, `payload` the log tag;
 * 20: the consent step: `client` is the consent information, `payload` the ads SDK's preferences;
 * 19: the consent-info listener of a kind-20 manager: shows the consent form where it is required,
 * records the outcome and ends the consent step.
 */
class BillingManager private constructor(
    val kind: Int,
    val activity: Activity,
    val owner: BillingManager?,
    val timeoutCallback: ConsentTimeoutCallback?,
    val adConfig: AdConfig?,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    var client: Any? = null
    var payload: Any? = null
    val tag: String = "BillingManager"

    val billingClient: BillingClient?
        get() = client as BillingClient?

    constructor(activity: Activity) : this(0, activity, null, null, null) {
        payload = tag
    }

    constructor(activity: Activity, kind: Int) : this(kind, activity, null, null, null)

    constructor(owner: BillingManager, timeoutCallback: ConsentTimeoutCallback, adConfig: AdConfig, kind: Int) :
        this(kind, owner.activity, owner, timeoutCallback, adConfig)

    suspend fun checkSubscriptionWithNetwork(callback: SplashConsentCallback) = runSubscriptionCheck(callback)

    /**
     * Offline, the purchase state stored by the last online check decides.
     */
    fun checkSubscriptionWithoutNetwork(callback: SplashConsentCallback) {
        val prefs = activity.getSharedPreferences(activity.packageName + "_preferences", Context.MODE_PRIVATE)
        MyApplication.isYearlySubscribed = prefs.getBoolean("yearly_sub_key", false)
        MyApplication.isMonthlySubscribed = prefs.getBoolean("monthly_sub_key", false)
        MyApplication.isWeeklySubscribed = prefs.getBoolean("weekly_sub_key", false)
        MyApplication.isLifeTimeSubscribed = prefs.getBoolean("life_time_sub_key", false)
        MyApplication.isPurchased = prefs.getBoolean("inApp", false)
        callback.invoke(MyApplication.isPurchased)
    }

    override fun onConsentInfoUpdateSuccess() {
        val manager = owner ?: return
        val info = manager.client as ConsentInformation
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { _ ->
            ((manager.payload as BannerContainer?)?.value as SharedPreferences?)?.edit()
                ?.putBoolean("CONSENT_SHOWN", true)
                ?.putBoolean("CONSENT_NOT_REQUIRED", info.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED)
                ?.apply()
            timeoutCallback?.finish(info.canRequestAds())
        }
    }
}

package billing

import com.android.billingclient.api.BillingFlowParams
import com.brilaro.adssdk.billing.Billing6Play
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger

/**
 * Posted by Billing6Play on the main looper: opens the Play purchase screen for [flowParams] over
 * the billing's activity. The outcome reaches the client's PurchasesUpdatedListener
 * (BillingCallbacks kind 0). An error while launching is logged and handed to [onError] when one
 * was given (the one-time product flow passes its ConfigCallback).
 */
class LaunchFlowTask(
    val billing: Billing6Play,
    val flowParams: BillingFlowParams,
    val onError: ((Any?) -> Any?)? = null,
) : Runnable {

    override fun run() {
        try {
            // Nothing is launched without an activity or a client.
            val activity = billing.activity ?: return
            billing.billingClient?.launchBillingFlow(activity, flowParams)
        } catch (ex: Throwable) {
            Logger.log(Level.ERROR, Category.Billing, "error launching billing flow:${ex.message}", null)
            onError?.invoke(ex)
        }
    }
}

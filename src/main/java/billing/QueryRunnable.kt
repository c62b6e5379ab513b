package billing

import com.android.billingclient.api.ProductDetails
import com.brilaro.adssdk.billing.Billing6Play

/**
 * Posted by BillingCallbacks after a product-details answer: refills the Billing6Play's list
 * (subscriptions when built as (billing, details), one-time products when built as (details,
 * billing)) and hands that list to the screen that asked: SubscriptionFragment hears subList,
 * PremiumFragment hears purchasesList.
 */
class QueryRunnable private constructor(
    val billing: Billing6Play,
    val details: ArrayList<*>,
    val isSubscription: Boolean,
) : Runnable {

    constructor(billing: Billing6Play, details: ArrayList<*>) : this(billing, details, true)

    constructor(details: ArrayList<*>, billing: Billing6Play) : this(billing, details, false)

    override fun run() {
        val target = if (isSubscription) billing.subscriptions else billing.products
        for (item in details) {
            if (item is ProductDetails) target.add(item)
        }
        // The screen gets the Billing6Play's own list, not a copy.
        if (isSubscription) {
            (billing.baseFragment as? PurchaseListener)?.subList(target)
        } else {
            (billing.baseFragment as? BillingListener)?.purchasesList(target)
        }
    }
}

package billing

import com.android.billingclient.api.ProductDetails

/**
 * What the subscription screen (SubscriptionFragment) hears from its billing client
 * (Billing6Play): a subscription purchase went through, the subscription products offered (with
 * their prices), and purchase updates.
 */
interface PurchaseListener {
    fun handlePurchase()
    fun subList(lst: ArrayList<ProductDetails>?)
    fun onPurchasesUpdated(list: ArrayList<ProductDetails>?)
}

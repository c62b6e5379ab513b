package billing

import com.android.billingclient.api.ProductDetails

/**
 * What the one-time purchase screen (PremiumFragment) hears from its billing client
 * (Billing6Play): the connection to Play was lost, a purchase flow was cancelled, and the products
 * already bought (whose one-time offer gives the price shown as purchased).
 */
interface BillingListener {
    fun onBillingDisconnected()
    fun onPurchaseCancelled(purchaseList: ArrayList<*>?)
    fun purchasesList(purchaseList: ArrayList<ProductDetails>?)
}

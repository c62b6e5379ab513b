/*
 * Handles Play Billing results for a Billing6Play manager. A purchase update with response code 0
 * leads to one acknowledgement per purchase, each answered by a fresh instance whose callback
 * notifies the manager's base fragment. Product-detail results are routed by kind: kind 2 takes
 * the subscription path and any other kind the one-time product path. Both paths clear the
 * manager's matching list and post a QueryRunnable on the manager's handler 100 ms later. Caught
 * exceptions are logged through Logger, not rethrown.
 */
package billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.brilaro.adssdk.billing.Billing6Play
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import org.json.JSONObject

/**
 * Billing callbacks of a Billing6Play: purchase updates (kind 0, the client's listener), the
 * acknowledgement of each purchase (kind 1), product details (kind 2 subscriptions, else one-time
 * products, handed on by listeners.ProductsListener).
 */
class BillingCallbacks(
    val manager: Billing6Play,
    val kind: Int,
) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    override fun onAcknowledgePurchaseResponse(purchaseEvent: BillingResult) {
        // A non-zero acknowledgement result is dropped without a log entry, and the fragment is
        // told only when it implements PurchaseListener.
        with(manager) {
            // Only response code 0 counts as a successful purchase. Only the subscription screen
            // is told at once; a one-time purchase is picked up by the purchase check at start.
            if (purchaseEvent.responseCode == 0) {
                Logger.log(Level.INFO, Category.Billing, "purchase or subscription done", null)
                (baseFragment as? PurchaseListener)?.handlePurchase()
            }
        }
    }

    /**
     * A non-zero response code or a null list is treated as having no purchases: it is logged and
     * nothing is acknowledged.
     */
    override fun onPurchasesUpdated(purchaseInfo: BillingResult, purchaseNames: List<Purchase?>?) {
        with(manager) {
            if (purchaseInfo.responseCode == 0 && purchaseNames != null) {
                for (purchase in purchaseNames) {
                    // A null entry ends the whole loop, so purchases after it are not
                    // acknowledged.
                    if (purchase == null) break
                    try {
                        // A malformed originalJson throws here; the catch logs it and the loop
                        // moves on to the next purchase.
                        val purchaseJson = JSONObject(purchase.originalJson)
                        // The token comes from a "token" field, with "purchaseToken" as the
                        // fallback when that field is absent.
                        val purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"))
                            ?: throw IllegalArgumentException("Purchase token must be set")
                        val verifyRequest = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
                        // Each purchase is acknowledged separately, and each acknowledgement gets
                        // its own kind-1 callback.
                        billingClient?.acknowledgePurchase(verifyRequest, BillingCallbacks(manager, 1))
                    } catch (e: Throwable) {
                        Logger.log(Level.ERROR, Category.Billing, "error verifySubPurchase:${e.message}", null)
                    }
                }
            } else Logger.log(Level.DEBUG, Category.Billing, "no old purchase found", null)
        }
    }

    /**
     * The list is cleared at once, but the names are handed on only after a 100 ms delay, so the
     * list stays empty in between. The two kinds pass QueryRunnable's arguments in opposite
     * orders.
     */
    fun onProductDetailsQueried(responseCode: BillingResult?, productNames: ArrayList<*>) {
        with(manager) {
            when (kind) {
                2 -> {
                    try {
                        // A null result or a non-zero code skips the subscription path without a
                        // log entry.
                        if (responseCode != null && responseCode.responseCode == 0) {
                            if (productNames.isNotEmpty()) {
                                Logger.log(Level.DEBUG, Category.Billing, "subs list size:${productNames.size}", null)
                                Logger.log(Level.DEBUG, Category.Billing, "subs list details:$productNames", null)
                                subscriptions?.clear()
                                handler.postDelayed(
                                    QueryRunnable(manager, productNames),
                                    100,
                                )
                            } else Logger.log(Level.DEBUG, Category.Billing, "no subscriptions available at store", null)
                        }
                    } catch (e: Throwable) {
                        Logger.log(Level.ERROR, Category.Billing,
                            "error querying subscription ids meta data:${e.message}", null)
                    }
                }
                else -> {
                    try {
                        // This path does not check the response code, so any non-empty list is
                        // handed on.
                        if (productNames.isNotEmpty()) {
                            Logger.log(Level.DEBUG, Category.Billing, "products list size:${productNames.size}", null)
                            products?.clear()
                            handler.postDelayed(
                                QueryRunnable(productNames, manager),
                                100,
                            )
                        } else Logger.log(Level.DEBUG, Category.Billing, "no products available at store", null)
                    } catch (e: Throwable) {
                        Logger.log(Level.ERROR, Category.Billing,
                            "error querying product ids meta data:${e.message}", null)
                    }
                }
            }
        }
    }
}

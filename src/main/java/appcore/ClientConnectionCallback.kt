/*
 * Runs after ServiceClient.connect. When setup succeeds, it queries purchases of both product
 * types. Each asynchronous answer that holds a purchase in the PURCHASED state sets
 * MyApplication.isPurchased, and pending purchases do not count. Nothing here sets the flag back
 * to false.
 */
package appcore

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import client.ServiceClient
import com.example.softupdate.app.MyApplication

/**
 * Once the start-up billing connection is up, any purchased product or subscription marks the
 * user as premium.
 */
class ClientConnectionCallback(val client: ServiceClient, val app: MyApplication) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        // Any other response code leaves the purchase flag as it was.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        for (type in listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS)) {
            client.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(type).build()
            ) { _, purchases ->
                if (purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                    MyApplication.isPurchased = true
                }
            }
        }
    }

    /**
     * A dropped connection is not retried here, so purchases are only checked on setup.
     */
    override fun onBillingServiceDisconnected() {
    }
}

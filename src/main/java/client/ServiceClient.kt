package client

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * The application's billing connection, opened at start-up to learn the purchase state.
 */
class ServiceClient(context: Context, listener: PurchasesUpdatedListener) {
    val billingClient: BillingClient =
        BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build()

    fun connect(callback: BillingClientStateListener) {
        billingClient.startConnection(callback)
    }
}

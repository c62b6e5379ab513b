package appcore

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Purchase updates of the start-up billing connection (kind 0); they are only logged here, the
 * purchase screens handle their own flows.
 */
class ClientListener(val kind: Int) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        Log.d("ClientListener", "purchases updated: ${result.responseCode}")
    }
}

package common

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Kind 15: hands the purchases that a query returned to the waiting coroutine.
 */
class BannerContainer(val kind: Int, val value: Any?) : PurchasesResponseListener {
    @Suppress("UNCHECKED_CAST")
    override fun onQueryPurchasesResponse(result: BillingResult, purchases: MutableList<Purchase>) {
        (value as Continuation<List<Purchase>>).resume(purchases)
    }
}

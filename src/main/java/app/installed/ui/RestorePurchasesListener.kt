package app.installed.ui

import android.preference.PreferenceManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.example.softupdate.app.MyApplication
import com.example.softupdate.ui.fragments.settings.SettingFragmentNew

/**
 * The settings screen's "restore purchase" check (ClickHandler kind 9, item 12). Once [client] is
 * connected it asks the store for the user's one-time purchases, then for the subscriptions; any
 * item in the PURCHASED state restores premium. The check is then remembered ("alreadyCheck" in
 * the default preferences, with "inApp" set when premium came back), the connection is closed and
 * [callback] hears whether premium was restored. A failed connection counts as nothing restored.
 */
class RestorePurchasesListener(
    val client: BillingClient,
    val fragment: SettingFragmentNew,
    val callback: (Boolean) -> Any?,
) : BillingClientStateListener {

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            finish(false)
            return
        }
        query(BillingClient.ProductType.INAPP) { inApp ->
            if (inApp) finish(true) else query(BillingClient.ProductType.SUBS) { subs -> finish(subs) }
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    private fun query(productType: String, onResult: (Boolean) -> Unit) {
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        client.queryPurchasesAsync(params) { billingResult, purchases ->
            onResult(
                billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                    purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            )
        }
    }

    private fun finish(restored: Boolean) {
        client.endConnection()
        val context = fragment.context ?: return
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = prefs.edit().putBoolean("alreadyCheck", true)
        if (restored) {
            MyApplication.isPurchased = true
            editor.putBoolean("inApp", true)
        }
        editor.apply()
        callback(restored)
    }
}

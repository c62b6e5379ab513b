/*
 * Confirms whether the user owns a purchase before the splash screen moves on. It connects the
 * billing client, checks one-time products and then subscriptions, and writes the outcome to
 * shared preferences and to the MyApplication flags. Setup and queries run on IO. The callback
 * always gets its single answer on Main, and any exception reports false.
 */
package com.example.softupdate.ui.fragments.splash

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.example.softupdate.app.MyApplication
import com.brilaro.adssdk.isAppPurchased
import splash.BillingManager
import splash.SplashConsentCallback
import common.BannerContainer
import common.ViewComponentBuilderImpl
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Reports true when an in-app or a subscription purchase is found, and false otherwise.
 * Subscriptions are only queried when no in-app purchase exists.
 */
suspend fun BillingManager.runSubscriptionCheck(callback: SplashConsentCallback) {
    try {
        apply {
            withContext(Dispatchers.IO) {
                // Suspends until the listener resumes this continuation with the connection's
                // setup result.
                suspendCoroutine<BillingResult> { continuation ->
                    val isResumed = AtomicBoolean(false)
                    billingClient?.startConnection(BillingStateListener(this@apply, isResumed, continuation))
                }.let { result ->
                    if (result.responseCode != 0)
                        throw Exception("BillingClient setup failed: ${result.debugMessage}")
                }
            }
        }
        val purchaseFound = queryPurchases("inapp")
        // Trace: inapp found gives false, so the callback gets true. No inapp but subs found also
        // gives false, so true. Nothing found gives true, so the callback gets false.
        val subscriptionExpired = if (!purchaseFound) {
            !queryPurchases("subs")
        } else false
        withContext(Dispatchers.Main) {
            callback.invoke(!subscriptionExpired)
        }
    } catch (e: Exception) {
        Log.e(tag, "Error checking subscription: ${e.message}", e)
        withContext(Dispatchers.Main) {
            callback.invoke(false)
        }
    }
}

private suspend fun BillingManager.queryPurchases(productType: String): Boolean = withContext(
    Dispatchers.IO
) {
    // Only PURCHASED entries count, so pending purchases are treated as none.
    val purchases = suspendCoroutine<List<Purchase>> { continuation ->
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(productType).build(),
            BannerContainer(15, continuation)
        )
    }.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    // Writes go to the app's default shared preferences file
    val editor = ViewComponentBuilderImpl(16, false)
    // Mode 0 is Context.MODE_PRIVATE.
    editor.preferences = activity.getSharedPreferences(activity.packageName + "_preferences", 0)

    // An empty result for either product type clears every key and flag. So when no in-app
    // purchase exists, the state is wiped before subscriptions are checked.
    if (purchases.isEmpty()) {
        editor.put("yearly_sub_key", false)
        editor.put("monthly_sub_key", false)
        editor.put("weekly_sub_key", false)
        editor.put("life_time_sub_key", false)
        editor.put("inApp", false)

        MyApplication.isYearlySubscribed = false
        MyApplication.isWeeklySubscribed = false
        MyApplication.isMonthlySubscribed = false
        MyApplication.isLifeTimeSubscribed = false
        MyApplication.isPurchased = false
        isAppPurchased = false

        Log.d(tag, "updatePreferencesForNoPurchase: No active subscriptions found.")

        return@withContext false
    } else if (productType == "inapp") {
        // A one-time purchase is recorded as a lifetime purchase.
        editor.put("inApp", true)
        editor.put("life_time_sub_key", true)
        MyApplication.isLifeTimeSubscribed = true
        MyApplication.isPurchased = true
        isAppPurchased = true
        return@withContext true
    } else if (productType == "subs" && purchases.isNotEmpty()) {
        // Only the first purchase decides the subscription state
        purchases.firstOrNull()?.let { purchase ->
            val productIds = mutableListOf<String>()
            // The purchase JSON may list ids under a "productIds" array or under a single
            // "productId". Both forms are collected.
            val jsonObject = JSONObject(purchase.originalJson)
            if (jsonObject.has("productIds")) {
                val productIdsArray = jsonObject.optJSONArray("productIds")
                if (productIdsArray != null) {
                    for (i in 0 until productIdsArray.length()) {
                        productIds.add(productIdsArray.optString(i))
                    }
                }
            } else if (jsonObject.has("productId")) {
                productIds.add(jsonObject.optString("productId"))
            }
            // Only the first id is matched. For example, "monthly_2" sets the monthly key and
            // flags. An unmatched id leaves only "inApp" set to true.
            when (productIds[0]) {
                "yearly_3" -> {
                    editor.put("yearly_sub_key", true)
                    isAppPurchased = true
                    MyApplication.isPurchased = true
                    MyApplication.isYearlySubscribed = true
                }

                "monthly_2" -> {
                    editor.put("monthly_sub_key", true)
                    isAppPurchased = true
                    MyApplication.isPurchased = true
                    MyApplication.isMonthlySubscribed = true
                }

                "weekly_1" -> {
                    editor.put("weekly_sub_key", true)
                    isAppPurchased = true
                    MyApplication.isPurchased = true
                    MyApplication.isWeeklySubscribed = true
                }
            }
            editor.put("inApp", true)
            return@withContext true
        }
    }
    // Reached when purchases exist but productType is neither "inapp" nor "subs".
    false
}

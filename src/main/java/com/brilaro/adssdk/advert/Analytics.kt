/*
 * Sends named events to Firebase Analytics without blocking the caller. The id becomes the event
 * name and the name goes in the bundle as the item name. Every wrapper below forwards both values
 * unchanged.
 */
package com.brilaro.adssdk.advert

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun firebaseAnalytics(Item_id: String, Item_name: String) {
    // Each call starts its own IO coroutine and returns at once, so events may reach Firebase out
    // of call order.
    CoroutineScope(Dispatchers.IO).launch {

        // Any exception is swallowed here, so a failed event ends with nothing logged and no error
        // reaching the caller.
        try {

            val analytics = Firebase.analytics
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, Item_name)
            analytics.logEvent(Item_id, bundle)
        } catch (_: Exception) {
        }
    }
}

/** The analytics helper under the names the callers use: each logs the event [id] with [name] as its item name. */
fun logItem(id: String, name: String) = firebaseAnalytics(id, name)

fun logEvent(id: String, name: String) = firebaseAnalytics(id, name)

fun logEventAd(id: String, name: String) = firebaseAnalytics(id, name)

fun logAnalyticsEvent(id: String, name: String) = firebaseAnalytics(id, name)

fun firebaseAnalytic(id: String, name: String) = firebaseAnalytics(id, name)

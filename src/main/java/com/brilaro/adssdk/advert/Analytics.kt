package com.brilaro.adssdk.advert

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun firebaseAnalytics(Item_id: String, Item_name: String) {
    // Logging runs on a new IO scope that nothing cancels, and any exception is swallowed, so
    // callers never see a failure.
    CoroutineScope(Dispatchers.IO).launch {

        try {

            val analytics = Firebase.analytics
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, Item_name)
            // The item id becomes the event name itself.
            analytics.logEvent(Item_id, bundle)
        } catch (_: Exception) {
        }
    }
}

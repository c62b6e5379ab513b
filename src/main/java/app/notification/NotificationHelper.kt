/*
 * Decides whether this device should get pushes on a topic, then subscribes or unsubscribes it
 * through Firebase Messaging, and also fetches images for the messaging service through Glide.
 * Each topic call gets a listener that, once the base topic call succeeds, repeats the call on the
 * topic's "_106_" variant. The two topics therefore change one after the other, not together.
 */
package app.notification

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.core.content.ContextCompat
import app.ads.util.AdsUtils
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessaging
import com.brilaro.adssdk.fcm.FCMService
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger

object NotificationHelper {

    // Loads the image synchronously; must not be called on the main thread
    fun loadBitmap(context: FCMService, url: String): Bitmap? {
        return try {
            Logger.log(Level.INFO, Category.FCM, "loading url: $url", null)
            val request = Glide.with(context).asBitmap().load(url)
            // With no size given, submit() asks for the image at its original size. Any failure in
            // get(), including an interrupt, is logged and becomes a null return.
            val target = request.submit()
            target.get()
        } catch (e: Exception) {
            Logger.log(Level.ERROR, Category.FCM, "error loading bitmap:${e.message}", null)
            null
        }
    }

    fun updateTopicSubscription(
        topic: String,
        context: Context?,
        callback: () -> Unit,
        errorCallback: (Exception?) -> Unit,
    ) {
        // This is true below API 33. On 33 and up it is true only when the check returns 0
        // (granted). A null context yields null, which counts as not permitted.
        val isNotificationPermitted =
            !(Build.VERSION.SDK_INT >= 33 && context?.let {
                ContextCompat.checkSelfPermission(
                    it,
                    "android.permission.POST_NOTIFICATIONS"
                )
            }
                    != 0)
        if (AdsUtils.isNetworkAvailable(context) && isNotificationPermitted) {
            val subscribedTopic =
                topic + if (AdsUtils.isTestEnvironment()) ".debug" else ""
            FirebaseMessaging.getInstance().subscribeToTopic(subscribedTopic)
                .addOnCompleteListener(TaskCallback(topic,subscribedTopic,callback,errorCallback, 0))
        } else {
            // When permission is missing but the network is up, the device is removed from both
            // topics. The caller's callbacks are not passed on, so neither runs on this path.
            if (isNotificationPermitted.not()) {
                if (AdsUtils.isNetworkAvailable(context)) {
                    val subscribedTopic =
                       topic + if (AdsUtils.isTestEnvironment()) ".debug" else ""
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(subscribedTopic)
                        .addOnCompleteListener(TopicTaskCallback(topic,context,subscribedTopic,null,null))
                } else Logger.log(Level.DEBUG, Category.FCM, "No internet", null)
            }
            // This is logged on every fallback path, even when only the permission is missing.
            Logger.log(
                Level.DEBUG,
                Category.FCM,
                "No internet or notification permission not allowed",
                null
            )
        }
    }

}

/*
 * Handles completed Firebase tasks for two unrelated jobs, chosen by the branch number given at
 * construction. Branch 0 follows a base topic subscription, and any other value handles a remote
 * config fetch. The four untyped fields are cast in onComplete to the types that branch needs. A
 * listener built with arguments of the wrong kind therefore fails with ClassCastException when the
 * task completes, not when it is created.
 */
package app.notification

import android.app.Activity
import android.util.Log
import app.ads.util.AdsUtils
import config.AppConfigFetcher as RemoteConfigHelper
import app.sequence.ConfigCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.get
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import messaging.TopicSubscriptionListener
import java.lang.ref.WeakReference

class TaskCallback<T>(
    private val reference: Any,
    private val value: Any,
    private val successCallback: Any,
    private val failureCallback: Any,
    private val branch: Int,
) : OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        when (branch) {
            // Result of subscribing to the base topic
            0 -> {
                // The second subscription is not awaited: successCallback runs as soon as the base
                // topic succeeds, whatever happens to the "_106_" one.
                if (task.isSuccessful) {
                    // This is built from the raw topic in reference, not from value. So "news"
                    // gives "news_106_.debug" in a test environment, not "news.debug_106_".
                    val subscribed =
                        (reference as String) + if (AdsUtils.isTestEnvironment()) "_106_.debug" else "_106_"
                    FirebaseMessaging.getInstance().subscribeToTopic(subscribed)
                        .addOnCompleteListener(
                            TopicSubscriptionListener(
                                subscribed,
                                3
                            )
                        )
                    val message = "Successfully subscribed to topic $value"
                    Logger.log(Level.DEBUG, Category.FCM, message, null)
                    (successCallback as () -> Unit).invoke()


                } else {
                    val errorMessage = "Failed to subscribe to topic $value"
                    Logger.log(
                        Level.ERROR,
                        Category.FCM,
                        errorMessage,
                        task.getException()
                    )
                    (failureCallback as (Exception?) -> Unit).invoke(task.getException())
                }
            }

            // Result of a remote config fetch
            else -> {
                val configHelper = this.value as RemoteConfigHelper
                val onSuccess = this.successCallback as ConfigCallback
                val onFailure = this.failureCallback as ConfigCallback
                // Only a weak reference is held, so the activity can be collected. A collected,
                // finishing or destroyed activity gets no callback at all.
                val context = (reference as WeakReference<Activity?>).get()
                if (context != null && !context.isFinishing && !context.isDestroyed)
                    try {
                        if (task.isSuccessful) {
                            val updated = task.getResult() as Boolean?
                            Logger.log(Level.DEBUG, Category.General, "Config params updated: $updated", null)
                            // If remoteConfig is null, the listener returns without calling either
                            // callback.
                            val remoteConfigValue = configHelper.remoteConfig?.get("ad_sdk_json_1")?.asString()
                                ?: return

                            onSuccess(remoteConfigValue)
                        } else {
                            // onFailure runs only when the task carries an exception; the error is
                            // logged either way.
                            task.getException()?.let {
                                onFailure(it)
                            }
                            Logger.log(
                                Level.ERROR,
                                Category.General,
                                "Remote Fetch failed:${task.getException()?.message}",
                                task.getException()
                            )
                        }
                    } catch (e: Exception) {
                        // This is also reached when onSuccess itself throws or the task result is
                        // not a Boolean, so onFailure can follow an onSuccess that already
                        // started.
                        onFailure(e)
                        Logger.log(
                            Level.ERROR,
                            Category.General,
                            "Remote Fetch failed:${e.message}",
                            e
                        )
                    }
                else {
                    Logger.log(
                        Level.WARN,
                        Category.General, "Activity is no longer valid, skipping callback.", null
                    )
                }

            }
        }
    }
}

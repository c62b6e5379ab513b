/*
 * Handles completed Firebase tasks for either a base topic unsubscription or a remote config fetch
 * of a key chosen by the caller. Each public constructor fixes the branch and places its arguments
 * into the shared untyped fields, so callers never pick the branch or the casts themselves. After
 * a successful unsubscription, the listener also removes the device from the topic's "_106_"
 * variant. After a fetch, it passes the key's string value to onSuccess while the activity behind
 * the weak reference is still alive.
 */
package app.notification

import android.app.Activity
import android.content.Context
import app.ads.util.AdsUtils
import config.AppConfigFetcher as RemoteConfigHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.get
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import messaging.TopicSubscriptionListener
import java.lang.ref.WeakReference

/**
 * The fields are untyped because three constructors share them, and branch picks the casts. Branch
 * 0: key is the topic, value the subscribed topic, holder the Context. Branch 2: key is the config
 * key, value a WeakReference, holder the RemoteConfigHelper.
 */
class TopicTaskCallback<T> private constructor(
    private val key: Any,
    private val value: Any,
    private val holder: Any?,
    private val callback: Any?,
    private val errorCallback: Any?,
    private val branch: Int,
) : OnCompleteListener<T> {


    /**
     * The argument order differs from the fields: subscribedTopic becomes value and context
     * becomes holder. Both callbacks may be null, in which case the outcome is only logged.
     */
    constructor(
        topic: String,
        context: Context?,
        subscribedTopic: String,
        callback: (() -> Unit)?,
        errorCallback: ((Exception?) -> Unit)?,
    ) : this(topic, subscribedTopic, context, callback, errorCallback,0)
    /**
     * The config key string becomes key and is read only on success. The helper is held directly,
     * the activity only weakly.
     */
    constructor(
        weakRef: WeakReference<Activity?>,
        config: RemoteConfigHelper,
        firebaseRemoteConfig: String,
        onSuccess: (String) -> Unit,
        onFailure: (Exception) -> Unit,
    ) : this(firebaseRemoteConfig, weakRef, config, onSuccess, onFailure,2)

    override fun onComplete(task: Task<T>) {
        when (branch) {
            // Result of unsubscribing from the base topic
            0 -> {
                val subscribedTopic = value as String
                if (task.isSuccessful) {
                    val topic = key as String
                    val fullTopic = if (AdsUtils.isTestEnvironment()) {
                        topic + "_106_.debug"
                    } else {
                        topic + "_106_"
                    }
                    // Without network the variant topic stays subscribed, yet callback still runs
                    // below.
                    if (AdsUtils.isNetworkAvailable(holder as Context?)) {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(fullTopic)
                            .addOnCompleteListener(
                                TopicSubscriptionListener(
                                    fullTopic,
                                    2
                                )
                            )
                    } else Logger.log(Level.DEBUG, Category.FCM, "No internet", null)
                    // The log names subscribedTopic, the name actually unsubscribed, with any
                    // ".debug" suffix included.
                    val message = "Successfully unsubscribed from topic $subscribedTopic"
                    Logger.log(Level.DEBUG, Category.FCM, message, null)
                    (callback as (() -> Unit)?)?.invoke()
                } else {
                    val errorMessage = "Failed to unsubscribe from topic $subscribedTopic"
                    Logger.log(Level.ERROR, Category.FCM, errorMessage, task.getException())
                    (errorCallback as ((Exception?) -> Unit)?)?.invoke(task.getException())
                }
            }

            // Result of a remote config fetch for the given key
            else -> {
                val configHelper = this.holder as RemoteConfigHelper
                val key = this.key as String
                val onSuccess = this.callback as (String) -> Unit
                val onFailure = this.errorCallback as (Exception) -> Unit
                // The activity is read once. If it is collected, finishing or destroyed, neither
                // callback runs and only a warning is logged.
                val context = (this.value as WeakReference<Activity?>).get()
                if (context != null && !context.isFinishing && !context.isDestroyed)
                    try {
                        if (task.isSuccessful) {
                            val updated = task.getResult() as Boolean?
                            Logger.log(
                                Level.DEBUG,
                                Category.General,
                                "Config params updated: $updated",
                                null
                            )
                            // This looks up the key given at construction. When remoteConfig is
                            // null, the listener returns silently and calls neither callback.
                            val remoteConfigValue = configHelper.remoteConfig?.get(key)?.asString()
                                ?: return
                            onSuccess(remoteConfigValue)
                        } else {
                            // A failed task without an exception reaches no callback, only the
                            // log.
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
                        // Any throw in the try block lands here, including one from onSuccess or a
                        // non-Boolean task result. So onFailure may run after onSuccess has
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

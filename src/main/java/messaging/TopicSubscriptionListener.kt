/*
 * Logs the outcome of a topic subscribe or unsubscribe task, choosing the wording from
 * operationType and whether the task succeeded. Only OPERATION_UNSUBSCRIBE selects the unsubscribe
 * wording; every other operationType value is treated as a subscribe. Failures are logged at error
 * level with the task's exception attached, and successes at debug level.
 */
package messaging

import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Helper listener for topic subscription operations.
 */
class TopicSubscriptionListener(@JvmField val topic: String, @JvmField val operationType: Int) : OnCompleteListener<Void?> {
    companion object {
        const val OPERATION_UNSUBSCRIBE = 2
    }

    override fun onComplete(task: Task<Void?>) {
        if (task.isSuccessful()) {
            if (operationType == OPERATION_UNSUBSCRIBE) {
                Logger.log(Level.DEBUG, Category.FCM, "Successfully unsubscribed from topic $topic", null)
            } else {
                Logger.log(Level.DEBUG, Category.FCM, "Successfully subscribed to topic $topic", null)
            }
        } else {
            if (operationType == OPERATION_UNSUBSCRIBE) {
                Logger.log(Level.ERROR, Category.FCM, "Failed to unsubscribe from topic $topic", task.exception)
            } else {
                Logger.log(Level.ERROR, Category.FCM, "Failed to subscribe to topic $topic", task.exception)
            }
        }
    }
}

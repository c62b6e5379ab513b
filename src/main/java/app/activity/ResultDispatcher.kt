/*
 * Runnable that dispatches by kind. Kind 0 hands a held result to the callback registered in a
 * ComponentResultRegistry. Kind 1 reports an IntentSender failure to the registry as a canceled
 * result. Any other kind passes a serializable payload to the receiver of a ResultSender along
 * with index.
 */
package app.activity

import android.content.Intent
import android.content.IntentSender

import app.callback.ResultCallback
import app.result.ResultHolder
import app.result.ResultSender

import java.io.Serializable

class ResultDispatcher(val index: Int, val kind: Int, val targetObj: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val param = (payload as ResultHolder).value
                val args = targetObj as ComponentResultRegistry
                // index is translated into a request key through the map a; an unknown index does
                // nothing.
                val requestKey = args.a[index]
                if (requestKey != null) {
                    val callback = args.e_3[requestKey]
                    val resultCallback = callback?.callback
                    // With no registered callback, the result is stored in f under the key and the
                    // key is removed from g.
                    if (resultCallback == null) {
                        args.g.remove(requestKey)
                        args.f[requestKey] = param
                    } else {
                        val actualCallback = resultCallback as ResultCallback<Any?>
                        // The callback fires only if d still contained the key, so one entry
                        // yields at most one delivery.
                        val removed = args.d.remove(requestKey)
                        if (removed) {
                            actualCallback.onResult(param)
                        }
                    }
                }

            }
            1-> {
                val intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", payload as IntentSender.SendIntentException?)
                val targetActivity = targetObj as ComponentResultRegistry
                val indexReq = index
                // 0 equals Activity.RESULT_CANCELED; the SendIntentException travels in the
                // intent's extra.
                val resultCode = 0
                targetActivity.dispatchResult(indexReq, resultCode, intent)
            }
            else -> {
                val args = targetObj as ResultSender
                val sender = args.receiver
                sender.deliver(index, payload as Serializable?)
            }
        }
    }

}

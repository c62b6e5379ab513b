package com.example.softupdate.ui.fragments.splash

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import splash.BillingManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the subscription check once with the billing setup result; a later disconnect or a
 * second result is ignored.
 */
class BillingStateListener(
    val manager: BillingManager,
    val isResumed: AtomicBoolean,
    val continuation: Continuation<BillingResult>,
) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        if (isResumed.compareAndSet(false, true)) continuation.resume(result)
    }

    override fun onBillingServiceDisconnected() {
    }
}

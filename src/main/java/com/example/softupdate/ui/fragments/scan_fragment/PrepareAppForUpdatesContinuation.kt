package com.example.softupdate.ui.fragments.scan_fragment

import com.example.softupdate.data.models.AppInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation for the suspend function prepareAppForUpdates
internal class PrepareAppForUpdatesContinuation(
    private val fragment: ScanFragment,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * Holds the list across suspension points so the resumed call can continue with it.
     */
    var list: ArrayList<AppInfo>? = null
    var result: Any? = null
    var suspendFlags: Int = 0

    /**
     * Resumes by re-entering prepareAppForUpdates with a null list and this continuation as its
     * state.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks a call that resumes from this continuation
        this.suspendFlags = this.suspendFlags or Int.MIN_VALUE
        return ScanFragment.prepareAppForUpdates(fragment, null, this)
    }
}

package com.example.softupdate.ui.fragments.usages;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class UsageDataCallback {

    public final ApplicationUsageFragment fragment;

    public UsageDataCallback(ApplicationUsageFragment applicationUsageFragment) {
        this.fragment = applicationUsageFragment;

    }

    /**
     * The list goes unchanged to ApplicationUsageFragment.requestAppUsageData, run in the
     * fragment's lifecycle scope. No null or empty check happens here.
     */
    public final void requestAppUsageData(List list) {
        ApplicationUsageFragment fragment1 = this.fragment;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment1), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> fragment1.requestAppUsageData(list, continuation));
    }
}

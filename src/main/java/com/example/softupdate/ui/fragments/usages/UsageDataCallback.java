package com.example.softupdate.ui.fragments.usages;

import androidx.lifecycle.j_2;

import java.util.List;

public final class UsageDataCallback {

    public final ApplicationUsageFragment fragment;

    public UsageDataCallback(ApplicationUsageFragment applicationUsageFragment) {
        this.fragment = applicationUsageFragment;

    }

    /**
     * The list goes unchanged to ApplicationUsageFragment$requestAppUsageData$1$1. No null or
     * empty check happens here.
     */
    public final void requestAppUsageData(List list) {
        ApplicationUsageFragment fragment1 = this.fragment;
        kotlinx.coroutines.a_2.c(j_2.g(fragment1), null, new ApplicationUsageFragment$requestAppUsageData$1$1(fragment1, list, null), 3);
    }
}

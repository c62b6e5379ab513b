package com.example.softupdate.ui.fragments.scan_fragment;

import android.util.Log;

import androidx.lifecycle.j_2;

import at.grabner.circleprogress.CircleProgressView;

import m5.e_2;

import app.ui.binding.BaseCardBinding;

import z5.l_2;

import com.brilaro.adssdk.advert.AnalyticsKt;

public final class ScanProgressListener implements l_2 {
    public final ScanFragment fragment;

    public ScanProgressListener(ScanFragment scanFragment) {
        this.fragment = scanFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing means a null progress value would throw here.
        Integer num = (Integer) obj;
        int intValue = num.intValue();
        ScanFragment scanFragment = this.fragment;
        // A value of 100 or more counts as completion. It logs the stop event and launches the
        // finishing coroutine, and the ring is not updated for that value.
        if (intValue >= 100) {
            Log.d(scanFragment.TAG, "if (newValue>=100: " + num);
            AnalyticsKt.logItem("UpdateServices_ServiceStop", "UpdateServices_ServiceStop");
            kotlinx.coroutines.a_2.c(j_2.g(scanFragment), null, new ScanFragment$setObservers$3$1(scanFragment, num, null), 3);
        } else {
            Log.d("newValue", "if else: " + num);
            // Below 100 the ring moves only while scanning is set. The binding and view can be
            // null once the view is gone, so both are checked.
            if (scanFragment.scanning) {
                BaseCardBinding baseCardBinding = (BaseCardBinding) scanFragment.binding;
                if (baseCardBinding != null) {
                    CircleProgressView circleProgressView = baseCardBinding.circleProgressView;
                    if (circleProgressView != null) {
                        circleProgressView.setValue(num.intValue());
                    }
                }
            }
        }
        return e_2.a;
    }
}

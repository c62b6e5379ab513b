/*
 * Handles scan progress values delivered as boxed integers. At 100 or more it logs, records an
 * analytics event, and calls launchUpdateScanProgress. Below 100 it moves the circular progress
 * view to the value, but only while the fragment reports it is scanning.
 */
package com.example.softupdate.ui.fragments.scan_fragment;

import android.util.Log;

import at.grabner.circleprogress.CircleProgressView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.binding.BaseCardBinding;

import com.brilaro.adssdk.advert.AnalyticsKt;

public final class ScanProgressListener implements Function1<Object, Unit> {
    public final ScanFragment fragment;

    public ScanProgressListener(ScanFragment scanFragment) {
        this.fragment = scanFragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        // Input that is not an Integer throws ClassCastException, and null fails with
        // NullPointerException on unboxing.
        Integer num = (Integer) obj;
        int intValue = num.intValue();
        ScanFragment scanFragment = this.fragment;
        // A value such as 120 also takes this branch, so any value from 100 upward means the scan
        // has ended.
        if (intValue >= 100) {
            Log.d(scanFragment.getTAG(), "if (newValue>=100: " + num);
            AnalyticsKt.logItem("UpdateServices_ServiceStop", "UpdateServices_ServiceStop");
            UpdateScanProgressKt.launchUpdateScanProgress(scanFragment, num);
        } else {
            Log.d("newValue", "if else: " + num);
            // While the fragment is not scanning, values below 100 are only logged.
            if (scanFragment.getScanning()) {
                BaseCardBinding baseCardBinding = (BaseCardBinding) scanFragment.getBinding();
                // The binding or progress view can be null, for example once the view is gone. The
                // update is then skipped silently.
                if (baseCardBinding != null) {
                    CircleProgressView circleProgressView = baseCardBinding.progress;
                    if (circleProgressView != null) {
                        circleProgressView.setValue(num.intValue());
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}

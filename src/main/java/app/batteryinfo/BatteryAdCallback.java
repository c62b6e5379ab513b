/*
 * Callback whose constructor type chooses how an ad outcome on the battery information fragment
 * updates its views. Type 0 logs a loaded event, shows frameContainer and hides the included
 * ShimmerBinding root. Type 1 logs a failure event and hides both, and any other type logs a
 * validate event and also hides both. Every branch returns Unit.
 */
package app.batteryinfo;

import android.view.View;

import com.example.softupdate.base.BaseFragment;
import com.example.softupdate.ui.fragments.batteryinfo.BatteryInformationFragment;
import com.brilaro.adssdk.advert.AnalyticsKt2;

import app.ui.binding.BaseItemSettingsBinding;
import app.ui.binding.ShimmerBinding;
import callback.Callback2;
import kotlin.Unit;

public final class BatteryAdCallback implements Callback2 {
    public final int type;
    public final BatteryInformationFragment fragment;

    public BatteryAdCallback(BatteryInformationFragment batteryInformationFragment, int i) {
        this.type = i;
        this.fragment = batteryInformationFragment;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 have their own branches; every other value, not just 2, takes the default
        // path.
        switch (this.type) {
            case 0:
                Unit unit = Unit.INSTANCE;
                // The same event string is passed as both arguments.
                AnalyticsKt2.logItem("battery_info_NaiveAd_adLoaded", "battery_info_NaiveAd_adLoaded");
                // The binding is read again before each view, and a null binding or view is
                // skipped, so a callback arriving after the views are torn down changes nothing.
                BaseItemSettingsBinding b1 = (BaseItemSettingsBinding) this.fragment.getBinding();
                View view = b1 != null ? b1.frameContainer : null;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                // The placeholder sits in includedBinding; it is hidden only after the container
                // is shown, so there is no frame with neither visible.
                BaseItemSettingsBinding b2 = (BaseItemSettingsBinding) this.fragment.getBinding();
                ShimmerBinding b22 = b2 != null ? b2.includedBinding : null;
                View view2 = b22 != null ? b22.rootView : null;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                return unit;
            case 1:
                Unit unit2 = Unit.INSTANCE;
                AnalyticsKt2.logItem("battery_info_NaiveAd_adFailed", "battery_info_NaiveAd_adFailed");
                // On failure the placeholder is hidden first, then the container, leaving the slot
                // empty.
                BaseItemSettingsBinding b13 = (BaseItemSettingsBinding) this.fragment.getBinding();
                ShimmerBinding b23 = b13 != null ? b13.includedBinding : null;
                View view3 = b23 != null ? b23.rootView : null;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                }
                BaseItemSettingsBinding b3 = (BaseItemSettingsBinding) this.fragment.getBinding();
                View view4 = b3 != null ? b3.frameContainer : null;
                if (view4 != null) {
                    view4.setVisibility(View.GONE);
                }
                return unit2;
            default:
                Unit unit3 = Unit.INSTANCE;
                AnalyticsKt2.logItem("battery_info_NaiveAd_adValidate", "battery_info_NaiveAd_adValidate");
                BaseItemSettingsBinding b14 = (BaseItemSettingsBinding) this.fragment.getBinding();
                ShimmerBinding b24 = b14 != null ? b14.includedBinding : null;
                View view5 = b24 != null ? b24.rootView : null;
                if (view5 != null) {
                    view5.setVisibility(View.GONE);
                }
                BaseItemSettingsBinding b4 = (BaseItemSettingsBinding) this.fragment.getBinding();
                View view6 = b4 != null ? b4.frameContainer : null;
                if (view6 != null) {
                    view6.setVisibility(View.GONE);
                }
                return unit3;
        }
    }
}

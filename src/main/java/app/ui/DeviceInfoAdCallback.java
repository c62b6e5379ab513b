/*
 * A Callback2 whose kind, fixed at construction, chooses which device-info native-ad event is
 * logged and which views of DeviceInfoFragmentNew are hidden. Kind 0 hides only the shimmer root,
 * while kind 1 and every other value also hide the container. Each step re-reads getBinding and
 * checks it for null, so when no binding is present only the log call has effect.
 */
package app.ui;

import android.view.View;

import app.ui.binding.ListBinding;
import app.ui.binding.ShimmerBinding;
import callback.Callback2;
import kotlin.Unit;

import com.example.softupdate.ui.fragments.device_info.DeviceInfoFragmentNew;
import com.brilaro.adssdk.advert.AnalyticsKt2;

public final class DeviceInfoAdCallback implements Callback2 {
    public final int kind;
    public final DeviceInfoFragmentNew fragment;

    public DeviceInfoAdCallback(DeviceInfoFragmentNew deviceInfoFragmentNew, int i) {
        this.kind = i;
        this.fragment = deviceInfoFragmentNew;
    }

    @Override
    public final Object invoke() {
        View view;
        switch (this.kind) {
            case 0:
                AnalyticsKt2.logItem("device_info_NaiveAd_adLoaded", "device_info_NaiveAd_adLoaded");
                ListBinding listBinding = (ListBinding) this.fragment.getBinding();
                if (listBinding != null) {
                    ShimmerBinding shimmerBinding = listBinding.actionBinding;
                    view = shimmerBinding != null ? shimmerBinding.rootView : null;
                    if (view != null) {
                        // 8 is View.GONE, so the shimmer root is hidden and takes no layout space.
                        view.setVisibility(8);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                AnalyticsKt2.logItem("device_info_NaiveAd_adFailed", "device_info_NaiveAd_adFailed");
                DeviceInfoFragmentNew deviceInfoFragmentNew = this.fragment;
                ListBinding listBinding2 = (ListBinding) deviceInfoFragmentNew.getBinding();
                if (listBinding2 != null) {
                    ShimmerBinding shimmerBinding2 = listBinding2.actionBinding;
                    view = shimmerBinding2 != null ? shimmerBinding2.rootView : null;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                }
                // The binding is fetched again instead of reusing listBinding2, and each lookup is
                // null-checked on its own.
                ListBinding listBinding3 = (ListBinding) deviceInfoFragmentNew.getBinding();
                view = listBinding3 != null ? listBinding3.container : null;
                if (view != null) {
                    view.setVisibility(8);
                }
                return Unit.INSTANCE;
            // Kind 2 and any other value land here, hiding the same two views as kind 1 under a
            // different event name.
            default:
                AnalyticsKt2.logItem("device_info_NaiveAd_adValidate", "device_info_NaiveAd_adValidate");
                DeviceInfoFragmentNew deviceInfoFragmentNew2 = this.fragment;
                ListBinding listBinding4 = (ListBinding) deviceInfoFragmentNew2.getBinding();
                if (listBinding4 != null) {
                    ShimmerBinding shimmerBinding3 = listBinding4.actionBinding;
                    view = shimmerBinding3 != null ? shimmerBinding3.rootView : null;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                }
                ListBinding listBinding5 = (ListBinding) deviceInfoFragmentNew2.getBinding();
                view = listBinding5 != null ? listBinding5.container : null;
                if (view != null) {
                    view.setVisibility(8);
                }
                return Unit.INSTANCE;
        }
    }
}

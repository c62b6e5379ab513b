/*
 * Handles the result of loading a native ad into one row of SettingsAdapter. Each outcome logs an
 * analytics event and adds an AdLoadedResult for the row index to the adapter's pending list.
 * Every outcome except a successful load also hides the ad frame under the purchase rule. The
 * loaded and failed outcomes also stamp KnownHashes.lastChecked, which AdTimeoutCheck reads to
 * decide whether ten seconds have passed before it reloads.
 */
package app.settings;

import android.view.View;

import com.example.softupdate.app.MyApplication;
import app.hashes.KnownHashes;
import app.installed.ui.AdLoadedResult;
import app.ui.binding.RootFrameBinding;
import callback.Callback2;
import com.brilaro.adssdk.advert.AnalyticsKt2;

public final class NativeAdLoadCallback implements Callback2 {

    public final int selector;
    public final SettingsAdapter owner;
    public final int index;
    public final RootFrameBinding holder;

    // Always handles the failed-load case
    public NativeAdLoadCallback(SettingsAdapter owner, int index, RootFrameBinding holder) {
        this.selector = 1;
        this.owner = owner;
        this.index = index;
        this.holder = holder;
    }

    // selector: 0 loaded, 1 failed, anything else validation
    public NativeAdLoadCallback(RootFrameBinding holder, SettingsAdapter owner, int index, int selector) {
        this.selector = selector;
        this.holder = holder;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: // Uninstall_nativeAd_adLoaded
                // The stamp is written only while it is 0. So the first result after
                // AdTimeoutCheck resets it starts the ten-second window, and later results do not
                // move that window.
                if (KnownHashes.lastChecked == 0L) {
                    KnownHashes.lastChecked = System.currentTimeMillis();
                }
                // On success only the included view is hidden; the frame keeps whatever visibility
                // it had.
                holder.includedBinding.getRoot().setVisibility(View.GONE);
                AnalyticsKt2.logItem("Uninstall_nativeAd_adLoaded", "Uninstall_nativeAd_adLoaded");
                // The boolean records success. The failed and validate branches add the same row
                // index with false.
                owner.getPendingAds().add(new AdLoadedResult(index, true));
                return kotlin.Unit.INSTANCE;

            case 1: // Uninstall_nativeAd_adFailed
                if (KnownHashes.lastChecked == 0L) {
                    KnownHashes.lastChecked = System.currentTimeMillis();
                }
                AnalyticsKt2.logItem("Uninstall_nativeAd_adFailed", "Uninstall_nativeAd_adFailed");
                owner.getPendingAds().add(new AdLoadedResult(index, false));

                // An empty frame is hidden. A frame that already has children is hidden only when
                // MyApplication.isPurchased is true.
                if (holder.frameLayout.getChildCount() != 0) {
                    if (MyApplication.isPurchased) {
                        holder.frameLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.frameLayout.setVisibility(View.GONE);
                }
                holder.includedBinding.getRoot().setVisibility(View.GONE);
                return kotlin.Unit.INSTANCE;

            default: // Uninstall_nativeAd_adValidate
                // Unlike the loaded and failed outcomes, validation leaves the lastChecked stamp
                // untouched.
                if (holder.frameLayout.getChildCount() != 0) {
                    if (MyApplication.isPurchased) {
                        holder.frameLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.frameLayout.setVisibility(View.GONE);
                }
                holder.includedBinding.getRoot().setVisibility(View.GONE);
                AnalyticsKt2.logItem("Uninstall_nativeAd_adValidate", "Uninstall_nativeAd_adValidate");
                owner.getPendingAds().add(new AdLoadedResult(index, false));
                return kotlin.Unit.INSTANCE;
        }
    }
}

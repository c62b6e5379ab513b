/*
 * Runs when an ad row's timer fires. It either asks SettingsAdapter to set up the uninstall ad
 * again for the same row index, or it hides that row's ad views. Elapsed time is measured from the
 * static KnownHashes.lastChecked stamp, which NativeAdLoadCallback writes when a load finishes, so
 * both classes depend on that shared field. The selector is stored, but case 0 and every other
 * value run the same steps.
 */
package app.settings;

import android.view.View;

import com.example.softupdate.app.MyApplication;
import app.hashes.KnownHashes;
import callback.Callback2;

public final class AdTimeoutCheck implements Callback2 {

    public final int selector;
    public final SettingsAdapter owner;
    public final AdViewHolder holder;
    public final int index;

    public AdTimeoutCheck(SettingsAdapter owner, AdViewHolder holder, int index, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                // Reload the ad once ten seconds have passed since the last attempt, otherwise hide it
                if (System.currentTimeMillis() - KnownHashes.lastChecked >= 10000) {
                    // The stamp goes back to 0 so the next load result starts a fresh window,
                    // because NativeAdLoadCallback writes the time only while the field is 0.
                    // Example: with the stamp at 1,000,000 ms, a check at 1,004,000 gives 4,000
                    // and hides the views, while a check at 1,012,000 gives 12,000 and reloads.
                    KnownHashes.lastChecked = 0L;
                    SettingsAdapter.Companion.setupUninstallAd(owner, holder.binding, owner.getActivity(), index);
                } else {
                    // An empty frame is always hidden. A frame that already has children is hidden
                    // only when MyApplication.isPurchased is true.
                    if (holder.binding.frameLayout.getChildCount() != 0) {
                        if (MyApplication.isPurchased) {
                            holder.binding.frameLayout.setVisibility(View.GONE);
                        }
                    } else {
                        holder.binding.frameLayout.setVisibility(View.GONE);
                    }
                    holder.binding.includedBinding.getRoot().setVisibility(View.GONE);
                }
                return kotlin.Unit.INSTANCE;

            default:
                if (System.currentTimeMillis() - KnownHashes.lastChecked >= 10000) {
                    KnownHashes.lastChecked = 0L;
                    SettingsAdapter.Companion.setupUninstallAd(owner, holder.binding, owner.getActivity(), index);
                } else {
                    if (holder.binding.frameLayout.getChildCount() != 0) {
                        if (MyApplication.isPurchased) {
                            holder.binding.frameLayout.setVisibility(View.GONE);
                        }
                    } else {
                        holder.binding.frameLayout.setVisibility(View.GONE);
                    }
                    holder.binding.includedBinding.getRoot().setVisibility(View.GONE);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

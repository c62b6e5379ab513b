/*
 * Handles two kinds of clicks on MainFragment views. Kind 0 shows the notification permission
 * dialog only when the fragment has a context and notifications are currently disabled. Any other
 * kind is the scan button. It logs a click and then either hands a handler to runIfEligible when
 * the allowConsent preference is true, or opens a SoftUpdateBottomSheet. The sheet only opens
 * while the fragment is still at one specific destination; it is stored in the fragment's
 * progressDialog field and shown fully expanded.
 */
package app.main;

import androidx.navigation.fragment.NavHostFragment;
import android.app.Dialog;

import kotlin.Unit;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.example.softupdate.ui.fragments.main_fragment.MainFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.brilaro.adssdk.advert.AnalyticsKt2;

import app.dialogs2.SoftUpdateBottomSheet;
import app.permissions.ui.AdConfig;

public final class MainFragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final MainFragment fragment;

    public MainFragmentClickListener(MainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 0: {
                MainFragment slot = fragment;
                Context ctx = slot.getContext();
                // A fragment without a context ignores the click.
                if (ctx == null) return;

                // Notifications already allowed means there is nothing to ask for.
                if (NotificationManagerCompat.from(ctx).areNotificationsEnabled()) return;

                slot.showNotificationPermissionDialog();
                break;
            }

            default: {
                AnalyticsKt2.logItem("mainFragment_scan_button", "mainFragment_scan-->Click");

                MainFragment slot = fragment;
                FragmentActivity activity = slot.getActivity();
                if (activity == null) return;

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                // Defaults to false when the key was never written, so a first run takes the
                // bottom-sheet path.
                boolean saved = prefs.getBoolean("allowConsent", false);

                if (saved) {
                    // Returning right after this call skips the bottom sheet entirely.
                    MainFragmentClickHandler handler = new MainFragmentClickHandler(slot, 27);
                    slot.runIfEligible(handler);
                    return;
                }

                // only act while the main fragment is the current destination
                androidx.navigation.NavDestination dest = NavHostFragment.findNavController(slot).getCurrentDestination();

                // Clicking while another destination is current, or with no destination, does
                // nothing.
                if (dest != null && dest.getId() == 2131362496) {
                    FragmentActivity hostActivity = slot.getActivity();
                    if (hostActivity != null) {

                        MainFragment ctx = slot;

                        AdConfig adConfig = new AdConfig(16);

                        MainFragmentDeferredActions deferred =
                                new MainFragmentDeferredActions(ctx, 8);

                        // The lambda runs the deferred action and returns Unit, adapting it to the
                        // callback the sheet takes.
                        SoftUpdateBottomSheet bsd =
                                new SoftUpdateBottomSheet(hostActivity, adConfig, () -> {
                                    deferred.invoke();
                                    return Unit.INSTANCE;
                                });

                        // Stored on the fragment before showing; the show call below goes through
                        // this field.
                        ctx.progressDialog = bsd;

                        BottomSheetBehavior<FrameLayout> behavior = bsd.getBehavior();
                        // Expanding before show opens the sheet fully instead of at its peek
                        // height.
                        if (behavior != null) behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                        Dialog dialog = ctx.progressDialog;
                        if (dialog != null) dialog.show();
                        return;
                    }
                }

                break;
            }
        }
    }
}

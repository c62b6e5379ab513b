/*
 * Routes exit-screen clicks through one View.OnClickListener class, with id choosing the handler.
 * Each handler first checks that the current navigation destination equals a fixed destination id
 * and then logs an analytics event. It then asks FragmentExit to show its exit ad with a target
 * id, or, for the scan button without consent, opens a bottom sheet. The sheet is stored in
 * fragmentExit.exitDialog, so the fragment holds the reference.
 */
package app.exitscreen.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDestination;

import app.dialogs2.SoftUpdateBottomSheet;
import app.permissions.ui.AdConfig;
import androidx.navigation.fragment.NavHostFragment;
import com.example.softupdate.ui.fragments.exitscreen.FragmentExit;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brilaro.adssdk.advert.AnalyticsKt;

public final class ExitClickListener implements android.view.View.OnClickListener {
    /**
     * 0 selects the scan-now handler, 1 the uninstall-apps icon, and any other value the
     * uninstall-apps button.
     */
    public final int id;
    public final FragmentExit fragmentExit;

    public ExitClickListener(FragmentExit fragmentExit, int i) {
        this.id = i;
        this.fragmentExit = fragmentExit;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ExitClickListener.onScanNowClicked(this.fragmentExit, view);
                return;
            case 1:
                ExitClickListener.onUninstallAppsIconClicked(this.fragmentExit, view);
                return;
            default:
                ExitClickListener.onUninstallAppsBtnClicked(this.fragmentExit, view);
                return;
        }
    }

    // Without stored consent a bottom sheet asks for it first; otherwise the scan screen opens.
    private static final void onScanNowClicked(FragmentExit fragmentExit, View view) {
        NavDestination currentDestination = NavHostFragment.findNavController(fragmentExit).getCurrentDestination();
        if (currentDestination != null) {
            // Clicks that arrive after navigation has left this destination are ignored entirely,
            // including the analytics event.
            if (currentDestination.getId() == 2131362298) {
                AnalyticsKt.logEvent("exitFragment_scanNowBtn", "exitFragment_scanNowBtn_pressed");
                FragmentActivity context = fragmentExit.getActivity();
                if (context != null) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    // allowConsent is read from the default SharedPreferences with false as the
                    // fallback, so an absent key takes the bottom-sheet branch.
                    if (prefs.getBoolean("allowConsent", false)) {
                        fragmentExit.showExitAd(2131361875);
                    } else {
                        FragmentActivity context2 = fragmentExit.getActivity();
                        if (context2 != null) {
                            AdConfig adConfig = new AdConfig(16);
                            // The sheet gets AdConfig(16) and an ExitScreenAction with selector 0,
                            // and is assigned to fragmentExit.exitDialog before it is expanded and
                            // shown.
                            fragmentExit.exitDialog = new SoftUpdateBottomSheet(context2, adConfig, new ExitScreenAction(fragmentExit, 0));
                            BottomSheetBehavior<FrameLayout> behavior = fragmentExit.exitDialog.getBehavior();
                            if (behavior != null) {
                                // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens
                                // fully rather than at peek height.
                                behavior.setState(3);
                            }
                            Dialog dialog = fragmentExit.exitDialog;
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    }
                }
            }
        }
    }

    private static final void onUninstallAppsIconClicked(FragmentExit fragmentExit, View view) {
        NavDestination currentDestination = NavHostFragment.findNavController(fragmentExit).getCurrentDestination();
        if (currentDestination != null) {
            if (currentDestination.getId() == 2131362298) {
                AnalyticsKt.logEvent("exitFragment_uninstallAppsIcon", "exitFragment_uninstallAppsIcon_pressed");
                // The icon and button handlers differ only in their logged event; both request the
                // same ad target id.
                fragmentExit.showExitAd(2131361876);
            }
        }
    }

    private static final void onUninstallAppsBtnClicked(FragmentExit fragmentExit, View view) {
        NavDestination currentDestination = NavHostFragment.findNavController(fragmentExit).getCurrentDestination();
        if (currentDestination != null) {
            if (currentDestination.getId() == 2131362298) {
                AnalyticsKt.logEvent("exitFragment_uninstallAppsBtn", "exitFragment_uninstallAppsBtn_pressed");
                fragmentExit.showExitAd(2131361876);
            }
        }
    }
}

/*
 * Runs one of five navigation callbacks for MainFragment, chosen by kind. Each callback navigates
 * by actionId with args, but only while the nav controller reports one specific current
 * destination. Kinds 2, 3 and any higher value also log a full-screen-ad analytics event. Kind 2
 * additionally pushes sessionStartTime forward under the debug overlay flag and clears
 * onboardingDone and bannerLoaded before navigating. Every kind except 2 marks the view model as
 * navigated when actionId equals a fixed id, whether or not navigation happened.
 */
package app.main;

import androidx.navigation.fragment.NavHostFragment;
import android.os.Bundle;

import com.example.softupdate.ui.fragments.main_fragment.MainFragment;

import com.brilaro.adssdk.advert.AnalyticsKt2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.example.softupdate.utils.AppUtils;

public final class MainFragmentAction implements Function0<Unit> {

    /**
     * Kinds 0 and 1 run identical code; 2, 3 and the default differ only in logging and flag
     * handling.
     */
    public final int kind;

    public final MainFragment fragment;
    public final int actionId;
    /**
     * Passed unchanged as the navigation arguments.
     */
    public final Bundle args;

    public MainFragmentAction(MainFragment fragment, int actionId, Bundle args, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.actionId = actionId;
        this.args = args;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {

            case 0: {
                MainFragment slot = fragment;
                androidx.navigation.NavDestination dest = NavHostFragment.findNavController(slot).getCurrentDestination();

                // The destination guard stops a second callback from navigating again once the
                // fragment has left this destination; a null destination skips navigation.
                if (dest != null && dest.getId() == 2131362496) {
                    NavHostFragment.findNavController(slot).navigate(actionId, args, null);
                }

                // Runs even when the guard above skipped navigation, so the flag can be set
                // without any move.
                if (actionId == 2131361906) {
                    slot.getMainViewModel().setNavigated(true);
                }

                return Unit.INSTANCE;
            }

            case 1: {
                MainFragment slot = fragment;
                androidx.navigation.NavDestination dest = NavHostFragment.findNavController(slot).getCurrentDestination();

                if (dest != null && dest.getId() == 2131362496) {
                    NavHostFragment.findNavController(slot).navigate(actionId, args, null);
                }

                if (actionId == 2131361906) {
                    slot.getMainViewModel().setNavigated(true);
                }

                return Unit.INSTANCE;
            }

            case 2: { // full screen ad show
                AnalyticsKt2.logItem("MainFragment_fullScreenAdShow", "MainFragment_fullScreenAdShow");

                // Same debug timer push as the dismissal path: sessionStartTime becomes now plus
                // loadTimeoutMs.
                if (AppUtils.debugOverlay) {
                    AppUtils.sessionStartTime =
                            System.currentTimeMillis() + AppUtils.loadTimeoutMs;
                }

                // Only this branch clears these two flags; the failed and not-available branches
                // leave them untouched.
                AppUtils.onboardingDone = false;
                AppUtils.bannerLoaded = false;

                MainFragment slot = fragment;
                androidx.navigation.NavDestination dest = NavHostFragment.findNavController(slot).getCurrentDestination();

                // Unlike the other branches, this one never sets the navigated flag on the view
                // model.
                if (dest != null && dest.getId() == 2131362496) {
                    NavHostFragment.findNavController(slot).navigate(actionId, args, null);
                }
                return Unit.INSTANCE;
            }

            case 3: { // full screen ad failed
                AnalyticsKt2.logItem("MainFragment_fullScreenAdFailedToShow",
                        "MainFragment_fullScreenAdFailedToShow");

                MainFragment slot = fragment;
                androidx.navigation.NavDestination dest = NavHostFragment.findNavController(slot).getCurrentDestination();

                if (dest != null && dest.getId() == 2131362496) {
                    NavHostFragment.findNavController(slot).navigate(actionId, args, null);
                }

                if (actionId == 2131361906) {
                    slot.getMainViewModel().setNavigated(true);
                }

                return Unit.INSTANCE;
            }

            default: { // full screen ad not available
                AnalyticsKt2.logItem("MainFragment_fullScreenAdNotAvailable",
                        "MainFragment_fullScreenAdNotAvailable");

                MainFragment slot = fragment;
                androidx.navigation.NavDestination dest = NavHostFragment.findNavController(slot).getCurrentDestination();

                if (dest != null && dest.getId() == 2131362496) {
                    NavHostFragment.findNavController(slot).navigate(actionId, args, null);
                }

                if (actionId == 2131361906) {
                    slot.getMainViewModel().setNavigated(true);
                }

                return Unit.INSTANCE;
            }
        }
    }
}

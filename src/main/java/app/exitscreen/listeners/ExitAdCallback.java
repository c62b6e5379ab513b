/*
 * Single Function0 class whose id picks one of three ad-outcome handlers for FragmentExit. Each
 * handler logs its own analytics event, then navigates with navActionId only while the current
 * destination id equals a fixed destination id. The shown outcome alone also moves
 * AppUtils.nextAdTime forward.
 */
package app.exitscreen.listeners;

import androidx.navigation.NavDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.example.softupdate.utils.AppUtils;
import androidx.navigation.fragment.NavHostFragment;
import com.example.softupdate.ui.fragments.exitscreen.FragmentExit;
import com.brilaro.adssdk.advert.AnalyticsKt;

public final class ExitAdCallback implements Function0<Unit> {
    /**
     * 0 handles the shown event, 1 the failed-to-show event, and any other value the not-available
     * event.
     */
    public final int id;
    public final FragmentExit fragment;
    public final int navActionId;

    public ExitAdCallback(FragmentExit fragment, int navActionId, int i) {
        this.id = i;
        this.fragment = fragment;
        this.navActionId = navActionId;
    }

    @Override
    public final Unit invoke() {
        switch (this.id) {
            case 0:
                return onAdShown(this.fragment, this.navActionId);
            case 1:
                return onAdFailedToShow(this.fragment, this.navActionId);
            default:
                return onAdNotAvailable(this.fragment, this.navActionId);
        }
    }

    private static final Unit onAdShown(FragmentExit fragmentExit, int i) {
        AnalyticsKt.logEvent("Exit_fullScreenAdShow", "Exit_Apps_fullScreenAdShow");
        // Only this outcome sets the next ad time, to now plus adInterval milliseconds; the other
        // two handlers leave it unchanged.
        AppUtils.nextAdTime = System.currentTimeMillis() + AppUtils.adInterval;
        // Navigate only while the exit screen is still the current destination.
        NavDestination currentDestination = NavHostFragment.findNavController(fragmentExit).getCurrentDestination();
        if (currentDestination != null) {
            // If the destination has already changed, the callback only logs and skips navigation.
            if (currentDestination.getId() == 2131362298) {
                NavHostFragment.findNavController(fragmentExit).navigate(i, null, null);
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit onAdFailedToShow(FragmentExit fragmentExit, int i) {
        AnalyticsKt.logEvent("Exit_fullScreenAdFailedToShow", "Exit_Apps_fullScreenAdFailedToShow");
        // Same navigation guard as the shown case, without touching nextAdTime.
        NavDestination currentDestination = NavHostFragment.findNavController(fragmentExit).getCurrentDestination();
        if (currentDestination != null) {
            if (currentDestination.getId() == 2131362298) {
                NavHostFragment.findNavController(fragmentExit).navigate(i, null, null);
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit onAdNotAvailable(FragmentExit fragmentExit, int i) {
        AnalyticsKt.logEvent("Exit_fullScreenAdNotAvailable", "Exit_Apps_fullScreenAdNotAvailable");
        NavDestination currentDestination = NavHostFragment.findNavController(fragmentExit).getCurrentDestination();
        if (currentDestination != null) {
            if (currentDestination.getId() == 2131362298) {
                NavHostFragment.findNavController(fragmentExit).navigate(i, null, null);
            }
        }
        return Unit.INSTANCE;
    }
}

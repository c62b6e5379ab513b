/*
 * Dispatches the exit screen's Kotlin click callbacks through one Function1 class, with id
 * selecting one of six handlers. The exit button tears down shared static state in AppUtils,
 * NativeAdLoader and AppState, then finishes the task's activities. The other handlers first
 * require the current destination to equal a fixed destination id and log an event. They then
 * navigate up, call showExitAd with a target id, or fall back to checkUsageAccess when usage-stats
 * access is not granted. The privacy and permission handlers clear shared flags before requesting
 * the ad.
 */
package app.exitscreen.listeners;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.view.View;

import androidx.navigation.NavDestination;

import app.ads.AdCallbackHolder;
import app.ads.util.AdsUtils;
import app.hashes.KnownHashes;
import kotlin.Unit;
import appstate.AppState;
import kotlin.jvm.functions.Function1;
import com.example.softupdate.utils.AppUtils;
import androidx.navigation.fragment.NavHostFragment;
import com.example.softupdate.ui.fragments.exitscreen.FragmentExit;
import com.google.android.gms.ads.nativead.NativeAd;
import nativead.NativeAdLoader;
import com.brilaro.adssdk.advert.AnalyticsKt;

public final class ExitViewClickHandler implements Function1<Object, Unit> {
    /**
     * 0 is the exit button, 1 back, 2 the app-usage icon, 3 the apps-privacy icon, 4 the app-usage
     * button, and any other value the permission manager.
     */
    public final int id;
    public final FragmentExit fragment;

    public ExitViewClickHandler(FragmentExit fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        // obj is cast to View before dispatch, so a non-null argument of another type throws
        // ClassCastException.
        switch (this.id) {
            case 0:
                return onExitButtonClicked(this.fragment, (View) obj);
            case 1:
                return onBackClicked(this.fragment, (View) obj);
            case 2:
                return onAppUsageIconClicked(this.fragment, (View) obj);
            case 3:
                return onAppsPrivacyIconClicked(this.fragment, (View) obj);
            case 4:
                return onAppUsageBtnClicked(this.fragment, (View) obj);
            default:
                return onPermissionManagerClicked(this.fragment, (View) obj);
        }
    }

    // Releases pending handles and ads, resets state flags and closes the app.
    private static final Unit onExitButtonClicked(FragmentExit fragmentExit, View view) {
        // Unlike the other five handlers, this one runs no destination check. Handles are released
        // before their statics are nulled, because nulling first would leave nothing to release.
        if (AppUtils.primaryHandle != null) {
            AppUtils.primaryHandle.release();
        }
        if (AppUtils.secondaryHandle != null) {
            AppUtils.secondaryHandle.release();
        }
        // The cached native ad is destroyed before its static reference is cleared.
        if (NativeAdLoader.cachedAd != null) {
            NativeAd nativeAd = NativeAdLoader.cachedAd;
            nativeAd.destroy();
        }
        AppUtils.primaryHandle = null;
        AppUtils.secondaryHandle = null;
        NativeAdLoader.cachedAd = null;
        AppUtils.sessionActive = false;
        AppState.active = false;
        AppUtils.sessionStarted = false;
        AnalyticsKt.logEvent("backPressDialogue_ExitButton", "backPressDialogue_ExitButton_pressed");
        AdCallbackHolder exitCallbacks = AdsUtils.exitCallbacks;
        // The dismissal callback runs only when both the holder and its onAdDismissed function
        // exist. It runs before finishAffinity closes the task's activities.
        if (exitCallbacks != null && exitCallbacks.getOnAdDismissed() != null) {
            exitCallbacks.getOnAdDismissed().invoke();
        }
        Activity activity = fragmentExit.getActivity();
        if (activity != null) {
            activity.finishAffinity();
        }
        return Unit.INSTANCE;
    }

    private static final Unit onBackClicked(FragmentExit fragmentExit, View view) {
        // Only react while the exit screen is the current destination.
        NavDestination currentDestination = NavHostFragment.findNavController(fragmentExit).getCurrentDestination();
        if (currentDestination != null) {
            if (currentDestination.getId() == 2131362298) {
                AnalyticsKt.logEvent("exitFragment_backBtn", "exitFragment_backBtn_pressed");
                NavHostFragment.findNavController(fragmentExit).navigateUp();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit onAppUsageIconClicked(FragmentExit fragmentExit, View view) {
        NavDestination currentDestination = NavHostFragment.findNavController(fragmentExit).getCurrentDestination();
        if (currentDestination != null) {
            if (currentDestination.getId() == 2131362298) {
                AnalyticsKt.logEvent("exitFragment_appUsageIcon", "exitFragment_appUsageIcon_pressed");
                Context context = fragmentExit.getActivity();
                if (context != null) {
                    // checkOpNoThrow on the usage-stats op returns 0, AppOpsManager.MODE_ALLOWED,
                    // when access is granted. A missing AppOpsManager yields -1, which also falls
                    // through to checkUsageAccess.
                    AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    int mode = appOps != null ? appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.getPackageName()) : -1;
                    if (mode == 0) {
                        fragmentExit.showExitAd(2131361871);
                    } else {
                        fragmentExit.checkUsageAccess();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit onAppsPrivacyIconClicked(FragmentExit fragmentExit, View view) {
        NavDestination currentDestination = NavHostFragment.findNavController(fragmentExit).getCurrentDestination();
        if (currentDestination != null) {
            if (currentDestination.getId() == 2131362298) {
                AnalyticsKt.logEvent("exitFragment_appsPrivacyIcon", "exitFragment_appsPrivacyIcon_pressed");
                // privacyFlowFlag is cleared before showExitAd is called.
                AppUtils.privacyFlowFlag = false;
                fragmentExit.showExitAd(2131361873);
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit onAppUsageBtnClicked(FragmentExit fragmentExit, View view) {
        NavDestination currentDestination = NavHostFragment.findNavController(fragmentExit).getCurrentDestination();
        if (currentDestination != null) {
            if (currentDestination.getId() == 2131362298) {
                AnalyticsKt.logEvent("exitFragment_appUsageBtn", "exitFragment_appUsageBtn_pressed");
                Context context = fragmentExit.getActivity();
                if (context != null) {
                    AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    // Same usage-access check as the app-usage icon handler; only the logged event
                    // differs.
                    int mode = appOps != null ? appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.getPackageName()) : -1;
                    if (mode == 0) {
                        fragmentExit.showExitAd(2131361871);
                    } else {
                        fragmentExit.checkUsageAccess();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit onPermissionManagerClicked(FragmentExit fragmentExit, View view) {
        NavDestination currentDestination = NavHostFragment.findNavController(fragmentExit).getCurrentDestination();
        if (currentDestination != null) {
            if (currentDestination.getId() == 2131362298) {
                AnalyticsKt.logEvent("exitFragment_permissionManager", "exitFragment_permissionManager_pressed");
                // Unlike the privacy icon handler, this one also nulls KnownHashes.flagValue; both
                // then request the same ad target id.
                KnownHashes.flagValue = null;
                AppUtils.privacyFlowFlag = false;
                fragmentExit.showExitAd(2131361873);
            }
        }
        return Unit.INSTANCE;
    }
}

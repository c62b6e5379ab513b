/*
 * Turns an integer id fixed at construction into one AnalyticsKt2.logItem call, sometimes followed
 * by writes to static fields of AppUtils, CacheTimeouts and KnownHashes. invoke runs dispatch and
 * discards its result, so only a direct call to dispatch yields the adapter built for id 28.
 * Several ids share an event: 2 and 11 log the same dismissal, and 19, 24 and default log the same
 * show event with different field updates.
 */
package app.ui;

import java.util.ArrayList;

import app.ads.util.CacheTimeouts;
import app.hashes.KnownHashes;
import app.permissions.adapters.GroupedPermissionAdapter;
import app.ui.adapter.DiffCallback;
import com.example.softupdate.utils.AppUtils;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.brilaro.adssdk.advert.AnalyticsKt2;

/**
 * A () -> Unit callback whose eventId picks one analytics event plus any shared-state update. Ids 0
 * to 28 have their own cases; every other value falls to default.
 */
public final class AdEventLogger implements Function0<Unit> {
    /**
     * A negative id or one above 28 reaches the default branch, which behaves exactly like id 24.
     */
    public final int eventId;

        public AdEventLogger(int i) {
            this.eventId = i;
        }

        @Override
        public final Unit invoke() {
            // The object from dispatch is dropped here, so through Function0 every id yields Unit.
            dispatch();
            return Unit.INSTANCE;
        }

        /** Runs the event; the result is Unit.INSTANCE for every id except 28, which returns an adapter. */
        public final Object dispatch() {
            switch (this.eventId) {
                case 0:
                    AnalyticsKt2.logItem("device_info_adClicked", "device_info_adClicked");
                    return Unit.INSTANCE;
                case 1:
                    AnalyticsKt2.logItem("device_info_adImpression", "device_info_adImpression");
                    return Unit.INSTANCE;
                case 2:
                    AnalyticsKt2.logItem("Exit_fullScreenAdDismissed", "AndExit_Apps_fullScreenAdDismissed");
                    // lastSyncTime is set ahead of the current time: at time T with syncIntervalMs
                    // 30000, it becomes T + 30000.
                    AppUtils.lastSyncTime = AppUtils.syncIntervalMs + System.currentTimeMillis();
                    return Unit.INSTANCE;
                case 3:
                    AnalyticsKt2.logItem("Uninstall_nativeAd_adClicked", "Uninstall_nativeAd_adClicked");
                    return Unit.INSTANCE;
                case 4:
                    AnalyticsKt2.logItem("Uninstall_nativeAd_adImpression", "Uninstall_nativeAd_adImpression");
                    return Unit.INSTANCE;
                case 5:
                    AnalyticsKt2.logItem("preCache_NativeAd_adLoaded", "preCache_NativeAd_adLoaded");
                    return Unit.INSTANCE;
                case 6:
                    AnalyticsKt2.logItem("preCache_NativeAd_adFailed", "preCache_NativeAd_adFailed");
                    // Each failure sets retryDelayMs to 60000 ms, one minute, whatever it held
                    // before.
                    CacheTimeouts.retryDelayMs = 60000L;
                    // lastSeen is written only while it is zero, so later failures do not move it
                    // once it holds a time.
                    if (KnownHashes.lastSeen == 0) {
                        KnownHashes.lastSeen = System.currentTimeMillis();
                    }
                    return Unit.INSTANCE;
                case 7:
                    AnalyticsKt2.logItem("preCache_NativeAd_adValidate", "preCache_NativeAd_adValidate");
                    return Unit.INSTANCE;
                case 8:
                    AnalyticsKt2.logItem("nativeAd_impression", "nativeAd_impression");
                    return Unit.INSTANCE;
                case 9:
                    AnalyticsKt2.logItem("exit_full_screen_adFailed", "exit_full_screen_adFailed");
                    return Unit.INSTANCE;
                case 10:
                    AnalyticsKt2.logItem("mainFragment_permission_allow_click", "mainFragment_permission_allow_click");
                    return Unit.INSTANCE;
                case 11:
                    // This has the same event and timestamp update as id 2, but writes the time
                    // before logging.
                    AppUtils.lastSyncTime = System.currentTimeMillis() + AppUtils.syncIntervalMs;
                    AnalyticsKt2.logItem("Exit_fullScreenAdDismissed", "AndExit_Apps_fullScreenAdDismissed");
                    return Unit.INSTANCE;
                case 12:
                    AnalyticsKt2.logItem("MainFragment_fullScreenAdShow", "MainFragment_fullScreenAdShow");
                    // sessionStartTime moves forward by loadTimeoutMs only when debugOverlay is
                    // set.
                    if (AppUtils.debugOverlay) {
                        AppUtils.sessionStartTime = System.currentTimeMillis() + AppUtils.loadTimeoutMs;
                    }
                    // These three flags change on every show, whether or not debugOverlay is set.
                    AppUtils.onboardingDone = false;
                    AppUtils.bannerLoaded = false;
                    AppUtils.updateRequired = true;
                    return Unit.INSTANCE;
                case 13:
                    AnalyticsKt2.logItem("MainFragment_fullScreenAdDismissed", "MainFragment_fullScreenAdDismissed");
                    // A dismissal only moves sessionStartTime and leaves the flags set by id 12
                    // unchanged.
                    if (AppUtils.debugOverlay) {
                        AppUtils.sessionStartTime = System.currentTimeMillis() + AppUtils.loadTimeoutMs;
                    }
                    return Unit.INSTANCE;
                case 14:
                    AnalyticsKt2.logItem("MainFragment_fullScreenAdFailedToShow", "MainFragment_fullScreenAdFailedToShow");
                    return Unit.INSTANCE;
                case 15:
                    AnalyticsKt2.logItem("MainFragment_fullScreenAdNotAvailable", "MainFragment_fullScreenAdNotAvailable");
                    return Unit.INSTANCE;
                case 16:
                    AnalyticsKt2.logItem("exit_full_screen_AlreadyLoaded", "exit_full_screen_AlreadyLoaded");
                    return Unit.INSTANCE;
                case 17:
                    AnalyticsKt2.logItem("exit_full_screen_adLoaded", "exit_full_screen_adLoaded");
                    return Unit.INSTANCE;
                case 18:
                    AnalyticsKt2.logItem("permission_screen_adImpression", "permission_screen_adImpression");
                    return Unit.INSTANCE;
                case 19:
                    AnalyticsKt2.logItem("permission_manager_screen_AdShow", "permission_manager_screen_AdShow");
                    // Id 19 sets updateRequired and clears privacyAccepted; ids 24 and default log
                    // the same event but only clear privacyAccepted.
                    AppUtils.updateRequired = true;
                    AppUtils.privacyAccepted = false;
                    return Unit.INSTANCE;
                case 20:
                    AnalyticsKt2.logItem("permission_manager_screen_AdDismissed", "permission_manager_screen_AdDismissed");
                    return Unit.INSTANCE;
                case 21:
                    AnalyticsKt2.logItem("permission_manager_screen_AdFailedToShow", "permission_manager_screen_AdFailedToShow");
                    return Unit.INSTANCE;
                case 22:
                    AnalyticsKt2.logItem("permission_manager_screen_AdNotAvailable", "permission_manager_screen_AdNotAvailable");
                    return Unit.INSTANCE;
                case 23:
                    AnalyticsKt2.logItem("permission_screen_adClicked", "permission_screen_adClicked");
                    return Unit.INSTANCE;
                case 24:
                    // This logs the same event name as id 19, without touching updateRequired.
                    AnalyticsKt2.logItem("permission_manager_screen_AdShow", "permission_manager_screen_AdShow");
                    AppUtils.privacyAccepted = false;
                    return Unit.INSTANCE;
                case 25:
                    AnalyticsKt2.logItem("permission_manager_screen_AdDismissed", "permission_manager_screen_AdDismissed");
                    return Unit.INSTANCE;
                case 26:
                    AnalyticsKt2.logItem("permission_manager_screen_AdFailedToShow", "permission_manager_screen_AdFailedToShow");
                    return Unit.INSTANCE;
                case 27:
                    AnalyticsKt2.logItem("permission_manager_screen_AdNotAvailable", "permission_manager_screen_AdNotAvailable");
                    return Unit.INSTANCE;
                case 28:
                    // This is the only id that logs nothing and returns something other than Unit:
                    // an adapter whose items field is replaced with a new empty list.
                    GroupedPermissionAdapter appsPermissionAdapter = new GroupedPermissionAdapter((DiffUtil.ItemCallback) new DiffCallback(2));
                    appsPermissionAdapter.items = new ArrayList();
                    return appsPermissionAdapter;
                default:
                    AnalyticsKt2.logItem("permission_manager_screen_AdShow", "permission_manager_screen_AdShow");
                    AppUtils.privacyAccepted = false;
                    return Unit.INSTANCE;
            }
        }
    }

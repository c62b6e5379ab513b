/*
 * Finishes the main-feature ad step on the settings screen. It logs which outcome happened, then
 * moves the fragment's NavController to destinationId if the controller is still on one fixed
 * destination. The logged event names show what the selector means: 0 is failed to show, 1 is not
 * available, and any other value is shown. All three outcomes navigate in the same way, so the
 * user reaches the target whether or not the ad appeared.
 */
package app.settings;

import androidx.navigation.fragment.NavHostFragment;
import com.example.softupdate.ui.fragments.settings.SettingFragmentNew;
import com.example.softupdate.utils.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.brilaro.adssdk.advert.AnalyticsKt2;

public final class MainFeatureAdCallback implements Function0<Unit> {

    public final int selector;
    public final SettingFragmentNew fragment;
    public final int destinationId;

    public MainFeatureAdCallback(SettingFragmentNew fragment, int destinationId, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.destinationId = destinationId;
    }

    @Override
    public final Unit invoke() {
        switch (selector) {
            case 0:
                AnalyticsKt2.logItem(fragment.TAG, "main_feature_ad_failed_show");
                androidx.navigation.NavDestination currentDestination1 = NavHostFragment.findNavController(fragment).getCurrentDestination();
                // The id check means navigation happens only while the controller is on that
                // single destination. A callback that arrives after the user has left it, or when
                // no current destination exists, only logs.
                if (currentDestination1 != null && currentDestination1.getId() == 2131362814) {
                    NavHostFragment.findNavController(fragment).navigate(destinationId, null, null);
                }
                return kotlin.Unit.INSTANCE;

            case 1:
                AnalyticsKt2.logItem(fragment.TAG, "main_feature_ad_not_available");
                androidx.navigation.NavDestination currentDestination2 = NavHostFragment.findNavController(fragment).getCurrentDestination();
                if (currentDestination2 != null && currentDestination2.getId() == 2131362814) {
                    NavHostFragment.findNavController(fragment).navigate(destinationId, null, null);
                }
                return kotlin.Unit.INSTANCE;

            default:
                AnalyticsKt2.logItem(fragment.TAG, "main_feature_ad_show");
                androidx.navigation.NavDestination currentDestination3 = NavHostFragment.findNavController(fragment).getCurrentDestination();
                if (currentDestination3 != null && currentDestination3.getId() == 2131362814) {
                    NavHostFragment.findNavController(fragment).navigate(destinationId, null, null);
                }
                // Only the shown outcome sets this static flag, and it does so after the
                // navigation step.
                AppUtils.isNotificationsEnabled = true;
                return kotlin.Unit.INSTANCE;
        }
    }
}

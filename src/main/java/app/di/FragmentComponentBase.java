package app.di;

import E2.InstalledFragmentEntryPoint;
import E2.UpdateAndDetailEntryPoint;
import H2.MainFragmentEntryPoint;
import S2.StatusFragmentEntryPoint;
import app.torbedor.TorbeDorEntryPoint;
import app.dialogs2.AppDetailDialogEntryPoint;
import app.exitscreen.listeners.ExitFragmentEntryPoint;
import app.feature.FeatureFragmentEntryPoint;
import app.home.HomeDetailFragmentEntryPoint;
import app.home.HomeFragmentEntryPoint;
import app.languages.ads.LanguageFragmentEntryPoint;
import app.offer.FragmentOfferFeatureComponent;
import app.permissions.PermissionManagerFragmentComponent;
import app.report.ReportFragmentEntryPoint;
import app.riskcheck.RiskCheckFragmentEntryPoint;
import app.scan.ScanFragmentEntryPoint;
import app.scan.ScanResultFragmentEntryPoint;
import app.settings.SettingsEntryPoint;
import app.storage.StorageDetailFragmentEntryPoint;
import app.storage.StorageFragmentEntryPoint;
import app.tips.TipsFragmentEntryPoint;
import app.ui.DeviceInfoEntryPoint;
import app.ui.privacy.HighPrivacyFragmentEntryPoint;
import app.ui.privacy.LowPrivacyFragmentEntryPoint;
import app.ui.privacy.MediumPrivacyFragmentEntryPoint;
import app.ui.privacy.NoPrivacyFragmentEntryPoint;
import app.ui.privacy.PrivacyDetailsFragmentEntryPoint;
import app.ui.privacy.PrivacyManagerFragmentEntryPoint;
import app.ui2.AppInfoFragmentComponent;
import app.ui2.AppPermissionFragmentComponent;
import app.ui2.AppPrivacyDetailFragmentComponent;
import app.ui2.AppPrivacyListFragmentComponent;
import app.update.UpdateFragmentEntryPoint;
import app.usage.UsageFragmentEntryPoint;
import app.widget.WidgetFragmentEntryPoint;
import x2.ListFragmentEntryPoint;
import app.batteryinfo.BatteryInfoEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Each listed entry point lets the matching fragment cast this component to reach its injections.
 * A fragment whose entry point is left out of this list fails at that cast.
 * ViewWithFragmentComponentImpl extends this class too, so view components built inside fragments
 * expose every entry point here as well. Adding a new injected fragment means adding its entry
 * point to this list.
 */
public abstract class FragmentComponentBase implements AppDetailDialogEntryPoint, HomeFragmentEntryPoint, HomeDetailFragmentEntryPoint, ListFragmentEntryPoint, BatteryInfoEntryPoint, TorbeDorEntryPoint, DeviceInfoEntryPoint, ExitFragmentEntryPoint, InstalledFragmentEntryPoint, UpdateAndDetailEntryPoint, FeatureFragmentEntryPoint, LanguageFragmentEntryPoint, MainFragmentEntryPoint, FragmentOfferFeatureComponent, PermissionManagerFragmentComponent, AppPermissionFragmentComponent, AppPrivacyDetailFragmentComponent, AppPrivacyListFragmentComponent, AppInfoFragmentComponent, ScanFragmentEntryPoint, ScanResultFragmentEntryPoint, StorageFragmentEntryPoint, StorageDetailFragmentEntryPoint, RiskCheckFragmentEntryPoint, ReportFragmentEntryPoint, HighPrivacyFragmentEntryPoint, LowPrivacyFragmentEntryPoint, MediumPrivacyFragmentEntryPoint, NoPrivacyFragmentEntryPoint, PrivacyDetailsFragmentEntryPoint, PrivacyManagerFragmentEntryPoint, StatusFragmentEntryPoint, TipsFragmentEntryPoint, SettingsEntryPoint, UpdateFragmentEntryPoint, UsageFragmentEntryPoint, WidgetFragmentEntryPoint, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
}

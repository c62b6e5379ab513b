/*
 * Abstract fragment-level component type that gathers the app's per-fragment entry-point and
 * injector interfaces together with Hilt's FragmentComponent, the fragment view-model factory
 * entry point, the builder entry point for view-with-fragment components and GeneratedComponent.
 * Hilt obtains a fragment's injector by casting the component object to the interface that
 * fragment needs, so one concrete subclass has to implement all of them.
 * ViewWithFragmentComponentImpl extends this class and supplies the view-model factory and the
 * view-with-fragment builder. The class declares no members of its own; everything a subclass must
 * provide comes from the listed interfaces.
 */
package app.di;

import app.batteryinfo.BatteryInfoEntryPoint;
import app.dialogs2.AppDetailDialogEntryPoint;
import app.exitscreen.listeners.ExitFragmentEntryPoint;
import app.installed.ui.InstalledFragmentEntryPoint;
import app.installed.ui.UpdateAndDetailEntryPoint;
import app.languages.ads.LanguageFragmentEntryPoint;
import app.main.MainFragmentEntryPoint;
import app.settings.SettingsEntryPoint;
import app.torbedor.TorbeDorEntryPoint;
import app.ui.DeviceInfoEntryPoint;
import app.ui.privacy.HighPrivacyFragmentEntryPoint;
import app.ui.privacy.LowPrivacyFragmentEntryPoint;
import app.ui.privacy.MediumPrivacyFragmentEntryPoint;
import app.ui.privacy.NoPrivacyFragmentEntryPoint;
import app.ui.privacy.PrivacyDetailsFragmentEntryPoint;
import app.ui.privacy.PrivacyManagerFragmentEntryPoint;
import app.ui2.AppPermissionFragmentComponent;
import app.ui2.AppPrivacyDetailFragmentComponent;
import app.ui2.AppPrivacyListFragmentComponent;
import availableupdates.AvailableUpdatesEntryPoint;
import entrypoints.AndroidVersionDetailEntryPoint;
import entrypoints.AndroidVersionFragmentEntryPoint;
import introinjection.IntroFragment_GeneratedInjector;
import offerdi.FragmentOfferFeatureComponent;
import permissiondi.PermissionManagerFragmentComponent;
import permissions.GroupedPermissionDetailFragmentComponent;
import permissions.GroupedPermissionFragmentComponent;
import privacy.PrivacyManagerFragment_GeneratedInjector;
import privacy.PrivacyPagerFragmentComponent;
import restore.RestoreAppsFragment_GeneratedInjector;
import scan.ScanFragment_GeneratedInjector;
import splash.SplashScreenEntryPoint;
import subscriptions.PremiumFragmentComponent;
import subscriptions.SubscriptionFragmentComponent;
import themes.ThemeSelectionEntryPoint;
import usage.ApplicationUsageEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A fragment whose entry point or injector is absent from this list cannot be injected through
 * this component, because the cast to that interface fails with ClassCastException at run time.
 * Adding an interface here makes the concrete subclass responsible for any methods it declares.
 */
public abstract class FragmentComponentBase implements BatteryInfoEntryPoint, AppDetailDialogEntryPoint, ExitFragmentEntryPoint, InstalledFragmentEntryPoint, UpdateAndDetailEntryPoint, LanguageFragmentEntryPoint, MainFragmentEntryPoint, SettingsEntryPoint, TorbeDorEntryPoint, DeviceInfoEntryPoint, HighPrivacyFragmentEntryPoint, LowPrivacyFragmentEntryPoint, MediumPrivacyFragmentEntryPoint, NoPrivacyFragmentEntryPoint, PrivacyDetailsFragmentEntryPoint, PrivacyManagerFragmentEntryPoint, AppPermissionFragmentComponent, AppPrivacyDetailFragmentComponent, AppPrivacyListFragmentComponent, AvailableUpdatesEntryPoint, AndroidVersionDetailEntryPoint, AndroidVersionFragmentEntryPoint, IntroFragment_GeneratedInjector, FragmentOfferFeatureComponent, PermissionManagerFragmentComponent, GroupedPermissionDetailFragmentComponent, GroupedPermissionFragmentComponent, PrivacyManagerFragment_GeneratedInjector, PrivacyPagerFragmentComponent, RestoreAppsFragment_GeneratedInjector, ScanFragment_GeneratedInjector, SplashScreenEntryPoint, PremiumFragmentComponent, SubscriptionFragmentComponent, ThemeSelectionEntryPoint, ApplicationUsageEntryPoint, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
}

package app.di

import android.content.SharedPreferences
import app.batteryinfo.BatteryInfoViewModel
import app.details.DetailsViewModel
import javax.inject.Provider
import app.installed.ui.AllAppsViewModel
import app.installed.ui.InstalledAppsViewModel
import app.scan.ScanViewModel
import app.scanner.ScanRepository
import app.settings.SettingsViewModel
import app.tools.ToolsViewModel
import com.example.softupdate.data.repositories.AllAppsRepository
import com.example.softupdate.data.repositories.PermissionRepository
import com.example.softupdate.data.repositories.UnInstallerRepository
import com.example.softupdate.ui.fragments.torbedor.TorbeDorViewModel
import com.example.softupdate.ui.fragments.permissionManager.PermissionManagerViewModel
import com.example.softupdate.ui.fragments.privacy_manager.PrivacyManagerViewModel
import com.example.softupdate.ui.fragments.splash.SplashViewModel
import com.example.softupdate.ui.fragments.usages.AppUsageViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

/**
 * The id picks the view model class, and every get() constructs a new instance. Ids outside 0..11
 * throw AssertionError.
 */
class ViewModelProvider(
    val singletonComponentImpl: SingletonComponentImpl,
    val activityRetainedComponentImpl: ActivityRetainedComponentImpl,
    val viewModelComponentImpl: ViewModelComponentImpl,
    val id: Int,
) : Provider<Any> {

    override fun get(): Any = when (id) {
        0 -> BatteryInfoViewModel()
        1 -> AppUsageViewModel()
        2 -> InstalledAppsViewModel()
        3 -> DetailsViewModel()
        4 -> {
            val context = ApplicationContextModule_ProvideContextFactory
                .provideContext(singletonComponentImpl.applicationContextModule)
            // Provider2.get returns Any, so a provider bound to another type fails here with
            // ClassCastException.
            val repository = singletonComponentImpl.unInstallerRepositoryProvider.get() as UnInstallerRepository
            TorbeDorViewModel(context, repository)
        }
        5 -> ToolsViewModel()
        6 -> {
            val application = ApplicationContextModule_ProvideApplicationFactory
                .provideApplication(singletonComponentImpl.applicationContextModule)
            // The data source is built from the view model component's singleton component. The
            // view model's own Application comes from this provider's singleton component.
            val component = viewModelComponentImpl.singletonImpl
            val componentApplication = ApplicationContextModule_ProvideApplicationFactory
                .provideApplication(component.applicationContextModule)
            val preferences = component.sharedPreferencesProvider.get() as SharedPreferences
            // This data source reads the same sharedPreferencesProvider that Settings and Splash
            // use.
            val dataSource = AllAppsRepository.AppsDataSource(componentApplication, preferences)
            AllAppsViewModel(application, dataSource)
        }
        7 -> {
            // This repository is taken from the activity-retained component, unlike the other
            // repositories, which come from the singleton component.
            val repository = activityRetainedComponentImpl.permissionRepositoryProvider.get() as PermissionRepository
            PermissionManagerViewModel(repository)
        }
        8 -> {
            val application = ApplicationContextModule_ProvideApplicationFactory
                .provideApplication(singletonComponentImpl.applicationContextModule)
            val preferences = singletonComponentImpl.sharedPreferencesProvider.get() as SharedPreferences
            SettingsViewModel(application, preferences)
        }
        9 -> {
            val application = ApplicationContextModule_ProvideApplicationFactory
                .provideApplication(singletonComponentImpl.applicationContextModule)
            PrivacyManagerViewModel(application)
        }
        10 -> {
            // The scan repository is created per view model with no injected dependencies.
            val repository = ScanRepository()
            ScanViewModel(repository)
        }
        11 -> {
            // Splash receives only preferences, with no Application or context.
            val preferences = singletonComponentImpl.sharedPreferencesProvider.get() as SharedPreferences
            SplashViewModel(preferences)
        }
        else -> throw AssertionError(id)
    }
}

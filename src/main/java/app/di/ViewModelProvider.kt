/*
 * Builds view models on request, one class per id, wiring each to dependencies taken from the
 * singleton, activity-retained or view-model component. Ids 0, 1, 2, 3 and 5 take no arguments;
 * the rest read context, application, preferences or repositories through the components'
 * providers when get() runs. The three component references are fixed at construction, and only
 * the id changes which one is used.
 */
package app.di

import android.content.SharedPreferences
import app.batteryinfo.BatteryInfoViewModel
import app.dialog2.DialogViewModel
import javax.inject.Provider
import app.installed.ui.AppListViewModel
import app.installed.ui.AppsViewModel
import com.example.softupdate.data.repositories.AllAppsRepository.AllAppsRepositoryImpl
import com.example.softupdate.ui.fragments.restore_apps.RestoreAppRepo
import main.MainViewModel
import viewmodels.RestoreAppsViewModel
import com.example.softupdate.data.repositories.PermissionRepository
import com.example.softupdate.data.repositories.UnInstallerRepository
import com.example.softupdate.ui.fragments.torbedor.TorbeDorViewModel
import com.example.softupdate.ui.fragments.permissionManager.PermissionViewModel
import com.example.softupdate.ui.fragments.privacy_manager.PrivacyVM
import com.example.softupdate.ui.fragments.splash.SplViewModel
import com.example.softupdate.ui.fragments.usages.AppUsageViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

/**
 * The id picks the view model class, and every get() constructs a new instance. Ids outside 0..11, and 8
 * (a view model of the older privacy screen, which is not built), throw AssertionError.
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
        2 -> AppListViewModel()
        3 -> DialogViewModel()
        4 -> {
            val context = ApplicationContextModule_ProvideContextFactory
                .provideContext(singletonComponentImpl.applicationContextModule)
            // The uninstaller repository comes from the singleton component's provider, so what is
            // shared between instances depends on that provider.
            val repository = singletonComponentImpl.unInstallerRepositoryProvider.get() as UnInstallerRepository
            TorbeDorViewModel(context, repository)
        }
        5 -> MainViewModel()
        6 -> {
            val application = ApplicationContextModule_ProvideApplicationFactory
                .provideApplication(singletonComponentImpl.applicationContextModule)
            // The data source takes its application and preferences from
            // viewModelComponentImpl.singletonImpl, while the view model's own application comes
            // from singletonComponentImpl; the two are resolved separately.
            val component = viewModelComponentImpl.singletonImpl
            val componentApplication = ApplicationContextModule_ProvideApplicationFactory
                .provideApplication(component.applicationContextModule)
            val preferences = component.sharedPreferencesProvider.get() as SharedPreferences
            // A new AllAppsRepositoryImpl is made for each AppsViewModel instead of being taken
            // from a provider.
            val dataSource = AllAppsRepositoryImpl(componentApplication, preferences)
            AppsViewModel(application, dataSource)
        }
        7 -> {
            // This is the only id that uses activityRetainedComponentImpl, so PermissionRepository
            // comes from the activity-retained bindings.
            val repository = activityRetainedComponentImpl.permissionRepositoryProvider.get() as PermissionRepository
            PermissionViewModel(repository)
        }
        9 -> {
            val application = ApplicationContextModule_ProvideApplicationFactory
                .provideApplication(singletonComponentImpl.applicationContextModule)
            PrivacyVM(application)
        }
        10 -> {
            // The restore repository is created per view model with no injected dependencies.
            val repository = RestoreAppRepo()
            RestoreAppsViewModel(repository)
        }
        11 -> {
            // Preferences come straight from the singleton component here, unlike id 6, which goes
            // through the view-model component's singleton reference.
            val preferences = singletonComponentImpl.sharedPreferencesProvider.get() as SharedPreferences
            SplViewModel(preferences)
        }
        else -> throw AssertionError(id)
    }
}

/*
 * Supplies bindings by switching on a fixed id inside one of two tables chosen by mode. Each get()
 * builds or looks up its value at call time, reading other bindings through the providers held by
 * SingletonComponentImpl, so those providers must be set before get() runs. An id outside the
 * chosen table throws AssertionError carrying that id.
 */
package app.di

import android.content.Context
import javax.inject.Provider
import com.example.softupdate.data.AppDatabase
import com.example.softupdate.data.repositories.PermissionRepository
import com.example.softupdate.data.repositories.UnInstallerRepository
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

class AppProvider(
    val singletonComponentImpl: SingletonComponentImpl,
    val id: Int,
    val mode: Int,
) : Provider<Any> {

    // mode 0 serves activity-retained bindings, any other mode serves singleton bindings
    override fun get(): Any = when (mode) {
        0 -> when (id) {
            0 -> ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
                .provideActivityRetainedLifecycle()
            1 -> PermissionRepository(
                singletonComponentImpl.contextProvider.get() as Context
            )
            else -> throw AssertionError(id)
        }
        else -> when (id) {
            0 -> ApplicationContextModule_ProvideContextFactory
                .provideContext(singletonComponentImpl.applicationContextModule)
                .getSharedPreferences("SoftUpdates", Context.MODE_PRIVATE)
            1 -> UnInstallerRepository(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.applicationContextModule),
                singletonComponentImpl.appDatabaseProvider.get() as AppDatabase
            )
            2 -> AppDatabase.getInstance(
                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule)
            )
            // Returns the application's applicationContext, not the context object supplied by the
            // module for id 0.
            3 -> ApplicationContextModule_ProvideApplicationFactory
                .provideApplication(singletonComponentImpl.applicationContextModule)
                .applicationContext
            else -> throw AssertionError(id)
        }
    }

}

/*
 * Application-wide component that builds four providers once in its constructor and hands out
 * builders for activity-retained and service components, each tied back to itself. It reports an
 * empty set for the fragment context-fix flag. HiltApplicationBase creates it with an
 * ApplicationContextModule wrapping the application.
 */
package app.di;

import com.google.common.collect.ImmutableSet;

import views.ViewComponentBuilderImpl;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import app.inject.SingletonProvider;
import javax.inject.Provider;
import retained.ActivityRetainedComponentBuilderImpl;

import java.util.Set;

public final class SingletonComponentImpl extends SingletonComponentBase {
    public Provider sharedPreferencesProvider;

    public Provider appDatabaseProvider;

    public Provider unInstallerRepositoryProvider;

    public Provider contextProvider;

    public final ApplicationContextModule applicationContextModule;

    public final SingletonComponentImpl selfImpl;

    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.selfImpl = this;
        this.applicationContextModule = applicationContextModule;
        // selfImpl is assigned before initialize because every provider receives it; calling
        // initialize first would give them null.
        initialize();
    }

    private void initialize() {
        // Providers are built once per component. The two integers passed to AppProvider
        // select what each one yields.
        this.sharedPreferencesProvider = SingletonProvider.of(new AppProvider(selfImpl, 0, 1));
        this.appDatabaseProvider = SingletonProvider.of(new AppProvider(selfImpl, 2, 1));
        this.unInstallerRepositoryProvider = SingletonProvider.of(new AppProvider(selfImpl, 1, 1));
        this.contextProvider = SingletonProvider.of(new AppProvider(selfImpl, 3, 1));
    }

    @Override
    public final Set getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new builder per call, so each retained component built from it shares this one
        // singleton component.
        return new ActivityRetainedComponentBuilderImpl(selfImpl);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ViewComponentBuilderImpl(21, false);
    }
}

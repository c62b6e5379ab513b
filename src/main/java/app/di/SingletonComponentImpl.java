package app.di;

import com.google.common.collect.ImmutableSet;

import app.ui.wrap.TaggedWrapper;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import providers.Memoizer;
import providers.ValueProvider;
import retained.ActivityRetainedComponentBuilderImpl;

import java.util.Set;

/**
 * Application-wide root component. The retained, activity and view-model components in this
 * package are built from it.
 */
public final class SingletonComponentImpl extends SingletonComponentBase {
    public ValueProvider applicationLifecycleProvider;

    public ValueProvider applicationViewModelProvider;

    public ValueProvider applicationServiceProvider;

    public ValueProvider applicationRetainedProvider;

    public final ApplicationContextModule applicationContextModule;

    public final SingletonComponentImpl selfImpl;

    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        // selfImpl must be set before initialize(), which passes it to every provider. Reordering
        // would hand them null.
        this.selfImpl = this;
        this.applicationContextModule = applicationContextModule;
        initialize();
    }

    private void initialize() {
        // Providers are built once per component. The two integers passed to ComponentProvider
        // select what each one yields.
        this.applicationLifecycleProvider = Memoizer.memoize(new ComponentProvider(selfImpl, 0, 1));
        this.applicationViewModelProvider = Memoizer.memoize(new ComponentProvider(selfImpl, 2, 1));
        this.applicationServiceProvider = Memoizer.memoize(new ComponentProvider(selfImpl, 1, 1));
        this.applicationRetainedProvider = Memoizer.memoize(new ComponentProvider(selfImpl, 3, 1));
    }

    @Override
    public final Set getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilderImpl(selfImpl);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new TaggedWrapper(21, false);
    }
}

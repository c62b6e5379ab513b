package app.di;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import fragments.FragmentComponentBuilderImpl;
import dagger.internal.LazyClassKeyMap;
import views.ViewComponentBuilderImpl;

import java.util.Map;

/**
 * Activity-scope component that passes the singleton and retained components down to the fragment
 * and view-model builders it creates.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {
    public final ActivityComponentImpl activityImpl;

    public final SingletonComponentImpl singletonImpl;

    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public ActivityComponentImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
        this.activityImpl = this;
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        FragmentComponentBuilderImpl builder = new FragmentComponentBuilderImpl();
        builder.singletonComponent = singletonImpl;
        builder.retainedComponent = activityRetainedImpl;
        builder.activityComponent = activityImpl;
        return builder;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl);
    }

    @Override
    public final Map getViewModelKeys() {
        // The 12 here and in the builder equals the number of keys added below. Update both when a
        // key is added or removed.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(12);
        // Only key presence matters, so every value is TRUE.
        Boolean present = Boolean.TRUE;
        builder.put("f2.a", present);
        builder.put("com.example.softupdate.ui.fragments.usages.AppUsageViewModel", present);
        builder.put("E2.a", present);
        builder.put("x2.f", present);
        builder.put("com.example.softupdate.ui.fragments.torbedor.e", present);
        builder.put("H2.a", present);
        builder.put("E2.t", present);
        builder.put("com.example.softupdate.ui.fragments.permissionManager.a", present);
        builder.put("y2.f", present);
        builder.put("com.example.softupdate.ui.fragments.privacy_manager.a", present);
        builder.put("S2.f", present);
        builder.put("com.example.softupdate.ui.fragments.splash.a", present);
        ImmutableMap map = builder.buildOrThrow();
        return LazyClassKeyMap.of(map);
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilderImpl(23, false);
    }
}

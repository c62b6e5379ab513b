/*
 * Activity-scoped component that hands out what an activity needs: fragment component builders
 * wired to the singleton, retained and activity components, and a view-model factory made from a
 * key map and a new view-model component builder. getHiltInternalFactoryFactory calls
 * getViewModelKeys and getViewModelComponentBuilder, so each call yields fresh objects. The
 * singleton and retained components passed to the constructor are shared with every builder this
 * component creates, and ViewModelComponentBuilderImpl receives the same pair.
 */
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

public final class ActivityComponentImpl extends ActivityComponentBase {
    public final ActivityComponentImpl activityImpl;

    public final SingletonComponentImpl singletonImpl;

    public final ActivityRetainedComponentImpl activityRetainedImpl;

    /**
     * The constructor only stores references; activityImpl points at this same object so fragment
     * builders can receive the activity component.
     */
    public ActivityComponentImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
        this.activityImpl = this;
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder with all three parent components filled in before it is
        // handed out.
        FragmentComponentBuilderImpl builder = new FragmentComponentBuilderImpl();
        builder.singletonComponent = singletonImpl;
        builder.retainedComponent = activityRetainedImpl;
        builder.activityComponent = activityImpl;
        return builder;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The key set tells the factory which view models are created through Hilt, and the
        // builder lets it create a ViewModelComponentImpl for them.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl);
    }

    @Override
    public final Map getViewModelKeys() {
        // The 11 here and in the builder equals the number of keys added below. Update both when a
        // key is added or removed.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(11);
        // Every key maps to the same Boolean.TRUE, so only the key set carries meaning; the keys
        // are the same class names, in the same order, that
        // ViewModelComponentImpl.getHiltViewModelMap maps to providers.
        Boolean present = Boolean.TRUE;
        builder.put("app.batteryinfo.BatteryInfoViewModel", present);
        builder.put("com.example.softupdate.ui.fragments.usages.AppUsageViewModel", present);
        builder.put("app.installed.ui.AppListViewModel", present);
        builder.put("app.dialog2.DialogViewModel", present);
        builder.put("com.example.softupdate.ui.fragments.torbedor.TorbeDorViewModel", present);
        builder.put("main.MainViewModel", present);
        builder.put("app.installed.ui.AppsViewModel", present);
        builder.put("com.example.softupdate.ui.fragments.permissionManager.PermissionViewModel", present);
        builder.put("com.example.softupdate.ui.fragments.privacy_manager.PrivacyVM", present);
        builder.put("viewmodels.RestoreAppsViewModel", present);
        builder.put("com.example.softupdate.ui.fragments.splash.SplViewModel", present);
        // buildOrThrow throws IllegalArgumentException if a class name is put twice, so a
        // duplicated key fails when the map is first requested.
        ImmutableMap map = builder.buildOrThrow();
        return LazyClassKeyMap.of(map);
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilderImpl(23, false);
    }
}

/*
 * View-model component that creates twelve ViewModelProvider objects at construction, each given
 * the singleton and retained components, this component and an index from 0 to 11, and maps
 * view-model class names to those providers. getHiltViewModelMap builds a new map on each call
 * from the stored provider fields, so repeated calls return the same provider objects under the
 * same keys. The assisted map is always empty. ViewModelComponentBuilderImpl.build creates
 * instances of this class.
 */
package app.di;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ViewModelComponentImpl extends ViewModelComponentBase {
    public final SingletonComponentImpl singletonImpl;

    public ViewModelProvider viewModelProvider0;

    public ViewModelProvider viewModelProvider1;

    public ViewModelProvider viewModelProvider2;

    public ViewModelProvider viewModelProvider3;

    public ViewModelProvider viewModelProvider4;

    public ViewModelProvider viewModelProvider5;

    public ViewModelProvider viewModelProvider6;

    public ViewModelProvider viewModelProvider7;

    public ViewModelProvider viewModelProvider8;

    public ViewModelProvider viewModelProvider9;

    public ViewModelProvider viewModelProvider10;

    public ViewModelProvider viewModelProvider11;

    public ViewModelComponentImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        // singletonImpl is stored before initialize runs because each provider receives it;
        // activityRetainedImpl is passed on without being kept in a field.
        initialize(activityRetainedImpl);
    }

    private void initialize(ActivityRetainedComponentImpl activityRetainedImpl) {
        // Each provider receives this component before the constructor returns; when
        // viewModelProvider0 is built, viewModelProvider1 through viewModelProvider11 are still
        // null.
        this.viewModelProvider0 = new ViewModelProvider(singletonImpl, activityRetainedImpl, this, 0);
        this.viewModelProvider1 = new ViewModelProvider(singletonImpl, activityRetainedImpl, this, 1);
        this.viewModelProvider2 = new ViewModelProvider(singletonImpl, activityRetainedImpl, this, 2);
        this.viewModelProvider3 = new ViewModelProvider(singletonImpl, activityRetainedImpl, this, 3);
        this.viewModelProvider4 = new ViewModelProvider(singletonImpl, activityRetainedImpl, this, 4);
        this.viewModelProvider5 = new ViewModelProvider(singletonImpl, activityRetainedImpl, this, 5);
        this.viewModelProvider6 = new ViewModelProvider(singletonImpl, activityRetainedImpl, this, 6);
        this.viewModelProvider7 = new ViewModelProvider(singletonImpl, activityRetainedImpl, this, 7);
        this.viewModelProvider8 = new ViewModelProvider(singletonImpl, activityRetainedImpl, this, 8);
        this.viewModelProvider9 = new ViewModelProvider(singletonImpl, activityRetainedImpl, this, 9);
        this.viewModelProvider10 = new ViewModelProvider(singletonImpl, activityRetainedImpl, this, 10);
        this.viewModelProvider11 = new ViewModelProvider(singletonImpl, activityRetainedImpl, this, 11);
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        return ImmutableMap.of();
    }

    @Override
    public final Map getHiltViewModelMap() {
        // Keys are the class names also listed in ActivityComponentImpl.getViewModelKeys; for
        // example "main.MainViewModel" maps to viewModelProvider5, built with index 5.
        // buildOrThrow rejects a duplicated name with IllegalArgumentException.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(11);
        builder.put("app.batteryinfo.BatteryInfoViewModel", viewModelProvider0);
        builder.put("com.example.softupdate.ui.fragments.usages.AppUsageViewModel", viewModelProvider1);
        builder.put("app.installed.ui.AppListViewModel", viewModelProvider2);
        builder.put("app.dialog2.DialogViewModel", viewModelProvider3);
        builder.put("com.example.softupdate.ui.fragments.torbedor.TorbeDorViewModel", viewModelProvider4);
        builder.put("main.MainViewModel", viewModelProvider5);
        builder.put("app.installed.ui.AppsViewModel", viewModelProvider6);
        builder.put("com.example.softupdate.ui.fragments.permissionManager.PermissionViewModel", viewModelProvider7);
        builder.put("com.example.softupdate.ui.fragments.privacy_manager.PrivacyVM", viewModelProvider9);
        builder.put("viewmodels.RestoreAppsViewModel", viewModelProvider10);
        builder.put("com.example.softupdate.ui.fragments.splash.SplViewModel", viewModelProvider11);
        ImmutableMap map = builder.buildOrThrow();
        // LazyClassKeyMap.of wraps the map of class-name strings so it can be looked up by class.
        return LazyClassKeyMap.of(map);
    }
}

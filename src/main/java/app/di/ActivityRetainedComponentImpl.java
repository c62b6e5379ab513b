/*
 * Activity-retained component that builds two providers from the singleton component at
 * construction, hands out activity component builders linked to itself and the singleton, and
 * returns the retained lifecycle from the first provider.
 */
package app.di;

import activities.ActivityComponentBuilderImpl;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import app.inject.SingletonProvider;
import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponentImpl selfImpl;

    public final SingletonComponentImpl singletonImpl;

    public Provider activityRetainedLifecycleProvider;

    public Provider permissionRepositoryProvider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonImpl) {
        this.selfImpl = this;
        this.singletonImpl = singletonImpl;
        // initialize runs last because both AppProvider instances are given singletonImpl, which
        // must already be assigned or they would receive null.
        initialize();
    }

    private void initialize() {
        // getActivityRetainedLifecycle casts this provider's result, so its AppProvider
        // arguments must keep yielding an ActivityRetainedLifecycle.
        this.activityRetainedLifecycleProvider = SingletonProvider.of(new AppProvider(singletonImpl, 0, 0));
        this.permissionRepositoryProvider = SingletonProvider.of(new AppProvider(singletonImpl, 1, 0));
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Each call creates a new builder tied to this retained component and the singleton
        // component.
        return new ActivityComponentBuilderImpl(singletonImpl, selfImpl);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }
}

package app.di;

import activities.ActivityComponentBuilderImpl;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import providers.Memoizer;
import providers.ValueProvider;

/**
 * Component that outlives activity recreation. Each activity component builder is given this
 * instance as its retained parent.
 */
public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponentImpl selfImpl;

    public final SingletonComponentImpl singletonImpl;

    public ValueProvider activityRetainedLifecycleProvider;

    public ValueProvider viewModelLifecycleProvider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonImpl) {
        this.selfImpl = this;
        this.singletonImpl = singletonImpl;
        // Runs after singletonImpl is set, because the providers are created from it.
        initialize();
    }

    private void initialize() {
        // getActivityRetainedLifecycle casts this provider's result, so its ComponentProvider
        // arguments must keep yielding an ActivityRetainedLifecycle.
        this.activityRetainedLifecycleProvider = Memoizer.memoize(new ComponentProvider(singletonImpl, 0, 0));
        this.viewModelLifecycleProvider = Memoizer.memoize(new ComponentProvider(singletonImpl, 1, 0));
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilderImpl(singletonImpl, selfImpl);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }
}

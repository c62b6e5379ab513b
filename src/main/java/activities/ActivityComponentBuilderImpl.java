/*
 * Builds Hilt's activity-level component from the singleton and activity-retained parent
 * components given at construction. A caller has to call activity() first and then build(), which
 * creates the component from the two parents.
 */
package activities;

import android.app.Activity;

import app.di.ActivityComponentImpl;
import app.di.ActivityRetainedComponentImpl;
import app.di.SingletonComponentImpl;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds one activity's component under the singleton and retained components.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    public final SingletonComponentImpl singletonImpl;

    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public Activity activity;

    public ActivityComponentBuilderImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // A null activity fails here with a NullPointerException, rather than later in build.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // build throws an IllegalStateException if activity() was never called, so the setter must
        // always come before it.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(singletonImpl, activityRetainedImpl);
    }
}

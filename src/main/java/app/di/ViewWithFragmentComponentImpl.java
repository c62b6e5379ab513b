/*
 * Component for views inside fragments, built on FragmentComponentBase; it forwards view-model
 * factory requests to the activity component and returns a new BannerContainer as its
 * view-with-fragment builder.
 */
package app.di;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import views.BannerContainer;

public final class ViewWithFragmentComponentImpl extends FragmentComponentBase {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityComponentImpl activityImpl;

    public ViewWithFragmentComponentImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl) {
        this.singletonComponent = singletonImpl;
        this.activityImpl = activityImpl;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates so views in fragments get the same factory setup as their activity, with fresh
        // keys and builder on each call.
        return this.activityImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new BannerContainer(21);
    }
}

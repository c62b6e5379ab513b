/*
 * Builder for the view-model component: callers set a SavedStateHandle and a ViewModelLifecycle,
 * then call build, which checks both were given and creates a ViewModelComponentImpl from the
 * stored singleton and retained components.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import app.ads.util.CacheTimeouts;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public final SingletonComponentImpl singletonImpl;

    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public final ViewModelComponent build() {
        // Both values must be set before build; each is passed with its class to
        // CacheTimeouts.requireSet before the component is created.
        CacheTimeouts.requireSet(this.savedStateHandle, SavedStateHandle.class);
        CacheTimeouts.requireSet(this.viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelComponentImpl(singletonImpl, activityRetainedImpl);
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // getClass throws NullPointerException on a null handle, so a null is rejected when it is
        // set, not at build.
        handle.getClass();
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        // Same null check as savedStateHandle; returning this lets the setters be chained before
        // build.
        viewModelLifecycle.getClass();
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }
}

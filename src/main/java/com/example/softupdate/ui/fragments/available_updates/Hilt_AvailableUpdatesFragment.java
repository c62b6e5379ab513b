/*
 * Connects the available-updates screen to Hilt dependency injection on top of BaseFragment. On
 * attach, either onAttach overload wraps the host context through FragmentComponentManager. It
 * then copies the singleton SharedPreferences into the AvailableUpdatesFragment subclass's
 * preferences field, once. A lazily built component manager serves generatedComponent, injection
 * and the ViewModel factory. getContext and onGetLayoutInflater hand out wrapped contexts tied to
 * this fragment.
 */
package com.example.softupdate.ui.fragments.available_updates;

import androidx.databinding.ViewDataBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.example.softupdate.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.di.ViewWithFragmentComponentImpl;

import availableupdates.AvailableUpdatesEntryPoint;

public abstract class Hilt_AvailableUpdatesFragment<DB extends ViewDataBinding> extends BaseFragment<DB> implements GeneratedComponentManagerHolder {
    /**
     * Built once, on the first attach, from the host context. getContext returns it, and the
     * Activity overload of onAttach uses it to spot a reattach to a different activity.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set together with the wrapper. When true, getContext keeps returning the wrapper after the
     * host context has gone.
     */
    public boolean contextFixDisabled;
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set once and never cleared, so a second onAttach does not fetch and assign the preferences
     * again.
     */
    public boolean injected = false;

    public Hilt_AvailableUpdatesFragment() {
        // layout resource id
        super(2131558509);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With the fix enabled (flag false), a detached fragment reports a null context, just as a
        // plain Fragment does.
        if (super.getContext() == null) {
            if (!this.contextFixDisabled) {
                return null;
            }
        }
        // Reached while attached, or while detached with the fix disabled. In the detached case
        // the wrapper from the earlier attach is returned.
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt can supply ViewModels created for this fragment.
        // Other ViewModels are still built by the wrapped default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The outer check skips the lock once a manager exists, and the
        // inner check stops two threads that both saw null from each building one.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only when the wrapper is first built, so the flag reflects the first attached
            // context.
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!this.injected) {
            // The flag is set before the component lookup, so any later call returns at once.
            this.injected = true;
            AvailableUpdatesEntryPoint entryPoint = (AvailableUpdatesEntryPoint) generatedComponent();
            ViewWithFragmentComponentImpl impl = (ViewWithFragmentComponentImpl) entryPoint;
            AvailableUpdatesFragment availableUpdatesFragment = (AvailableUpdatesFragment) UnsafeCasts.unsafeCast(this);
            // The component is cast to its concrete implementation to reach the singleton
            // component's SharedPreferences provider directly.
            availableUpdatesFragment.preferences = (SharedPreferences) impl.singletonComponent.sharedPreferencesProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection, so getContext already returns it while members
        // are being injected.
        ensureContextWrapper();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a context tied to this fragment. Views inflated through it can
        // then look up the fragment's component and not only the activity's.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach, with no wrapper yet, always passes. A later attach passes only if the
        // wrapper's activity is the new activity. A retained instance reattached to a recreated
        // activity fails the check.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectMembers();
    }
}

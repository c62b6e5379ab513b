/*
 * Wires dependency injection for RestoreAppsFragment. One FragmentComponentManager is created on
 * first need. The host context is wrapped so inflation and lookups resolve through that component.
 * On attach, SharedPreferences is written into the fragment's sharedPref field. getContext only
 * yields the wrapper after an attach has built it, and the injected flag prevents a second
 * injection.
 */
package com.example.softupdate.ui.fragments.restore_apps;

import androidx.databinding.ViewDataBinding;

import restore.RestoreAppsFragment_GeneratedInjector;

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

public abstract class Hilt_RestoreAppsFragment<DB extends ViewDataBinding> extends BaseFragment<DB> implements GeneratedComponentManagerHolder {
    /**
     * Created during the first attach and reused afterwards. getContext returns it, and
     * onAttach(Activity) compares later activities against it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Taken from the host context when the wrapper is built. When true, getContext still returns
     * the old wrapper after the host context is gone.
     */
    public boolean contextFixDisabled;
    /**
     * Volatile so the unlocked read in componentManager never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_RestoreAppsFragment() {
        super(2131558534);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null and this flag has not been set yet, so null is
        // returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets the Hilt fragment factory supply injected view models on top of the superclass
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock: a thread that waited while another created the manager
                // reuses it instead of creating another.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Must read super.getContext(), because this class's getContext calls back into this
            // method.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the fragment's SharedPreferences from the Hilt component once.
    public final void inject() {
        if (!injected) {
            // Flipped before the lookup, so a repeated attach cannot inject again.
            injected = true;
            // The cast to ViewWithFragmentComponentImpl reaches the singleton SharedPreferences
            // provider. A component of another type would throw ClassCastException.
            RestoreAppsFragment_GeneratedInjector injector = (RestoreAppsFragment_GeneratedInjector) generatedComponent();
            ((RestoreAppsFragment) UnsafeCasts.unsafeCast(this)).sharedPref = (SharedPreferences) ((ViewWithFragmentComponentImpl) injector).singletonComponent.sharedPreferencesProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The superclass attach must finish first so the base context exists when the wrapper is
        // built.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a component-aware wrapper for every view this fragment
        // inflates.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects a re-attach to a different activity with IllegalStateException. A first attach,
        // with no wrapper yet, always passes. During a normal attach, onAttach(Context) also calls
        // this overload, and the guards keep the repeat harmless.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}

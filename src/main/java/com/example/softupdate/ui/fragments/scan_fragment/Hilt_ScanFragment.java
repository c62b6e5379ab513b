/*
 * Provides dependency injection for ScanFragment. One FragmentComponentManager is created lazily.
 * The host context is wrapped so inflation and lookups go through it. On attach, SharedPreferences
 * is assigned to the fragment's pref field. The wrapper exists only after an attach, and the
 * injected flag stops repeat injection.
 */
package com.example.softupdate.ui.fragments.scan_fragment;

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

import scan.ScanFragment_GeneratedInjector;

public abstract class Hilt_ScanFragment<DB extends ViewDataBinding> extends BaseFragment<DB> implements GeneratedComponentManagerHolder {
    /**
     * Made on the first attach and kept. getContext hands it out, and a later onAttach(Activity)
     * checks against it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read when the wrapper is made. If true, getContext keeps returning the old wrapper after the
     * fragment loses its host context.
     */
    public boolean contextFixDisabled;
    /**
     * Volatile, so the lock-free fast path in componentManager sees a complete object.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_ScanFragment() {
        super(2131558535);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Without an attach, super.getContext() is null and this flag is still false, so the
        // result is null.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes view model creation through the Hilt fragment factory, which wraps the superclass
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The repeated test inside the lock keeps a thread that waited from replacing a
                // manager another thread just made.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Reads super.getContext(), because this class's getContext calls this method and
            // would recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the fragment's SharedPreferences from the Hilt component once.
    public final void inject() {
        if (!injected) {
            // Set first, so a second attach on this instance skips injection.
            injected = true;
            // The component is cast to ViewWithFragmentComponentImpl to reach the singleton
            // SharedPreferences provider. Any other type throws ClassCastException.
            ScanFragment_GeneratedInjector injector = (ScanFragment_GeneratedInjector) generatedComponent();
            ((ScanFragment) UnsafeCasts.unsafeCast(this)).pref = (SharedPreferences) ((ViewWithFragmentComponentImpl) injector).singletonComponent.sharedPreferencesProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The superclass attach runs first so the base context is available to the wrapper.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment receive a wrapper tied to its component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // A re-attach to a different activity throws IllegalStateException. The first attach
        // always passes. onAttach(Context) also reaches here, and the guards make the repeat a
        // no-op.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}

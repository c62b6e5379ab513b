/*
 * Connects the splash fragment to a Hilt fragment component and fills its sharedPref field from
 * the singleton component's SharedPreferences provider. The first attach builds a context wrapper
 * tied to this fragment and injects once. Then getContext, cloned layout inflaters and the default
 * view-model factory all reach dependencies through that wrapper or the lazily built component
 * manager.
 */
package com.example.softupdate.ui.fragments.splash;

import splash.SplashScreenEntryPoint;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.di.ViewWithFragmentComponentImpl;

public abstract class Hilt_SplashScreen extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built on first attach and then reused; nothing in this class clears it.
     */
    public ContextWrapper contextWrapper;

    public boolean contextFixDisabled;

    /**
     * Volatile and paired with the lock below, so double-checked creation in componentManager
     * publishes one fully built manager.
     */
    public volatile FragmentComponentManager cachedComponentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null before attach or after detach, unless the fix flag is disabled, in which case the
        // stored wrapper is returned instead.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so view models can draw on this fragment's component, with
        // the inherited one passed in as fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is captured with the wrapper and not re-read on later calls.
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the SharedPreferences from the fragment component, once.
    public final void inject() {
        if (!injected) {
            // Flagged before the component lookup, so a lookup that throws is never attempted
            // again.
            injected = true;
            SplashScreenEntryPoint entryPoint = (SplashScreenEntryPoint) generatedComponent();
            ((SplashScreen) UnsafeCasts.unsafeCast(this)).sharedPref = (SharedPreferences) ((ViewWithFragmentComponentImpl) entryPoint).singletonComponent.sharedPreferencesProvider.get();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get the fragment's wrapper as their context and so can
        // reach its component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Deprecated
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException when an earlier wrapper belongs to a different
        // activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}

/*
 * Hooks the new settings fragment into a Hilt fragment component and fills its sharedPreferences
 * field from the singleton component's provider. On attach, a context wrapper bound to this
 * fragment is built once and injection runs once. After that, getContext, the layout inflater and
 * the default view-model factory go through that wrapper or the component. The component manager
 * is created lazily and shared by every lookup.
 */
package com.example.softupdate.ui.fragments.settings;

import androidx.databinding.ViewDataBinding;

import app.settings.SettingsEntryPoint;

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

public abstract class Hilt_SettingFragmentNew<DB extends ViewDataBinding> extends BaseFragment<DB> implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;

    /**
     * Read once, when the wrapper is built; when true, getContext keeps returning that wrapper
     * after the host context is gone.
     */
    public boolean contextFixDisabled;

    /**
     * Volatile so the unlocked check in componentManager sees a manager fully published by another
     * thread.
     */
    public volatile FragmentComponentManager cachedComponentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before the lookup, so a lookup that throws is not retried.
     */
    public boolean injected = false;

    public Hilt_SettingFragmentNew() {
        super(com.example.softupdate.R.layout.fragment_setting_new);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With the fix on and no host context, as before attach or after detach, null is returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The inner check stops two threads that both saw null from building two managers.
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
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the SharedPreferences from the fragment component, once.
    public final void inject() {
        if (!injected) {
            injected = true;
            SettingsEntryPoint entryPoint = (SettingsEntryPoint) generatedComponent();
            ((SettingFragmentNew) UnsafeCasts.unsafeCast(this)).sharedPreferences = (SharedPreferences) ((ViewWithFragmentComponentImpl) entryPoint).singletonComponent.sharedPreferencesProvider.get();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        // The superclass attach runs first so a host exists before the wrapper and component are
        // built.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Deprecated
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException if an existing wrapper belongs to another activity, meaning
        // this instance was reattached elsewhere.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Both overloads can run for one attach; the wrapper null check and the injected flag turn
        // the repeat into a no-op.
        inject();
    }
}

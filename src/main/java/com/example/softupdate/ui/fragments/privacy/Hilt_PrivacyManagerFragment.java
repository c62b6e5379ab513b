/*
 * Sets up Hilt injection for the privacy manager fragment, whose layout id is passed to
 * BaseFragment. The first onAttach builds the component manager, wraps the host context and fills
 * the subclass's sharedPreferences from the singleton provider. The path is onAttach, then
 * initContextWrapper, then inject, which reads generatedComponent through the lazily built
 * componentManager. getContext and the layout inflater hand out the wrapped context, and the
 * default ViewModel factory comes from Hilt's fragment factory layered over the base one.
 */
package com.example.softupdate.ui.fragments.privacy;

import privacyinjection.PrivacyManagerComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import c0.g_2;

import com.example.softupdate.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import appinjection.ApplicationComponent;

public abstract class Hilt_PrivacyManagerFragment<DB extends ViewDataBinding> extends BaseFragment<DB> implements GeneratedComponentManagerHolder {
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_PrivacyManagerFragment() {
        super(2131558510);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field and the lock let concurrent first callers
        // create only one manager, and the outer check skips locking once it exists.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    // Field-injects the fragment's dependencies once, from the generated component.
    public final void inject() {
        if (!injected) {
            // The flag is set before the lookup, so a later call, such as the second onAttach
            // overload in the same attach, does not inject again.
            injected = true;
            PrivacyManagerComponent component = (PrivacyManagerComponent) generatedComponent();
            // unsafeCast relies on this object being a PrivacyManagerFragment, and the component
            // is cast to ApplicationComponent to reach the singleton sharedPreferences provider.
            UnsafeCasts.<PrivacyManagerFragment>unsafeCast(this).sharedPreferences =
                    (SharedPreferences) ((ApplicationComponent) component).singletonComponent.sharedPreferencesProvider.get();
        }
    }

    public ContextWrapper contextWrapper;

    public final void initContextWrapper() {
        // The wrapper is built once and kept, so the onAttach(Activity) check can compare it
        // against a later host.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read together with the wrapper, so getContext's null check has it from
            // the first attach on.
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public boolean contextFixDisabled;

    @Override
    public final Context getContext() {
        // Not attached yet: report no context unless the fix is disabled.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a wrapped context so views inflated for this fragment carry
        // a context tied to its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // With no wrapper yet, any activity passes; otherwise the wrapper's activity must be the
        // same instance, so reattaching to a new activity fails here.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the framework default, which it receives as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}

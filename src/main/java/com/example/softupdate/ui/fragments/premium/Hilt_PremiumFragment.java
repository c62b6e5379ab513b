/*
 * Connects a data-binding fragment to Hilt and supplies the subclass's sharedPreferences field
 * from the singleton component. It holds one lazily created FragmentComponentManager per instance.
 * It returns a component-aware context wrapper from getContext and uses it for inflation. Attach
 * builds the wrapper before injecting, and the injected flag keeps injection to a single run even
 * though both onAttach overloads call it.
 */
package com.example.softupdate.ui.fragments.premium;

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

import subscriptions.PremiumFragmentComponent;

import app.di.ViewWithFragmentComponentImpl;

public abstract class Hilt_PremiumFragment<DB extends ViewDataBinding>
        extends BaseFragment<DB>
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the double-checked lazy creation in componentManager hands every thread a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public ContextWrapper componentContext;
    public boolean contextFixDisabled;
    public final Object componentManagerLock = new Object();
    /**
     * Marks that injection has begun; any later onAttach call on this instance skips it.
     */
    public boolean injected = false;

    public Hilt_PremiumFragment() {
        // Gives BaseFragment a fixed layout resource id.
        super(2131558528);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach this yields null; after attach it always returns the wrapper built the
        // first time, and with the fix disabled it does so even when super.getContext is null.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        } else {
            initContextWrapper();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes default view model creation through Hilt's fragment factory around the base
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The lock is only entered while no manager exists; the second check makes sure only one
        // is ever assigned.
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }

    public final void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Taken from the same context as the wrapper, so it reflects the first attach.
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Reads the preferences from the singleton component's provider through the fragment
     * component; it relies on the component manager being able to reach the attached host.
     */
    public final void injectDependencies() {
        if (!injected) {
            injected = true;
            PremiumFragmentComponent component = (PremiumFragmentComponent) generatedComponent();
            // Shared preferences come from the singleton component's provider.
            ((PremiumFragment) UnsafeCasts.unsafeCast(this)).sharedPreferences =
                    (SharedPreferences) ((ViewWithFragmentComponentImpl) component).singletonComponent.sharedPreferencesProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectDependencies();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a wrapper context so they can reach the fragment component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // If a wrapper already exists, its activity must match the one now attaching, or this
        // fails with the message.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        injectDependencies();
    }
}

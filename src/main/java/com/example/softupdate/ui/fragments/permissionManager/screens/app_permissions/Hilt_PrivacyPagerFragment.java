/*
 * Connects a data-binding fragment to Hilt and fills the subclass's preferences field from the
 * singleton component on attach. It creates one FragmentComponentManager per instance, lazily. It
 * wraps the host context so that getContext and inflated views see the fragment component. Both
 * onAttach overloads call initContextWrapper before injectDependencies, and the cached wrapper and
 * the injected flag make each step take effect once per instance.
 */
package com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions;

import privacy.PrivacyPagerFragmentComponent;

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

public abstract class Hilt_PrivacyPagerFragment<DB extends ViewDataBinding>
        extends BaseFragment<DB>
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that the double-checked creation in componentManager hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public ContextWrapper componentContext;
    public boolean contextFixDisabled;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the injection work, so any later onAttach call on this instance skips it.
     */
    public boolean injected = false;

    public Hilt_PrivacyPagerFragment() {
        super(2131558533);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext is null and contextFixDisabled is still false, so null
        // is returned; once the flag reads true, the cached wrapper is returned even after the
        // host context is gone.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        } else {
            initContextWrapper();
            return componentContext;
        }
    }

    /**
     * Wraps the default factory in Hilt's fragment factory so view models can be built from the
     * component graph.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The outer check avoids the lock once the manager exists; the inner one, under the lock,
        // stops two racing threads from each creating a manager.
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
            // Read only with the first wrapper, so the flag stays fixed from the first attach
            // onward.
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectDependencies() {
        if (!injected) {
            injected = true;
            PrivacyPagerFragmentComponent component = (PrivacyPagerFragmentComponent) generatedComponent();
            // Shared preferences come from the singleton component's provider.
            ((PrivacyPagerFragment) UnsafeCasts.unsafeCast(this)).preferences =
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
        // Clones the inflater over a component-aware wrapper so views inflated for this fragment
        // can reach the fragment component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper kept from an earlier attach must belong to the same activity; a reattach to a
        // different activity fails here with the message.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        injectDependencies();
    }
}

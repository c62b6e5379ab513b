/*
 * Connects a data-binding fragment to Hilt: it holds one lazily created FragmentComponentManager
 * per instance and exposes a component-aware context wrapper through getContext and inflation. On
 * attach it resolves the fragment component and reads the singleton preferences provider. Both
 * onAttach overloads build the wrapper first and then call injectDependencies, whose injected flag
 * makes the work happen once per instance.
 */
package com.example.softupdate.ui.fragments.premium;

import subscriptions.SubscriptionFragmentComponent;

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

public abstract class Hilt_SubscriptionFragment<DB extends ViewDataBinding>
        extends BaseFragment<DB>
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that a manager assigned inside the lock is seen fully built by threads reading
     * it without the lock.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public ContextWrapper componentContext;
    public boolean contextFixDisabled;
    public final Object componentManagerLock = new Object();
    /**
     * Shared guard for both attach paths; set to true before the component is resolved.
     */
    public boolean injected = false;

    public Hilt_SubscriptionFragment() {
        // Passes a fixed layout resource id to BaseFragment.
        super(2131558539);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null comes back before attach, while the fix flag is still false; otherwise the wrapper
        // built at first attach is returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        } else {
            initContextWrapper();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Default view models are created through Hilt's fragment factory, with the base factory
        // as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked read is the fast path, and the locked recheck keeps
        // creation to a single manager.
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
            // Paired with the wrapper and set only once, at the first attach.
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Resolves the fragment component and reads the singleton preferences provider, with the flag
     * limiting this to one run per instance.
     */
    public final void injectDependencies() {
        if (!injected) {
            injected = true;
            SubscriptionFragmentComponent component = (SubscriptionFragmentComponent) generatedComponent();
            SubscriptionFragment fragment = (SubscriptionFragment) UnsafeCasts.unsafeCast(this);
            // The preferences are resolved but not stored on the fragment.
            SharedPreferences preferences =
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
        // Views inflated for this fragment get a context that can reach the fragment component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails with the message when the wrapper from an earlier attach belongs to a different
        // activity than the one now attaching.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        injectDependencies();
    }
}

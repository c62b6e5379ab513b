/*
 * Connects a data-binding fragment to Hilt and sets the subclass's sharedPreferences field from
 * the singleton component. It creates a single FragmentComponentManager per instance on first use.
 * It wraps the host context for getContext and for layout inflation so that both carry the
 * fragment component. Each onAttach overload first ensures the wrapper and then injects, and the
 * injected flag keeps the field assignment to the first call.
 */
package com.example.softupdate.ui.fragments.permissionManager.screens.grouped_permissions;

import permissions.GroupedPermissionFragmentComponent;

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

public abstract class Hilt_GroupedPermissionFragment<DB extends ViewDataBinding>
        extends BaseFragment<DB>
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile because componentManager reads it outside the lock; without it a thread could
     * observe a partly built manager.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public ContextWrapper componentContext;
    public boolean contextFixDisabled;
    public final Object componentManagerLock = new Object();
    /**
     * Flipped before the cast and assignment, making injectDependencies idempotent across both
     * attach paths.
     */
    public boolean injected = false;

    public Hilt_GroupedPermissionFragment() {
        // Supplies BaseFragment with a fixed layout resource id.
        super(2131558515);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null is returned only when the host context is null and the fix flag is false, which is
        // the case before the first attach.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        } else {
            initContextWrapper();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one so view models can receive dependencies
        // from the component.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the cache is empty, and the inner
        // check stops a second thread from creating another manager.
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
            // Fixed at first attach together with the wrapper; later calls keep both values.
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Needs onAttach to have run so the component manager can reach a host; both onAttach
     * overloads call it after the wrapper exists.
     */
    public final void injectDependencies() {
        if (!injected) {
            injected = true;
            GroupedPermissionFragmentComponent component = (GroupedPermissionFragmentComponent) generatedComponent();
            // Shared preferences come from the singleton component's provider.
            ((GroupedPermissionFragment) UnsafeCasts.unsafeCast(this)).sharedPreferences =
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
        // Views inflated for this fragment get a context wrapper that can reach the fragment
        // component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper from an earlier attach must point at this same activity; otherwise this check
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

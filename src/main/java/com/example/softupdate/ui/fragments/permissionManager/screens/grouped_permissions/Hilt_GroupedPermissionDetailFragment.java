/*
 * Connects a data-binding fragment to Hilt and resolves its fragment component on the first
 * attach. It creates one FragmentComponentManager per instance, lazily. It wraps the host context
 * so that getContext and inflated views expose that component. Both onAttach overloads build the
 * wrapper first and then run the guarded component step, and the cached wrapper and the injected
 * flag let each step take effect only once however many attach calls arrive.
 */
package com.example.softupdate.ui.fragments.permissionManager.screens.grouped_permissions;

import permissions.GroupedPermissionDetailFragmentComponent;

import androidx.databinding.ViewDataBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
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

public abstract class Hilt_GroupedPermissionDetailFragment<DB extends ViewDataBinding>
        extends BaseFragment<DB>
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that a manager published by componentManager is seen fully built by every thread
     * that reads it.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public ContextWrapper componentContext;
    public boolean contextFixDisabled;
    public final Object componentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads, so the component step runs at most once per instance.
     */
    public boolean injected = false;

    public Hilt_GroupedPermissionDetailFragment() {
        // Hands BaseFragment a fixed layout resource id.
        super(2131558516);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null until attach when the context fix is not disabled; once the flag is true,
        // the wrapper built at first attach is returned even with no current host context.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        } else {
            initContextWrapper();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets view models be created through the fragment component, falling back to the default
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the cache is empty, and the inner
        // check keeps a second thread from replacing a manager that was just created.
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
            // Stored together with the wrapper, so it reflects the context seen at first attach.
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Guarded by the flag, so the second overload called during the same attach does nothing
        // here.
        if (!injected) {
            injected = true;
            // Nothing is injected into this fragment; only the component and fragment types are cast.
            GroupedPermissionDetailFragmentComponent component = (GroupedPermissionDetailFragmentComponent) generatedComponent();
            GroupedPermissionDetailFragment fragment = (GroupedPermissionDetailFragment) UnsafeCasts.unsafeCast(this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflation uses a component-aware wrapper of the inflater, not the bare host context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails with the message when an already wrapped instance is attached to an activity other
        // than the one behind its wrapper.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        // Same once-only step as in the Context overload; whichever overload runs first does the
        // work.
        if (!injected) {
            injected = true;
            GroupedPermissionDetailFragmentComponent component = (GroupedPermissionDetailFragmentComponent) generatedComponent();
            GroupedPermissionDetailFragment fragment = (GroupedPermissionDetailFragment) UnsafeCasts.unsafeCast(this);
        }
    }
}

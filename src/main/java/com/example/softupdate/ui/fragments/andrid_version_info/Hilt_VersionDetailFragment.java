package com.example.softupdate.ui.fragments.andrid_version_info;

import versioninfo.VersionInfoDetailInjector;

import binding.LayoutBinding;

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

import di.FragmentComponentImpl;

public abstract class Hilt_VersionDetailFragment<DB extends LayoutBinding> extends BaseFragment<DB> implements GeneratedComponentManagerHolder {

    // Hilt component manager for this Fragment
    public volatile FragmentComponentManager fragmentComponentManager;

    // Lock for thread-safe initialization
    public final Object componentLock = new Object();

    // ContextWrapper for handling context with Hilt
    public ContextWrapper contextWrapper;

    // Prevents reinjection
    public boolean injected = false;

    // Whether the Fragment.getContext() fix is disabled
    public boolean contextFixDisabled;

    public Hilt_VersionDetailFragment() {
        super(2131558530);  // Layout resource for this fragment
    }

    @Override
    public final void onAttach(Activity activity) {
        // super.onAttach(Activity) is not called, so the flag that call would set is set directly.
        mCalled = true;  // Records that the superclass contract was met

        ContextWrapper wrapper = contextWrapper;

        // Fails if the fragment is attached again to another activity. The wrapper is created once
        // and would otherwise stay bound to the first activity. A null wrapper means this is the
        // first attach, so the check passes.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        // Each helper returns early on repeat calls. When both onAttach overloads fire, the
        // wrapper and the injection still happen only once.
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);  // Call the parent implementation

        initContextWrapper();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Only the cloned inflater carries the wrapped context. The inflater returned by super is
        // not changed.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Create a cloned inflater with the FragmentComponentManager context wrapper
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Return default view model factory for the fragment from Hilt
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Thread-safe initialization of FragmentComponentManager
        if (fragmentComponentManager == null) {
            // Rechecking under the lock keeps two threads that both saw null from creating two
            // managers. The volatile field publishes the result to threads that never take the
            // lock.
            synchronized (componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager;
    }

    // Implement GeneratedComponentManagerHolder, which provides the generated component.
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * This method initializes the ContextWrapper for the Fragment once and
     * records whether the context fix is disabled.
     */
    public final void initContextWrapper() {
        // Runs its body once. The fix flag is read from the context present at that first call and
        // is not refreshed afterwards.
        if (contextWrapper == null) {
            // Create the context wrapper with Hilt's FragmentComponentManager
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);

            // Check if the context fix is disabled
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Perform injection using Hilt, only once.
     */
    public final void injectFragment() {
        if (!injected) {
            // Flipped before the component lookup so that a nested call cannot inject a second
            // time.
            injected = true;

            // A component of another type makes this cast throw ClassCastException.
            VersionInfoDetailInjector injector = (VersionInfoDetailInjector) generatedComponent();
            VersionDetailFragment fragment = (VersionDetailFragment) UnsafeCasts.unsafeCast(this);

            // Resolve the SharedPreferences binding from the component
            SharedPreferences preferences = (SharedPreferences)
                    ((FragmentComponentImpl) injector).singletonComponent.sharedPreferencesProvider.get();
        }
    }

    /**
     * Returns null while the fragment has no context, unless the context fix is disabled.
     * Otherwise, it returns the Hilt ContextWrapper.
     */
    @Override
    public final Context getContext() {
        // contextFixDisabled is false until the first attach, so an unattached fragment always
        // gets null here.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        // If the fix is disabled, the wrapper from the earlier attach is returned even after
        // detach.
        initContextWrapper();  // Ensures contextWrapper is initialized
        return contextWrapper;
    }
}

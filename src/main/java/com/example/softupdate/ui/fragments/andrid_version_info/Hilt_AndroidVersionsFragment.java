package com.example.softupdate.ui.fragments.andrid_version_info;

import versioninfo.VersionInfoListInjector;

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

public abstract class Hilt_AndroidVersionsFragment<DB extends LayoutBinding>
        extends BaseFragment<DB> implements GeneratedComponentManagerHolder {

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

    public Hilt_AndroidVersionsFragment() {
        super(2131558498);  // Layout resource for this fragment
    }

    @Override
    public final void onAttach(Activity activity) {
        // super.onAttach(Activity) is not invoked here; only the flag it would have set is set.
        mCalled = true;  // Records that the superclass contract was met

        ContextWrapper wrapper = contextWrapper;

        // Rejects attaching to a different activity. The wrapper is built only once, so it would
        // keep pointing at the first activity. On the first attach the wrapper is still null and
        // the check passes.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        // Both helpers guard themselves. If both onAttach overloads run, the wrapper is still
        // built once and injection still happens once.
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
        // cloneInContext returns a new inflater. The one from super keeps its own context, and
        // only views inflated through the clone get the wrapped context.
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
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager. The volatile field lets readers that skip the lock see the
            // finished instance.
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
        // Both fields are set only on the first call. The flag reflects the context seen then, and
        // later calls change neither field.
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
            // Set before the component is resolved, so a reentrant call cannot inject twice.
            injected = true;

            // Throws ClassCastException if the generated component does not implement this
            // injector type.
            VersionInfoListInjector injector = (VersionInfoListInjector) generatedComponent();
            AndroidVersionsFragment fragment = (AndroidVersionsFragment) UnsafeCasts.unsafeCast(this);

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
        // Before the first attach, contextFixDisabled is still false, so this returns null rather
        // than wrapping a missing context.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        // With the fix disabled, this keeps returning the wrapper from the earlier attach even
        // after the fragment has detached.
        initContextWrapper();  // Ensures contextWrapper is initialized
        return contextWrapper;
    }
}

/*
 * Base for the exit fragment that wires it into Hilt. It passes the exit layout to BaseFragment,
 * lazily builds one FragmentComponentManager, and wraps the host context so that getContext and
 * the layout inflater both carry the fragment component. On attach it pulls the singleton
 * SharedPreferences into the concrete FragmentExit. The wrapper must exist before injection runs,
 * because injection reads the component that the manager supplies.
 */
package com.example.softupdate.ui.fragments.exitscreen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.databinding.ViewDataBinding;

import com.example.softupdate.R;
import com.example.softupdate.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.di.ViewWithFragmentComponentImpl;

import app.exitscreen.listeners.ExitFragmentEntryPoint;

public abstract class Hilt_FragmentExit<DB extends ViewDataBinding> extends BaseFragment<DB> implements GeneratedComponentManagerHolder {
    /**
     * Set once by initContextWrapper on the first attach and never cleared here, so it keeps the
     * first host's context.
     */
    public ContextWrapper componentContextWrapper;
    /**
     * Lock used only by componentManager; the manager field below is volatile, so the unlocked
     * null check sees a fully built object.
     */
    public final Object componentManagerLock = new Object();
    public volatile FragmentComponentManager componentManagerInstance;
    /**
     * Stays false until initContextWrapper runs, which makes getContext report null before the
     * first attach.
     */
    public boolean contextFixDisabled;
    /**
     * Keeps injectSharedPreferences to at most one run per instance.
     */
    public boolean injected = false;

    public Hilt_FragmentExit() {
        super(R.layout.fragment_exit);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context this returns null, as a plain Fragment would; only when the flag
        // disables that fix is the earlier wrapper returned instead.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.componentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels bound through Hilt can be created, and leaves
        // the rest to the default one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper and reads the flag; later calls, including those
        // from getContext, change nothing.
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectSharedPreferences() {
        if (!this.injected) {
            // The flag is set before the lookup, so a repeat call from the other onAttach overload
            // is a no-op.
            this.injected = true;
            ExitFragmentEntryPoint injector = (ExitFragmentEntryPoint) generatedComponent();
            // Hands the singleton SharedPreferences to the concrete fragment
            ((FragmentExit) UnsafeCasts.unsafeCast(this)).sharedPreferences = (SharedPreferences) ((ViewWithFragmentComponentImpl) injector).singletonComponent.sharedPreferencesProvider.get();
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: once the manager is built, the outer check skips the lock; the
        // inner check stops two racing threads from each creating one.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectSharedPreferences();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this clone reach the fragment's component through their own
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContextWrapper;
        boolean attachedToSameActivity = false;
        // Passes when no wrapper exists yet or the wrapper's activity is the one now attaching;
        // for example, attached to activity A and then reattached to B fails.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            attachedToSameActivity = true;
        }
        // Throws IllegalStateException on a mismatch, before the wrapper or injection step runs.
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectSharedPreferences();
    }
}

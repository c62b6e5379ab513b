/*
 * Base that connects the installed-apps fragment to Hilt. Its constructor supplies the installed
 * layout to BaseFragment, and one FragmentComponentManager is created lazily and shared by the
 * component lookups. On attach it first builds a context wrapper bound to this fragment and then
 * copies the singleton SharedPreferences into InstalledFragment. That field is therefore unset
 * until onAttach has run.
 */
package com.example.softupdate.ui.fragments.install_apps;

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

import app.installed.ui.InstalledFragmentEntryPoint;

public abstract class Hilt_InstalledFragment<DB extends ViewDataBinding> extends BaseFragment<DB> implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach and kept afterwards, so getContext can keep returning it.
     */
    public ContextWrapper componentContextWrapper;
    public final Object componentManagerLock = new Object();
    /**
     * Created lazily under componentManagerLock; volatile so that a thread reading it without the
     * lock sees it complete.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    /**
     * False by default, so before initContextWrapper a missing host context makes getContext
     * return null.
     */
    public boolean contextFixDisabled;
    /**
     * Becomes true on the first injection and is never reset.
     */
    public boolean injected = false;

    public Hilt_InstalledFragment() {
        // Hands the installed-apps layout resource to BaseFragment's constructor.
        super(R.layout.fragment_installed);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A null host context yields null unless the flag disables that behavior, in which case
        // the stored wrapper is returned.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.componentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt ViewModels come from the wrapping factory; any other ViewModel goes to the default
        // factory passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // The wrapper and the flag are computed together, only on the first call that finds no
        // wrapper.
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectSharedPreferences() {
        if (!this.injected) {
            // Marked before fetching, so the second onAttach overload does not inject again.
            this.injected = true;
            InstalledFragmentEntryPoint injector = (InstalledFragmentEntryPoint) generatedComponent();
            // Hands the singleton SharedPreferences to the concrete fragment
            ((InstalledFragment) UnsafeCasts.unsafeCast(this)).sharedPreferences = (SharedPreferences) ((ViewWithFragmentComponentImpl) injector).singletonComponent.sharedPreferencesProvider.get();
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The first check avoids locking after creation; the second, inside the lock, ensures only
        // one manager is ever stored.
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
        // Cloning with the component wrapper lets views in this fragment's layout resolve the
        // fragment component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContextWrapper;
        boolean attachedToSameActivity = false;
        // Accepted if nothing is wrapped yet or the wrapped activity matches; for example, a
        // wrapper made for activity A rejects a later attach to B.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            attachedToSameActivity = true;
        }
        // Stops with IllegalStateException on a different activity, so the stale wrapper is not
        // reused.
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectSharedPreferences();
    }
}

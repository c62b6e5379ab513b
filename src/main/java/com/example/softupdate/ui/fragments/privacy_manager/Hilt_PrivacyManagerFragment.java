/*
 * Supplies dependency injection for PrivacyManagerFragment. It lazily builds one
 * FragmentComponentManager, wraps the host context so lookups go through that component, and on
 * attach injects SharedPreferences into the fragment's pref field. An attach must happen before
 * getContext can return the wrapper. The injected flag limits injection to once per instance.
 */
package com.example.softupdate.ui.fragments.privacy_manager;

import androidx.databinding.ViewDataBinding;

import privacy.PrivacyManagerFragment_GeneratedInjector;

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

public abstract class Hilt_PrivacyManagerFragment<DB extends ViewDataBinding> extends BaseFragment<DB> implements GeneratedComponentManagerHolder {
    /**
     * Built once, from the context the fragment has after its first attach. getContext returns it,
     * and a later attach checks its activity against this one.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read when the wrapper is built. If true, getContext keeps returning the old wrapper even
     * after the fragment has lost its host context.
     */
    public boolean contextFixDisabled;
    /**
     * Volatile, so a thread that skips the lock in componentManager still sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_PrivacyManagerFragment() {
        super(2131558532);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before any attach, super.getContext() is null and this flag is still false, so the
        // result is null rather than a wrapper built around null.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so the Hilt fragment factory can create injected view
        // models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked a second time inside the lock so that, of two racing threads, only the
                // first creates the manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext() rather than getContext(): getContext calls this method, so
            // using it here would recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the fragment's SharedPreferences from the Hilt component once.
    public final void inject() {
        if (!injected) {
            // Set before the lookup, so another attach on this instance cannot inject a second
            // time.
            injected = true;
            // The component is cast to ViewWithFragmentComponentImpl to reach the singleton
            // SharedPreferences provider. Any other component type throws ClassCastException.
            PrivacyManagerFragment_GeneratedInjector injector = (PrivacyManagerFragment_GeneratedInjector) generatedComponent();
            ((PrivacyManagerFragment) UnsafeCasts.unsafeCast(this)).pref = (SharedPreferences) ((ViewWithFragmentComponentImpl) injector).singletonComponent.sharedPreferencesProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super runs first so that super.getContext() is set before the wrapper is built from it.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflates the fragment's views against a wrapper, so they see this fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // If a wrapper already exists from an earlier attach, the new activity must be the same
        // one. Otherwise this throws IllegalStateException. During a normal attach,
        // onAttach(Context) also reaches this overload, and the guards make the second pass do
        // nothing.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}

/*
 * Same Hilt setup as the privacy fragment, but for the uninstaller fragment, extending Fragment
 * directly with no layout id. Attaching wraps the host context, builds the component manager on
 * demand and injects sharedPreferences into the UninstallerFragment subclass once. Wrapped
 * contexts back getContext and inflation, and ViewModels come from Hilt's fragment factory.
 */
package com.example.softupdate.ui.fragments.uninstakler;

import uninstallerinjection.UninstallerComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.di.ViewWithFragmentComponentImpl;

public abstract class Hilt_UninstallerFragment extends Fragment implements GeneratedComponentManagerHolder {
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Only the first caller to pass both null checks under the lock creates the manager; the
        // volatile field makes it visible to other threads.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    // Field-injects the fragment's dependencies once, from the generated component.
    public final void inject() {
        if (!injected) {
            // Injection runs at most once per instance because the flag flips before the component
            // is read.
            injected = true;
            UninstallerComponent component = (UninstallerComponent) generatedComponent();
            // The component is cast to ViewWithFragmentComponentImpl to reach its singleton
            // component's sharedPreferences provider, and the target is assumed to be an
            // UninstallerFragment.
            UnsafeCasts.<UninstallerFragment>unsafeCast(this).sharedPreferences =
                    (SharedPreferences) ((ViewWithFragmentComponentImpl) component).singletonComponent.sharedPreferencesProvider.get();
        }
    }

    public ContextWrapper contextWrapper;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Created only while null, so the first attached context stays wrapped for this
            // fragment's lifetime.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public boolean contextFixDisabled;

    @Override
    public final Context getContext() {
        // Not attached yet: report no context unless the fix is disabled.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses a clone of the inflater bound to the wrapped context, not the plain host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A second attach to a different activity is rejected, since the kept wrapper still points
        // at the first one.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // inject is called after the wrapper exists; its flag keeps both onAttach overloads from
        // injecting twice.
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is passed in as the fallback for Hilt's factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Base that hooks the intro fragment into Hilt. Unlike the other bases it extends Fragment
 * directly and sets no layout. It lazily creates one FragmentComponentManager and wraps the host
 * context and inflater so that both carry the fragment component. On attach it writes the
 * singleton SharedPreferences into IntroFragment's sharedPref field, which stays unset until then.
 */
package com.example.softupdate.ui.fragments.intro;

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

import introinjection.IntroFragment_GeneratedInjector;

public abstract class Hilt_IntroFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created by the first initContextWrapper call and then reused for the fragment's lifetime.
     */
    public ContextWrapper componentContextWrapper;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile, so the unsynchronized first read in componentManager sees a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    /**
     * Default false makes getContext return null before any attach.
     */
    public boolean contextFixDisabled;
    /**
     * Once true, injectSharedPreferences does nothing more.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null like a plain Fragment while no host context exists, unless the flag
        // disables this and the old wrapper is returned.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.componentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt ViewModels go through the wrapping factory; the default factory handles the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Builds the wrapper and reads the flag on the first call only; later calls return
        // immediately.
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectSharedPreferences() {
        if (!this.injected) {
            // Flagged before the lookup, so the repeat call from the other attach overload is
            // skipped.
            this.injected = true;
            IntroFragment_GeneratedInjector injector = (IntroFragment_GeneratedInjector) generatedComponent();
            // Hands the singleton SharedPreferences to the concrete fragment
            ((IntroFragment) UnsafeCasts.unsafeCast(this)).sharedPref = (SharedPreferences) ((ViewWithFragmentComponentImpl) injector).singletonComponent.sharedPreferencesProvider.get();
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The outer check skips the lock after creation, and the inner one prevents a second
        // manager when two threads race.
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
        // Views inflated with this clone reach the fragment component through the wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContextWrapper;
        boolean attachedToSameActivity = false;
        // Passes with no wrapper yet or with the same activity; for example, a wrapper made for A
        // fails when attaching to B.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            attachedToSameActivity = true;
        }
        // Throws IllegalStateException if the activity differs, before any further setup.
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectSharedPreferences();
    }
}

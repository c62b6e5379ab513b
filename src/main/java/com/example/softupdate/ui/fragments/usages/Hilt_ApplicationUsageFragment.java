/*
 * Wires the app-usage fragment into a Hilt fragment component and sets its sharedPref field from
 * the singleton component's SharedPreferences provider. Attaching builds a fragment-bound context
 * wrapper and injects, each at most once. Afterwards getContext, inflated views and view models
 * get their dependencies through that wrapper or the lazily created component manager.
 */
package com.example.softupdate.ui.fragments.usages;

import androidx.databinding.ViewDataBinding;

import usage.ApplicationUsageEntryPoint;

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

public abstract class Hilt_ApplicationUsageFragment<DB extends ViewDataBinding> extends BaseFragment<DB> implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Captured together with the wrapper; true lets getContext hand back the stored wrapper even
   * when the host context is null.
   */
  public boolean contextFixDisabled;

  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject; nothing here sets it back to false.
   */
  public boolean injected = false;

  public Hilt_ApplicationUsageFragment() {
    super(com.example.softupdate.R.layout.fragment_app_usage);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    // Callers get the wrapper, not the host context, so anything using it can reach the fragment
    // component.
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Falls back on the inherited factory for view models the component does not supply.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    // Once set, the same manager is returned for the fragment's lifetime.
    return cachedComponentManager;
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read only when the wrapper is first made, so later host changes do not update
      // it.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Injects the SharedPreferences from the fragment component, once.
  public final void inject() {
    if (!injected) {
      injected = true;
      ApplicationUsageEntryPoint entryPoint = (ApplicationUsageEntryPoint) generatedComponent();
      ((ApplicationUsageFragment) UnsafeCasts.unsafeCast(this)).sharedPref = (SharedPreferences) ((ViewWithFragmentComponentImpl) entryPoint).singletonComponent.sharedPreferencesProvider.get();
    }
  }

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    // Order matters: super.onAttach gives the fragment its host, then the wrapper is built, then
    // injection runs through the component.
    initContextWrapper();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Deprecated
  @Override
  public final void onAttach(final Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // When both overloads run for one attach, the injected flag stops a second injection.
    inject();
  }
}

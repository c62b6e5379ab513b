/*
 * Joins the theme-selection fragment to a Hilt fragment component and sets its sharedPreferences
 * field from the singleton component's provider. The first attach builds a context wrapper bound
 * to this fragment and injects once. After that, getContext, layout inflation and view-model
 * creation go through that wrapper or the component. The component manager is made lazily under a
 * private lock.
 */
package com.example.softupdate.ui.fragments.themes;

import androidx.databinding.ViewDataBinding;

import themes.ThemeSelectionEntryPoint;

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

public abstract class Hilt_ThemeSelectionFragment<DB extends ViewDataBinding> extends BaseFragment<DB> implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first attach; getContext builds it on demand when the host context is
   * present.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  public volatile FragmentComponentManager cachedComponentManager;

  /**
   * Guards only the creation of the component manager.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_ThemeSelectionFragment() {
    super(com.example.softupdate.R.layout.fragment_setting);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Null is returned only when both hold: there is no host context and the context fix is
    // enabled.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Fast path without the lock once the manager exists; the repeated check inside the lock keeps
    // creation to one manager.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return cachedComponentManager;
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Injects the SharedPreferences from the fragment component, once.
  public final void inject() {
    if (!injected) {
      injected = true;
      // In this class inject is called only from the onAttach overloads, after super.onAttach, so
      // the fragment has a host when the component is looked up.
      ThemeSelectionEntryPoint entryPoint = (ThemeSelectionEntryPoint) generatedComponent();
      ((ThemeSelectionFragment) UnsafeCasts.unsafeCast(this)).sharedPreferences = (SharedPreferences) ((ViewWithFragmentComponentImpl) entryPoint).singletonComponent.sharedPreferencesProvider.get();
    }
  }

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater's context is a wrapper tied to this fragment, so views inflated with it
    // can find the fragment component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Deprecated
  @Override
  public final void onAttach(final Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects a second attach to a different activity with IllegalStateException; an attach to the
    // same activity passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
}

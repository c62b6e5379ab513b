/*
 * Connects a fragment to Hilt. Attaching wraps the host context, builds one
 * FragmentComponentManager on first demand, and fills the subclass's sharedPref field from the
 * SharedPreferences provider of the singleton component. getContext and the layout inflater both
 * return wrappers bound to this fragment, so lookups made through them resolve via its component.
 * The wrapper and the injection are each set up once per instance.
 */
package com.example.softupdate.ui.fragments.languages;

import app.languages.ads.LanguageFragmentEntryPoint;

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

public abstract class Hilt_LanguageFragment extends Fragment
    implements GeneratedComponentManagerHolder {
  /**
   * Null until ensureContextWrapper first runs, then kept for the rest of the instance's life.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  // Set once the fragment's dependencies have been injected
  public boolean injected = false;

  @Override // GeneratedComponentManager
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
      // With no host context (before attach or after detach) this returns null. If the fix is
      // disabled, the wrapper made at an earlier attach is still handed out.
      if (super.getContext() == null && !contextFixDisabled) {
          return null;
      }
      ensureContextWrapper();
      return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override // GeneratedComponentManagerHolder
  public final FragmentComponentManager componentManager() {
      // Checked again inside the lock so that two threads racing here still create just one
      // manager. The field is volatile so the unlocked read sees the finished object.
      if (cachedComponentManager == null) {
          synchronized (componentManagerLock) {
            if (cachedComponentManager == null) {
              cachedComponentManager = new FragmentComponentManager(this);
            }
          }
      }
      return cachedComponentManager;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    if (!injected) {
      // Set before the lookup so that the second onAttach overload, which can run during the same
      // attach, does nothing.
      injected = true;
      // The component is cast to its concrete class to reach the provider, so a different
      // component type throws ClassCastException.
      LanguageFragmentEntryPoint entryPoint =
          ((LanguageFragmentEntryPoint) generatedComponent());
      ((LanguageFragment) UnsafeCasts.<LanguageFragment>unsafeCast(this)).sharedPref = (SharedPreferences) ((ViewWithFragmentComponentImpl) entryPoint).singletonComponent.sharedPreferencesProvider.get();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a new wrapper around the inflater's context on each call instead of reusing
    // contextWrapper.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = contextWrapper;
    // Passes if no wrapper exists yet or if it wraps this same activity. Reattaching to another
    // activity throws here.
    Preconditions.checkState(
        wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}

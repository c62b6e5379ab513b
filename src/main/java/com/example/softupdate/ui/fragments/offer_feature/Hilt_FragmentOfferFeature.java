/*
 * Lets a fragment receive dependencies from Hilt. When attached, it builds a context wrapper and,
 * on first need, a FragmentComponentManager, then sets the subclass's pref field from the
 * SharedPreferences provider of the singleton component. Later calls reuse the same wrapper,
 * manager and injection, since each is guarded by a null check or a flag.
 */
package com.example.softupdate.ui.fragments.offer_feature;

import offerdi.FragmentOfferFeatureComponent;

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

public abstract class Hilt_FragmentOfferFeature extends Fragment
    implements GeneratedComponentManagerHolder {
  /**
   * Created from the first attach's context and returned by getContext from then on.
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
      // Returns null when the fragment has no host context and the context fix is on. Otherwise it
      // returns the stored wrapper, creating it if needed.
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
      // Unlocked fast path; the lock is taken only while the manager is still missing.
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
      // Runs only while contextWrapper is null, so the first context seen wins.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    // Guarded because both onAttach overloads call inject and can run during one attach.
    if (!injected) {
      injected = true;
      // pref receives whatever the singleton component's provider returns. The entry point must be
      // the concrete component class for the cast to succeed.
      FragmentOfferFeatureComponent entryPoint =
          ((FragmentOfferFeatureComponent) generatedComponent());
      ((FragmentOfferFeature) UnsafeCasts.<FragmentOfferFeature>unsafeCast(this)).pref = (SharedPreferences) ((ViewWithFragmentComponentImpl) entryPoint).singletonComponent.sharedPreferencesProvider.get();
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
    // Wraps the inflater's own context, not contextWrapper, and makes a new wrapper on every call.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = contextWrapper;
    // An instance attached to one activity and later to another fails this check. A first attach
    // sees a null wrapper and passes.
    Preconditions.checkState(
        wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}

/*
 * Attaches a data-binding fragment with a fixed layout to Hilt. Each onAttach overload builds the
 * context wrapper, then runs a once-only block that resolves the fragment's component and casts
 * this instance to AppPrivacyDetailFragment. getContext and the inflater return wrappers bound to
 * this fragment. Only the Activity overload checks that a later attach is to the same activity.
 */
package com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions;

import app.ui2.AppPrivacyDetailFragmentComponent;

import androidx.databinding.ViewDataBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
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

public abstract class Hilt_AppPrivacyDetailFragment<DB extends ViewDataBinding> extends BaseFragment<DB>
    implements GeneratedComponentManagerHolder {
  /**
   * The layout is fixed for the class; subclasses vary only the binding type DB.
   */
  public Hilt_AppPrivacyDetailFragment() {
    super(2131558530); // layout resource id
  }
  /**
   * Created on the first attach and kept; getContext returns it from then on.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  /**
   * Written once under componentManagerLock and read without the lock elsewhere.
   */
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
      // Returns null only when there is no base context and the context fix has not been disabled.
      if (super.getContext() == null && !contextFixDisabled) {
          return null;
      }
      ensureContextWrapper();
      return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base factory is passed in so that Hilt can wrap it for this fragment's view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override // GeneratedComponentManagerHolder
  public final FragmentComponentManager componentManager() {
      // The second test inside the lock stops two threads from each building a manager.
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
      // Read at the same time as the wrapper is made, so it keeps the value from the first attach.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The flag is shared with the other onAttach overload, so whichever runs first performs the
    // lookup and the other skips it.
    if (!injected) {
      injected = true;
      // This fragment has no fields to inject
      AppPrivacyDetailFragmentComponent entryPoint =
          ((AppPrivacyDetailFragmentComponent) generatedComponent());
      // The explicit cast throws ClassCastException if this instance is not an
      // AppPrivacyDetailFragment.
      AppPrivacyDetailFragment fragment = ((AppPrivacyDetailFragment) UnsafeCasts.<AppPrivacyDetailFragment>unsafeCast(this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Every call wraps the inflater's context anew, so inflated views resolve through this
    // fragment.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = contextWrapper;
    // A wrapper from an earlier attach must belong to this same activity; otherwise the check
    // fails with the message below.
    Preconditions.checkState(
        wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Repeats the once-only block from onAttach(Context); the shared flag lets only one of them
    // run.
    if (!injected) {
      injected = true;
      // generatedComponent builds the component through componentManager on first use.
      AppPrivacyDetailFragmentComponent entryPoint =
          ((AppPrivacyDetailFragmentComponent) generatedComponent());
      AppPrivacyDetailFragment fragment = ((AppPrivacyDetailFragment) UnsafeCasts.<AppPrivacyDetailFragment>unsafeCast(this));
    }
  }
}

/*
 * Attaches a data-binding fragment with a fixed layout to Hilt. Both onAttach overloads create the
 * context wrapper and then, guarded by the injected flag, fetch the fragment component and cast
 * this instance to AppPrivacyListFragment. getContext and onGetLayoutInflater hand out wrappers
 * bound to this fragment. A state check in the Activity overload rejects reattachment to a
 * different activity.
 */
package com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions;

import app.ui2.AppPrivacyListFragmentComponent;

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

public abstract class Hilt_AppPrivacyListFragment<DB extends ViewDataBinding> extends BaseFragment<DB>
    implements GeneratedComponentManagerHolder {
  /**
   * Supplies a single layout for all instances; subclasses pick only DB.
   */
  public Hilt_AppPrivacyListFragment() {
    super(2131558506); // layout resource id
  }
  public ContextWrapper contextWrapper;

  /**
   * False until ensureContextWrapper reads the flag during the first attach.
   */
  public boolean contextFixDisabled;

  public volatile FragmentComponentManager cachedComponentManager;

  /**
   * Serves only as the monitor for creating cachedComponentManager once.
   */
  public final Object componentManagerLock = new Object();

  // Set once the fragment's dependencies have been injected
  public boolean injected = false;

  @Override // GeneratedComponentManager
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
      // Example: before any attach, super.getContext() is null and contextFixDisabled is still
      // false, so this returns null.
      if (super.getContext() == null && !contextFixDisabled) {
          return null;
      }
      ensureContextWrapper();
      return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt wraps the base factory so that view models it provides can be created here.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override // GeneratedComponentManagerHolder
  public final FragmentComponentManager componentManager() {
      // The fast path skips the lock once the manager exists, and the inner test prevents a
      // duplicate.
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
      // Fixed at wrapper creation, because this block runs only while contextWrapper is null.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Whichever onAttach overload runs first does the lookup; the flag makes the other one skip
    // it.
    if (!injected) {
      injected = true;
      // This fragment has no fields to inject
      AppPrivacyListFragmentComponent entryPoint =
          ((AppPrivacyListFragmentComponent) generatedComponent());
      // The checked cast throws ClassCastException if this instance is not an
      // AppPrivacyListFragment.
      AppPrivacyListFragment fragment = ((AppPrivacyListFragment) UnsafeCasts.<AppPrivacyListFragment>unsafeCast(this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater's context is wrapped anew on each call; contextWrapper is not reused here.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = contextWrapper;
    // The first attach passes with a null wrapper, and a later attach passes only for the same
    // activity.
    Preconditions.checkState(
        wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Same once-only block as in onAttach(Context), sharing the injected flag.
    if (!injected) {
      injected = true;
      // generatedComponent creates the manager on first call and then asks it for the component.
      AppPrivacyListFragmentComponent entryPoint =
          ((AppPrivacyListFragmentComponent) generatedComponent());
      AppPrivacyListFragment fragment = ((AppPrivacyListFragment) UnsafeCasts.<AppPrivacyListFragment>unsafeCast(this));
    }
  }
}

/*
 * Injects SharedPreferences into a data-binding fragment with a fixed layout. On attach it wraps
 * the context, obtains the fragment component through a lazily created FragmentComponentManager,
 * and writes the provider's value into the subclass's preferences field. The wrapper, manager and
 * injected flag are each set once, so repeated attaches reuse them, while attaching to a different
 * activity fails the state check.
 */
package com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions;

import app.ui2.AppPermissionFragmentComponent;

import androidx.databinding.ViewDataBinding;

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

public abstract class Hilt_AppPermissionFragment<DB extends ViewDataBinding> extends BaseFragment<DB>
    implements GeneratedComponentManagerHolder {
  /**
   * The layout is chosen here, so every subclass shares it.
   */
  public Hilt_AppPermissionFragment() {
    super(2131558504); // layout resource id
  }
  /**
   * Set once from the first non-null check in ensureContextWrapper and never cleared here.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  /**
   * volatile so that a manager published under the lock is fully visible to readers that skip the
   * lock.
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
      // Example: after detach with the fix on, super.getContext() is null and this returns null,
      // even though contextWrapper is still set.
      if (super.getContext() == null && !contextFixDisabled) {
          return null;
      }
      ensureContextWrapper();
      return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt wrap the base factory so that view models bound in Hilt can be built.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override // GeneratedComponentManagerHolder
  public final FragmentComponentManager componentManager() {
      // Unlocked read first; the lock is entered only while the manager has not yet been made.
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
      // Read once, from the same context used for the wrapper.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    // Keeps injection to one run, even though both onAttach overloads call inject.
    if (!injected) {
      injected = true;
      // The entry point is cast to the concrete component class to reach its singleton component's
      // provider, whose value goes into preferences.
      AppPermissionFragmentComponent entryPoint =
          ((AppPermissionFragmentComponent) generatedComponent());
      ((AppPermissionFragment) UnsafeCasts.<AppPermissionFragment>unsafeCast(this)).preferences = (SharedPreferences) ((ViewWithFragmentComponentImpl) entryPoint).singletonComponent.sharedPreferencesProvider.get();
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
    // Wraps the inflater's context freshly on every call rather than reusing contextWrapper.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = contextWrapper;
    // Only a wrapper left from an attach to a different activity fails this check; the first
    // attach has none.
    Preconditions.checkState(
        wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}

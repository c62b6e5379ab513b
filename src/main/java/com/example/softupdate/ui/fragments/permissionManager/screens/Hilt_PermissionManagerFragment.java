/*
 * Gives a data-binding fragment a fixed layout and Hilt injection. Attaching creates a context
 * wrapper and a lazily built FragmentComponentManager, then stores SharedPreferences from the
 * singleton component in the subclass's pref field. The inflater and getContext return wrappers
 * bound to this fragment, so the fragment and its views resolve dependencies through its
 * component. A state check rejects reattachment to a different activity.
 */
package com.example.softupdate.ui.fragments.permissionManager.screens;

import permissiondi.PermissionManagerFragmentComponent;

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

public abstract class Hilt_PermissionManagerFragment<DB extends ViewDataBinding> extends BaseFragment<DB>
    implements GeneratedComponentManagerHolder {
  /**
   * Subclasses inherit this fixed layout and choose only the binding type DB.
   */
  public Hilt_PermissionManagerFragment() {
    super(2131558526); // layout resource id
  }
  public ContextWrapper contextWrapper;

  /**
   * Stays false until the first ensureContextWrapper call sets it from the host context.
   */
  public boolean contextFixDisabled;

  public volatile FragmentComponentManager cachedComponentManager;

  /**
   * Lock used only for the one-time creation in componentManager.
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
      // Both conditions must hold for null: there is no base context, and the fix is not disabled.
      if (super.getContext() == null && !contextFixDisabled) {
          return null;
      }
      ensureContextWrapper();
      return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands Hilt the base factory to wrap, so that its view models can be created here.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override // GeneratedComponentManagerHolder
  public final FragmentComponentManager componentManager() {
      // Double-checked: the outer test avoids locking once the manager exists, and the inner test
      // stops a second creation.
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
      // Ties the wrapper to this fragment so that lookups through it reach its component.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    // A second call, for example from the other onAttach overload, finds the flag set and returns.
    if (!injected) {
      injected = true;
      // Looks up the component through componentManager, then reads the provider from its
      // singleton component; a component of another class makes the cast throw.
      PermissionManagerFragmentComponent entryPoint =
          ((PermissionManagerFragmentComponent) generatedComponent());
      ((PermissionManagerFragment) UnsafeCasts.<PermissionManagerFragment>unsafeCast(this)).pref = (SharedPreferences) ((ViewWithFragmentComponentImpl) entryPoint).singletonComponent.sharedPreferencesProvider.get();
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
    // Each inflation request gets its own wrapper around the inflater's context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = contextWrapper;
    // Checked before ensureContextWrapper, so it compares the wrapper from any earlier attach with
    // this activity.
    Preconditions.checkState(
        wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}

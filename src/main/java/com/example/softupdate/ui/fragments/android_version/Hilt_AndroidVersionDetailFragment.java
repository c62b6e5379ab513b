/*
 * Hilt base for AndroidVersionDetailFragment: it passes a fixed constant to BaseFragment and wraps
 * the fragment's context and inflater in Hilt context wrappers. Here injectMembers only creates
 * the context wrapper. The entry point lookup lives in the two onAttach overloads and is guarded
 * by the injected flag, so it runs once. getContext also calls injectMembers, so the wrapper is
 * built by whichever comes first, an attach or a context request.
 */
package com.example.softupdate.ui.fragments.android_version;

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

import entrypoints.AndroidVersionDetailEntryPoint;

public abstract class Hilt_AndroidVersionDetailFragment<DB extends ViewDataBinding> extends BaseFragment<DB>
    implements GeneratedComponentManagerHolder {
  /**
   * Built from the host context by injectMembers and returned by getContext in its place.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_AndroidVersionDetailFragment() {
    super(2131558544);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Before attach, or after detach while the fix is enabled, there is no host context and null
    // is returned. With the fix disabled, the held wrapper is still returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    injectMembers();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt supply factories for injected ViewModels and falls back to the default factory
    // otherwise.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the FragmentComponentManager, creating it on first use.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking over the volatile field keeps creation to one manager per fragment
    // instance.
    if (fragmentComponentManager == null) {
      synchronized (componentManagerLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager;
  }

  public final void injectMembers() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    injectMembers();
    if (!injected) {
      injected = true;
      // Nothing is injected; the component is only resolved once on first attach.
      AndroidVersionDetailEntryPoint entryPoint = (AndroidVersionDetailEntryPoint) generatedComponent();
      AndroidVersionDetailFragment androidVersionDetailFragment = (AndroidVersionDetailFragment) UnsafeCasts.unsafeCast(this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The cloned inflater carries a wrapper tied to this fragment, so views inflated through it
    // see the fragment's Hilt context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(final Activity activity) {
    super.onAttach(activity);
    // Re-attaching to an activity other than the one the wrapper was made for throws
    // IllegalStateException.
    Preconditions.checkState(contextWrapper == null ||
        FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectMembers();
    if (!injected) {
      injected = true;
      AndroidVersionDetailEntryPoint entryPoint = (AndroidVersionDetailEntryPoint) generatedComponent();
      AndroidVersionDetailFragment androidVersionDetailFragment = (AndroidVersionDetailFragment) UnsafeCasts.unsafeCast(this);
    }
  }
}

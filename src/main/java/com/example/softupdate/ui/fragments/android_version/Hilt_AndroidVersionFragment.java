/*
 * Hilt base for AndroidVersionFragment: its constructor hands a fixed constant to BaseFragment,
 * and it routes the fragment's context and layout inflater through Hilt context wrappers.
 * injectMembers here just builds the context wrapper. The one-time entry point lookup sits in both
 * onAttach overloads behind the injected flag. Because getContext calls injectMembers too, the
 * wrapper comes into being on the first attach or the first context request, whichever happens
 * earlier.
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

import entrypoints.AndroidVersionFragmentEntryPoint;

public abstract class Hilt_AndroidVersionFragment<DB extends ViewDataBinding> extends BaseFragment<DB>
    implements GeneratedComponentManagerHolder {
  /**
   * Wraps the host context with this fragment's Hilt component; made once and reused for every
   * getContext call.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_AndroidVersionFragment() {
    super(2131558503);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Null comes back while no host context exists, unless the context fix is disabled, in which
    // case any wrapper already built is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    injectMembers();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt wraps the default factory so that injected ViewModels can be created, and the plain
    // factory handles the rest.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the FragmentComponentManager, creating it on first use.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile field plus the dedicated lock guarantee a single manager even if two threads
    // ask at once.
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
      AndroidVersionFragmentEntryPoint entryPoint = (AndroidVersionFragmentEntryPoint) generatedComponent();
      AndroidVersionFragment androidVersionFragment = (AndroidVersionFragment) UnsafeCasts.unsafeCast(this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Views inflated through the clone receive a context wrapper bound to this fragment rather
    // than the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(final Activity activity) {
    super.onAttach(activity);
    // Only a first attach or a repeat attach to the same activity passes; a different activity
    // throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null ||
        FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectMembers();
    if (!injected) {
      injected = true;
      AndroidVersionFragmentEntryPoint entryPoint = (AndroidVersionFragmentEntryPoint) generatedComponent();
      AndroidVersionFragment androidVersionFragment = (AndroidVersionFragment) UnsafeCasts.unsafeCast(this);
    }
  }
}

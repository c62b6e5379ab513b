package com.example.softupdate.ui.fragments.androidversion;

import versions.VersionDetailInjector;

import binding.LayoutBinding;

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

import di.FragmentComponentImpl;

public abstract class Hilt_VersionDetailFragment<DB extends LayoutBinding> extends BaseFragment<DB>
        implements GeneratedComponentManagerHolder {

  // Hilt component manager for this Fragment
  public volatile FragmentComponentManager fragmentComponentManager;

  // Lock for thread-safe initialization
  public final Object componentLock = new Object();

  // ContextWrapper for handling context with Hilt
  public ContextWrapper contextWrapper;

  // Prevents reinjection
  public boolean injected = false;

  // Whether the Fragment.getContext() fix is disabled
  public boolean contextFixDisabled;

  public Hilt_VersionDetailFragment() {
    super(2131558530);
  }

  @Override
  public final void onAttach(Activity activity) {
    // onAttach(Activity) of the superclass is not called; its flag is set by hand.
    mCalled = true;  // Records that the superclass contract was met

    ContextWrapper wrapper = contextWrapper;

    // Attaching to a second, different activity fails here, since the one-time wrapper still
    // refers to the first. When no wrapper exists yet, the check passes.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context!"
            + " Hilt Fragments should not be retained.");

    // Repeat calls return early, so running both onAttach overloads still wraps and injects once.
    initContextWrapper();
    injectFragment();

  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);  // Call the parent implementation
    initContextWrapper();
    injectFragment();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Only the clone gets the wrapped context; the inflater from super is not changed.
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Thread-safe initialization of FragmentComponentManager
    if (fragmentComponentManager == null) {
      // The inner check stops racing threads from creating two managers. The volatile field makes
      // the result visible without locking.
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager;
  }

  // Implement GeneratedComponentManagerHolder, which provides the generated component.
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * This method initializes the ContextWrapper for the Fragment once and
   * records whether the context fix is disabled.
   */
  public final void initContextWrapper() {
    // Only the first call sets either field, so the flag comes from that first context.
    if (contextWrapper == null) {
      // Create the context wrapper with Hilt's FragmentComponentManager
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);

      // Check if the context fix is disabled
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Perform injection using Hilt, only once.
   */
  public final void injectFragment() {
    if (!injected) {
      // Set before the lookup so that nested calls skip injection.
      injected = true;

      // A component of the wrong type makes this cast throw ClassCastException.
      VersionDetailInjector injector = (VersionDetailInjector) this.generatedComponent();
      VersionDetailFragment fragment = (VersionDetailFragment) UnsafeCasts.unsafeCast(this);

      // Resolve the SharedPreferences binding from the component
      SharedPreferences preferences = (SharedPreferences)
          ((FragmentComponentImpl) injector).singletonComponent.sharedPreferencesProvider.get();
    }
  }

  /**
   * Returns null while the fragment has no context, unless the context fix is disabled.
   * Otherwise, it returns the Hilt ContextWrapper.
   */
  @Override
  public final Context getContext() {
    // contextFixDisabled is false before the first attach, so this returns null then.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    // With the fix disabled, the earlier wrapper is returned even after detach.
    initContextWrapper();  // Ensures contextWrapper is initialized
    return contextWrapper;
  }
  }

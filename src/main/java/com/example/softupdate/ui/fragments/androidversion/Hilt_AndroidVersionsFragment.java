package com.example.softupdate.ui.fragments.androidversion;

import versions.AndroidVersionsInjector;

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

public abstract class Hilt_AndroidVersionsFragment<DB extends LayoutBinding>
        extends BaseFragment<DB> implements GeneratedComponentManagerHolder {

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


  public Hilt_AndroidVersionsFragment() {
    super(2131558498);  // Pass the layout resource to the superclass

  }

  // This will be called once the Fragment is attached to an activity.
  @Override
  public final void onAttach(Activity activity) {
    // The superclass onAttach(Activity) is skipped; only its flag is set.
    this.mCalled = true;  // Records that the superclass contract was met

    // Stops a second attach to another activity. The wrapper is made once and would still refer to
    // the first one. On the first attach contextWrapper is null, so this passes.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Both calls are no-ops after their first run, so the Context and Activity overloads together
    // still wrap and inject once.
    this.initContextWrapper();
    this.injectFragment();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);  // Call the parent implementation
    this.initContextWrapper();
    this.injectFragment();

  }


  /**
   * Builds a LayoutInflater whose context is wrapped by the FragmentComponentManager.
   *
   * @param savedInstanceState the saved instance state
   */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
      // Returns a new inflater bound to the wrapped context and leaves the inflater from super
      // untouched.
      return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Return default view model factory for the fragment from Hilt
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


  @Override
  public final FragmentComponentManager componentManager() {
      if (this.fragmentComponentManager == null) {
        Object componentLock = this.componentLock;
        // Checking again while holding the lock prevents two threads that raced past the outer
        // check from each creating a manager. Because the field is volatile, lock-free readers see
        // the finished manager.
        synchronized (componentLock) {
          if (this.fragmentComponentManager == null) {
            this.fragmentComponentManager = new FragmentComponentManager(this);
          }
        }
      }

      return this.fragmentComponentManager;
    }

  // Implement GeneratedComponentManagerHolder, which provides the generated component.
  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }


  /**
   * This method initializes the ContextWrapper for the Fragment once and
   * records whether the context fix is disabled.
   */
  public final void initContextWrapper() {
   // Sets both fields only when no wrapper exists yet. Later calls keep the first context's flag.
   if (contextWrapper == null) {
      // Wrap the context from super.getContext()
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
      // Set ahead of the lookup so that reentry cannot inject twice.
      injected = true;

      // ClassCastException results if the generated component is not an AndroidVersionsInjector.
      AndroidVersionsInjector injector = (AndroidVersionsInjector) this.generatedComponent();
      AndroidVersionsFragment fragment = (AndroidVersionsFragment) UnsafeCasts.unsafeCast(this);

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
      // Until the first attach, contextFixDisabled is false, so this returns null.
      if (super.getContext() == null && !contextFixDisabled) {
        return null;
      }
      // When the fix is disabled, this hands back the wrapper from the last attach even once the
      // fragment has detached.
      initContextWrapper();  // Ensures contextWrapper is initialized
      return contextWrapper;
    }

  }

/*
 * Hilt base for AppDetailDialog: it wraps the fragment's context and layout inflater in Hilt
 * context wrappers, builds the fragment component lazily, and on attach fills the dialog's
 * preferences field with the SharedPreferences held by the singleton component. Both onAttach
 * overloads first build the context wrapper and then run member injection. getContext goes through
 * the same wrapper, so the wrapper must exist before the component is used.
 */
package com.example.softupdate.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.di.ViewWithFragmentComponentImpl;

import app.dialogs2.AppDetailDialogEntryPoint;

public abstract class Hilt_AppDetailDialog extends DialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Created once, on the first attach or getContext call, and handed out by getContext in place of
   * the raw host context.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read from the host context when the wrapper is made; when true, getContext keeps returning the
   * wrapper even after the host context is gone.
   */
  public boolean contextFixDisabled;

  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the FragmentComponentManager, creating it on first use.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read is the fast path, and the lock makes sure only one
    // manager is ever created per fragment.
    if (fragmentComponentManager == null) {
      synchronized (componentManagerLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager;
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectMembers() {
    // The flag is set before the lookup, so running both onAttach overloads, or attaching again,
    // fills the preferences field only once.
    if (!injected) {
      injected = true;
      AppDetailDialogEntryPoint entryPoint = (AppDetailDialogEntryPoint) generatedComponent();
      AppDetailDialog appDetailDialog = (AppDetailDialog) UnsafeCasts.unsafeCast(this);
      appDetailDialog.preferences =
          (SharedPreferences) ((ViewWithFragmentComponentImpl) entryPoint).singletonComponent.sharedPreferencesProvider.get();
    }
  }

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectMembers();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(final Activity activity) {
    super.onAttach(activity);
    // A later attach may only reuse the activity the wrapper was built on; any other activity
    // throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null ||
        FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectMembers();
  }
}

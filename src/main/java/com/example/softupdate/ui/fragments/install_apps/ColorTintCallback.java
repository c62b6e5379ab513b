/*
 * Reacts to a color choice on the installed-apps screen by asking the fragment's AppsViewModel to
 * reload its app list with that color and tint. It reads the fragment's firstLoad flag and adapter
 * to decide whether to reload, reads the isSysApps preference to pick the boolean passed on, and
 * clears firstLoad after each attempt.
 */
package com.example.softupdate.ui.fragments.install_apps;

import android.content.res.ColorStateList;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ListAdapter;

import com.example.softupdate.data.models.ColorData;

import app.installed.ui.AppsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ColorTintCallback implements Function1<Object, Unit> {
    public final InstalledFragment fragment;

    public ColorTintCallback(InstalledFragment installedFragment) {
        this.fragment = installedFragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        // The argument may be null, in which case color and tint are passed on as null.
        ColorData data = (ColorData) obj;
        InstalledFragment fragment = this.fragment;
        ListAdapter<?, ?> adapter;
        List<?> currentList;
        // Skipped only when, after the first load, the adapter already shows an empty list
        if (fragment.firstLoad || (adapter = fragment.getAdapter()) == null || (currentList = adapter.getCurrentList()) == null || currentList.size() != 0) {
            try {
                // A missing key counts as true, so the first branch is taken until the key is
                // stored as false.
                if (fragment.getSharedPreferences().getBoolean("isSysApps", true)) {
                    AppsViewModel viewModel = fragment.getMainViewModel();
                    Integer color = data != null ? Integer.valueOf(data.getColor()) : null;
                    ColorStateList tintList = data != null ? data.getTintList() : null;
                    // launch returns at once; the catch below only covers reading the preference
                    // and starting the coroutine, not the work inside it.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> MyViewModelKt.allUninstallApps(viewModel, true, color, tintList, (Continuation<? super Unit>) continuation));
                } else {
                    AppsViewModel viewModel = fragment.getMainViewModel();
                    Integer color = data != null ? Integer.valueOf(data.getColor()) : null;
                    ColorStateList tintList = data != null ? data.getTintList() : null;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> MyViewModelKt.allUninstallApps(viewModel, false, color, tintList, (Continuation<? super Unit>) continuation));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when the try failed, so every later callback is subject to the
            // empty-list check.
            fragment.firstLoad = false;
        }
        return Unit.INSTANCE;
    }
}

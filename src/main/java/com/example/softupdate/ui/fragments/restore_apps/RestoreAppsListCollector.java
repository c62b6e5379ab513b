/*
 * Collects each list emitted to it. It logs the list's size, appends every entry to the fragment's
 * restoreAppsList, and then runs a follow-up block with that list and the fragment, passing on the
 * caller's continuation.
 */
package com.example.softupdate.ui.fragments.restore_apps;

import J5.E_2;

import O5.l_2;

import Q5.d_2;

import android.util.Log;

import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import m5.e_2;

public final class RestoreAppsListCollector implements M5.c_2 {
    public final RestoreAppsFragment fragment;

    @Override
    public final Object emit(Object obj, q5.c_2 continuationCallback) {
        List list = (List) obj;
        Log.e("checkingNewSearch", "getRestoreAppsListFromDB: " + list.size());
        RestoreAppsFragment restoreAppsFragment = this.fragment;
        // Appends rather than replaces, so each emission adds to what earlier ones left.
        restoreAppsFragment.restoreAppsList.addAll(list);
        d_2 defaultDispatcher = E_2.a;
        Object result = kotlinx.coroutines.a_2.h(l_2.a, new RestoreAppsFragment$getRestoreAppsListFromDB$1$1$1$1(list, restoreAppsFragment, null), continuationCallback);
        // A suspended call passes the marker back so the caller resumes later. Any other result is
        // replaced with e_2.a.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : e_2.a;
    }

    public RestoreAppsListCollector(RestoreAppsFragment restoreAppsFragment) {
        this.fragment = restoreAppsFragment;
    }
}

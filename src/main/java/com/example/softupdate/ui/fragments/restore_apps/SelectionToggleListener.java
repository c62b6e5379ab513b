/*
 * Click handler for select-all. It flips the fragment's allSelected flag and launches a coroutine
 * that gets the fragment plus the adapter's items passed through i.X.
 */
package com.example.softupdate.ui.fragments.restore_apps;

import app.installed.ui.AppListAdapter;

import J5.E_2;
import J5.x_2;

import android.view.View;

import n5.i;

public final class SelectionToggleListener implements View.OnClickListener {
    public final RestoreAppsFragment fragment;

    public SelectionToggleListener(RestoreAppsFragment restoreAppsFragment) {
        this.fragment = restoreAppsFragment;
    }

    @Override
    public final void onClick(View view) {
        RestoreAppsFragment restoreAppsFragment = this.fragment;
        // With an empty list, a click changes nothing and launches nothing.
        if (!restoreAppsFragment.restoreAppsList.isEmpty()) {
            restoreAppsFragment.allSelected = !restoreAppsFragment.allSelected;
            AppListAdapter appListAdapter = restoreAppsFragment.adapter;
            // If the adapter or its item list is null, the coroutine receives null instead of
            // items.
            kotlinx.coroutines.a_2.c(x_2.a(E_2.b), null, new RestoreAppsFragment$onViewCreated$1$5$1(restoreAppsFragment, appListAdapter != null && appListAdapter.items != null ? i.X(appListAdapter.items) : null, null), 3);
        }
    }
}

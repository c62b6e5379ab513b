package app.installed.ui;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Holds the item list and the selection; both start empty and survive configuration changes.
 */
@HiltViewModel
public final class AppListViewModel extends ViewModel {
    public final ArrayList items = new ArrayList();
    public final ArrayList selectedItems = new ArrayList();

    @Inject
    public AppListViewModel() {
    }
}

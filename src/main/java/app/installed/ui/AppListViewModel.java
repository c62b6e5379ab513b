package app.installed.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.softupdate.models.UnInstallModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Holds the item list and the selection; both start empty and survive configuration changes. The
 * available-updates screen publishes its apps and its loading flag through the LiveData below.
 */
@HiltViewModel
public final class AppListViewModel extends ViewModel {
    public final ArrayList<UnInstallModel> items = new ArrayList<>();
    public final ArrayList<UnInstallModel> selectedItems = new ArrayList<>();

    /** The apps with updates, published once the list is built. */
    public final MutableLiveData<Object> appsLiveData = new MutableLiveData<>();

    /** The same object as appsLiveData: observers of the list state see every list posted. */
    public final MutableLiveData<Object> stateLiveData = appsLiveData;

    /** True while the list is being built. */
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    @Inject
    public AppListViewModel() {
    }
}

package app.dialog2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state shared between screens and their dialogs: whether "installed" was chosen.
 */
class DialogViewModel : ViewModel() {
    private val _installedClicked = MutableLiveData(false)
    val installedClicked: LiveData<Boolean> = _installedClicked

    fun setInstalledClicked(clicked: Boolean) {
        _installedClicked.value = clicked
    }
}

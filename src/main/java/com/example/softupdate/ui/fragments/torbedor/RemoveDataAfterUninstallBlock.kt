package com.example.softupdate.ui.fragments.torbedor

import com.example.softupdate.models.UnInstallModel
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body run after an uninstall: clears the selection on every model,
 * empties the pending lists and publishes the refreshed list.
 */
internal class RemoveDataAfterUninstallBlock(
    private val models: List<UnInstallModel>,
    private val viewModel: TorbeDorViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Builds new instances with isSelected set to false; the models passed in are not changed
        // here.
        val updatedAppList = models.map { model -> model.copy(isSelected = false) }
        viewModel.uninstallModels.clear()
        viewModel.restoreModelsLiveData.value?.clear()
        // postValue may be called from any thread, and observers get the list later on the main
        // thread.
        viewModel.uninstallList.postValue(ArrayList(updatedAppList))
    }
}

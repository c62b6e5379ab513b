/*
 * Resets removal state by clearing removedModels and the backing list, then posts the given apps
 * deselected.
 */
package com.example.softupdate.ui.fragments.uninstakler

suspend fun removeDataAfterUninstall(items: List<UnInstallModel>, vm:PrivacyVM) {
    val launcherApps = items.map { it.copy(isSelected = false) }.toCollection(ArrayList())
    vm.removedModels.clear()
    (vm.backingList.value as? ArrayList<*>)?.clear()
    vm.appList.postValue(launcherApps)
}

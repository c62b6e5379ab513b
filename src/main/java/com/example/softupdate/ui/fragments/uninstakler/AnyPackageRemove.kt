/*
 * Adds a package to removedModels so retrieveAppList hides it later.
 */
package com.example.softupdate.ui.fragments.uninstakler

suspend fun anyPackageRemove(viewModel: PrivacyVM,packageModel: UnInstallModel){
    viewModel.removedModels.add(packageModel)
}

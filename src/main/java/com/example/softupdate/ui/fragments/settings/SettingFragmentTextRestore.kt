/*
 * Suspending extension that waits 500 ms, then opens the color picker with the color stored under
 * SET_COLOR (0 if absent), picking its title and first flag by restoreText.
 */
package com.example.softupdate.ui.fragments.settings

suspend fun SettingFragment.textRestore(restoreText: Boolean) {
    kotlinx.coroutines.delay(500L)
    when (restoreText) {

        true -> {
            colorDialog?.showPicker(
                pref.getInt("SET_COLOR", 0),
                getString(2131952333),
                true,
                false
            )
        }

        false -> {
            colorDialog?.showPicker(
                pref.getInt("SET_COLOR", 0),
                getString(2131952413),
                false,
                false
            )
        }
    }
}

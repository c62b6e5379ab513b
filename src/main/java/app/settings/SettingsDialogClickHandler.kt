/*
 * Handles clicks for two buttons, chosen by index. Index 0 logs the drawer close click and
 * navigates up from the fragment. Any other value logs the rating dialog's no click and dismisses
 * fragment.dialog.
 */
package app.settings

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.example.softupdate.ui.fragments.settings.SettingFragmentNew
import com.brilaro.adssdk.advert.logItem

/**
 * Обработчик кликов: 0 — кнопка закрытия, иначе — кнопка «нет» в диалоге оценки.
 */
class SettingsDialogClickHandler(
    private val fragment: SettingFragmentNew,
    private val index: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (index) {
            0 -> {
                logItem("navDrawerLayout_closeButton", "navDrawerLayout_closeButton-->Click")
                NavHostFragment.findNavController(fragment).navigateUp()
            }

            else -> {
                logItem("ratUs_dialogue_noButton", "ratUs_dialogue_noButton-->Click")
                // When the fragment has no dialog, only the log call above takes effect.
                fragment.dialog?.dismiss()
            }
        }
    }
}

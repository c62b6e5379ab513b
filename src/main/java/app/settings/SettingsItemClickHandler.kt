/*
 * Maps a settings row index to the action code passed to host.callback, always with null as the
 * second argument.
 */
package app.settings

import android.view.View

/**
 * Обработчик клика по пункту настроек: передаёт в callback хоста код действия, соответствующий index.
 */
class SettingsItemClickHandler(private val host: SettingsAdapter, private val index: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        // The mapping is not the identity: row 1 sends 5, row 4 sends 13 and row 9 sends 1, and
        // any index above 12, or negative, falls to the else branch and sends 4.
        when (index) {
            0 -> host.callback.invoke(0, null)
            1 -> host.callback.invoke(5, null)
            2 -> host.callback.invoke(6, null)
            3 -> host.callback.invoke(7, null)
            4 -> host.callback.invoke(13, null)
            5 -> host.callback.invoke(8, null)
            6 -> host.callback.invoke(9, null)
            7 -> host.callback.invoke(10, null)
            8 -> host.callback.invoke(11, null)
            9 -> host.callback.invoke(1, null)
            10 -> host.callback.invoke(2, null)
            11 -> host.callback.invoke(12, null)
            12 -> host.callback.invoke(3, null)
            else -> host.callback.invoke(4, null)
        }
    }
}

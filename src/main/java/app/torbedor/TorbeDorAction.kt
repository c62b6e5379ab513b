package app.torbedor

import com.example.softupdate.ui.fragments.torbedor.TorbeDorFragment

/**
 * Callback the batch uninstaller hands to its dialogs. Kind 0 runs when the uninstall result has
 * been shown and closed; any other kind only closes the dialog that is open.
 */
class TorbeDorAction(val fragment: TorbeDorFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.onUninstallResultClosed()
            else -> fragment.closeDialogs()
        }
    }

    fun close() {
        fragment.closeDialogs()
    }
}

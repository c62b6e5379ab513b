package app.state

/**
 * Whether the app-detail screen (UpdateAndDetailFragment) is open; its back press clears it.
 */
object DetailState {
    @JvmStatic
    var isOpen: Boolean = false
}

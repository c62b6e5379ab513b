package common

/**
 * The last user event of the start flow that led on to the main screen (for example the offer
 * screen's continue button), kept for the screens that follow.
 */
object EventState {
    @JvmField
    var lastEvent: String? = null
}

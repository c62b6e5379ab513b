package ads

/** Minimum times between reloads of the ads the home screen shows. */
object AdIntervals {
    /** The home native ad is reloaded on resume once this many milliseconds have passed. */
    @JvmField
    var nativeReloadInterval = 60_000L
}

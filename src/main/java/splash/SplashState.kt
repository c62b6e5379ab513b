package splash

/** Whether the splash screen is on screen; no app-open ad is loaded or shown meanwhile (CompatUtils). */
object SplashState {
    @JvmField var isSplashActive = false
}

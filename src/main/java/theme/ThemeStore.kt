package theme

/** The theme entries the theme selection screen shows, filled when the screen is created. */
object ThemeStore {
    var themes: List<ThemeItem> = emptyList()
}

package locales

/**
 * The languages the language screen offers, in the order it lists them.
 */
object LanguageStore {
    @JvmField
    var languages: List<Any>? = null
}

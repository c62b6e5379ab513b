/*
 * Saves the language code in the app's default shared preferences file, then makes it the JVM
 * default locale and sets it on the context's resource configuration.
 */
package localization

import android.content.Context
import java.util.Locale

/**
 * Stores the chosen language and applies it to the context's resources.
 */
object LocaleHelper {
    @JvmStatic
    fun setLocale(context: Context, language: String?) {
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putString("Locale.Helper.Selected.Language", language).apply()
        // A null language becomes the locale "null".
        val locale = Locale(language.toString())
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }
}

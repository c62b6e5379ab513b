package app.util

import android.content.Context

/**
 * Stores one flag in the app's preferences file ("SoftUpdates").
 */
fun Context.putBooleanPref(key: String, value: Boolean) {
    getSharedPreferences("SoftUpdates", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
}

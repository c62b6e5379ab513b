package common

import android.content.SharedPreferences

/**
 * Kind 16: writes flags into the given preferences file.
 */
class ViewComponentBuilderImpl(val kind: Int, val unused: Boolean) {
    var preferences: SharedPreferences? = null

    fun put(key: String, value: Boolean) {
        preferences?.edit()?.putBoolean(key, value)?.apply()
    }
}

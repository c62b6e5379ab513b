/*
 * Loads one Firebase Remote Config string: the fetch interval and the XML defaults are set first,
 * then fetchAndActivate reports the key's value or the failure through the callbacks.
 */
package loader

import android.app.Activity
import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.xmlpull.v1.XmlPullParser
import java.util.concurrent.TimeUnit

/**
 * Remote config of one key: sets the defaults from an XML defaults resource (entries of key and
 * value), fetches at most every [load]'s `intervalHours`, and hands the key's value to onValue, or
 * the error to onError.
 */
class AnimationLoader(val activity: Activity) {

    fun load(defaultsRes: Int, key: String, onValue: (Any?) -> Unit, onError: (Any?) -> Any?, intervalHours: Int) {
        val config = FirebaseRemoteConfig.getInstance()
        // Hours become seconds for the minimum fetch interval, so 12 hours gives 43200; zero lets
        // every call fetch.
        config.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(intervalHours.toLong()))
                .build()
        )
        config.setDefaultsAsync(readDefaults(defaultsRes))
        config.fetchAndActivate()
            .addOnSuccessListener { onValue(config.getString(key)) }
            .addOnFailureListener { onError(it) }
    }

    /**
     * Walks the XML with a pull parser, pairing each key element's text with the text of the value
     * element after it; a value with no earlier key is dropped, and a repeated key is overwritten.
     */
    private fun readDefaults(defaultsRes: Int): Map<String, Any> {
        val defaults = HashMap<String, Any>()
        val parser = activity.resources.getXml(defaultsRes)
        try {
        var tag: String? = null
        var key: String? = null
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> key?.let { defaults[it] = parser.text }
                }
                // Clearing the tag stops whitespace text between elements from being read as a key
                // or a value.
                XmlPullParser.END_TAG -> tag = null
            }
            parser.next()
        }
        } finally {
            parser.close()
        }
        Log.d("AnimationLoader", "remote config defaults: ${defaults.keys}")
        return defaults
    }
}

/*
 * Holds the ad layer's shared static state next to stateless helpers for ad-id checks, analytics
 * event names, connectivity, Glide module loading and JSON conversion. The companion exposes
 * mutable process-wide fields as plain Java statics, with no locking around them. The JSON helpers
 * work in recursive pairs: readJsonArray and readJsonObject call each other to build org.json
 * trees from a streaming JsonReader, writeJsonArray and writeJsonObject do the reverse onto a
 * JsonWriter, and jsonToBundle walks a JSONObject into a nested Bundle. validateAdId and the
 * environment check report problems only through Logger.log, not by throwing.
 */
package app.ads.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.DisplayMetrics
import android.util.JsonReader
import android.util.JsonToken
import android.util.JsonWriter
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.brilaro.adssdk.AdsSdk
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import com.brilaro.adssdk.utils.AdValidationType
import app.ads.callback.BannerCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdView
import com.bumptech.glide.module.GlideModule
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.appopen.AppOpenAd
import app.ads.AdCallbackHolder
import app.ads.AdLoadListener
import android.view.View
import app.ads.client.AdManagerLog

import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList



import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses supply the loaded and muted state and wrap input filters and transformation methods;
 * the shared state sits in the companion, so it is reachable without an instance.
 */
abstract class AdsUtils {
    abstract fun setLoaded(value: Boolean)

    abstract fun isLoaded(): Boolean

    abstract fun setMuted(value: Boolean)

    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun applyTransformation(method: TransformationMethod?): TransformationMethod
    companion object {
        @JvmField var interstitialRefA: WeakReference<*>? = null
        /** Set when the available-updates screen resumes; its screen callback is kept beside it. */
        @JvmField var screenResumed: Boolean = false
        @JvmField var screenCallback: (() -> Unit)? = null
        /** Set while a returning user's offer screen leads on to the main screen (DispatchingClickListener kind 3). */
        @JvmField var isOfferFlowActive: Boolean = false
        @JvmField var fromOfferToMain: Boolean = false

        @JvmField var interstitialRefB: WeakReference<*>? = null

        @JvmField var bannerRefC : WeakReference<*>? = null

        @JvmField var bannerRefD : WeakReference<*>? = null

        @JvmField var adSizeE: BannerCallback? = null

        @JvmField var adSizeF: BannerCallback? = null

        @JvmField var adSizeG: BannerCallback? = null

        @JvmField var adSizeH: BannerCallback? = null

        @JvmField var adSizeI: BannerCallback? = null

        @JvmField var flagR : Boolean = false
        @JvmField var loadedS: Boolean = false
        /** The ad response kept from the last load; the splash clears it. */
        @JvmField var responseQ: Any? = null
        @JvmField var fieldW: Field? = null
        @JvmField var enabledX: Boolean = false
        @JvmField var clazzY: Class<*>? = null
        @JvmField var flagZ: Boolean = false
        const val DEFAULT_MODE = 0
        @JvmField var fieldA: Field? = null
        const val VERSION_B = 0

        @JvmField var flagB: Boolean = false
        @JvmField var enabledC: Boolean = true
        @JvmField var fieldC: Field? = null

        @JvmField var flagD1 : Boolean = false
        @JvmField var secondaryFlag: Boolean = false
        @JvmField var flagE: Boolean = false
        const val MODE_E0 = 0

        @JvmField var flagF: Boolean = false


        @JvmField var flagG: Boolean = false
        @JvmField var flagH: Boolean = false
        @JvmField var flagI: Boolean = false
        @JvmField var flagJ: Boolean = false
        @JvmField var flagK: Boolean = false
        @JvmField var flagL: Boolean = false
        @JvmField var flagM: Boolean = false
        @JvmField var flagN: Boolean = false
        @JvmField var flagO : Boolean = false

        @JvmField var weakRefU: WeakReference<*>? = null

        @JvmField var weakRefV: WeakReference<*>? = null

        @JvmField var weakRefW: WeakReference<*>? = null

        @JvmField var weakRefX: WeakReference<*>? = null

        @JvmField var weakRefY: WeakReference<*>? = null

        @JvmField var weakRefZ: WeakReference<*>? = null


        // ---- Shared ad state (statics R8 gathered here) ----

        /** True while a full-screen ad is on screen; no other interstitial is shown meanwhile. */
        @JvmField var isAdShowing = false
        @JvmField var blockInterstitial = false

        /** The cached interstitial of each InterstitialAdType, and whether a request for it is in flight. */
        @JvmField var defaultAd: InterstitialAd? = null
        @JvmField var newInstanceAd: InterstitialAd? = null
        @JvmField var exitAd: InterstitialAd? = null
        @JvmField var isLoadingDefault = false
        @JvmField var isLoadingNewInstance = false
        @JvmField var isLoadingExit = false

        /** The load listener and the show callbacks registered for each InterstitialAdType. */
        @JvmField var defaultLoadListener: AdLoadListener? = null
        @JvmField var newInstanceLoadListener: AdLoadListener? = null
        @JvmField var exitLoadListener: AdLoadListener? = null
        @JvmField var defaultCallbacks: AdCallbackHolder? = null
        @JvmField var newInstanceCallbacks: AdCallbackHolder? = null
        @JvmField var exitCallbacks: AdCallbackHolder? = null

        /** Number of full-screen ads that could not be loaded or shown since start. */
        @JvmField var adFailureCount = 0

        /** Banner slots: the container, placeholder (shimmer) and callback registered for each banner kind. */
        @JvmField var bannerContainerRef: WeakReference<ViewGroup>? = null
        @JvmField var bannerShimmerRef: WeakReference<View>? = null
        @JvmField var bannerCallback: BannerCallback? = null
        @JvmField var mediumRectangleContainerRef: WeakReference<ViewGroup>? = null
        @JvmField var mediumRectangleShimmerRef: WeakReference<View>? = null
        @JvmField var mediumRectangleCallback: BannerCallback? = null
        @JvmField var collapseContainerRef: WeakReference<ViewGroup>? = null
        @JvmField var collapseShimmerRef: WeakReference<View>? = null
        @JvmField var collapseCallback: BannerCallback? = null
        @JvmField var largeBannerContainerRef: WeakReference<ViewGroup>? = null
        @JvmField var largeBannerShimmerRef: WeakReference<View>? = null
        @JvmField var largeBannerCallback: BannerCallback? = null
        @JvmField var inlineAdaptiveContainerRef: WeakReference<ViewGroup>? = null
        @JvmField var inlineAdaptiveShimmerRef: WeakReference<View>? = null
        @JvmField var inlineAdaptiveCallback: BannerCallback? = null

        /** App-open ad (AppOpenAdManager): the switch, the loaded ad and whether one is loading or on screen. */
        @JvmField var openAdEnabled = true
        @JvmField var isLoadingOpenAd = false
        @JvmField var isShowingOpenAd = false
        @JvmField var loadedOpenAd: AppOpenAd? = null
        /** Run by the next AppOpenAdManager: clears the previous one's ad id and load time. */
        @JvmField var resetCallback: (() -> Unit)? = null
        /** Closes the app-open loading dialog of the current manager. */
        @JvmField var dismissCallback: (() -> Unit)? = null
        /** Run when an app-open ad is reloaded after a dismissal (AppUtils.reloadOpenAppAd). */
        @JvmField var reloadCallback: (() -> Unit)? = null

        /** The same switch as [openAdEnabled], under the name AppUtils sets. */
        @JvmStatic var isOpenAppAdEnabled: Boolean
            get() = openAdEnabled
            set(value) { openAdEnabled = value }

        /** Whether an interstitial is on screen ([isAdShowing]), as the app-open ad asks it. */
        @JvmStatic val isShowingInterAd: Boolean get() = isAdShowing

        /** Counts a full-screen ad that could not be loaded or shown. */
        @JvmStatic
        fun onAdFailure() {
            adFailureCount++
        }

        /**
         * Runs a series of independent checks on an ad id and logs one ERROR entry under
         * Category.AdValidation for each problem it finds. A single bad id can therefore produce
         * several log lines, and the method does not stop at the first failure.
         */
        @JvmStatic
        fun validateAdId(screenName: String, type: AdValidationType, adId: String) {

            // Ids recognised as test ids; membership is an exact, case-sensitive string match
            // through ArrayList.contains.
            val adsTestIds = arrayListOf(
                "aT65FaR",
                "aT65FaR",
                "aT65FaR",
                "aT65FaR",
                "aT65FaR",
                "aT65FaR",
                "aT65FaR",
                "aT65FaR",
                "aT65FaR",
                "aT65FaR"
            )
            if (IdUtils.contains(adId, "aT65FaR", false)) {
                Logger.log(Level.ERROR, Category.AdValidation, "aT65FaR", null)
            }

            // Checks the id against the build: a test build expects an id from the list above, and
            // a production build must not use one. For example, a release/appProd build whose adId
            // is in the list logs the production-ids message.
            if (isTestEnvironment() && !adsTestIds.contains(adId)) {
                Logger.log(Level.ERROR, Category.AdValidation, "Please set " + type.name + " test ids for " + screenName + " in app dev portion in gradle", null)
            } else if (!isTestEnvironment() && adsTestIds.contains(adId)) {
                Logger.log(Level.ERROR, Category.AdValidation, "Please set " + type.name + " production ids for " + screenName + " in release version in gradle", null)
            }

            // An empty id still runs through the remaining checks, so it also produces the length
            // message with length 0.
            if (adId.isEmpty()) {
                Logger.log(Level.ERROR, Category.AdValidation, type.name + " id is Empty in " + screenName, null)
            }

            if (!IdUtils.contains(adId, "aT65FaR", false)) {
                Logger.log(Level.ERROR, Category.AdValidation, type.name + "aT65FaR" + screenName, null)
            }

            // Any length other than exactly 38 is logged with the actual count, e.g. a
            // 40-character id logs "length:40".
            if (adId.length < 38 || adId.length > 38) {
                Logger.log(Level.ERROR, Category.AdValidation, type.name + " id characters length:" + adId.length + " while required length is 38 in " + screenName, null)
            }

            val delimiter: String = "/"
            // The id, passed through IdUtils.remove with the marker string, is split on "/". The
            // per-part checks below run only when this yields exactly two parts, so an id with no
            // slash or with two slashes skips them.
            val myList: List<String> = IdUtils.split(IdUtils.remove(adId, "aT65FaR"), arrayOf(delimiter) )

            if (myList.size == 2) {
                val a_string : String = myList[0]
                val b_string : String = myList[1]

                // Each non-digit character logs its own entry, so "12a4b" before the slash gives
                // two identical messages; the length is checked separately against 16.
                for (item in a_string.indices) {
                    val ch: Char = a_string[item]
                    if (!ch.isDigit()) {
                        Logger.log(Level.ERROR, Category.AdValidation, type.name + " id Invalid Character found before Forward Slash in " + screenName, null)
                    }
                }
                if (a_string.length > 16) {
                    Logger.log(Level.ERROR, Category.AdValidation, type.name + " id Digits Before Forward Slash Greater Then 16 while required length is 16 in " + screenName, null)
                } else if (a_string.length < 16) {
                    Logger.log(Level.ERROR, Category.AdValidation, type.name + " id Digits Before Forward Slash Less Then 16 while required length is 16 in " + screenName, null)
                }

                // Same digit scan for the part after the slash, whose required length is 10.
                for (item in b_string.indices) {
                    val ch: Char = b_string[item]
                    if (!ch.isDigit()) {
                        Logger.log(Level.ERROR, Category.AdValidation, type.name + " id Invalid Character Found After Forward Slash in " + screenName, null)
                    }
                }
                if (b_string.length > 10) {
                    Logger.log(Level.ERROR, Category.AdValidation, type.name + " id Digits After Forward Slash Greater Then 10 while required length is 10 in " + screenName, null)
                } else if (b_string.length < 10) {
                    Logger.log(Level.ERROR, Category.AdValidation, type.name + " id Digits After Forward Slash Less Then 10 while required length is 10 in " + screenName, null)
                }
            }
        }

        /**
         * Joins screen, sanitised id and the AdError code, e.g. screen "home" and code 3 give
         * "ad_home_<sanitised id>_error_code_3"; the id's form depends on IdUtils.sanitize.
         */
        @JvmStatic
        fun buildErrorEventName(adId: String, adError: AdError, screenName: String): String =
            "ad_" + screenName + "_" + IdUtils.sanitize(adId) + "_error_code_" + adError.code


        @JvmStatic
        fun buildTimeEventName(timeRef: Long, id: String, screenName: String, event: String): String {
            // Elapsed time since timeRef is truncated to whole seconds by integer division, so
            // 9999 ms counts as 9.
            val elapsedMillis = System.currentTimeMillis() - timeRef
            val elapsedSeconds = elapsedMillis / 1000
            // Pads the seconds to three digits for 0–45 and puts everything else in one bucket: 7
            // s gives "_007_secs", 12 s gives "_012_secs" and 46 s gives "_after_045_secs". A
            // timeRef in the future makes the value negative, which also lands in the after-45
            // bucket.
            val secondsSuffix =
                if (elapsedSeconds in 0..9) "_00" + elapsedSeconds + "_secs" else if (elapsedSeconds in 10..45) "_0" + elapsedSeconds + "_secs" else "_after_045_secs"
            // For example, event "load", id "abc", screen "home" and 12 s elapsed give
            // "ad_load_abc_home_time_012_secs".
            return "ad_" + event + "_" + id + "_" + screenName + "_time" + secondsSuffix
        }

        /**
         * Throws when the list has any element.
         */
        @JvmStatic
        fun assertEmptyList(list: List<*>) {
            // The loop body throws ClassCastException on the first element, so an empty list is
            // the only input that returns normally.
            for (element in list) {
                throw ClassCastException()
            }
        }



        /**
         * Maps a single-bit type flag to its index.
         */
        @JvmStatic
        fun indexOfAdType(type: Int): Int {
            // Accepts only the nine powers of two from 1 to 256 and returns the bit position, e.g.
            // 16 (bit 4) gives 4. Zero, combined flags such as 3 and values above 256 throw
            // IllegalArgumentException.
            return when (type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=" + type)
            }
        }


        /**
         * An unset build type or flavor counts as a test build.
         */
        @JvmStatic
        fun isTestEnvironment(): Boolean {
            // Both values come from AdsSdk; if either is null, the combination check is skipped
            // and the method returns true.
            val buildType = AdsSdk.buildType
            val productFlavor = AdsSdk.flavor
            if (buildType != null && productFlavor != null) {
                val isAppDevTrue = buildType == "debug" && productFlavor == "appDev"
                val isAppDevFalse = buildType == "release" && productFlavor == "appDev"
                val appProdTrue = buildType == "debug" && productFlavor == "appProd"
                // Three pairs count as test builds: debug/appDev, release/appDev and
                // debug/appProd. Any other known pair, such as release/appProd or debug with
                // another flavor, returns false.
                if (!isAppDevTrue && !isAppDevFalse && !appProdTrue) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isNetworkAvailable(context: Context?): Boolean {
            // A null context, a failed service lookup or any exception from the connectivity calls
            // all report no network.
            if (context != null) {
                try {
                    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // From API 29 the active network's capabilities decide, and it counts as
                    // online only with a cellular, Wi-Fi or Ethernet transport. A network offering
                    // only other transports reports false, and only the transport is checked, not
                    // internet validation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
                        return capabilities != null && (
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                )
                    } else {
                        // Before API 29 the older NetworkInfo path is used, and it returns true
                        // only when an active network exists and reports connected.
                        val activeNetwork = cm.activeNetworkInfo
                        return activeNetwork != null && activeNetwork.isConnected
                    }
                } catch (e: Exception) {
                    return false
                }
            }
            return false
        }

        @JvmStatic
        fun instantiateGlideModule(className: String): GlideModule {
            try {
                val clazz = Class.forName(className)
                var module: Any?
                try {
                    // Builds the class through its no-argument constructor, which must exist and
                    // be accessible.
                    val constructor = clazz.getDeclaredConstructor()
                    module = constructor.newInstance()
                } catch (e: InstantiationException) {
                    // throwModuleInstantiationError returns Nothing, so each catch ends the flow
                    // and the compiler treats module as assigned after the try. All four
                    // reflective failures surface as RuntimeException with the class in the
                    // message.
                    throwModuleInstantiationError(clazz, e)
                } catch (e: IllegalAccessException) {
                    throwModuleInstantiationError(clazz, e)
                } catch (e: NoSuchMethodException) {
                    throwModuleInstantiationError(clazz, e)
                } catch (e: InvocationTargetException) {
                    throwModuleInstantiationError(clazz, e)
                }
                // A class that loads and constructs but is not a GlideModule is rejected here;
                // this RuntimeException is not caught by the ClassNotFoundException handler below.
                if (module !is GlideModule) {
                    throw RuntimeException(
                        "Expected instanceof GlideModule, but found: $module"
                    )
                }
                return module
            } catch (e: ClassNotFoundException) {
                // Only a missing class maps to IllegalArgumentException.
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
        }

        @JvmStatic
        fun throwModuleInstantiationError(clazz: Class<*>, e: ReflectiveOperationException?): Nothing =
            throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)

        @JvmStatic
        fun jsonToBundle(jsonObject: JSONObject?): Bundle? {
            // A null object maps to a null Bundle, which lets null array elements become null
            // entries in the Bundle array below.
            jsonObject ?: return null
            val keysIterator = jsonObject.keys()
            val bundle = Bundle()
            while (keysIterator.hasNext()) {
                val key = keysIterator.next()
                val value = jsonObject.opt(key)
                if (value == null) {
                    // null values are skipped
                } else if (value is Boolean) {
                    bundle.putBoolean(key, value)
                } else if (value is Double) {
                    bundle.putDouble(key, value)
                } else if (value is Int) {
                    bundle.putInt(key, value)
                } else if (value is Long) {
                    bundle.putLong(key, value)
                } else if (value is String) {
                    bundle.putString(key, value)
                } else if (value is JSONArray) {
                    // the element type is taken from the first non-null element
                    if (value.length() != 0) {
                        var arrayElement: Any? = null
                        var i = 0
                        val length = value.length()
                        // Scans for the first non-null element. For [null, 3, "x"] it stops at 3,
                        // so the whole array is stored as a double array.
                        while (arrayElement == null && i < length) {
                            arrayElement = if (value.isNull(i)) null else value.opt(i)
                            i++
                        }
                        if (arrayElement == null) {
                            AdManagerLog.warn("Expected JSONArray with at least 1 non-null element for key:$key")
                        } else if (arrayElement is JSONObject) {
                            val length = value.length()
                            val array = arrayOfNulls<Bundle>(length)
                            // Every slot is converted, and nulls or non-object entries become null
                            // Bundles because optJSONObject yields null for them.
                            for (j in 0..<length) {
                                val jsonObj = if (value.isNull(j)) null else value.optJSONObject(j)
                                array[j] = jsonToBundle(jsonObj)
                            }
                            bundle.putParcelableArray(key, array)
                        } else if (arrayElement is Number) {
                            // Each element goes through optDouble, so an entry that cannot be read
                            // as a number gets optDouble's fallback (NaN) instead of failing.
                            val array = DoubleArray(value.length())
                            for (j in array.indices) array[j] = value.optDouble(j)
                            bundle.putDoubleArray(key, array)
                        } else if (arrayElement is CharSequence) {
                            val length = value.length()
                            val array = arrayOfNulls<String>(length)
                            for (j in 0..<length) {
                                // Null elements stay null in the String array; other values are
                                // turned into strings by optString.
                                array[j] = if (value.isNull(j)) null else value.optString(j)
                            }
                            bundle.putStringArray(key, array)
                        } else if (arrayElement is Boolean) {
                            val array = BooleanArray(value.length())
                            // optBoolean falls back to false for entries that are not booleans,
                            // nulls included.
                            for (j in array.indices) array[j] = value.optBoolean(j)
                            bundle.putBooleanArray(key, array)
                        } else {
                            AdManagerLog.warn(
                                "JSONArray with unsupported type ${arrayElement.javaClass.canonicalName} for key:$key"
                            )
                        }
                    }
                } else if (value is JSONObject) {
                    val jsonOb = value
                    // Nested objects recurse, so the Bundle mirrors the object's depth.
                    bundle.putBundle(key, jsonToBundle(jsonOb))
                } else {
                    // Besides unknown types, this branch receives JSONObject.NULL values, which
                    // are not Kotlin null, so explicit JSON nulls are logged here rather than
                    // skipped above.
                    AdManagerLog.warn("Unsupported type for key:$key")
                }
            }
            return bundle
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToList(
            jsonArray: JSONArray?,
            list: ArrayList<String>?
        ): List<String> {
            // When a list is passed, it is filled in place and returned, so existing items are
            // kept and new ones are appended; otherwise a fresh ArrayList is used.
            var l = list
            if (l == null)
                l = ArrayList()
            if (jsonArray != null) {
                // getString can throw JSONException, which propagates and leaves the strings added
                // so far in the caller's list.
                for (i in 0 until jsonArray.length()) l.add(
                    jsonArray.getString(
                        i
                    )
                )
            }
            return l
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readStringList(reader: JsonReader): ArrayList<String> {
            // Expects the reader to be at the start of an array and consumes it through the
            // closing bracket; an element that nextString cannot read, such as an object, makes it
            // throw.
            val stringList = ArrayList<String>()
            reader.beginArray()
            while (reader.hasNext()) {
                stringList.add(reader.nextString())
            }
            reader.endArray()
            return stringList
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun readJsonArray(reader: JsonReader): JSONArray {
            // Recurses with readJsonObject for nested containers and consumes the array through
            // its end. Every number is read with nextDouble, so 3 comes back as 3.0, and a JSON
            // null token reaches the IllegalStateException branch.
            val source = JSONArray()
            reader.beginArray()
            while (reader.hasNext()) {
                val peek = reader.peek()
                if (JsonToken.BEGIN_ARRAY.equals(peek)) {
                    source.put(readJsonArray(reader))
                } else if (JsonToken.BEGIN_OBJECT.equals(peek)) {
                    source.put(readJsonObject(reader))
                } else if (JsonToken.BOOLEAN.equals(peek)) {
                    source.put(reader.nextBoolean())
                } else if (JsonToken.NUMBER.equals(peek)) {
                    source.put(reader.nextDouble())
                } else if (JsonToken.STRING.equals(peek)) {
                    source.put(reader.nextString())
                } else {
                    throw IllegalStateException("unexpected json token: $peek")
                }
            }
            reader.endArray()
            return source
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getOrCreateJsonObject(
            json: JSONObject,
            key: String
        ): JSONObject {
            // A missing key and a value that is not an object both land in the catch, which stores
            // a new empty object under the key. So {"a":5} with key "a" becomes {"a":{}}, and the
            // old value is lost.
            var jsonObject: JSONObject
            try {
                jsonObject = json.getJSONObject(key)
            } catch (e: JSONException) {
                jsonObject = JSONObject()
                json.put(key, jsonObject)
            }
            return jsonObject
        }

        @JvmStatic
        fun getNestedJsonObject(
            json: JSONObject?,
            vararg keys: String
        ): JSONObject? {
            var json = json
            var i = 0
            // Only the first keys.size - 1 keys are followed: with keys ("a","b") the result is
            // json.optJSONObject("a"), and with zero or one key the input object itself is
            // returned. A missing or non-object step yields null.
            while (i < keys.size - 1) {
                if (json == null) return null
                json = json.optJSONObject(keys[i])
                i++
            }
            return json
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun readJsonObject(reader: JsonReader): JSONObject {
            // Works like readJsonArray for objects: each name is read before its value is peeked,
            // and a repeated name keeps the last value because JSONObject.put replaces it.
            val source = JSONObject()
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                val peek = reader.peek()
                if (JsonToken.BEGIN_ARRAY.equals(peek)) {
                    source.put(name, readJsonArray(reader))
                } else if (JsonToken.BEGIN_OBJECT.equals(peek)) {
                    source.put(name, readJsonObject(reader))
                } else if (JsonToken.BOOLEAN.equals(peek)) {
                    source.put(name, reader.nextBoolean())
                } else if (JsonToken.NUMBER.equals(peek)) {
                    source.put(name, reader.nextDouble())
                } else if (JsonToken.STRING.equals(peek)) {
                    source.put(name, reader.nextString())
                } else {
                    throw IllegalStateException("unexpected json token: $peek")
                }
            }
            reader.endObject()
            return source
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeJsonArray(writer: JsonWriter, source: JSONArray) {
            // Writes elements in order and recurses for nested containers. A JSONException from an
            // unsupported element, such as JSONObject.NULL, is rethrown as IOException and can
            // leave the writer partway through the array.
            try {
                writer.beginArray()
                for (i in 0 until source.length()) {
                    val value = source.get(i)
                    if (value is String) {
                        writer.value(value)
                    } else if (value is Number) {
                        writer.value(value)
                    } else if (value is Boolean) {
                        writer.value(value)
                    } else if (value is JSONObject) {
                        writeJsonObject(
                            writer,
                            value
                        )
                    } else if (value is JSONArray) {
                        writeJsonArray(
                            writer,
                            value
                        )
                    } else {
                        throw JSONException("unable to write field: $value")
                    }
                }
                writer.endArray()
            } catch (e: JSONException) {
                throw IOException(e)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeJsonObject(
            writer: JsonWriter,
            source: JSONObject
        ) {
            try {
                writer.beginObject()
                val keys: Iterator<String?> = source.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // keys() yields non-null names, so the !! only narrows the type for get.
                    val value = source.get(key!!)
                    if (value is String) {
                        writer.name(key)
                            .value(value)
                    } else if (value is Number) {
                        writer.name(key)
                            .value(value)
                    } else if (value is Boolean) {
                        writer.name(key)
                            .value(value)
                    } else if (value is JSONObject) {
                        // JsonWriter.name returns the same writer, so the nested call writes its
                        // object as this key's value.
                        writeJsonObject(
                            writer.name(key),
                            value
                        )
                    } else if (value is JSONArray) {
                        writeJsonArray(
                            writer.name(key),
                            value
                        )
                    } else {
                        throw JSONException("unable to write field: $value")
                    }
                }
                writer.endObject()
            } catch (e: JSONException) {
                throw IOException(e)
            }
        }
    }
}

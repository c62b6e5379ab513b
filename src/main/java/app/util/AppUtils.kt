package app.util

import android.app.Activity
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.window.core.a_2
import app.ads.dialog.AppOpenAdManager
import app.ads.util.AdsUtils
import banner.BannerAd
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.splash.SplashScreen
import com.google.android.gms.internal.measurement.d_2
import com.google.android.gms.internal.measurement.f_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.m_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.t_2
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import com.brilaro.adssdk.native_ad.NativeAdType
import common.ContextUtils
import nativead.NativeAdBinding
import nativead.NativeAdManager
import platform.SdkVersionCache
import prefs.PreferenceReader
import reflect.ReflectionCache
import script.FragmentComponentBuilderImpl
import java.io.Serializable
import java.util.regex.Pattern

abstract class AppUtils() {

    /**
     * The Int argument is neither stored nor read.
     */
    constructor(ignored: Int) : this()

    companion object {
        @JvmField var showAds = true
        @JvmField var interstitialEnabled = false
        @JvmField var adLoading = true
        @JvmField var bannerEnabled = false
        @JvmField var bannerLoaded = true
        @JvmField var interstitialLoaded = false
        @JvmField var nativeEnabled = true
        @JvmField var nativeLoadTime = 0L
        @JvmField var rewardEnabled = true
        @JvmField var rewardLoadTime = 0L
        @JvmField var openAppEnabled = true
        @JvmField var openAppReady = true
        @JvmField var splashEnabled = true
        @JvmField var splashReady = true
        @JvmField var appOpenEnabled = true
        @JvmField var appOpenLoading = false
        @JvmField var consentRequired = true
        @JvmField var consentGiven = true
        @JvmField var adPreloadEnabled = true
        @JvmField var primaryAdConfig: BannerAd? = null
        @JvmField var adRetryEnabled = true
        @JvmField var secondaryAdConfig: BannerAd? = null
        @JvmField var analyticsEnabled = true
        const val DEFAULT_FLAG = 0
        @JvmField var debugLogging = true
        @JvmField var crashReporting = true
        @JvmField var testMode = false
        @JvmField var premiumEnabled = true
        @JvmField var purchaseEnabled = true
        @JvmField var retryTimeoutMs = 10000
        @JvmField var bannerWidthDp = 800
        @JvmField var nativeHeightDp = 800
        @JvmField var cacheEnabled = true
        @JvmField var requestTimeoutMs = 15000
        @JvmField var networkAvailable = false
        @JvmField var mediationEnabled = false
        @JvmField var cmpReady = false
        @JvmField var firstRunDone = true
        @JvmField var adUnitIdPrimary = ""
        @JvmField var adUnitIdSecondary = ""
        @JvmField var adUnitIdNative = ""
        @JvmField var lastAdShownTime = 0L
        @JvmField var adShowCount = 0
        @JvmField var rateDialogShown = false
        @JvmField var vibrationEnabled = true
        @JvmField var soundEnabled = false
        @JvmField var darkModeEnabled = false
        @JvmField var onboardingDone = true
        @JvmField var updateAvailable = false
        @JvmField var updateRequired = false
        @JvmField var privacyAccepted = true
        @JvmField var notificationsEnabled = false
        @JvmField var rewardGranted = true
        @JvmField var inAppReviewEnabled = true
        @JvmField var offlineMode = false
        @JvmField var autoRefreshEnabled = true
        @JvmField var debugOverlay = false
        @JvmField var loadTimeoutMs = 15000
        @JvmField var sessionStartTime = 0L
        @JvmField var analyticsOptIn = true
        @JvmField var clickTrackingEnabled = false
        @JvmField var lastSyncTime = 0L
        const val MODE_OFF = 0
        @JvmField var splashShown = false
        const val MODE_NONE = 0
        @JvmField var bannerRefreshEnabled = true

        @JvmStatic
        fun addUnique(value: Any?, list: ArrayList<Any?>?): ArrayList<Any?> {
            // A passed-in list is changed in place and returned. A new list is created only when
            // it is null.
            val target = list ?: ArrayList()
            if (!target.contains(value)) target.add(value)
            return target
        }

        @JvmStatic
        fun Throwable.addSuppressedSafely(exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when given itself, so
            // self-suppression is ignored.
            if (this !== exception) {
                val sdkVersion = SdkVersionCache.sdkVersion
                // Below API 19 the method is reached through reflection. If it was not found,
                // nothing is recorded. A null sdkVersion takes the direct call.
                if (sdkVersion != null && sdkVersion < 19) {
                    val method = ReflectionCache.addSuppressedMethod
                    if (method != null) {
                        method.invoke(this, exception)
                        return
                    }
                } else {
                    // Call the suppress method directly
                    this.addSuppressed(exception)
                }
            }
        }

        @JvmStatic
        fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
            for ((key, value) in pairs) {
                when (value) {
                    // A null value is stored as a null String. Typed getters for this key return
                    // their defaults.
                    null -> putString(key, null)
                    is Boolean -> putBoolean(key, value)
                    is Byte -> putByte(key, value)
                    is Char -> putChar(key, value)
                    is Double -> putDouble(key, value)
                    is Float -> putFloat(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Short -> putShort(key, value)
                    is Bundle -> putBundle(key, value)
                    is CharSequence -> putCharSequence(key, value)
                    is Parcelable -> putParcelable(key, value)
                    is BooleanArray -> putBooleanArray(key, value)
                    is ByteArray -> putByteArray(key, value)
                    is CharArray -> putCharArray(key, value)
                    is DoubleArray -> putDoubleArray(key, value)
                    is FloatArray -> putFloatArray(key, value)
                    is IntArray -> putIntArray(key, value)
                    is LongArray -> putLongArray(key, value)
                    is ShortArray -> putShortArray(key, value)
                    is Array<*> -> {
                        // Every array class has a component type, so this never fails inside the
                        // Array branch.
                        val componentType = value::class.java.componentType!!
                        @Suppress("UNCHECKED_CAST") // Checked by reflection.
                        when {
                            // Parcelable is tested before String and CharSequence, and String
                            // before CharSequence, so a String array is stored with
                            // putStringArray.
                            Parcelable::class.java.isAssignableFrom(componentType) -> {
                                putParcelableArray(key, value as Array<Parcelable>)
                            }
                            String::class.java.isAssignableFrom(componentType) -> {
                                putStringArray(key, value as Array<String>)
                            }
                            CharSequence::class.java.isAssignableFrom(componentType) -> {
                                putCharSequenceArray(key, value as Array<CharSequence>)
                            }
                            Serializable::class.java.isAssignableFrom(componentType) -> {
                                putSerializable(key, value)
                            }
                            else -> {
                                // Arrays whose component type is none of the above end up here.
                                // For example, arrayOf<Any>(1) throws because Object is not
                                // Serializable.
                                val valueType = componentType.canonicalName
                                throw IllegalArgumentException(
                                    "Illegal value array type $valueType for key \"$key\"",
                                )
                            }
                        }
                    }
                    is Serializable -> putSerializable(key, value)
                    is IBinder -> putBinder(key, value)
                    is Size -> putSize(key, value)
                    is SizeF -> putSizeF(key, value)

                    else -> throw IllegalArgumentException("Illegal value type ${value::class.java.canonicalName} for key \"$key\"")
                }
            }
        }

        @JvmStatic
        fun FragmentActivity.fragmentTintColor(theme: Int): ColorStateList? =
            when(theme) {

                // Theme 0 and out-of-range values fall through to female_card_color.
                1 -> ContextCompat.getColorStateList(this, R.color.white)
                2 -> ContextCompat.getColorStateList(this, R.color.white_50p)

                3 -> ContextCompat.getColorStateList(this, R.color.activateCardTint)
                4 -> ContextCompat.getColorStateList(this, R.color.white_40p)

                else -> ContextCompat.getColorStateList(this, R.color.female_card_color)
            }

        @JvmStatic
        fun Activity.activityTintColor(theme:Int) : ColorStateList? =
            when(theme) {
                // Themes 0 and out-of-range values give white; 1 to 4 give female_card_color.
                0 -> ContextCompat.getColorStateList(this, R.color.white)

                1,2,3,4 -> ContextCompat.getColorStateList(this, R.color.female_card_color)

                else -> ContextCompat.getColorStateList(this, R.color.white)
            }

        @JvmStatic
        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            // Fast path
            var index = c.getColumnIndex(name)
            if (index >= 0) return index

            // Transform name to backtick variant `name`
            index = c.getColumnIndex(buildString {
                // Falls back to the column name wrapped in backticks.
                append('`')
                append(name)
                append('`')
            })
            if (index >= 0) return index

            // On API 25 and below, a column such as "t.name" or "`t.name`" also matches. The + 2
            // requires at least one character before the dot. An empty name is excluded because it
            // would match any column ending in a dot.
            if (Build.VERSION.SDK_INT <= 25 && name.isNotEmpty()) {
                // Look for a column whose name ends in ".name", plain or in backticks
                index = c.columnNames.indexOfFirst { columnName ->
                    columnName.length >= name.length + 2 &&
                            (columnName.endsWith(".$name") ||
                                    (columnName[0] == '`' && columnName.endsWith(".$name`")))
                }
                if (index >= 0) return index
            }

            // Column names are collected inside try so that a failure here does not replace the
            // IllegalArgumentException below.
            val availableColumns = try {
                c.columnNames.joinToString(", ")
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
        }


        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean =
            uri != null && "content" == uri.scheme && "media" == uri.authority

        @JvmStatic
        fun FragmentActivity.showInterstitialAd(){
            val adSplash = InterstitialAdManager(this, "homeScreen")
            adSplash.showExitAd(getString(R.string.interstitial_ad), AppUtils.adLoading, {}, {}, {}, {})

        }

        @JvmStatic
        fun applyInputHint(outAttrs: EditorInfo, ic: InputConnection?, editText: TextView) {
            if (ic != null && outAttrs.hintText == null) {
                // Walks up the view parents without reading anything from them
                var parent = editText.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        @JvmStatic
        fun parseVersion(version: String?): a_2? {
            if (version.isNullOrBlank()) return null
            val coreVersionMatcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(version)
            return if (coreVersionMatcher.matches()) {
                // A digit run beyond Int range, such as "99999999999.0.0", throws
                // NumberFormatException instead of returning null.
                val major = coreVersionMatcher.group(1)?.toInt()
                val minor = coreVersionMatcher.group(2)?.toInt()
                val patch = coreVersionMatcher.group(3)?.toInt()

                if (major != null) {
                    if (minor != null) {
                        if (patch != null) {
                            // Without a "-suffix" the extra part is an empty string.
                            val extra = coreVersionMatcher.group(4) ?: ""

                            a_2(major, minor, patch, extra)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }

        @JvmStatic
        fun FragmentActivity.loadOpenAppAd( ) {
            ContextUtils.currentAdType = "OpenAppAd"
            AdsUtils.isOpenAppAdEnabled = true


            val appOpenAdManager = AppOpenAdManager(
                this.application,
                getString(R.string.adOpenAppId), AppUtils.showAds,
                loadForOpenApp = true,
            )
            // SplashScreen is the only activity passed to excludeActivities.
            appOpenAdManager.excludeActivities(PreferenceReader.listOf(SplashScreen::class.java).toMutableList())
            // Layout resource used by the ad manager
            appOpenAdManager.loadingLayoutRes = 2131558688
        }

        @JvmStatic
        fun FragmentActivity.reloadOpenAppAd(reloadOnDismiss :Boolean) {
            ContextUtils.currentAdType = "OpenAppAd"
            AdsUtils.isOpenAppAdEnabled = true

            val appOpenAdManager = AppOpenAdManager(
                this.application,
                getString(R.string.adOpenAppId), AppUtils.showAds,
                loadForOpenApp = false,
            ).apply {
                excludeActivities(PreferenceReader.listOf(SplashScreen::class.java).toMutableList())
                // isLoadingAd and isShowingFromBackground are always set to opposite values.
                isLoadingAd = reloadOnDismiss
                Logger.log(Level.INFO, Category.OpenAppAd, "Reload Open Ad On Dismiss: $reloadOnDismiss", null)
                isShowingFromBackground = !reloadOnDismiss
                Logger.log(Level.INFO, Category.OpenAppAd, "Reload Open Ad On Pause: $isShowingFromBackground", null)
                // Layout resource used by the ad manager
                loadingLayoutRes = 2131558688
            }
            // The reload callback runs only when reloading on dismiss, and is skipped if unset.
            if (reloadOnDismiss){
                AdsUtils.reloadCallback?.invoke()
            }
        }

        @JvmStatic
        fun <T> removeFromList(value: T?, list: ArrayList<T?>?): ArrayList<T?>? =
            (list ?: return null).apply {
                remove(value)
                // Returns null both for a null list and for a list left empty. Only the first
                // equal element is removed, and the list is changed in place.
                if (isEmpty()) return null
            }

        @JvmStatic
        fun showNativeAd(
            sharedPref: SharedPreferences,
            activity: FragmentActivity,
            frameLayout: FrameLayout,
            shimmerLayout: View
        ) {
            // An ad is loaded only into an empty container. Otherwise the existing content is just
            // made visible again.
            if (frameLayout.childCount == 0) {

                shimmerLayout.visibility = View.VISIBLE
                frameLayout.visibility = View.VISIBLE
                val adView = NativeAdBinding.inflate(activity.layoutInflater)
                adView.ctaBtn.apply {
                    cornerRadius = dpToPx42(activity)
                    // With no saved SET_COLOR, the default 0 maps to white.
                    backgroundTintList = activity.activityTintColor(sharedPref.getInt("SET_COLOR",0))
                }
                NativeAdManager(
                    activity.application,
                    "uninstall_dialog"
                )
                    .apply {
                        this.adPlacement = "uninstall_dialog"
                    }.loadAd(
                        activity.resources.getString(R.string.nativeUninstallId),
                        true,
                        frameLayout,
                        adView.root, adView.adIcon, adView.adHeadline, adView.adBody, adView.ctaBtn, adView.mediaView,
                        { shimmerLayout.visibility = View.GONE },
                        {
                            shimmerLayout.visibility = View.GONE
                            frameLayout.visibility = View.VISIBLE
                        },
                        {
                            shimmerLayout.visibility = View.GONE
                            frameLayout.visibility = View.GONE
                        },
                        {},
                        {},
                        adType = NativeAdType.PRE_CACHE_AD

                    )

            } else {
                frameLayout.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun dpToPx42(activity: Activity?): Int {
            // The result is truncated toward zero. At density 2.0 this gives 84 px. With no
            // activity, 42 is returned unscaled.
            return activity?.resources?.displayMetrics?.let { metrics ->
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42f, metrics)
            }?.toInt() ?: 42
        }

        /**
         * Calls the callback for each present element of the array and returns a new array.
         *
         * Stops at the first element whose callback result equals [filter]. Otherwise keeps
         * the element when [filterNot] is null or equals the callback result.
         *
         * @param array The array to filter
         * @param interpreter The current interpreter
         * @param callback The callback function
         * @param filter Callback result that ends the iteration
         * @param filterNot Callback result that an element needs to be kept, or null to keep all
         * @return A new array containing the kept elements
         */
        @JvmStatic
        fun filterArray(array: d_2, interpreter: FragmentComponentBuilderImpl, callback: m_2, filter: Boolean?, filterNot: Boolean?): d_2 {
            val filtered = d_2()
            for (key in array.p()) {
                // Keys for which array.t is false are skipped without calling the callback.
                if (!array.t(key as Int)) continue

                val value = array.n(key)
                val result = callback.a(interpreter, listOf(value, g_2(key.toDouble()), array))
                // The stop check comes before the keep check, so the result that ends the
                // iteration is never stored.
                if (result.c() == filter) break

                // The stored value is the callback result, kept under the element's own key rather
                // than renumbered.
                if (filterNot == null || result.c() == filterNot) filtered.s(key, result)
            }
            return filtered
        }

        @JvmStatic
        fun reduceArray(array: d_2, interpreter: FragmentComponentBuilderImpl, list: ArrayList<n_2>, fromLeft: Boolean): n_2? {
            // Together with the next line, this allows only one or two arguments: a callback and
            // an optional initial value.
            ContextUtils.requireMinArguments("reduce", 1, list)
            ContextUtils.requireMaxArguments(2, "reduce", list)

            val callback = (interpreter.evaluator as t_2).a(interpreter, list[0])

            // The first argument is evaluated before this check, so any side effects of evaluating
            // it happen even when it is rejected.
            if (callback !is h_2) throw IllegalArgumentException("Callback should be a method")

            var accumulator: n_2? = if (list.size == 2) {
                (interpreter.evaluator as t_2).a(interpreter, list[1]).also {
                    if (it is f_2) throw IllegalArgumentException("Failed to parse initial value")
                }
            } else {
                // An empty array without an initial value throws before any seeding, so array.n is
                // never read at an out-of-range index.
                if (array.m() == 0) throw IllegalStateException("Empty array with no initial value error")
                null
            }

            val keys = array.m()
            var i = if (fromLeft) 0 else keys - 1

            val stopIndex = if (fromLeft) keys - 1 else 0
            val step = if (fromLeft) 1 else -1

            // A null accumulator here means no initial value was given. The first element (index
            // 0, or keys - 1 from the right) becomes the seed and is not passed to the callback.
            if (accumulator == null) {
                // This is the case where initialValue was not passed (used as first element of array)
                accumulator = array.n(i)
                i += step
            }

            // Runs while i has not passed stopIndex in the direction of step. From the left with 3
            // keys, i goes 0, 1, 2. From the right, i goes 2, 1, 0. With 0 keys and an initial
            // value, the loop never runs and the initial value is returned.
            while (step * (stopIndex - i) >= 0) {
                // Indices where array.t is false are skipped. The accumulator carries over
                // unchanged and the callback is not called for them.
                if (array.t(i)) {
                    val item = array.n(i)
                    val currentIndex = g_2(i.toDouble())
                    val arguments = listOf(accumulator, item, currentIndex, array)
                    accumulator = callback.a(interpreter, arguments)
                    // A result of type f_2 from any step aborts the reduce; no partial accumulator
                    // is returned.
                    if (accumulator is f_2) throw IllegalStateException("Reduce operation failed")
                }
                i += step
            }
            return accumulator
        }
    }
}

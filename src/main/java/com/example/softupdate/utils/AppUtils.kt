/*
 * Holds process-wide app state as mutable static fields and gathers static helpers in one place,
 * reachable from Java and Kotlin alike. The flags and timestamps are plain fields with no locking:
 * any screen may read or write them, and whatever value was written last is what everyone sees. A
 * set of properties and functions hands each access on to top-level values and functions elsewhere
 * in this package and in core/funtions, so Java callers get them as AppUtils members. The rest
 * covers building a Bundle from key/value pairs, resolving cursor columns, choosing tints from the
 * saved SET_COLOR theme index, and starting interstitial, open-app and native ad loads. Several
 * helpers share one target, so aliases such as the three tint getters return the same result for
 * the same input.
 */
package com.example.softupdate.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.drawable.Drawable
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads.dialog.AppOpenAdManager
import app.ads.util.AdsUtils
import com.example.softupdate.R
import com.example.softupdate.core.funtions.getPackageInfoSafe
import com.example.softupdate.core.funtions.logScreenView as logScreenViewOf
import com.example.softupdate.core.funtions.setClickAction as setClickActionOn
import com.example.softupdate.ui.activities.ScreenAd
import com.example.softupdate.ui.activities.ScreenConfig
import com.example.softupdate.ui.fragments.splash.SplashScreen
import com.google.android.gms.ads.AdView
import com.google.firebase.messaging.FirebaseMessaging
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager.Companion.showExitAd
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import com.brilaro.adssdk.native_ad.NativeAdType
import common.AppHelper
import common.ContextUtils
import nativead.NativeAdBinding
import nativead.NativeAdManager
import java.io.Serializable

/**
 * Every field and helper below sits in the companion object, so callers use AppUtils.x without an
 * instance. Being abstract, the class itself cannot be created directly.
 */
abstract class AppUtils() {

    /**
     * The Int argument is neither stored nor read.
     */
    constructor(ignored: Int) : this()

    companion object {
        // Passed as the ads-enabled argument to AppOpenAdManager by both loadOpenAppAd and
        // reloadOpenAppAd, so changing it affects the next call of either.
        @JvmField var showAds = true
        @JvmField var interstitialEnabled = false
        // Read by the FragmentActivity showInterstitialAd extension and handed to showExitAd on
        // each call.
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
        // Read by preloadAds in the same argument position where showInterstitialAd passes
        // adLoading.
        @JvmField var adPreloadEnabled = true
        @JvmField var primaryAdConfig: AdView? = null
        @JvmField var adRetryEnabled = true
        @JvmField var secondaryAdConfig: AdView? = null
        @JvmField var analyticsEnabled = true
        // DEFAULT_FLAG, MODE_OFF and MODE_NONE are all 0, so a comparison against one is a
        // comparison against the others.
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

        // Duplicates are judged with contains, that is equals. Example: addUnique(2, [1, 2])
        // returns that same list unchanged, and addUnique(3, null) returns a new [3]. A null value
        // is also added at most once.
        @JvmStatic
        fun addUnique(value: Any?, list: ArrayList<Any?>?): ArrayList<Any?> {
            // A passed-in list is changed in place and returned. A new list is created only when
            // it is null.
            val target = list ?: ArrayList()
            // The check and the add are two separate steps on a plain ArrayList, so concurrent
            // callers sharing one list could both add the same value.
            if (!target.contains(value)) target.add(value)
            return target
        }


        // The Bundle is pre-sized to the number of pairs. A key repeated in pairs keeps the last
        // value, because each put replaces the earlier one: toBundle("a" to 1, "a" to "x") holds
        // "x" under "a".
        @JvmStatic
        fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
            // Each pair goes to exactly one branch below, namely the first whose type matches.
            for ((key, value) in pairs) {
                // Branch order decides the storage type. A String reaches the CharSequence branch
                // and is put with putCharSequence. A Bundle is matched before Parcelable, and all
                // arrays are matched before the general Serializable branch.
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
                        // Object arrays are sorted by their runtime component type, not by the
                        // types of their elements, so an Array<Any> holding only Strings still
                        // lands in the else branch.
                        @Suppress("UNCHECKED_CAST") // Checked by reflection.
                        when {
                            // Parcelable is tested before String and CharSequence, and String
                            // before CharSequence, so a String array is stored with
                            // putStringArray.
                            Parcelable::class.java.isAssignableFrom(componentType) -> {
                                // The cast does not copy the array. The Bundle receives the same
                                // array object.
                                putParcelableArray(key, value as Array<Parcelable>)
                            }
                            String::class.java.isAssignableFrom(componentType) -> {
                                putStringArray(key, value as Array<String>)
                            }
                            CharSequence::class.java.isAssignableFrom(componentType) -> {
                                putCharSequenceArray(key, value as Array<CharSequence>)
                            }
                            Serializable::class.java.isAssignableFrom(componentType) -> {
                                // The whole array is stored as one Serializable. Example:
                                // arrayOf(1, 2) has component Integer, which is Serializable, so
                                // it is stored here and read back with getSerializable, not with
                                // getIntArray.
                                putSerializable(key, value)
                            }
                            else -> {
                                // Arrays whose component type is none of the above end up here.
                                // For example, arrayOf<Any>(1) throws because Object is not
                                // Serializable.
                                val valueType = componentType.canonicalName
                                // The message names the component type and the key, so a failing
                                // call shows which pair caused it.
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

        // An extension on FragmentActivity. Through @JvmStatic, Java calls it as
        // AppUtils.fragmentTintColor(activity, theme). Example: theme 2 gives white_50p, and theme
        // 7 falls to female_card_color. ContextCompat returns a nullable list, hence the nullable
        // result.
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

        // Example: a saved SET_COLOR of 3 gives female_card_color, and -1 gives white.
        // showNativeAd and the tint aliases themeTint, getButtonTint and getButtonTintList all
        // resolve through this mapping.
        @JvmStatic
        fun Activity.activityTintColor(theme:Int) : ColorStateList? =
            when(theme) {
                // Themes 0 and out-of-range values give white; 1 to 4 give female_card_color.
                0 -> ContextCompat.getColorStateList(this, R.color.white)

                1,2,3,4 -> ContextCompat.getColorStateList(this, R.color.female_card_color)

                else -> ContextCompat.getColorStateList(this, R.color.white)
            }

        // Lookup goes exact name, then backticked name, then (on API 25 and below) a dotted
        // suffix, and only then throws. Example: for "id" with columns ["t.id"] on API 25, the
        // first two lookups fail. "t.id" has length 4, which meets 2 + 2, and it ends with ".id",
        // so index 0 is returned. On API 26 and above, the same call throws.
        @JvmStatic
        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            // Fast path
            var index = c.getColumnIndex(name)
            // A hit here skips all other work, so a column named exactly like the request always
            // wins over a qualified or backticked one.
            if (index >= 0) return index

            // Transform name to backtick variant `name`
            index = c.getColumnIndex(buildString {
                // Falls back to the column name wrapped in backticks.
                append('`')
                append(name)
                append('`')
            })
            // Reached only when the plain name is absent, so with both "x" and "`x`" present, "x"
            // is returned.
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
                // indexOfFirst returns the lowest matching position, so when several qualified
                // columns share the suffix, the first one in columnNames is chosen.
                if (index >= 0) return index
            }

            // Column names are collected inside try so that a failure here does not replace the
            // IllegalArgumentException below.
            val availableColumns = try {
                // columnNames is read a second time here, so the list reported is the cursor's
                // own, without the filters applied above.
                c.columnNames.joinToString(", ")
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            // Thrown on every path that found no index, including an empty name on any API level.
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
        }


        // Scheme and authority are compared exactly and case-sensitively. A null uri, scheme or
        // authority gives false. For example, a uri with scheme content and authority media gives
        // true, and any other authority gives false.
        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean =
            uri != null && "content" == uri.scheme && "media" == uri.authority

        // A new InterstitialAdManager with placement "homeScreen" is created on each call, and
        // adLoading is read at call time. All four callbacks are empty, so the caller learns
        // nothing of the outcome from here.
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


        // The shared ad type and the enable flag are set before the manager is built, so they are
        // already in place while it is constructed. loadForOpenApp = true is the only constructor
        // difference from reloadOpenAppAd. The manager is held only in a local, so no reference to
        // it is kept here after return.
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
            appOpenAdManager.excludeActivities(listOf(SplashScreen::class.java).toMutableList())
            // Layout resource used by the ad manager
            appOpenAdManager.loadingLayoutRes = 2131558688
        }

        // Example: reloadOnDismiss = true sets isLoadingAd true and isShowingFromBackground false,
        // logs both, then runs the reload callback. With false, both flags flip and the callback
        // is not run.
        @JvmStatic
        fun FragmentActivity.reloadOpenAppAd(reloadOnDismiss :Boolean) {
            ContextUtils.currentAdType = "OpenAppAd"
            AdsUtils.isOpenAppAdEnabled = true

            val appOpenAdManager = AppOpenAdManager(
                this.application,
                getString(R.string.adOpenAppId), AppUtils.showAds,
                loadForOpenApp = false,
            ).apply {
                excludeActivities(listOf(SplashScreen::class.java).toMutableList())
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
                // Runs after the manager is fully configured, so the callback sees the state set
                // in apply.
                AdsUtils.reloadCallback?.invoke()
            }
        }

        // Example: for [a, b, a], removing a leaves [b, a], and that same list is returned. For
        // [a], removing a gives null. An already empty list also returns null, even though nothing
        // was removed.
        @JvmStatic
        fun <T> removeFromList(value: T?, list: ArrayList<T?>?): ArrayList<T?>? {
            return (list ?: return null).apply {
                remove(value)
                // Returns null both for a null list and for a list left empty. Only the first
                // equal element is removed, and the list is changed in place.
                if (isEmpty()) return null
            }
        }

        // Three of the callbacks to loadAd change visibility. One only hides the shimmer, one
        // hides the shimmer and shows the container, and one hides both. The two after them are
        // empty. The button's corner radius and tint are set before the views are handed to the
        // manager.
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

                // Shimmer and container are both shown before the load starts, and the callbacks
                // later hide the shimmer.
                shimmerLayout.visibility = View.VISIBLE
                frameLayout.visibility = View.VISIBLE
                val adView = NativeAdBinding.inflate(activity.layoutInflater)
                adView.ctaBtn.apply {
                    // Corner radius is 42dp converted for this activity, so it is 84 px at density
                    // 2.0.
                    cornerRadius = dpToPx42(activity)
                    // With no saved SET_COLOR, the default 0 maps to white.
                    backgroundTintList = activity.activityTintColor(sharedPref.getInt("SET_COLOR",0))
                }
                // "uninstall_dialog" is passed both to the constructor and to adPlacement, so both
                // carry the same placement name.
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
                // No new load is started on this path, and the shimmer's visibility is left as it
                // was.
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


        // ---- Flags and timestamps the screens read and write (names from their call sites).
        @JvmField var isRateDialogShown = false
        @JvmField var hasNavigatedOnce = false
        @JvmField var adCooldownEnabled = true
        @JvmField var adCooldownUntil = 0L
        @JvmField var adInterval = 30000L
        @JvmField var nextAdTime = 0L
        @JvmField var adsPreloadTime = 0L
        @JvmField var exitAdLoadTime = 0L
        @JvmField var exitCooldownMillis = 30000L
        @JvmField var syncIntervalMs = 60000L
        @JvmField var askNotificationForNewUser = true
        @JvmField var autoPremiumPending = true
        @JvmField var bannerAdEnabled = true
        @JvmField var nativeAdEnabled = true
        @JvmField var exitAdEnabled = true
        @JvmField var homeBannerEnabled = true
        @JvmField var homeInterstitialEnabled = true
        @JvmField var homeNativeEnabled = true
        @JvmField var isBannerEnabled = true
        @JvmField var isBannerOnHome = true
        @JvmField var showCollapsibleBanner = false
        @JvmField var showAlternateScanLayout = false
        @JvmField var isDarkLogo = false
        @JvmField var deferScreenMark = false
        @JvmField var firstNavigationSkippedAd = false
        @JvmField var isFromOffer = false
        @JvmField var isFromOtherSource = false
        @JvmField var isFromViewDetails = false
        @JvmField var isNavigatingFromHome = false
        @JvmField var isNotificationsEnabled = false
        @JvmField var isPrivacyPolicyCheck = false
        @JvmField var privacyFlowFlag = false
        @JvmField var recreateHomeView = false
        @JvmField var reviewResumeCount = 0
        @JvmField var sessionActive = false
        @JvmField var sessionStarted = false
        @JvmField var usageInterstitialPending = true
        /** The home screen's banner, kept across view re-creation so it is not loaded again. */
        @JvmField var homeBannerView: AdView? = null
        /** Resources the exit screen releases before the app closes. */
        @JvmField var primaryHandle: Handle? = null
        // Held like primaryHandle; either may be null when nothing is registered.
        @JvmField var secondaryHandle: Handle? = null

        /** Something holding a resource that must be freed when the app exits. */
        fun interface Handle {
            /**
             * Handle is a fun interface, so a caller can supply it as a lambda, Handle { ... },
             * with release as its body.
             */
            fun release()
        }

        // ---- Values kept in utils/Extensions.kt under their own names.
        @JvmStatic var isUpdateChecked: Boolean
            get() = com.example.softupdate.utils.isUpdateChecked
            set(value) { com.example.softupdate.utils.isUpdateChecked = value }
        // The get and set of each property go to the top-level value on every access, so a write
        // through either name is seen through the other. colorA maps to colorCodeA,
        // currentScreenName to colorCodeB, colorB to colorCodeC and colorC to colorCodeD.
        @JvmStatic var colorA: Int
            get() = colorCodeA
            set(value) { colorCodeA = value }
        @JvmStatic var currentScreenName: Int
            get() = colorCodeB
            set(value) { colorCodeB = value }
        @JvmStatic var colorB: Int
            get() = colorCodeC
            set(value) { colorCodeC = value }
        @JvmStatic var colorC: Int
            get() = colorCodeD
            set(value) { colorCodeD = value }
        // These are written with full package names because an unqualified activityConfig here
        // would resolve to this companion property itself.
        @JvmStatic var activityConfig: ScreenConfig
            get() = com.example.softupdate.utils.activityConfig
            set(value) { com.example.softupdate.utils.activityConfig = value }
        @JvmStatic var primaryActivityAd: ScreenAd?
            get() = com.example.softupdate.utils.primaryActivityAd
            set(value) { com.example.softupdate.utils.primaryActivityAd = value }
        @JvmStatic var secondaryActivityAd: ScreenAd?
            get() = com.example.softupdate.utils.secondaryActivityAd
            set(value) { com.example.softupdate.utils.secondaryActivityAd = value }
        @JvmStatic var tertiaryActivityAd: ScreenAd?
            get() = com.example.softupdate.utils.tertiaryActivityAd
            set(value) { com.example.softupdate.utils.tertiaryActivityAd = value }

        // ---- Helpers handing on to utils/Extensions.kt and core/funtions/CFuntions.kt.
        @JvmStatic
        fun addOnBackPressed(fragment: Fragment, onBack: () -> Unit) = fragment.handleBackPress(onBack)

        // fragment.showInterstitialAd(screenName) takes a String with a Fragment receiver, so it
        // cannot resolve to the companion's FragmentActivity extension above. It calls a separate
        // extension on Fragment.
        @JvmStatic
        fun showInterstitialAd(fragment: Fragment, screenName: String) = fragment.showInterstitialAd(screenName)

        // The same call as addOnBackPressed, so both names behave identically.
        @JvmStatic
        fun handleBackPress(fragment: Fragment, onBack: () -> Unit) = fragment.handleBackPress(onBack)

        /** Second back press within the screen closes the app, the first shows a hint. */
        @JvmStatic
        fun handleRetry(activity: FragmentActivity, backPressCount: Int) = handleBackExit(activity, backPressCount)

        // view is passed without a null check, so the aliased extension from core/funtions takes a
        // nullable receiver. The alias keeps that extension apart from this function of the same
        // name.
        @JvmStatic
        fun setClickAction(view: View?, action: ((View) -> Unit)?) = view.setClickActionOn(action)

        @JvmStatic
        fun setScreenName(screenName: String) = setCurrentScreen(screenName)

        // Of the two logScreen overloads, this one calls the package-level logScreenView, and the
        // other calls the core/funtions version under its alias with a context.
        @JvmStatic
        fun logScreen(screenName: String) = logScreenView(screenName)

        @JvmStatic
        fun logScreen(context: ContextWrapper, screenName: String) = logScreenViewOf(context, screenName)

        @JvmStatic
        fun log(message: String) {
            // Everything logged here goes under the one tag "AppUtils" at debug level.
            Log.d("AppUtils", message)
        }

        // Written with a full package name because an unqualified showToast(activity, message)
        // would call this function itself and recurse without end.
        @JvmStatic
        fun showToast(activity: FragmentActivity, message: String?) = com.example.softupdate.utils.showToast(activity, message)

        // Calls the companion's showToast, so it ends in the same package-level toast.
        @JvmStatic
        fun showMessage(activity: FragmentActivity, message: String?) = showToast(activity, message)

        @JvmStatic
        fun isNetworkAvailable(context: Context?): Boolean =
            com.example.softupdate.utils.isNetworkAvailable(context as? ContextWrapper)

        // Qualified for the same reason as showToast: an unqualified name would call this
        // function.
        @JvmStatic
        fun checkForUpdates(context: ContextWrapper) = com.example.softupdate.utils.checkForUpdates(context)

        /** Leaves the app's FCM topic (the ".debug" one in debug builds), so no more pushes arrive. */
        @JvmStatic
        fun unsubscribeFromNotifications(context: ContextWrapper) {
            // Example: a package name p gives topic p in release and p.debug when
            // AppHelper.isDebug() is true, so debug and release builds leave separate topics.
            val topic = if (AppHelper.isDebug()) "${context.packageName}.debug" else context.packageName
            // The unsubscribe runs asynchronously and this function returns at once. A failure is
            // only logged, never reported to the caller.
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener { task ->
                if (!task.isSuccessful) Log.e("FCM", "Failed to unsubscribe from topic.", task.exception)
            }
        }

        // Qualified so that it calls the package-level function rather than this one.
        @JvmStatic
        fun showUninstallNotification(context: Context, message: String) =
            com.example.softupdate.utils.showUninstallNotification(context, message)

        // Qualified so that it calls the package-level function rather than this one.
        @JvmStatic
        fun formatFileSize(bytes: Long): String = com.example.softupdate.utils.formatFileSize(bytes)

        // Being suspend, this can be called only from a coroutine or another suspend function.
        @JvmStatic
        suspend fun saveIcon(context: Context, iconName: String, drawable: Drawable?): String? =
            saveIconToFile(context, iconName, drawable)

        // packageName and flags are passed on unchanged to the core/funtions extension.
        @JvmStatic
        fun getPackageInfoCompat(packageManager: PackageManager, packageName: String, flags: Int): PackageInfo? =
            packageManager.getPackageInfoSafe(packageName, flags)

        /** The colour resource of the theme saved as SET_COLOR. */
        @JvmStatic
        fun getThemeColor(context: Context, colorCode: Int): Int = context.getThemeColor(colorCode)

        /** The selection icon drawn in the theme colour saved in [preferences]. */
        @JvmStatic
        fun getThemeIconRes(activity: FragmentActivity, preferences: SharedPreferences): Int =
            activity.getThemeIconRes(preferences)

        // Gives the same result as getThemeIconRes for the same preferences.
        @JvmStatic
        fun getCheckedIcon(activity: FragmentActivity, preferences: SharedPreferences): Int =
            activity.getThemeIconRes(preferences)

        // Gives the same result as getThemeIconRes for the same preferences.
        @JvmStatic
        fun getSelectedIcon(activity: FragmentActivity, preferences: SharedPreferences): Int =
            activity.getThemeIconRes(preferences)

        /** Background tint of a call-to-action button in the saved theme. */
        @JvmStatic
        fun themeTint(activity: Activity, theme: Int): ColorStateList? = activity.activityTintColor(theme)

        // Gives the same result as themeTint for the same activity and theme.
        @JvmStatic
        fun getButtonTint(activity: Activity, theme: Int): ColorStateList? = activity.activityTintColor(theme)

        // Gives the same result as themeTint for the same activity and theme.
        @JvmStatic
        fun getButtonTintList(activity: Activity, theme: Int): ColorStateList? = activity.activityTintColor(theme)

        /** Corner radius of a call-to-action button: 42dp in pixels. */
        @JvmStatic
        fun buttonCornerRadius(activity: Activity?): Int = dpToPx42(activity)

        // Gives the same result as buttonCornerRadius, including 42 when activity is null.
        @JvmStatic
        fun getButtonCornerRadius(activity: Activity?): Int = dpToPx42(activity)

        // Gives the same result as buttonCornerRadius, including 42 when activity is null.
        @JvmStatic
        fun getCornerRadius(activity: Activity?): Int = dpToPx42(activity)

        @JvmStatic
        fun showView(view: View?) {
            // A null view is ignored.
            view?.visible()
        }

        // Same effect as showView.
        @JvmStatic
        fun show(view: View?) {
            view?.visible()
        }

        // Uses gone, which drops the view from layout, while hide and makeInvisible use invisible,
        // which keeps its space.
        @JvmStatic
        fun hideView(view: View?) {
            view?.gone()
        }

        @JvmStatic
        fun hide(view: View?) {
            view?.invisible()
        }

        // Same effect as hide.
        @JvmStatic
        fun makeInvisible(view: View?) {
            view?.invisible()
        }

        // Same effect as hide.
        @JvmStatic
        fun make_Invisible(view: View?) {
            view?.invisible()
        }

        /** Loads a native ad into [adContainer] for the dialog shown over [fragment]. */
        @JvmStatic
        fun setAppLanguage(preferences: SharedPreferences, fragment: Fragment, adContainer: FrameLayout, shimmerLayout: View) {
            // When the fragment has no activity, nothing is loaded and the container is left as it
            // is.
            val activity = fragment.activity ?: return
            showNativeAd(preferences, activity, adContainer, shimmerLayout)
        }

        /** Loads the interstitial that later screens show, so it is ready when they need it. */
        @JvmStatic
        fun preloadAds(activity: FragmentActivity) {
            // A new manager with placement "home_preload" is created on each call, and
            // adPreloadEnabled is read at call time. It passes three empty callbacks, while
            // showInterstitialAd passes four.
            InterstitialAdManager(activity, "home_preload").showExitAd(
                activity.getString(R.string.interstitial_ad), adPreloadEnabled, {}, {}, {}
            )
        }
    }
}

/*
 * Runs the app's home screen. It inflates its view once, keeps it in cachedRootView for reuse when
 * the view is recreated, binds the views into a ScreenBinding, and wires each card and button to a
 * numbered click handler. onCreate applies the stored language and builds the update helper.
 * onViewCreated loads the logo, the app list and the icon preview. onResume does most of the work:
 * theme tint, notification prompt, FCM topic state, exit and native ads, the in-app update or app
 * transfer dialog, usage access follow-up, in-app review and the home banner. Many steps are gated
 * by process-wide flags in AppUtils, AdsUtils and MyApplication, and navigation to features goes
 * through navigateWithAd, which may show an interstitial first.
 */
package com.example.softupdate.ui.fragments.main_fragment

import android.text.SpannableString
import android.text.style.UnderlineSpan
import com.example.softupdate.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import activitycallbacks.DialogActivityCallbacks
import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.fragment.findNavController
import app.main.MainFragmentClickHandler
import app.main.MainFragmentDeferredActions
import app.main.DialogAction
import app.main.MainFragmentAction
import app.notification.NotificationHelper
import app.notification.TopicTaskCallback
import app.permissions.ui.AdConfig
import app.ui.UiCallback
import app.ui.binding.ShimmerBinding
import app.ui.wrap.TaggedWrapper
import app.update2.CompatHelper
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager.Companion.showInterstitial
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager.Companion.showExitAd
import com.example.softupdate.core.funtions.setAppLanguage
import com.example.softupdate.core.funtions.updateLocale
import com.example.softupdate.utils.AppUtils
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.messaging.FirebaseMessaging
import ads.AdIntervals
import main.BannerAdListener
import main.BannerLoadedCallback
import main.BannerStateCallback
import adloaders.NativeAdLoader
import app.ads.util.AdsUtils
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.s1_2
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.banner.BannerAdLoader
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.example.softupdate.app.MyApplication
import com.example.softupdate.core.funtions.logScreenView
import com.example.softupdate.data.AppDatabase
import com.example.softupdate.ui.fragments.torbedor.TorbeDorViewModel
import com.example.softupdate.utils.AppUtils as ScreenAppUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.measurement.z1_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.brilaro.adssdk.advert.AdvertAnalytics
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.brilaro.adssdk.intertesialAds.InterstitialAdType
import com.brilaro.adssdk.logger.Logger as AdLogger
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.native_ad.NativeAdType
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ScreenBinding
import app.dialogs2.ThemeCardDialog
import app.dialogs2.UnInstallResultDialog
import app.main.MainFragmentClickListener
import app.main.ThemeColorViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.ReviewFlowListener
import listeners.TransferDismissListener
import main.MainViewModel
import nativelayout.NativeAdLayoutBinding
import notifications.NotificationDialogState
import app.support.CompatUtils
import review.InAppReviewHelper
import transfer.AppTransferController
import transferdialog.AppTransferDialog

@AndroidEntryPoint()
@Suppress("DEPRECATION")
class MainFragment : Hilt_MainFragment() {
    /**
     * Set only in onCreateView when a new view is inflated. onDestroyView does not clear it, so it
     * keeps wrapping the views of cachedRootView when that view is handed out again. Every use
     * goes through ?., so a null binding turns those calls into no-ops.
     */
    var binding: ScreenBinding? = null
    /**
     * Holds the dialog from showNotificationPermissionDialog so that onDestroyView can dismiss it
     * and drop the reference.
     */
    var notificationDialog: UnInstallResultDialog? = null
    /**
     * Only read in this class. onResume marks the screen again and re-enables open ads when this
     * dialog exists but is not showing, and onDestroyView dismisses it if it is showing.
     */
    var adLoadingDialog: android.app.Dialog? = null
    /**
     * The inflated root, kept past onDestroyView. onCreateView returns it instead of inflating
     * again, so views, ad children and listeners survive navigating away and back.
     * AppUtils.recreateHomeView forces a fresh inflate.
     */
    var cachedRootView: ConstraintLayout? = null

    lateinit var homeViewModel: ThemeColorViewModel
    lateinit var database: AppDatabase
    /**
     * Checked in onResume. Once usage stats access is allowed and this is true, it is cleared and
     * runIfEligible runs on the home destination, so each pending prompt leads to one follow-up
     * only.
     */
    var usageAccessPromptPending = false
    var exitDialog: ThemeCardDialog? = null
    /**
     * Raised by navigateWithAd while AppUtils.autoPremiumPending is set. onViewCreated navigates
     * automatically once it reaches 3.
     */
    var visitCount = 0

    /**
     * Maps a package name to its icon, holding at most 50 entries. sizeOf is not overridden, so
     * each icon counts as 1 and the least recently used one is evicted on the 51st put. As a
     * fragment field it outlives the view, and LruCache's synchronized get and put let the
     * parallel loads in handleScanViews share it.
     */
    val cache = android.util.LruCache<String, Drawable>(50)
    val logTag = "MainFragment"

    /**
     * Shared with the host activity. navigateWithAd calls setNavigating(true) on it before one
     * particular action.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Activity-scoped, so the app list it loads in onViewCreated is shared with other fragments of
     * the same activity.
     */
    val scanViewModel: TorbeDorViewModel by activityViewModels()
    @JvmField
    var progressDialog: android.app.Dialog? = null
    /**
     * Counts runIfEligible calls. onResume's second notification branch asks a new user only once
     * this exceeds 1.
     */
    var navigationCount = 0

    /**
     * Store for the language ("keyLanguage"), theme ("SET_COLOR") and new-user ("is_user_new")
     * values; the class reads it through pref.
     */
    @Inject
    lateinit var preferences: SharedPreferences
    val pref: SharedPreferences get() = preferences

    /**
     * Created in onCreate from the host activity and two string resources. While it is null,
     * onResume skips its whole update block.
     */
    var appUpdateHelper: s1_2? = null
    /**
     * true between onResume and onPause.
     */
    var isScreenResumed = false
    /**
     * The running icon loop. onResume cancels it before starting another, so repeated resumes do
     * not stack loops.
     */
    var languageIconJob: Job? = null

    /**
     * Built on first access by MainFragmentDeferredActions(this, 0) and cast to an array of image
     * resource ids, which languageIconAnimation steps through in a cycle.
     */
    @Suppress("UNCHECKED_CAST")
    val languageIconArray by lazy { MainFragmentDeferredActions(this, 0).invoke() as Array<Int> }
    /**
     * Loop condition of languageIconAnimation. The loop also ends when its job is cancelled or
     * when anything inside it throws.
     */
    var isLanguageAnimating = true


    /**
     * Runs before any view exists, so it only sets the locale, marks the screen and creates the
     * database and update helper.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("state","onCreate: ")
        AdvertAnalytics.logEvent("MaimFragment_onCreate","MaimFragment_onCreate")

        // Without a host activity or a context, the rest is skipped and database and
        // appUpdateHelper stay unset.
        val hostActivity = activity ?: return
        // The tag stored under "keyLanguage" (default "en-us") is applied twice: to the activity
        // through updateLocale and to the context through setAppLanguage, where a null value also
        // falls back to "en-us".
        updateLocale(hostActivity, pref.getString("keyLanguage", "en-us"))
        val context = context ?: return
        setAppLanguage(context, pref.getString("keyLanguage", "en-us") ?: "en-us")
        // Read from the default SharedPreferences file, not through pref. The screen is marked
        // here only when "inAPP" is false and AppUtils.deferScreenMark is off. With
        // deferScreenMark on, marking waits for onDestroyView.
        if (!PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("inAPP", false)
        ) {
            if (!AppUtils.deferScreenMark) {
                AppUtils.setScreenName("MainFragment")
                AdsUtils.openAdEnabled = true

            }

        }
        // handleScanViews reads this lateinit field in its coroutine, so it must be set first.
        database = AppDatabase.getDatabase(context)
        // Needs the activity, so it is built only after the activity check above.
        appUpdateHelper = s1_2(
            hostActivity,
            getString(2131952431),
            getString(2131952017)
        )

    }

    /**
     * Returns the cached root when allowed. Otherwise it inflates the layout, checks every
     * required child and wraps the views in a new ScreenBinding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // A pending recreate drops the cached view. The flag itself is cleared later, in
        // onDestroyView, not here.
        if (AppUtils.recreateHomeView) {
            cachedRootView = null
        }


        // A view can have only one parent, so the cached root is detached from its old container
        // before the fragment manager adds it again; adding it while still attached throws
        // IllegalStateException. binding stays as it is, since it already wraps this view.
        cachedRootView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            return view
        }

        // attachToRoot is false because the fragment manager attaches the returned view to
        // container.
        val view = inflater.inflate(2131558523, container, false)

        // Looks up a required child view and fails like a generated view binding when it is missing
        fun <T : View> requireChild(id: Int, parent: View = view): T {
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById(parent, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )
        }

        // Lookups whose results are not kept still act as presence checks. A layout missing any of
        // these views fails here with NullPointerException rather than later.
        requireChild<ConstraintLayout>(2131361947)
        val notificationButton = requireChild<MaterialButton>(2131361970)
        val scanCard = requireChild<View>(2131361973)
        val scanIcon = requireChild<AppCompatImageView>(2131361974)
        val scanArrow = requireChild<ImageView>(2131361975)
        requireChild<TextView>(2131361976)
        val scanTitle = requireChild<TextView>(2131361977)
        val updateAppsCard = requireChild<View>(2131362007)
        val installedAppsCard = requireChild<View>(2131362008)
        val systemAppsCard = requireChild<View>(2131362009)
        val uninstallCard = requireChild<View>(2131362010)
        val uninstallIcon = requireChild<ImageView>(2131362053)
        val appUsageCard = requireChild<View>(2131362081)
        val deviceInfoCard = requireChild<View>(2131362082)
        val apkExtractorCard = requireChild<View>(2131362100)
        val batteryCard = requireChild<View>(2131362102)
        val proBadge = requireChild<ShapeableImageView>(2131362148)
        val headerTitle = requireChild<AppCompatTextView>(2131362159)
        val storageCard = requireChild<View>(2131362233)
        val storageIcon = requireChild<AppCompatImageView>(2131362234)
        val storageArrow = requireChild<ImageView>(2131362235)
        requireChild<TextView>(2131362236)
        val storageTitle = requireChild<TextView>(2131362237)
        val nativeAdFrame = requireChild<FrameLayout>(2131362301)
        val bannerAdFrame = requireChild<FrameLayout>(2131362302)
        val nativeAdFrameAlt = requireChild<FrameLayout>(2131362304)
        val updateAppsIcon = requireChild<AppCompatImageView>(2131362376)
        val installedAppsIcon = requireChild<AppCompatImageView>(2131362377)
        val systemAppsIcon = requireChild<AppCompatImageView>(2131362378)
        val updateAppsArrow = requireChild<ImageView>(2131362387)
        val installedAppsArrow = requireChild<AppCompatImageView>(2131362388)
        val systemAppsArrow = requireChild<AppCompatImageView>(2131362389)
        val appUsageIcon = requireChild<AppCompatImageView>(2131362394)
        val settingsCard = requireChild<View>(2131362406)
        val deviceInfoIcon = requireChild<AppCompatImageView>(2131362441)
        val apkExtractorIcon = requireChild<AppCompatImageView>(2131362421)
        val recentAppImage = requireChild<ShapeableImageView>(2131362426)
        val popularAppImage = requireChild<ShapeableImageView>(2131362427)
        val newAppImage = requireChild<ShapeableImageView>(2131362428)
        val updatedAppImage = requireChild<ShapeableImageView>(2131362429)
        val batteryIcon = requireChild<AppCompatImageView>(2131362439)
        val batteryArrow = requireChild<ImageView>(2131362440)
        val appLogo = requireChild<ShapeableImageView>(2131362446)
        val languageButton = requireChild<LinearLayoutCompat>(2131362476)
        requireChild<ConstraintLayout>(2131362486)
        val scanLayout = requireChild<ConstraintLayout>(2131362487)
        val scanLayoutAlt = requireChild<ConstraintLayout>(2131362488)
        // The layout root must be a ConstraintLayout; any other root throws ClassCastException
        // here.
        val root = view as ConstraintLayout
        val settingsIcon = requireChild<ImageView>(2131362598)
        val settingsArrow = requireChild<ImageView>(2131362599)
        val appUsageArrow = requireChild<AppCompatImageView>(2131362600)
        val deviceInfoArrow = requireChild<AppCompatImageView>(2131362601)
        requireChild<ConstraintLayout>(2131362658)
        val systemUpdateCard = requireChild<View>(2131362673)
        val systemUpdateIcon = requireChild<AppCompatImageView>(2131362674)
        val systemUpdateArrow = requireChild<ImageView>(2131362675)
        requireChild<TextView>(2131362676)
        requireChild<TextView>(2131362677)
        val notificationText = requireChild<TextView>(2131362671)
        val notificationBackground = requireChild<View>(2131362672)
        val premiumAnimation = requireChild<LottieAnimationView>(2131362741)
        val headerBackground = requireChild<View>(2131362778)
        requireChild<ScrollView>(2131362786)
        val menuButton = requireChild<ShapeableImageView>(2131362813)
        // Wraps the included native ad placeholder. Its root is shown or hidden while native ads
        // load.
        val nativeAdShimmer = ShimmerBinding.bind(requireChild<View>(2131362823))
        val bannerShimmerView = requireChild<View>(2131362824)
        // These two are looked up inside the banner placeholder, not the whole screen, so they
        // must be its descendants.
        requireChild<ShimmerFrameLayout>(2131361950, bannerShimmerView)
        requireChild<TextView>(2131361958, bannerShimmerView)
        // onResume reads the wrapped view back through value and casts it to ConstraintLayout, so
        // the placeholder must stay a ConstraintLayout.
        val bannerShimmer = TaggedWrapper(27, bannerShimmerView as ConstraintLayout)
        val nativeAdShimmerAlt = ShimmerBinding.bind(requireChild<View>(2131362825))
        val scanAnimation = requireChild<LottieAnimationView>(2131362868)
        val rateCard = requireChild<View>(2131362894)
        val shareCard = requireChild<View>(2131362895)
        val updateAppsTitle = requireChild<MaterialTextView>(2131362896)
        val versionText = requireChild<AppCompatTextView>(2131362994)
        val storageText = requireChild<AppCompatTextView>(2131363015)
        requireChild<TextView>(2131363031)
        requireChild<AppCompatTextView>(2131363040)
        requireChild<TextView>(2131363041)
        val installedAppsTitle = requireChild<TextView>(2131363050)
        requireChild<TextView>(2131363051)
        val systemAppsTitle = requireChild<TextView>(2131363053)
        val uninstallTitle = requireChild<TextView>(2131363054)
        val appUsageTitle = requireChild<TextView>(2131363055)
        requireChild<TextView>(2131363073)
        requireChild<TextView>(2131363074)
        requireChild<TextView>(2131363075)
        requireChild<MaterialTextView>(2131363085)

        // The argument order must match the field order of ScreenBinding's constructor. The
        // extension properties at the end of this file read each view under the field name at its
        // position, so swapping two arguments silently swaps the views the fragment controls.
        binding = ScreenBinding(
            root, notificationButton, scanCard, scanIcon,
            scanArrow, scanTitle, updateAppsCard, installedAppsCard, systemAppsCard,
            uninstallCard, uninstallIcon, appUsageCard, deviceInfoCard, apkExtractorCard,
            batteryCard, proBadge, headerTitle, storageCard, storageIcon,
            storageArrow, storageTitle, nativeAdFrame, bannerAdFrame,
            nativeAdFrameAlt, updateAppsIcon, installedAppsIcon, systemAppsIcon, updateAppsArrow,
            installedAppsArrow, systemAppsArrow, appUsageIcon, settingsCard, deviceInfoIcon,
            apkExtractorIcon, recentAppImage, popularAppImage, newAppImage, updatedAppImage,
            batteryIcon, batteryArrow, appLogo, languageButton, scanLayout,
            scanLayoutAlt, settingsIcon, settingsArrow, appUsageArrow, deviceInfoArrow,
            systemUpdateCard, systemUpdateIcon, systemUpdateArrow, notificationText, notificationBackground,
            premiumAnimation, headerBackground, menuButton, nativeAdShimmer, bannerShimmer, nativeAdShimmerAlt,
            scanAnimation, rateCard, shareCard, updateAppsTitle, versionText,
            storageText, installedAppsTitle, systemAppsTitle, uninstallTitle, appUsageTitle
        )
        // Kept so the next onCreateView can return it.
        cachedRootView = binding?.root
        return binding?.root
    }

    /**
     * The view itself stays cached, so this only closes windows tied to it and settles screen
     * flags.
     */
    override fun onDestroyView() {
        // When screen marking is deferred, it happens here as the home view goes away, instead of
        // in onCreate or onViewCreated.
        if (AppUtils.deferScreenMark) {
            AppUtils.setScreenName("MainFragment")
            AdsUtils.openAdEnabled = true
        }
        // Dialogs are dismissed before the view goes, so their windows do not outlive it.
        // exitDialog is only dismissed, and onViewCreated replaces it; notificationDialog is also
        // dropped.
        progressDialog?.dismiss()
        progressDialog = null
        exitDialog?.dismiss()
        notificationDialog?.dismiss()
        notificationDialog = null

        super.onDestroyView()
        AdvertAnalytics.logEvent("main_fragment_onDestroyView", "onDestroyView->Click")

        // Dismissed only if it is showing; the reference stays.
        adLoadingDialog?.let {
            if (it.isShowing)
                adLoadingDialog?.dismiss()
        }
        // The flag stays set from the onCreateView that honoured it until here. Clearing it lets
        // the next onCreateView reuse the cache again.
        if (AppUtils.recreateHomeView) {
            AppUtils.recreateHomeView = false
        }
    }

    /**
     * The shared home banner is paused together with the screen and resumed in onResume.
     */
    override fun onPause() {
        progressDialog?.dismiss()
        exitDialog?.dismiss()
        AppUtils.homeBannerView?.pause()
        super.onPause()
        isScreenResumed = false
        AdvertAnalytics.logEvent("MaimFragment_onPause","MaimFragment_onPause_called")
        Log.e("state","onPause: ")


    }

    /**
     * Restarts the icon loop and refreshes subscriptions, prompts, theme and ads, then runs the
     * update, usage, review and banner steps. A detached fragment stops right after the banner
     * resume.
     */
    override fun onResume() {
        super.onResume()
        isScreenResumed = true

        // Cancelled first, so only one icon loop runs at a time.
        languageIconJob?.cancel()
        languageIconJob = languageIconAnimation()

        AppUtils.homeBannerView?.resume()

        // Without a context, everything below is skipped.
        val context = context ?: return
        logScreenView(context as ContextWrapper, "MainFragment")
        AdvertAnalytics.logEvent("MaimFragment_onResume", "MaimFragment_onResume_called")


        // Copies the current language to "splashLanguage" on every resume.
        pref.edit {
            putString("splashLanguage", pref.getString("keyLanguage", "en-us"))
        }
        // premiumAnimation is hidden for any active subscription and is never shown again in this
        // class. proBadge is set both ways from the same four flags.
        if (MyApplication.isLifeTimeSubscribed || MyApplication.isWeeklySubscribed || MyApplication.isMonthlySubscribed || MyApplication.isYearlySubscribed)
            binding?.premiumAnimation?.visibility = View.GONE

        binding?.proBadge?.visibility =
            if (
                MyApplication.isWeeklySubscribed || MyApplication.isMonthlySubscribed ||
                MyApplication.isYearlySubscribed || MyApplication.isLifeTimeSubscribed
            ) View.VISIBLE
            else View.GONE


        // A missing "is_user_new" means a new user. If AppUtils.askNotificationForNewUser is on, a
        // new user is asked at once; otherwise only after more than one runIfEligible call. An
        // existing user is asked on each resume until a prompt has shown. Example, on API 33+
        // without the permission: a new user, flag on, navigationCount 0. The first branch shows
        // the dialog and sets isShown, the second check then fails, and the else branch does
        // nothing for a new user.
        if (!NotificationDialogState.isShown) {
            if (AppUtils.askNotificationForNewUser && pref.getBoolean("is_user_new",true)) {
                if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    showNotificationPermissionDialog()
                }
            }
            if (!NotificationDialogState.isShown && pref.getBoolean("is_user_new",true) && navigationCount>1) {
                if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    showNotificationPermissionDialog()
                }
            } else {
                if (!pref.getBoolean("is_user_new",true)) {
                    if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                        showNotificationPermissionDialog()
                    }
                }
            }
        }


        // Keep the FCM topic subscription in line with the notification setting
        updateFcmSubscription()


        // Values 0 to 5 of SET_COLOR each pick one colour resource, and a missing key counts as 0.
        // Any other stored value leaves the current tint untouched.
        Log.d("color", "setThem" + pref.getInt("SET_COLOR", 0) + ":")
        when (pref.getInt("SET_COLOR", 0)) {
            0 -> {
                applyThemeColor(2131099702)
            }

            1 -> {
                applyThemeColor(2131100494)
            }

            2 -> {
                applyThemeColor(2131100560)
            }

            3 -> {
                applyThemeColor(2131100513)
            }

            4 -> {
                applyThemeColor(2131100495)
            }

            5 -> {
                applyThemeColor(2131100491)
            }
        }


        // Once the stored exit ad time has passed, the exit interstitial is prepared with no-op
        // callbacks.
        if (AppUtils.exitAdLoadTime <= System.currentTimeMillis()) {
            activity?.let {
                val mInterstitialAd = InterstitialAdManager(it, "exit_ad_on_home_screen")
                // Only loads the exit interstitial into its slot; the back press shows it.
                mInterstitialAd.showExitAd(
                    getString(2131951948),
                    AppUtils.exitAdEnabled,
                    {},
                    {},
                    {},
                    adType = InterstitialAdType.EXIT_AD
                )

            }
        }

        // Ads are preloaded only once AppUtils.adsPreloadTime has passed.
        if (AppUtils.adsPreloadTime <= System.currentTimeMillis()) {
            activity?.let {
                AppUtils.preloadAds(it)
            }
        }

        AdvertAnalytics.logEvent(
            "SelectedLAppLanguage_" + pref.getString(
                "keyLanguage",
                "en-us"
            ), "mainFragment_onResume"
        )
        AdvertAnalytics.logEvent("mainFragment_onResume", "mainFragment_onResume")

        // If a loading dialog exists but is no longer showing, the screen is marked again and open
        // ads are re-enabled.
        adLoadingDialog?.let {
            if (!it.isShowing) {
                AppUtils.setScreenName("MainFragment")
                AdsUtils.openAdEnabled = true
            }
        }

        //-->> (4) IN-APP-UPDATE -->>

        run update@{
            // Each return@update ends only this labelled block, and onResume carries on. With no
            // helper the block does nothing. Otherwise the checks run in order: z1_2.k(), then
            // com.bumptech.glide.c_2.c, then the three ad-showing flags. The first that fails logs
            // a line and ends the block.
            val helper = appUpdateHelper ?: return@update
            if (!z1_2.k()) {
                AdLogger.log(
                    Level.DEBUG,
                    Category.IAU,
                    "Network not available can't show in App Update dialog",
                    null
                )
            } else if (com.bumptech.glide.c_2.c) {
                AdLogger.log(
                    Level.DEBUG,
                    Category.IAU,
                    "already asked for update no need to ask twice in this session",
                    null
                )
            } else if (!AdsUtils.isAdShowing && !AdsUtils.isShowingOpenAd
                && !review.InAppReviewHelper.isAdShowing
            ) {
                // Set before any dialog or request, so later resumes take the second branch while
                // it stays true, even if what follows fails.
                com.bumptech.glide.c_2.c = true
                // The activity that shows dialogs comes from the helper. When it is null, neither
                // the transfer dialog nor the update request is attempted.
                val updateActivity = helper.y as androidx.fragment.app.FragmentActivity?
                if (CompatHelper.isChecking) {
                    val targetUrl = CompatHelper.installSource
                    if (if (targetUrl == "") false
                        else Regex("^https?://play\\.google\\.com/store/apps/details\\?id=[a-zA-Z0-9._%+-]+$")
                            .matches(targetUrl)
                    ) {
                        AdvertAnalytics.logEvent("app_transfer_dialog_show", "app_transfer_dialog_show")
                        // The show event is logged before the activity check, so it is counted
                        // even when no dialog can appear.
                        if (updateActivity == null) return@update
                        val controller = AppTransferController(updateActivity, 15)
                        // Every path through this try and its catch returns, so once a matching
                        // link is present the regular update check below never runs in this
                        // resume. Exceptions are logged, not rethrown.
                        try {
                            val dismissListener = TransferDismissListener(1, controller)
                            // The callbacks are registered on the application, so they receive
                            // lifecycle events for every activity, not only updateActivity.
                            controller.lifecycleCallbacks = DialogActivityCallbacks(0, dismissListener)
                            updateActivity.application.registerActivityLifecycleCallbacks(
                                controller.lifecycleCallbacks as DialogActivityCallbacks
                            )
                            // Any dialog the controller already holds is dismissed, if showing,
                            // before it is replaced.
                            val previousDialog = controller.dialog as Dialog?
                            if (previousDialog != null && previousDialog.isShowing) {
                                (controller.dialog as Dialog?)?.dismiss()
                            }
                            // isDefaultMode is true only when CompatHelper.lastCheckTime is 0L.
                            // checkIntervalMillis picks the dialog's third argument: 1 gives 1, 2
                            // gives 3, 3 gives 2, 4 gives 0, and any other value falls back to 1.
                            val isDefaultMode = CompatHelper.lastCheckTime == 0L
                            val dialogStyle = CompatHelper.checkIntervalMillis
                            controller.dialog = when (dialogStyle) {
                                1L -> AppTransferDialog(updateActivity, isDefaultMode, 1)
                                2L -> AppTransferDialog(updateActivity, isDefaultMode, 3)
                                3L -> AppTransferDialog(updateActivity, isDefaultMode, 2)
                                4L -> AppTransferDialog(updateActivity, isDefaultMode, 0)
                                else -> AppTransferDialog(updateActivity, isDefaultMode, 1)
                            }
                            // Showing a dialog on a finishing or destroyed activity fails on its
                            // window, so that case only logs.
                            if (!updateActivity.isFinishing && !updateActivity.isDestroyed) {
                                (controller.dialog as Dialog?)?.show()
                                AdLogger.log(Level.DEBUG, Category.General, "app transfer dialog show", null)
                                return@update
                            }
                            AdLogger.log(
                                Level.DEBUG,
                                Category.General,
                                "can't show app transfer dialog activity finishing or destroyed",
                                null
                            )
                            return@update
                        } catch (e: Exception) {
                            AdLogger.log(
                                Level.ERROR,
                                Category.General,
                                "exception showing app transfer dialog:" + e.message,
                                null
                            )
                            return@update
                        }
                    }
                }
                // Reached when transfer checking is off or the link did not match.
                if (updateActivity != null) {
                    // The SDK preferences live in the "AD_SDK_PREFERENCES" file (Android keeps one
                    // instance per file name).
                    val sdkPreferences = updateActivity.getSharedPreferences(
                        "AD_SDK_PREFERENCES",
                        Context.MODE_PRIVATE
                    )
                    // Updates are suppressed only when ASK_APP_UPDATE_AGAIN is stored as false. A
                    // missing key means asking is allowed.
                    val neverAskAgain = !sdkPreferences.getBoolean("ASK_APP_UPDATE_AGAIN", true)
                    if (neverAskAgain) {
                        AdvertAnalytics.logEvent(
                            "cannot_ask_update_user_select_never_ask",
                            "cannot_ask_update_user_select_never_ask"
                        )
                        AdLogger.log(
                            Level.DEBUG,
                            Category.IAU,
                            "Can't ask for update user selected never ask again",
                            null
                        )
                    } else {
                        // The update manager comes from the helper. With no manager, no task is
                        // created and none of the listeners below is attached. The logged flag is
                        // true when no task was obtained.
                        val updateManager = helper.B as AppUpdateManager?
                        val updateInfoTask = updateManager?.appUpdateInfo
                        AdLogger.log(
                            Level.DEBUG,
                            Category.IAU,
                            "Update info available:" + (updateInfoTask == null),
                            null
                        )
                        // On success, the update info goes to UiCallback(11, helper). Cancellation
                        // and failure are only logged.
                        updateInfoTask?.addOnSuccessListener { info ->
                            UiCallback(11, helper).invoke(info)
                        }
                        updateInfoTask?.addOnCanceledListener {
                            AdLogger.log(Level.DEBUG, Category.IAU, "Update info request cancelled", null)
                        }
                        updateInfoTask?.addOnFailureListener { e ->
                            AdLogger.log(Level.ERROR, Category.IAU, "Update info request failed:" + e.message, null)
                        }
                    }
                }
            } else {
                AdLogger.log(
                    Level.DEBUG,
                    Category.IAU,
                    "Ad is showing can't show in App Update dialog",
                    null
                )
            }
        }

        // When the home banner is used, the native ad goes to the alternate slot and its shimmer;
        // otherwise it goes to the main slot.
        val displayArea = if (AppUtils.isBannerOnHome) {
            Pair(binding?.nativeAdFrameAlt, binding?.nativeAdShimmerAlt)
        } else {
            Pair(binding?.nativeAdFrame, binding?.nativeAdShimmer)
        }

        val (frameLayout, shimmer) = displayArea
        // Ads already in the slot are retinted to the current theme colour; a child without the
        // call-to-action button is left as it is.
        frameLayout?.let { layout ->
            for (viewGroup in layout.children) {
                val adButton = viewGroup.findViewById<MaterialButton>(2131361951)
                val tintActivity = activity
                adButton?.backgroundTintList =
                    if (tintActivity != null) AppUtils.themeTint(
                        tintActivity,
                        pref.getInt("SET_COLOR", 0)
                    ) else null
            }
        }

        // A new native ad is requested once AdIntervals.nativeReloadInterval has passed since
        // AppUtils.nativeLoadTime. With nativeLoadTime at 0L, as set just below, the elapsed time
        // equals the current epoch time, so the condition holds.
        if ((System.currentTimeMillis() - AppUtils.nativeLoadTime) >= AdIntervals.nativeReloadInterval) {
            AppUtils.nativeLoadTime = 0L
            loadNativeAdInto(displayArea)
        } else {
            // Inside the interval nothing is loaded. An empty slot is hidden, a filled slot keeps
            // its ad, and the shimmer is hidden in both cases.
            if (frameLayout != null) {
                if (frameLayout.childCount == 0) {
                    frameLayout.visibility = View.GONE
                }
            }
            shimmer?.root?.visibility = View.GONE
        }


        val activityReference: Context? = activity
        if (activityReference != null) {
            // Usage stats access is checked through AppOpsManager for this app's uid and package,
            // and only MODE_ALLOWED counts as granted.
            val appOps = activityReference.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
            if (appOps != null) {
                val mode = appOps.checkOpNoThrow(
                    "android:get_usage_stats",
                    android.os.Process.myUid(),
                    activityReference.packageName
                )
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    // Cleared before navigating, so the follow-up runs once.
                    if (usageAccessPromptPending) {
                        usageAccessPromptPending = false
                        val navController = findNavController()
                        val navDestination = navController.currentDestination
                        if (navDestination != null) {
                            // Runs only when the current destination has this id, the same check
                            // navigateWithAd and navigateToFeature make before navigating.
                            if (navDestination.id == 2131362496) {

                                runIfEligible(MainFragmentClickHandler(this, 0))

                                AdvertAnalytics.logEvent("action_mainFragment_to_appUsageFragment", "action_mainFragment_to_appUsageFragment")
                            }
                        }
                    }
                }
            }
        }

        //-->>(5) IN-APP-REVIEW -->>

        val counter = AppUtils.reviewResumeCount
        // The first pass only raises AppUtils.reviewResumeCount from 0 to 1. From the next resume
        // on, a review is requested whenever CompatUtils.isInitialized is false, no ad flag is
        // set, com.bumptech.glide.c_2.b is false and z1_2.k() returns true. Example: count 0
        // becomes 1 with no request; on the next resume, count 1 takes the request path.
        if (counter >= 1) {
            val reviewActivity = activity
            if (reviewActivity != null) {
                val reviewHelper = InAppReviewHelper(reviewActivity)
                // Adds s1_2.F to the two ad flags that the update block also checks.
                val adShowing = AdsUtils.isAdShowing || AdsUtils.isShowingOpenAd || s1_2.F
                if (!CompatUtils.isInitialized && !adShowing && !com.bumptech.glide.c_2.b && z1_2.k()) {
                    val reviewManager = reviewHelper.manager as ReviewManager?
                    val reviewTask = reviewManager?.requestReviewFlow()
                    AdvertAnalytics.logEvent("IAR_requested", "IAR_requested")
                    // Completion of the review flow goes to ReviewFlowListener with the helper;
                    // only the request is logged here.
                    reviewTask?.addOnCompleteListener(ReviewFlowListener(reviewHelper, 0))
                    AdLogger.log(Level.DEBUG, Category.IAR, "Requesting in app review", null)
                } else {
                    AdLogger.log(
                        Level.DEBUG,
                        Category.IAR,
                        "Can't show in App Review dialog -> Ad showing:" + adShowing +
                                "open ad loading dialog showing:" + CompatUtils.isInitialized +
                                " review requested already:" + com.bumptech.glide.c_2.b +
                                " no internet:" + z1_2.k() + " ",
                        null
                    )
                }
            }
        } else {
            AppUtils.reviewResumeCount = counter + 1
        }

        AdvertAnalytics.logEvent(
            "action_mainFragment_inAppReviewAndUpdate",
            "action_mainFragment_to_appUsageFragment"
        )

        // Three cases for the home banner: the shared AppUtils.homeBannerView already sits in some
        // parent, the frame is empty, or the frame already holds a banner.
        if (AppUtils.isBannerOnHome) {
            val bannerActivity = activity
            if (bannerActivity != null) {
                binding?.let { screen ->
                    val bannerFrame = screen.bannerAdFrame
                    val bannerShimmer = screen.bannerShimmer.value as ConstraintLayout
                    // For purchasers, a shared banner that is attached elsewhere is destroyed and
                    // both views are hidden. For everyone else it is detached from its old parent,
                    // since a view can have only one, then moved into this frame with a new
                    // listener.
                    if (AppUtils.homeBannerView?.parent != null) {
                        if (MyApplication.isPurchased) {
                            AppUtils.homeBannerView?.destroy()
                            AppUtils.homeBannerView = null
                            bannerFrame.visibility = View.GONE
                            bannerShimmer.visibility = View.GONE
                        } else {
                            val parent = AppUtils.homeBannerView?.parent
                            (parent as ViewGroup).removeView(AppUtils.homeBannerView)
                            AppUtils.homeBannerView?.resume()
                            bannerFrame.visibility = View.VISIBLE
                            bannerShimmer.visibility = View.GONE
                            bannerFrame.removeAllViews()
                            bannerFrame.addView(AppUtils.homeBannerView)
                            AppUtils.homeBannerView?.setAdListener(BannerAdListener(1, bannerShimmer, bannerFrame))
                        }
                    } else if (bannerFrame.childCount == 0) {
                        // An empty frame gets a fresh load, with the shimmer shown until a
                        // callback hides it.
                        bannerShimmer.visibility = View.VISIBLE
                        bannerFrame.visibility = View.VISIBLE
                        val bannerAdId = bannerActivity.getString(2131951745)
                        val bannerEnabled = AppUtils.homeBannerEnabled
                        val loadedCallback = BannerLoadedCallback(0, bannerShimmer, bannerFrame)
                        val firstStateCallback = BannerStateCallback(1, bannerShimmer, bannerFrame)
                        val secondStateCallback = BannerStateCallback(2, bannerShimmer, bannerFrame)
                        val openedCallback = AdConfig(16)
                        val clickedCallback = AdConfig(16)
                        val impressionCallback = AdConfig(16)
                        val closedCallback = AdConfig(16)
                        // Loading starts only for a live activity. The format is
                        // "INLINE_ADAPTIVE", and "home banner" names the screen in the validation
                        // log.
                        if (!bannerActivity.isDestroyed && !bannerActivity.isFinishing) {
                            bannerFrame.visibility = View.VISIBLE
                            AdLogger.log(
                                Level.INFO,
                                Category.BannerAd,
                                "Ad validation screen Name " + "home banner",
                                null
                            )
                            BannerAdLoader(
                                "home banner",
                                bannerActivity,
                                bannerFrame,
                                bannerAdId,
                                "INLINE_ADAPTIVE",
                                bannerEnabled,
                                bannerShimmer
                            ).loadBanner(
                                s1_2(
                                    openedCallback,
                                    firstStateCallback,
                                    secondStateCallback,
                                    clickedCallback,
                                    loadedCallback,
                                    impressionCallback,
                                    closedCallback
                                ), 60
                            )
                        }
                    } else {
                        // A banner already in the frame is kept; only the shimmer is hidden.
                        bannerShimmer.visibility = View.GONE
                        bannerFrame.visibility = View.VISIBLE
                    }
                }
            }
        }

    }


    /**
     * Inflates a fresh native ad layout, themes its button, sets the slot's placeholder state,
     * then asks NativeAdLoader to fill the slot. Any exception, such as getString on a detached
     * fragment, is printed, and the slot stays as set here.
     */
    fun loadNativeAdInto(pair: Pair<FrameLayout?, ShimmerBinding?>) {
        try {
            val adLayout = NativeAdLayoutBinding.inflate(layoutInflater)
            // The call-to-action gets the shared corner radius and the current theme tint, or no
            // tint when there is no activity.
            val callToAction = adLayout.callToAction as MaterialButton
            callToAction.cornerRadius = AppUtils.buttonCornerRadius(activity)
            val buttonActivity = activity
            callToAction.backgroundTintList = if (buttonActivity != null)
                AppUtils.themeTint(buttonActivity, pref.getInt("SET_COLOR", 0)) else null

            val currentFrame = pair.first
            // An empty slot shows its shimmer while loading. A filled slot hides the shimmer and
            // has its buttons retinted, so the old ad stays visible during the request.
            if (currentFrame != null && currentFrame.childCount == 0) {
                pair.second?.root?.visibility = View.VISIBLE
                currentFrame.visibility = View.VISIBLE
            } else {
                pair.second?.root?.visibility = View.GONE
                currentFrame?.visibility = View.VISIBLE
                if (currentFrame != null) {
                    for (viewGroup in currentFrame.children) {
                        val adButton = viewGroup.findViewById<MaterialButton>(2131361951)
                        val tintActivity = activity
                        adButton?.backgroundTintList = if (tintActivity != null)
                            AppUtils.themeTint(tintActivity, pref.getInt("SET_COLOR", 0)) else null
                    }
                }
            }

            val adActivity = activity
            if (adActivity != null) {
                val loader = NativeAdLoader(adActivity.application, "MainFragment")
                val adId = getString(2131952178)
                // The three lambdas hide the shimmer; hide the shimmer and show the slot; and hide
                // both. Each runs for whichever loader event it is bound to. The request is typed
                // as a pre-cache ad.
                NativeAdLoader.loadNativeAd(
                    loader,
                    adId,
                    AppUtils.homeNativeEnabled,
                    currentFrame,
                    adLayout.adView as NativeAdView,
                    adLayout.iconView as ImageFilterView,
                    adLayout.headlineView as TextView,
                    adLayout.bodyView as TextView,
                    callToAction,
                    null,
                    { pair.second?.root?.visibility = View.GONE },
                    {
                        pair.second?.root?.visibility = View.GONE
                        pair.first?.visibility = View.VISIBLE
                    },
                    {
                        pair.second?.root?.visibility = View.GONE
                        pair.first?.visibility = View.GONE
                    },
                    null,
                    null,
                    NativeAdType.PRE_CACHE_AD,
                    50176
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs for fresh and cached views alike, so the click handlers and the exit dialog are set
     * again each time the view comes back.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.e("state123","onCreate:${pref.getString("keyLanguage","en-us")} ")


        // AppUtils.isDarkLogo picks between two drawables, which Glide loads into appLogo.
        val drawableResId = if (AppUtils.isDarkLogo) 2131231199 else 2131230952
        val glideContext = context ?: return
        val logoRequest = Glide.with(glideContext).load(drawableResId)
        // Without a binding, nothing below runs.
        val logoBinding = binding ?: return
        logoRequest.into(logoBinding.appLogo)

        val scanModel = scanViewModel
        val preferences = pref
        val context = context ?: return
        // Loads the app list into the activity-scoped scan model with the current preferences.
        scanModel.loadApps(preferences, context as ContextWrapper)

        // Only the chosen scan layout is shown here; the other keeps the visibility set in the
        // layout.
        if (AppUtils.showAlternateScanLayout) {
            binding?.let { bindingNonNull ->
                ScreenAppUtils.show(bindingNonNull.scanLayoutAlt)
            }
        } else {
            binding?.let { bindingNonNull ->
                ScreenAppUtils.show(bindingNonNull.scanLayout)
            }
        }
        AdvertAnalytics.logEvent("MainFragment_onViewCreated","MainFragment_onViewCreated->called")

        activity?.let {
            // A new exit dialog is built for each view, with handlers 1 and 2 for its two actions.
            exitDialog = ThemeCardDialog(
                it,
                MainFragmentClickHandler(this, 1),
                MainFragmentClickHandler(this, 2)
            )
        }


        if (!AppUtils.deferScreenMark) {
            AppUtils.setScreenName("MainFragment")
            AdsUtils.openAdEnabled = true
        }


        resources.getStringArray(2130903048)

        // TextView marquee scrolling runs only on a selected or focused view, so these titles are
        // selected to let long text scroll.
        binding?.apply {
            updateAppsTitle.isSelected = true
            installedAppsTitle.isSelected = true
            systemAppsTitle.isSelected = true
            uninstallTitle.isSelected = true
            appUsageTitle.isSelected = true
            headerTitle.isSelected = true
            storageTitle.isSelected = true
            scanTitle.isSelected = true
        }

        // Scoped to this fragment. handleScanViews, called below, reads this lateinit field, so it
        // has to be assigned first.
        homeViewModel = ViewModelProvider(this)[ThemeColorViewModel::class.java]
        // Back presses go to MainFragmentDeferredActions(this, 2).
        ScreenAppUtils.handleBackPress(this) { MainFragmentDeferredActions(this, 2).invoke() }

        updateFcmSubscription()

        // Each card and button gets its own handler index. Handlers 0, 1, 2, 14 and 26 also appear
        // in the usage, exit dialog and notification flows.
        binding?.notificationButton?.setOnClickListener(MainFragmentClickListener(this, 0))
        binding?.let { ScreenAppUtils.setClickAction(it.menuButton, MainFragmentClickHandler(this, 15)) }
        binding?.let { ScreenAppUtils.setClickAction(it.premiumAnimation, MainFragmentClickHandler(this, 16)) }
        binding?.let { ScreenAppUtils.setClickAction(it.proBadge, MainFragmentClickHandler(this, 17)) }
        binding?.let { ScreenAppUtils.setClickAction(it.languageButton, MainFragmentClickHandler(this, 18)) }
        binding?.let { ScreenAppUtils.setClickAction(it.storageCard, MainFragmentClickHandler(this, 19)) }
        binding?.let { ScreenAppUtils.setClickAction(it.deviceInfoCard, MainFragmentClickHandler(this, 20)) }
        binding?.let { ScreenAppUtils.setClickAction(it.systemUpdateCard, MainFragmentClickHandler(this, 21)) }
        binding?.let { ScreenAppUtils.setClickAction(it.scanCard, MainFragmentClickHandler(this, 22)) }
        binding?.let { ScreenAppUtils.setClickAction(it.shareCard, MainFragmentClickHandler(this, 3)) }
        binding?.let { ScreenAppUtils.setClickAction(it.apkExtractorCard, MainFragmentClickHandler(this, 4)) }
        binding?.let { ScreenAppUtils.setClickAction(it.rateCard, MainFragmentClickHandler(this, 5)) }
        binding?.let { ScreenAppUtils.setClickAction(it.appLogo, MainFragmentClickHandler(this, 6)) }
        binding?.let { ScreenAppUtils.setClickAction(it.updateAppsCard, MainFragmentClickHandler(this, 7)) }
        binding?.let { ScreenAppUtils.setClickAction(it.installedAppsCard, MainFragmentClickHandler(this, 8)) }
        binding?.let { ScreenAppUtils.setClickAction(it.batteryCard, MainFragmentClickHandler(this, 9)) }
        binding?.let { ScreenAppUtils.setClickAction(it.uninstallCard, MainFragmentClickHandler(this, 10)) }
        binding?.let { ScreenAppUtils.setClickAction(it.systemAppsCard, MainFragmentClickHandler(this, 11)) }
        binding?.let { ScreenAppUtils.setClickAction(it.settingsCard, MainFragmentClickHandler(this, 12)) }
        binding?.let { ScreenAppUtils.setClickAction(it.appUsageCard, MainFragmentClickHandler(this, 13)) }

        binding?.scanAnimation?.setOnClickListener(MainFragmentClickListener(this, 1))

        handleScanViews()


        // After three navigations through navigateWithAd while AppUtils.autoPremiumPending is set,
        // the next onViewCreated clears the flag and, if allowed, navigates with the action
        // navigateToFeature uses and comingFrom "auto". The flag is cleared before the checks, so
        // a failed check (another destination, an ad showing, a purchase) is not retried unless
        // the flag is set again.
        if (AppUtils.autoPremiumPending && visitCount >= 3) {
            AppUtils.autoPremiumPending = false
            val navController = findNavController()
            val currentDestination = navController.currentDestination
            if (currentDestination != null && currentDestination.id == 2131362496 && isAdded && !(AdsUtils.isAdShowing || AdsUtils.isShowingOpenAd)) {
                if (!MyApplication.isPurchased) {
                    val bundle = Bundle().apply {
                        putString("comingFrom", "auto")
                    }
                    findNavController().navigate(2131361902, bundle, null)
                }
            }
        }

    }

    /**
     * Loads every stored app off the main thread and shows either a total or an empty message. It
     * then fills the four preview images with icons of up to four randomly chosen apps and writes
     * the remaining count. Any exception is logged under logTag and leaves the views as they were.
     */
    fun handleScanViews() {
        lifecycleScope.launch {
            try {
                homeViewModel?.stroke?.observeForever { }

                // The database query runs on Dispatchers.IO so it does not block the main thread.
                val allApps = withContext(Dispatchers.IO) {
                    database.appModelDao().getAllApps()
                }

                // Update UI based on whether any apps were found
                withContext(Dispatchers.Main) {
                    // An empty list hides the view stored as actionBar and puts the no-results
                    // text into priceText.
                    if (allApps.isEmpty()) {
                        binding?.actionBar?.visibility = View.GONE
                        binding?.priceText?.text = resources.getString(R.string.noResultsFoundTitle)
                    } else {
                        binding?.actionBar?.visibility = View.VISIBLE
                        binding?.priceText?.text = resources.getString(R.string.totalAppsInstalled)
                    }
                }

                // Pick random apps for the icon previews
                val appsList = allApps.toMutableList()
                // Shuffling a copy gives different previews on each call without changing allApps.
                appsList.shuffle()

                // Take up to 4 apps for icons
                val appsForIcons = appsList.take(4)

                // Parallel icon loading using async/awaitAll
                val appIcons = coroutineScope {
                    // One async per chosen app. Each returns the cached drawable, a freshly loaded
                    // icon that is then cached, or null when the package is gone or there is no
                    // context. awaitAll keeps the order of appsForIcons.
                    appsForIcons.map { app ->
                        async(Dispatchers.Default) {
                            val appPackage = app.packageName
                            withContext(Dispatchers.IO) {
                                try {
                                    // Check cache first
                                    cache[appPackage]?.apply { return@withContext this }

                                    // Load from package manager if not in cache
                                    context?.packageManager?.let { pm ->
                                        val appInfo = pm.getApplicationInfo(appPackage, 0)
                                        pm.getApplicationIcon(appInfo).also { drawable ->
                                            cache.put(appPackage, drawable)
                                        }
                                    }
                                } catch (e: PackageManager.NameNotFoundException) {
                                    e.printStackTrace()
                                    null
                                }
                            }
                        }
                    }.awaitAll() // Waits for all async jobs to complete
                }

                // Apply icons and update count text
                withContext(Dispatchers.Main) {
                    val imageViews = listOf(
                        binding?.photoA,
                        binding?.photoB,
                        binding?.photoC,
                        binding?.photoD
                    )

                    // A slot with no icon, or no app, gets null, which clears any image left from
                    // an earlier run.
                    imageViews.forEachIndexed { index, imageView ->
                        imageView?.setImageDrawable(appIcons.getOrNull(index))
                    }

                    // Calculate remaining count
                    val remainingCount = allApps.size - appIcons.size
                    // Counted against the icon list, nulls included, so the remainder is the total
                    // minus at most four. Example: 37 apps give 4 icons and "+ 33 " followed by
                    // the moreApps string; 2 apps give "+ 0 ".
                    val countText = "+ $remainingCount ${resources.getString(R.string.moreApps)}"

                    binding?.dateText?.let { textView ->
                        val content = SpannableString(countText).apply {
                            // The underline covers the whole count text.
                            setSpan(UnderlineSpan(), 0, countText.length, 0)
                        }
                        textView.text = content
                    }
                }
            } catch (e: Exception) {
                // Handle any exceptions
                Log.e(logTag, "Error fetching app icons: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Navigates from home either directly or after an interstitial, depending on purchase state,
     * whether the user has navigated before, and an ad cooldown. Example: a non-purchaser's first
     * call goes straight through and sets hasNavigatedOnce and firstNavigationSkippedAd. The
     * second call takes the ad branch unless the cooldown is both enabled and still running.
     */
    fun navigateWithAd(actionId: Int, bundle: Bundle?) {
        // Counted before any branch, so direct moves also raise visitCount while the flag is set.
        if (AppUtils.autoPremiumPending) visitCount++
        AppUtils.isNavigatingFromHome = true
        // Ads are considered only for non-purchasers after their first navigation.
        if (!MyApplication.isPurchased && AppUtils.hasNavigatedOnce) {
            // During an enabled cooldown the move is direct, with no ad.
            if (AppUtils.adCooldownUntil > System.currentTimeMillis() && AppUtils.adCooldownEnabled) {
                if (!AppUtils.hasNavigatedOnce) {
                    AppUtils.hasNavigatedOnce = true
                }
                // This one action also flags the shared MainViewModel as navigating before the
                // move.
                if (actionId == 2131361906) {
                    mainViewModel.setNavigating(true)
                }
                val navController = findNavController()
                val currentDestination = navController.currentDestination
                // Navigation happens only from the destination with this id; from anywhere else
                // the call does nothing.
                if (currentDestination != null && currentDestination.id == 2131362496) {
                    findNavController().navigate(actionId, bundle, null)
                }
            } else {
                val hostActivity = activity ?: return
                val adManager = InterstitialAdManager(hostActivity, "MainFragment")
                val adId = getString(2131951949)
                val adEnabled = AppUtils.homeInterstitialEnabled
                val adType = InterstitialAdType.DEFAULT_AD
                // The loading view is inflated fresh for each call, and its root is the container
                // shown while the ad loads.
                val loadingBinding = TaggedWrapper.inflateLayout(layoutInflater)
                val adCallback: () -> Unit = {}
                val loadCallback = AdConfig(16)
                // The callbacks carry actionId and bundle, so whichever ad outcome fires leads to
                // the same target.
                val onAdLoaded = MainFragmentAction(this, actionId, bundle, 0)
                val onNavigate = MainFragmentAction(this, actionId, bundle, 1)
                val onAdClosed = MainFragmentAction(this, actionId, bundle, 2)
                val onAdShown = DialogAction(actionId, 0, this)
                val onAdFailed = MainFragmentAction(this, actionId, bundle, 3)
                val onAdFailedToShow = MainFragmentAction(this, actionId, bundle, 4)
                val loadingContainer = loadingBinding.root as ConstraintLayout
                // The ad is attempted only outside the SDK cooldown, with the WebView check
                // passing, network up, remote flag on, and no SDK purchase. With no cached
                // interstitial, a loading dialog is shown and a 7000 ms timer races the load;
                // a cached one is shown 1000 ms after the loading dialog appears. When no ad can
                // be attempted, onAdLoaded and onNavigate run at once and navigate directly.
                adManager.showInterstitial(
                    adId,
                    adEnabled,
                    adCallback,
                    loadingContainer,
                    loadCallback,
                    onAdLoaded,
                    onNavigate,
                    onAdClosed,
                    onAdShown,
                    onAdFailed,
                    onAdFailedToShow,
                    7000L,
                    adType
                )
            }
        } else {
            // The first navigation skips the ad and records that it did.
            if (!AppUtils.hasNavigatedOnce) {
                AppUtils.hasNavigatedOnce = true
                AppUtils.firstNavigationSkippedAd = true
            }
            if (actionId == 2131361906) {
                mainViewModel.setNavigating(true)
            }
            val navController = findNavController()
            val currentDestination = navController.currentDestination
            if (currentDestination != null && currentDestination.id == 2131362496) {
                // Passes the bundle when present and null arguments otherwise.
                bundle?.let { navController.navigate(actionId, it, null) }
                    ?: navController.navigate(actionId, null, null)

            }
        }
    }

    /**
     * Uses the same action as the automatic path in onViewCreated, passing dest under "option",
     * comingFrom "feature" and isFromSettingFragment true. It runs only from the destination that
     * passes the id check.
     */
    fun navigateToFeature(dest: Int) {
        val navController = findNavController()
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == 2131362496) {
            val bundle = Bundle().apply {
                putInt("option", dest)
                putString("comingFrom", "feature")
                putBoolean("isFromSettingFragment", true)
            }
            findNavController().navigate(2131361902, bundle, null)
        }


    }

    /**
     * Opens the general system settings screen. If starting it fails, for example with no matching
     * activity or a detached fragment, the error is logged and, when a context exists, shown in a
     * long toast.
     */
    fun openSystemSettings() {
        try {
            val intent = Intent(Settings.ACTION_SETTINGS)
            startActivity(intent)
        } catch (e2: Exception) {
            // Handle exceptions (e.g., Intent not resolved, Fragment not attached)
            val context = context ?: return
            Toast.makeText(context, "Error: ${e2.message}", Toast.LENGTH_LONG).show()
            Log.e("openSystemSettings", "Error: ${e2.message}")
        }
    }


    /**
     * Cycles languageIconArray into the binding's profileImage once a second. Each step reads the
     * current id, advances the index, waits 1000 ms, then sets the image on the main thread, so
     * the first change comes after one second. Example with three ids: indices go 0, 1, 2, 0. Any
     * exception ends the loop silently, including the cancellation thrown at delay; an empty array
     * ends it at once.
     */
    fun languageIconAnimation(): Job = lifecycleScope.launch(Dispatchers.IO) {
        var imageIndex = 0
        try {
            while (isLanguageAnimating) {
                val imageResId = languageIconArray[imageIndex]
                imageIndex = if (imageIndex == languageIconArray.size - 1) 0 else imageIndex + 1

                delay(1000)
                withContext(Dispatchers.Main) {
                    binding?.profileImage?.setImageResource(imageResId)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * color is a colour resource id. The header background gets it as a tint list, and each listed
     * icon and arrow gets a SRC_IN filter, which keeps each drawable's shape and alpha and
     * replaces its colours. Without a context, the method returns before changing anything.
     */
    fun applyThemeColor(color: Int) {
        binding?.let { bindingNonNull ->
            val context = this.context ?: return
            bindingNonNull.headerBackground.backgroundTintList = ContextCompat.getColorStateList(context, color)
        }

        val context = this.context ?: return
        binding?.let { bindingNonNull -> bindingNonNull.settingsIcon.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.settingsArrow.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.appUsageArrow.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.deviceInfoArrow.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.storageArrow.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.scanArrow.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.updateAppsArrow.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.installedAppsArrow.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.systemAppsArrow.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.updateAppsIcon.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.installedAppsIcon.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.systemAppsIcon.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.storageIcon.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.scanIcon.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.appUsageIcon.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.systemUpdateIcon.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.apkExtractorIcon.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.systemUpdateArrow.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.uninstallIcon.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.batteryArrow.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.deviceInfoIcon.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
        binding?.let { bindingNonNull -> bindingNonNull.batteryIcon.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_IN) }
    }


    /**
     * With notifications on, NotificationHelper updates the topic subscription and the
     * enable-notifications views are hidden. With them off, the app unsubscribes from its topic
     * and those views are shown. Runs from onViewCreated and from every onResume.
     */
    fun updateFcmSubscription() {
        val context = context

        if (context != null && NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            val subscriber = NotificationHelper
            val packageContext = this.context ?: return
            val packageName = packageContext.packageName ?: return
            subscriber.updateTopicSubscription(
                packageName,
                this.context,
                { MainFragmentDeferredActions(this, 3).invoke() },
                MainFragmentClickHandler(this, 14)
            )

            binding?.let { bindingNonNull ->
                ScreenAppUtils.hide(bindingNonNull.notificationBackground)
            }
            binding?.let { bindingNonNull ->
                ScreenAppUtils.hide(bindingNonNull.notificationText)
            }

            binding?.let { bindingNonNull ->
                ScreenAppUtils.hide(bindingNonNull.notificationButton)
            }


        } else {
            val packageContext = this.context ?: return
            packageContext.packageName?.let { basePackage ->
                val topicContext = this.context
                val onUnsubscribed = { MainFragmentDeferredActions(this, 4).invoke(); Unit }
                val onUnsubscribeError = MainFragmentClickHandler(this, 26)
                // When offline, the unsubscribe is only logged, not queued; the views below are
                // shown either way.
                if (AdsUtils.isNetworkAvailable(topicContext)) {

                    // In a test environment the topic gets a ".debug" suffix, so package "p" is
                    // unsubscribed from "p.debug". The callback still receives the base package as
                    // well.
                    val topic = if (AdsUtils.isTestEnvironment()) "$basePackage.debug" else basePackage

                    FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                        .addOnCompleteListener(
                            TopicTaskCallback<Void>(
                                basePackage,
                                topicContext,
                                topic,
                                onUnsubscribed,
                                onUnsubscribeError
                            ))
                } else {
                    AdLogger.log(Level.DEBUG, Category.FCM, "No internet", null)
                }

                binding?.let { bindingNonNull ->
                    ScreenAppUtils.show(bindingNonNull.notificationBackground)
                }
                binding?.let { bindingNonNull ->
                    ScreenAppUtils.show(bindingNonNull.notificationText)
                }

                binding?.let { bindingNonNull ->
                    ScreenAppUtils.show(bindingNonNull.notificationButton)
                }

            }
        }
    }


    /**
     * On API 33 and up, where POST_NOTIFICATIONS is a runtime permission, shows the permission
     * dialog when the permission is not granted; below API 33 it does nothing. Setting
     * NotificationDialogState.isShown before show stops onResume from prompting again. Exceptions
     * are printed and swallowed.
     */
    fun showNotificationPermissionDialog() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                val context = context
                if (context != null && ContextCompat.checkSelfPermission(
                        context,
                        android.Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {

                    activity?.let {
                        val dialog = UnInstallResultDialog(
                            it,
                            pref,
                            {},
                            { MainFragmentDeferredActions(this, 1).invoke() }
                        )
                        notificationDialog = dialog
                        NotificationDialogState.isShown = true
                        dialog.show()
                    }

                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Counts the call, then decides the flag passed to block. New users get false. A non-purchaser
     * with AppUtils.usageInterstitialPending set gets true once, because the flag is cleared.
     * Everyone else gets false. Example: an existing non-purchaser with the flag set gets true on
     * the first call and false on the next.
     */
    fun runIfEligible(block: (Boolean) -> Unit) {
        navigationCount++
        if (pref.getBoolean("is_user_new",true)) {
            block(false)
            return
        }
        if (!MyApplication.isPurchased && AppUtils.usageInterstitialPending) {
            AppUtils.usageInterstitialPending = false
            block(true)
            return
        }
        block(false)
    }

    /**
     * Tries the system update settings screen and falls back to openSystemSettings when no
     * activity resolves the intent or the fragment has no activity. The analytics event is logged
     * after either path. On an exception, a toast is shown if a context exists and the exception
     * text becomes part of the logged event name.
     */
    fun openSystemUpdateSettings() {
        try {
            ScreenAppUtils.log("going setting")
            // Create intent for system update settings
            val intent = Intent("android.settings.SYSTEM_UPDATE_SETTINGS")
            val packageManager = this.activity?.packageManager
            val componentName = packageManager?.let { pm ->
                intent.resolveActivity(pm)
            }
            if (componentName != null) {
                // If available, start the system update settings activity
                startActivity(intent)
            } else {
                // Fallback to general settings if system update settings are not available
                openSystemSettings()
            }

            AdvertAnalytics.logEvent("main_fragment_toSetting", "systemUpdateButton_Click")
        } catch (e: Exception) {
            // Handle exceptions (e.g., Intent not resolved, Fragment not attached)
            val context = context ?: return
            Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_LONG).show()
            Log.e("sysUpdates", "Error: ${e.message}")
            AdvertAnalytics.logEvent("main_fragment_Exception$e", "systemUpdateButton_Click")

        }
    }

}

/**
 * The screen's views under the names this fragment gives them. ScreenBinding stores them in the
 * order onCreateView passes them to its constructor; each name below reads the field at that
 * position.
 */
private val ScreenBinding.root get() = rootView
/**
 * Private to this file. handleScanViews and languageIconAnimation use ScreenBinding's own field
 * names, so photoA to photoD are recentAppImage to updatedAppImage, actionBar is languageButton,
 * priceText is versionText, dateText is storageText and profileImage is appLogo.
 */
private val ScreenBinding.notificationButton get() = actionButton
private val ScreenBinding.scanCard get() = topDivider
private val ScreenBinding.scanIcon get() = avatarImage
private val ScreenBinding.scanArrow get() = iconImage
private val ScreenBinding.scanTitle get() = titleText
private val ScreenBinding.updateAppsCard get() = separatorA
private val ScreenBinding.installedAppsCard get() = separatorB
private val ScreenBinding.systemAppsCard get() = separatorC
private val ScreenBinding.uninstallCard get() = separatorD
private val ScreenBinding.uninstallIcon get() = badgeImage
private val ScreenBinding.appUsageCard get() = overlayA
private val ScreenBinding.deviceInfoCard get() = overlayB
private val ScreenBinding.apkExtractorCard get() = overlayC
private val ScreenBinding.batteryCard get() = overlayD
private val ScreenBinding.proBadge get() = coverImage
private val ScreenBinding.headerTitle get() = subtitleText
private val ScreenBinding.storageCard get() = placeholderView
private val ScreenBinding.storageIcon get() = chevronImage
private val ScreenBinding.storageArrow get() = thumbImage
private val ScreenBinding.storageTitle get() = countText
private val ScreenBinding.nativeAdFrame get() = containerA
private val ScreenBinding.bannerAdFrame get() = containerB
private val ScreenBinding.nativeAdFrameAlt get() = containerC
private val ScreenBinding.updateAppsIcon get() = arrowImage
private val ScreenBinding.installedAppsIcon get() = closeImage
private val ScreenBinding.systemAppsIcon get() = shareImage
private val ScreenBinding.updateAppsArrow get() = favoriteImage
private val ScreenBinding.installedAppsArrow get() = menuImage
private val ScreenBinding.systemAppsArrow get() = moreImage
private val ScreenBinding.appUsageIcon get() = playImage
private val ScreenBinding.settingsCard get() = progressOverlay
private val ScreenBinding.deviceInfoIcon get() = starImage
private val ScreenBinding.apkExtractorIcon get() = flagImage
private val ScreenBinding.recentAppImage get() = photoA
private val ScreenBinding.popularAppImage get() = photoB
private val ScreenBinding.newAppImage get() = photoC
private val ScreenBinding.updatedAppImage get() = photoD
private val ScreenBinding.batteryIcon get() = selectImage
private val ScreenBinding.batteryArrow get() = statusImage
private val ScreenBinding.appLogo get() = profileImage
private val ScreenBinding.languageButton get() = actionBar
private val ScreenBinding.scanLayout get() = contentLayout
private val ScreenBinding.scanLayoutAlt get() = footerLayout
private val ScreenBinding.settingsIcon get() = logoImage
private val ScreenBinding.settingsArrow get() = brandImage
private val ScreenBinding.appUsageArrow get() = leftIcon
private val ScreenBinding.deviceInfoArrow get() = rightIcon
private val ScreenBinding.systemUpdateCard get() = bottomDivider
private val ScreenBinding.systemUpdateIcon get() = backImage
private val ScreenBinding.systemUpdateArrow get() = helpImage
private val ScreenBinding.notificationText get() = headerText
private val ScreenBinding.notificationBackground get() = footerDivider
private val ScreenBinding.premiumAnimation get() = animationView
private val ScreenBinding.headerBackground get() = shadowView
private val ScreenBinding.menuButton get() = avatarPhoto
private val ScreenBinding.nativeAdShimmer get() = shimmerBinding
/**
 * The TaggedWrapper built in onCreateView; onResume unwraps it through value.
 */
private val ScreenBinding.bannerShimmer get() = contentBinding
private val ScreenBinding.nativeAdShimmerAlt get() = loadingBinding
private val ScreenBinding.scanAnimation get() = loadingAnimation
private val ScreenBinding.rateCard get() = emptyView
private val ScreenBinding.shareCard get() = errorView
private val ScreenBinding.updateAppsTitle get() = bodyText
private val ScreenBinding.versionText get() = priceText
private val ScreenBinding.storageText get() = dateText
private val ScreenBinding.installedAppsTitle get() = ratingText
private val ScreenBinding.systemAppsTitle get() = durationText
private val ScreenBinding.uninstallTitle get() = viewCountText
private val ScreenBinding.appUsageTitle get() = likeCountText
/**
 * Exposes ShimmerBinding's rootView as root, which onResume and loadNativeAdInto use to show and
 * hide the native ad placeholders.
 */
private val ShimmerBinding.root get() = rootView

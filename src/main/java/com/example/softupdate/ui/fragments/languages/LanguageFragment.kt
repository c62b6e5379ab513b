/*
 * Lets the user pick an app language from a fixed list of eight, and shows a native ad to users
 * who have not purchased and are online. onViewCreated reads the saved choice from the preferences
 * and applies it to the locale. It then fills LanguageStore.languages and hands that list, with
 * the saved position, to LanguageAdapter. userType ("new_user" or "old_user") is set in
 * onViewCreated and tags the analytics events logged in onViewCreated, onResume, onPause,
 * onDestroyView and handleBackPress. handleBackPress returns to the previous screen when the
 * fragment was opened from settings; otherwise it counts presses for AppUtils.handleRetry.
 * navigateToIntro moves from the language destination to the intro one.
 */
package com.example.softupdate.ui.fragments.languages

import app.ui.adapter2.LanguageAdapter
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.AdEventLogger
import app.ui.UiCallback
import app.installed.ui.DispatchingClickListener
import app.installed.ui.ClickHandler
import androidx.navigation.fragment.NavHostFragment
import com.example.softupdate.R
import com.example.softupdate.app.MyApplication
import com.example.softupdate.core.funtions.logScreenView
import com.example.softupdate.core.funtions.setAppLanguage
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.core.funtions.updateLocale
import com.example.softupdate.data.models.LanguagesModel
import com.example.softupdate.utils.AppUtils
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.brilaro.adssdk.advert.AdAnalytics
import com.brilaro.adssdk.native_ad.NativeAdType
import app.permissions.ui.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import app.languages.ads.LanguageAdCallback
import layouts.LanguageBinding
import locales.LanguageStore
import nativead.NativeAdBinding
import nativead.NativeAdLoader
import placeholders.AdPlaceholderBinding

@AndroidEntryPoint
class LanguageFragment : Hilt_LanguageFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so view access goes through binding?.
     */
    var binding: LanguageBinding? = null
    /**
     * Never assigned in this class, so it must be set before getPreferences is first called, or
     * that call throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPref : SharedPreferences
    /**
     * A language code, or null when nothing is chosen. It comes from "en-us" for a new user with
     * analytics opt-in, or from the saved keyLanguage.
     */
    var selectedLanguage: String? = null
    var isFromSettings: Boolean = false
    /**
     * -1 means no row is selected. The value is passed to LanguageAdapter as its initial
     * selection.
     */
    var selectedPosition = -1
    /**
     * Grows on each back press when the fragment was not opened from settings, and is never reset
     * in this class.
     */
    var backPressCount = 0
    lateinit var adapter: LanguageAdapter

    val TAG: String = "LanguageFragment"

    /**
     * Empty until onViewCreated decides between new_user and old_user.
     */
    var userType = ""

    fun getPreferences(): SharedPreferences {
        return sharedPref
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Follows the same lookup chain as other bindings, and missingId names the first view not
        // found. The text view checked in the chain is only tested for presence, not kept. For
        // example, if the language list is absent, missingId holds the list's id at the throw.
        val view = inflater.inflate(2131558521, container, false)
        var missingId = 2131362041
        val backButton = ViewBindings.findChildViewById(view, 2131362041) as AppCompatImageView?
        if (backButton != null) {
            missingId = 2131362301
            val adFrame = ViewBindings.findChildViewById(view, 2131362301) as FrameLayout?
            if (adFrame != null) {
                missingId = 2131362336
                if ((ViewBindings.findChildViewById(view, 2131362336) as AppCompatTextView?) != null) {
                    missingId = 2131362582
                    val placeholder = ViewBindings.findChildViewById<View>(view, 2131362582)
                    if (placeholder != null) {
                        val placeholderBinding = AdPlaceholderBinding.bind(placeholder)
                        missingId = 2131362766
                        val languageList = ViewBindings.findChildViewById(view, 2131362766) as RecyclerView?
                        if (languageList != null) {
                            missingId = 2131363127
                            val doneButton = ViewBindings.findChildViewById(view, 2131363127) as AppCompatImageView?
                            if (doneButton != null) {
                                val root = view as ConstraintLayout
                                binding = LanguageBinding(root, backButton, adFrame, placeholderBinding, languageList, doneButton, 25)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // The binding is cleared before the log and the super call, so no view can be reached
        // after this point.
        binding = null
        AdAnalytics.logItem("languageFragment_onDestroy_${userType}", "destroyed")
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        AdAnalytics.logItem("languageFragment_onPause_${userType}", "paused")
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            logScreenView(it as ContextWrapper, "LanguageFragment")

            AdAnalytics.logItem("languageFragment_onResume_${userType}", "languageFragment_onResume")

            // Maps the saved SET_COLOR choice 1–4 to a color resource; 0, a missing key or any
            // other number falls back to the default. For example, SET_COLOR 3 picks 2131100513
            // for the done button's tint.
            val color = when (getPreferences().getInt("SET_COLOR",0)) {
                1 -> 2131100485
                2 -> 2131100560
                3 -> 2131100513
                4 -> 2131100495
                else -> 2131099702
            }

            // Tints the done button's drawable; a null drawable skips the tint.
            binding?.let { b ->
                (b.doneButton as AppCompatImageView).drawable?.setTintList(
                    ColorStateList.valueOf(requireContext().getColor(color))
                )
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only users who have not purchased and have a network connection get the ad. Otherwise
        // the frame and placeholder keep the visibility the layout gives them.
        if (!MyApplication.isPurchased) {
            if (AppUtils.isNetworkAvailable(context as ContextWrapper?)) {
                AdAnalytics.logItem("languageShowAd", "languageShowAd->called")
                (binding?.adPlaceholder as AdPlaceholderBinding?)?.root?.visibility = View.VISIBLE
                (binding?.adFrame as FrameLayout?)?.visibility = View.VISIBLE

                // The native ad layout is inflated here and its parts are handed to the loader,
                // with this screen's frame as adFrame.
                val nativeView = NativeAdBinding.inflate(layoutInflater)

                // Set button corner radius
                val cornerRadiusPx = AppUtils.dpToPx42(activity)
                val btnCallToAction = nativeView.callToAction as MaterialButton
                btnCallToAction.cornerRadius = cornerRadiusPx

                // Set button tint color
                val tintColor = activity?.let { it1 -> AppUtils.themeTint(it1,getPreferences().getInt("SET_COLOR", 0)) }
                btnCallToAction.backgroundTintList = tintColor

                activity?.let {
                    val adLoader = NativeAdLoader(it.application, TAG)
                    adLoader.tag = TAG

                    // The request is gated by AdConfig.interstitialEnabled, and four of its event
                    // slots are LanguageAdCallback instances bound to this fragment.
                    adLoader.nativeAdAdvance(
                        adUnitId = getString(2131952177),
                        enabled = AdConfig.interstitialEnabled,
                        adFrame = binding?.adFrame as FrameLayout?,
                        adView = nativeView.nativeAdView as NativeAdView,
                        bgLayout = nativeView.adIcon as ImageFilterView,
                        nativeAdLayout50Higher = nativeView.adHeadline as TextView,
                        adView2 = nativeView.adBody as TextView,
                        ctaButton = btnCallToAction,
                        adFrame2 = nativeView.mediaView as MediaView,
                        loadedEvent = LanguageAdCallback(this,0),
                        eventFailed = LanguageAdCallback(this,4),
                        eventImpression = LanguageAdCallback(this,5),
                        loadStateListener = LanguageAdCallback(this,6),
                        createNativeView = AdEventLogger(8),
                        nativeAdType = NativeAdType.PRE_CACHE_AD
                    )
                }

            }
        }
        // Read before the back button's visibility is set below and before handleBackPress can
        // run.
        isFromSettings = getPreferences().getBoolean("isFromSettingFragment", false)

        // An unset IS_LANGUAGE_SELECTED flag marks a new user; the same flag is read again just
        // below.
        userType = if (!getPreferences().getBoolean("IS_LANGUAGE_SELECTED", false)) "new_user" else "old_user"

        // A new user gets en-us at position 0 when AdConfig.analyticsOptIn is set, and no
        // selection (-1) otherwise. A returning user gets the saved keyLanguage and
        // selectedPosition, which default to null and -1.
        if (!getPreferences().getBoolean("IS_LANGUAGE_SELECTED", false)) {
            if (AdConfig.analyticsOptIn) {
                selectedLanguage = "en-us"
                selectedPosition = 0
            } else {
                selectedLanguage = null
                selectedPosition = -1
            }

        } else {

            selectedLanguage = getPreferences().getString("keyLanguage", null)
            selectedPosition = getPreferences().getInt("selectedPosition",-1)

        }

        requireContext()
        // Replaces the shared LanguageStore.languages on every onViewCreated. The order here fixes
        // the row positions, so selectedPosition 0 means English and 2 means Turkish.
        LanguageStore.languages = listOf(
            LanguagesModel("English","( Default )", R.drawable.uk_flag, "en"),
            LanguagesModel("Chinese","( 中文 )", R.drawable.china_flag, "zh"),
            LanguagesModel("Turkish","( Türkçe )", R.drawable.turkey_flag, "tr"),
            LanguagesModel("German","( Deutsch )", R.drawable.germany_flag, "de"),
            LanguagesModel("Korean","( 한국어 )", R.drawable.korea_flag, "ko"),
            LanguagesModel("French","( Français )", R.drawable.france_flag, "fr"),
            LanguagesModel("Spanish","( Español )", R.drawable.spain_flag, "es"),
            LanguagesModel("Portuguese","( Português )", R.drawable.portuguese_flag, "pt"),
        )

        // Applies the code to the activity's locale and the app setting. This is skipped when
        // selectedLanguage is null, as for a new user without analytics opt-in.
        selectedLanguage?.let {
            updateLocale(requireActivity(), it)
            setAppLanguage(requireContext(), it)
        }

        // The back arrow shows only when the fragment was opened from settings.
        binding?.let { (it.backButton as AppCompatImageView).visibility = if (isFromSettings) View.VISIBLE else View.GONE }

        // A tap on the done button goes to UiCallback bound to this fragment.
        binding?.let { (it.doneButton as AppCompatImageView).setClickAction { view -> UiCallback(2, this).invoke(view) } }

        binding?.let { (it.backButton as AppCompatImageView).setOnClickListener(DispatchingClickListener(this, 2)) }

        // System back presses go to LanguageAdCallback bound to this fragment.
        AppUtils.addOnBackPressed(this, LanguageAdCallback(this,7))

        // The adapter gets the initial selectedPosition, the language list, the preferences and a
        // click handler bound to this fragment.
        adapter = LanguageAdapter(
            requireActivity(),
            selectedPosition,
            LanguageStore.languages as List<LanguagesModel>,
            getPreferences(),
            ClickHandler(1,this)
        )

        (binding?.languageList as RecyclerView?)?.apply {
            // Inside apply, adapter refers to the RecyclerView's own property, so the fragment's
            // field is named explicitly on the right.
            layoutManager = LinearLayoutManager(context)
            adapter = this@LanguageFragment.adapter
        }
        AdAnalytics.logItem("languageFragment_onViewCreated_${userType}", "languageFragment_onViewCreated_$userType")

    }


    /**
     * Logs the press, then chooses the path by isFromSettings as read in onViewCreated.
     */
    fun handleBackPress() {

        AdAnalytics.logItem("languagesFragment_backPress_${userType}", "languagesFragment_backPress-->Click")

        if (isFromSettings) {
            // Opened from settings, back simply pops to the previous destination.
            NavHostFragment.findNavController(this).navigateUp()
        }
        else {
            // Each press raises the count before it is passed on, so the first press passes 1 to
            // handleRetry and the second passes 2.
            backPressCount++
            AppUtils.handleRetry(requireActivity(), backPressCount)
        }
    }

    fun navigateToIntro() {
        AdAnalytics.logItem("language_to_intro_new_user", "language_to_intro_new_user")

        // Navigates only while the current destination is nav_language. A repeat call after the
        // move, or a call from another destination, does nothing instead of failing on an action
        // not defined there.
        val currentDestinationId = NavHostFragment.findNavController(this).currentDestination?.id
        if (currentDestinationId == R.id.nav_language) {
            NavHostFragment.findNavController(this).navigate(R.id.action_language_to_intro, null, null)
        }
    }

}

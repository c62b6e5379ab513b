/*
 * Shows the language picker screen. On creation it applies the stored splash language to the
 * activity and context, and it lists LanguageRepository.languages in a one-column grid. On each
 * resume it tints the back button by a stored color index. Two preference stores are in play: the
 * injected sharedPref supplies the language, the color and the settings-origin flag, while a
 * private "MyPreferences" file holds only the selected row index, which is read in onCreate and
 * written on each adapter click. onViewCreated also starts ad loading into adContainer and, when
 * the screen was not opened from settings, makes a second request for the exit placement.
 */
package com.example.softupdate.fragments.languages

import adapters.LanguageAdapter
import admanager.AdManager
import adtypes.AdPlacement
import analytics.logEvent
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.r_2
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import com.google.android.gms.internal.play_billing.k0_2
import com.updateapps.updatesoftware.upgradephone.uptodate.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import data.LanguageRepository
import databinding.FragmentLanguageBinding
import databinding.NativeAdLayoutBinding
import extensions.applyLocale
import extensions.register
import extensions.setClickListener
import extensions.setLocale
import javax.inject.Inject

@AndroidEntryPoint
class LanguageFragment : BaseFragment<FragmentLanguageBinding>(R.layout.fragment_language) {
    /**
     * Language tag read in onCreate, falling back to "en-us" when sharedPref has no value.
     */
    private var splashLanguage: String? = null
    /**
     * Set from sharedPref in onViewCreated; it decides whether onDestroy clears AdManager.adShown
     * and whether the exit request is made.
     */
    private var isFromSettingFragment = false

    @Inject
    lateinit var sharedPref: SharedPreferences
    private val logTag = "LanguageFragment"
    /**
     * Kept apart from sharedPref and assigned in onCreate, which runs before the adapter callback
     * in onViewCreated writes to it.
     */
    private lateinit var preferencesStore: SharedPreferences
    companion object {
        const val defaultZero=0
    }
    /**
     * Index of the chosen row in LanguageRepository.languages, restored as 0 when absent, handed
     * to the adapter and updated by its click callback.
     */
    private var selectedPosition = 0
    private lateinit var languageAdapter: LanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferencesStore = requireContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        selectedPosition = preferencesStore.getInt("selectedPosition", 0)

        logEvent("languagesFragment_onCreate", "languagesFragmentOnCreate")
        splashLanguage = sharedPref.getString("splashLanguage", "en-us")

        ViewModelProvider(this)[LanguageViewModel::class.java]
        activity?.let {
            // This will apply language from sharedPref
            setLocale(it, sharedPref.getString("splashLanguage", "en-us"))
            // The same tag is applied to the fragment's context; both calls read the key again
            // rather than using the splashLanguage field.
            context?.let { it1 -> applyLocale(it1, sharedPref.getString("splashLanguage", "en-us")) }
        }


    }

    override fun onDestroy() {
        if (!isFromSettingFragment) {
            // The shared ad flag is reset only when this screen was not reached from settings.
            AdManager.adShown = false
        }

        super.onDestroy()


    }

    override fun onResume() {
        super.onResume()
        // Returns early once the fragment is detached, because the cast and the color lookup below
        // need a context.
        if (context == null) return

        // Relies on the context being Hilt's FragmentContextWrapper, which @AndroidEntryPoint
        // fragments receive.
        register(context as FragmentContextWrapper, "LanguageFragment")
        logEvent("languageFragment_onResume", "languageFragment_onResume")
        Log.d("color", "setThem"+sharedPref.getInt("SET_COLOR", 0) + ":")

        // Maps the stored index to a color; for example, 2 gives purple_700. Any value outside 0–4
        // returns from onResume and leaves the tint unchanged.
        val colorResId = when (sharedPref.getInt("SET_COLOR", 0)) {
            0 -> R.color.blue
            1 -> {
                Log.d("color", "setThemyelo:")
                R.color.yellow
            }
            2 -> R.color.purple_700
            3 -> R.color.off_red
            4 -> R.color.off_green
            else -> return
        }
        (binding as? FragmentLanguageBinding)?.backImage?.let { imageButton ->
            context?.let {
                imageButton.backgroundTintList =
                    ContextCompat.getColorStateList(it, colorResId)
            }
        }

    }

    @SuppressLint("LogConditional")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEvent("languageFragment_onViewCreated", "languageFragment_onViewCreated")


        val nativeAdBinding = NativeAdLayoutBinding.inflate(layoutInflater)


        // The corner radius and call-to-action color come from k0_2 fields, and the color field
        // gets a leading # before parsing.
        nativeAdBinding.callToActionButton.cornerRadius = k0_2.a0
        nativeAdBinding.callToActionButton.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor("#${k0_2.V}"))




        activity?.let { ctx ->

            Log.e("App_$logTag", "showNaiveAd() -> called")
            // The loader is tagged with this screen's name, and logTag is passed twice more before
            // g receives the views and callbacks.
            val nativeAdLoader = r_2(ctx.application, "LanguageFragment")
            nativeAdLoader.j(logTag)
            nativeAdLoader.f = logTag
            nativeAdLoader.g(
                    adKey = getString(R.string.native_language_l),
                    isAdEnable = k0_2.N,
                    containerView = (binding as? FragmentLanguageBinding)?.adContainer,
                    adView = nativeAdBinding.adView,
                    iconView = nativeAdBinding.iconView,
                    headlineView = nativeAdBinding.headlineView,
                    bodyView = nativeAdBinding.bodyView,
                    callToActionButton = nativeAdBinding.callToActionButton,
                    mediaView = nativeAdBinding.mediaView,
                    onLoad = { setLoadingProgress() },
                    onFailed = { removeLoadingProgress() },
                    addViews = {
                        addOnReadyListener {
                            // Progress is removed both when loading fails and once the fragment is
                            // ready after the views are added.
                            removeLoadingProgress()
                        }
                    },
                    adPlacement = AdPlacement.PRE_CACHE_AD,
                )
        }



        // on back press
        isFromSettingFragment = sharedPref.getBoolean("isFromSettingFragment", false)
        (binding as? FragmentLanguageBinding)?.backImage?.setClickListener {
            // The back button pops to the previous navigation destination.
            findNavController().navigateUp()
        }

        addOnReadyListener {
            hideLoadingProgress()
        }

        // languageAdapter
        languageAdapter = LanguageAdapter(
            requireContext(),
            selectedPosition,
            LanguageRepository.languages,
            sharedPref
        ) { position, _ ->
            selectedPosition = position
            // Each click is saved at once, so a recreated fragment reopens on the last chosen row.
            preferencesStore.edit { putInt("selectedPosition", selectedPosition) }
        }

        (binding as? FragmentLanguageBinding)?.languageList?.layoutManager = GridLayoutManager(context, 1)
        (binding as? FragmentLanguageBinding)?.languageList?.adapter = languageAdapter

        if (!isFromSettingFragment) {
            // A separately inflated layout is used because this request passes no container and
            // empty callbacks, leaving this screen's views untouched.
            val nativeAdBinding2 = NativeAdLayoutBinding.inflate(layoutInflater)
            activity?.let { ctx ->

                r_2(ctx.application, "preLoad exit at LanguageFragment")
                    .g(
                        adKey = getString(R.string.native_exit_l),
                        isAdEnable = k0_2.Q,
                        containerView = null,
                        adView = nativeAdBinding2.adView,
                        iconView = nativeAdBinding2.iconView,
                        headlineView = nativeAdBinding2.headlineView,
                        bodyView = nativeAdBinding2.bodyView,
                        callToActionButton = nativeAdBinding2.callToActionButton,
                        mediaView = nativeAdBinding2.mediaView,
                        onLoad = {},
                        onFailed = {},
                        addViews = {},
                        adPlacement = AdPlacement.EXIT_SCREEN_AD,
                    )
            }

        }
    }

}

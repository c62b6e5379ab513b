/*
 * Builds the settings screen: a scrollable list of rows whose taps are handled by row position,
 * plus a native ad placed in the screen's frame layout on every resume. onViewCreated reads the
 * current consent state first, because it decides whether a privacy-settings row goes in before
 * the version row. The adapter callback depends on that same row order. The view binding and any
 * open revoke-consent dialog exist only between onCreateView and onDestroyView, where both are
 * released.
 */
package com.example.softupdate.fragments.settings

import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.r_2
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ads.AdLoadMode
import binding.FragmentSettingBinding
import binding.NativeLoadingBinding
import com.google.android.gms.internal.play_billing.k0_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.updateapps.updatesoftware.upgradephone.uptodate.R
import consent.ConsentEntryPoints
import consent.ConsentInfo
import dagger.hilt.android.AndroidEntryPoint
import extensions.click
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import privacy.ConsentStatus
import settingslist.SettingItem
import settingslist.SettingsAdapter
import java.util.ArrayList
import javax.inject.Inject

@AndroidEntryPoint
class SettingFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so code running outside that window must
     * use the null-safe form.
     */
    private var binding: FragmentSettingBinding? = null
    /**
     * Holds the revoke-consent dialog so it can be dismissed before a new one replaces it, and
     * when the view is destroyed.
     */
    private var dialog: Dialog? = null
    /**
     * Decides whether the privacy-settings row is added; it stays false when no consent state is
     * available yet.
     */
    private var consentRequired: Boolean = false

    @Inject
    lateinit var pref: SharedPreferences

    private var showAds = true

    private val logTag: String = "SettingFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dismissing here stops the dialog from outliving the view it was opened from, and
        // clearing binding drops references to the destroyed view hierarchy.
        dialog?.dismiss()
        dialog = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        showNativeAd()
    }

    /**
     * Runs on every resume, so a fresh loading layout is inflated and styled each time. It is then
     * handed over together with the screen's frame layout, which is null if the view is already
     * gone.
     */
    private fun showNativeAd() {
        Log.e("App_$logTag", "showNativeAd() -> called")
        val nativeLoadingBinding = NativeLoadingBinding.inflate(layoutInflater)
        val cta = nativeLoadingBinding.callToAction as MaterialButton
        cta.cornerRadius = k0_2.e0
        // The colour value from k0_2 gets a leading hash so parseColor can read it; a value that
        // is not a valid hex colour makes parseColor throw.
        cta.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#${k0_2.Z}"))

        // Nothing is loaded while the fragment has no activity.
        activity?.let { activity ->
            r_2(activity.application, "SettingFragment").also { loader ->
                loader.j(logTag)
                loader.f = logTag
                loader.g(
                    getString(R.string.native_setting),
                    k0_2.U,
                    binding?.frameLayout,
                    nativeLoadingBinding.root,
                    nativeLoadingBinding.icon as ImageFilterView,
                    nativeLoadingBinding.headline as TextView,
                    nativeLoadingBinding.mediaView,
                    cta,
                    null,
                    { },
                    { },
                    { },
                    AdLoadMode.PRE_CACHE_AD
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = context ?: return
        // A fragment's context is its host activity, which is a ContextWrapper, so the cast holds
        // while attached; a null state value leaves consentRequired unchanged.
        val consentInfo: ConsentInfo? =
            ConsentEntryPoints.get(context as ContextWrapper).consentState.value
        if (consentInfo != null) {
            // The row appears only when the consent status is REQUIRED and k0_2.T is also true.
            consentRequired = consentInfo.status() == ConsentStatus.REQUIRED &&
                    k0_2.T
        }
        // The adapter callback maps each position to an action, so rows 0 to 7 must keep this
        // order; the optional privacy-settings row lands at position 8 only when it is added.
        val mList = ArrayList<SettingItem>()
        mList.add(
            SettingItem(
                R.drawable.chaneg_theme, getString(R.string.appearance),
                true
            )
        )
        mList.add(
            SettingItem(
                R.drawable.device_info_drawer,
                getString(R.string.device_info),
                false
            )
        )
        mList.add(
            SettingItem(
                R.drawable.all_android_version, getString(R.string.all_android_version), false
            )
        )
        mList.add(SettingItem(R.drawable.language, getString(R.string.languages), false))
        mList.add(SettingItem(R.drawable.privacy_tick, getString(R.string.privacy_policy), false))
        mList.add(SettingItem(R.drawable.rating, getString(R.string.rate_us), false))
        mList.add(SettingItem(R.drawable.more_apps, getString(R.string.more_apps), false))
        mList.add(SettingItem(R.drawable.share, getString(R.string.share), false))

        if (consentRequired) {
            mList.add(SettingItem(R.drawable.privacy_tick, getString(R.string.privacy_setting), false))
        }

        // Always last and not clickable; it sits at position 9 when the privacy row is present,
        // otherwise at 8.
        mList.add(
            SettingItem(
                R.drawable.version, getString(R.string.version), "1.9.8",
                isClickable = false,
                isVersionTag = true
            )
        )


        // The callback ignores its action argument and switches on position alone, so inserting or
        // reordering rows above changes which action a tap triggers.
        val adapter = SettingsAdapter(requireContext(), mList, pref) { position, action ->
            when (position) {
                0 -> {
                    activity?.let {
                        it.startThemePicker(
                            DEFAULT_FLAGS,
                            object : ThemePickerResultCallback {
                                override fun onResult(theme: AppTheme) {
                                    // Runs in the fragment's lifecycle scope, so it is cancelled
                                    // if the fragment is destroyed during the half-second delay;
                                    // the activity is recreated only after updateTheme returns and
                                    // the delay ends.
                                    lifecycleScope.launch {
                                        (requireActivity() as AppCompatActivity).updateTheme(theme)
                                        delay(500)
                                        (requireActivity() as AppCompatActivity).recreate()
                                    }
                                }
                            }, pref
                        )
                    }
                }

                1 -> {
                    // safeNavigate receives the settings destination id together with the action
                    // id, here and in the next two navigation rows.
                    findNavController().safeNavigate(
                        R.id.settingFragment,
                        R.id.action_settingFragment_to_deviceInfoFragment3
                    )
                }

                2 -> {
                    findNavController().safeNavigate(
                        R.id.settingFragment,
                        R.id.action_settingFragment_to_listOfAllVersionFragment
                    )
                }

                3 -> {
                    findNavController().safeNavigate(
                        R.id.settingFragment, R.id.action_settingFragment_to_languageFragment
                    )
                }

                4 -> {

                    val mainActivity = requireActivity().findMainActivity()
                    // When a main activity is found, the page opens only if the callback reports
                    // that the next ad may be shown. When none is found, or the call yields no
                    // canShowNextAd value, the elvis branch opens the page directly.
                    mainActivity?.showAppOpenAd("PrivacyPolicy") { canShowNextAd ->
                        if (canShowNextAd) {
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                "https://www.google.com/".toUri()
                            )
                            requireActivity().startActivity(intent)
                        }
                    }?.canShowNextAd ?: run {
                        val intent = Intent(Intent.ACTION_VIEW, "https://www.google.com/".toUri())

                        requireActivity().startActivity(intent)
                    }

                }

                5 -> {
                    val mainActivity = requireActivity().findMainActivity()
                    this.requireActivity().rateUsDialog(pref, mainActivity)
                }

                6 -> {
                    requireActivity().openPlayStoreApp("Example Developer")
                }

                7 -> {
                    this.requireContext().startChooser(R.string.shareInfoIntent)
                }

                8 -> {

                    // Both checks return from the adapter lambda, so a tap while the activity is
                    // missing or finishing does nothing.
                    val activity = activity ?: return@SettingsAdapter
                    if (activity.isFinishing || activity.isDestroyed) return@SettingsAdapter
                    // The dialog is built only when revoke is non-null; confirming calls that
                    // revoke function, and the neutral button only dismisses.
                    this.consentInfo().revoke?.also {
                        val primaryColor = requireContext().getColorFromAttr(androidx.appcompat.R.attr.colorPrimary)
                                // Any earlier dialog is dismissed first so the field holds just
                                // one.
                                dialog?.dismiss()
                                dialog = MaterialAlertDialogBuilder(requireContext())
                                    .setTitle(R.string.revoke_consent_title)
                                    .setMessage(R.string.revoke_consent_message)
                                    .setPositiveButton(R.string.revoke_consent_positive) { _, _ ->
                                        Log.d("Settings", "revoke consent")
                                        it()
                                    }.setNeutralButton(R.string.revoke_consent_neutral) { d, _ ->
                                        d.dismiss()
                                    }.show().positiveButton(primaryColor)


                    }
                }
            }
        }
        binding?.settingRecyclerView?.layoutManager = LinearLayoutManager(this.context)
        binding?.settingRecyclerView?.adapter = adapter

        // The close button pops this screen off the navigation back stack.
        binding?.close?.click {
            findNavController().navigateUp()
        }

    }

    companion object {
        /**
         * Passed unchanged as the flags argument of startThemePicker.
         */
        private const val DEFAULT_FLAGS = 0
    }

}

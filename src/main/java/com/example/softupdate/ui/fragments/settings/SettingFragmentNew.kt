/*
 * Shows the settings screen, backed by Hilt-injected SharedPreferences. When the view is created,
 * it tries to show an exit interstitial and builds a five-entry SettingItem list for
 * SettingsAdapter. It also wires the back icon to SettingsDialogClickHandler. showInterstitialAd
 * either navigates straight away while the global AppUtils.isNotificationsEnabled flag is set,
 * clearing that flag, or shows an ad preceded by a dialog whose callbacks carry the requested
 * position. onResume forces the notification switch off when the permission is missing.
 * textRestore shows a delayed restore message, and the view and destroy callbacks release the
 * billing client, the dialog and the flag.
 */
package com.example.softupdate.ui.fragments.settings

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.util.AdsUtils
import app.dialog2.LoadingDialog
import app.dialogs2.UnInstallResultDialog
import app.installed.ui.ClickHandler
import app.items.SettingItem
import app.ui.binding.FrameItemBinding
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import common.ContextUtils
import app.settings.MainFeatureAdCallback
import app.settings.SettingsFragmentAction
import app.settings.SettingsAdapter
import app.settings.SettingsDialogClickHandler
import app.ui.wrap.TaggedWrapper
import com.example.softupdate.utils.AppUtils
import com.example.softupdate.R
import com.example.softupdate.core.funtions.setClickAction
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.brilaro.adssdk.advert.logItem
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager.Companion.showDialogBeforeAd
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager.Companion.showExitAd
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SettingFragmentNew : Hilt_SettingFragmentNew<FrameItemBinding>() {

    @JvmField
    val TAG = "SettingFragment"
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Both accessors return the same injected instance; reading either before injection throws
     * UninitializedPropertyAccessException.
     */
    val pref: SharedPreferences get() = sharedPreferences
    fun getPreferences(): SharedPreferences = sharedPreferences
    var dialog: Dialog? = null
    @JvmField
    var binding2: UnInstallResultDialog? = null
    var notificationSwitch: SwitchMaterial? = null
    /**
     * Ended and set to null in onDestroyView, so no billing connection outlives the view.
     */
    var adController: BillingClient? = null
    var snackbarHelper: LoadingDialog? = null

    // The layout's back icon and settings list (FrameItemBinding keeps neither view as a field).
    private val FrameItemBinding.icon: AppCompatImageView? get() = root.findViewById<AppCompatImageView>(R.id.unusedIcon)
    /**
     * findViewById returns null when the id is absent from the layout, which is why every use
     * below goes through ?.
     */
    private val FrameItemBinding.list: RecyclerView? get() = root.findViewById<RecyclerView>(R.id.unusedList)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an activity, the ad step is skipped and setup continues.
        activity?.let { a ->
            Log.e(
                "App_" + TAG,
                "loadMainFeatureAdfull -> called "
            )

            val adManager = InterstitialAdManager(
                a,
                "MainFragment"
            )

            val adId = getString(R.string.new_full_ad)

            // The three SettingsFragmentAction objects differ only in the number they carry.
            adManager.showExitAd(adId, AppUtils.isBannerEnabled,
                SettingsFragmentAction(this, 1), SettingsFragmentAction(this, 2),
                SettingsFragmentAction(this, 3)
            )
        }

        // Copied into a local val so that after the null check it smart-casts to non-null; a
        // detached fragment returns before the consent lookup and list setup.
        val context = context
        if (context==null)
            return

        val consentInformation = UserMessagingPlatform.getConsentInformation(context)
        if (consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED && !AppUtils.firstRunDone) {
        }
        logItem("settings_adpInit", "settings_adpInit-->Called")

        // Initialize the list to hold property items
        val list = ArrayList<SettingItem>()

        // Entries are shown in insertion order, with paired numbers 1, 2, 3, 2, 4; the second and
        // fourth entries are identical.
        list.add(
            SettingItem(
                getString(R.string.header_settings),
                1
            )

        )
        list.add(
            SettingItem(
                getString(R.string.header_settings),
                2
            )

        )
        list.add(
            SettingItem(
                getString(R.string.use_git_hub_sponser),
                3
            )

        )
        list.add(
            SettingItem(
                getString(R.string.header_settings),
                2
            )

        )
        list.add(
            SettingItem(
                getString(R.string.privacy_policy),
                4
            )

        )

        // The adapter is built only while an activity is attached; ClickHandler receives 9 and
        // this fragment.
        activity?.let {
            val adapter = SettingsAdapter(
                it,
                list,
                pref,
                ClickHandler(9, this)
            )


            // If binding or the list view is null, no adapter is set and the screen shows no
            // entries.
            binding?.list?.layoutManager = LinearLayoutManager(context)
            binding?.list?.adapter = adapter
        }

        // Uses the same null-safe path; a missing icon gets no click action.
        binding?.icon?.setClickAction(SettingsDialogClickHandler(this, 0))
    }

    override fun onResume() {
        super.onResume()
        logItem("settings_onResume", "settings_onResume-->Called")
        // These global flags are reset on every resume, not only on first display.
        ContextUtils.toggledByClass = "setting"
        AdsUtils.openAdEnabled = true

        if (context==null)
            return
        // The switch is only ever turned off here, never on, when the permission is not granted.
        if (ContextCompat.checkSelfPermission(
                context as Context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationSwitch?.isChecked = false
        }
    }

    override fun onPause() {
        super.onPause()
        logItem("settings_onPause", "onPause-->Called")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ending the connection before dropping the reference releases the billing client's
        // service binding.
        adController?.endConnection()
        adController = null
        binding2?.dismiss()
        binding2 = null
        logItem("settings_onDestroyView", "onDestroyView->Called")
    }

    fun showInterstitialAd(position: Int) {


        // The flag is consumed whether or not navigation happens, so the next call shows the ad.
        if (AppUtils.isNotificationsEnabled) {
            AppUtils.isNotificationsEnabled = false
            val mBinding = findNavController().currentDestination

            // navigate resolves position from the current destination, so this guard makes it run
            // only from the settings screen.
            if (mBinding != null && mBinding.id == R.id.nav_setting_new) {
                findNavController().navigate(position, null, null)
            }
            logItem(
                "home_fullscreen_ad_failed_due_to_cap", "home_fullscreen_ad_failed_due_to_cap"
            )
            Log.d("ITZ_FullScreenAd", "home_fullscreen_ad_failed_due_to_cap")
            return
        }
        // A detached fragment shows nothing, and the flag is left untouched.
        val a = activity ?: return

        val adManager = InterstitialAdManager(
            a,
            TAG
        )
        adManager.isAdBlocked = true
        val adId = getString(R.string.new_full_ad)

        // The three MainFeatureAdCallback objects all carry position and differ only in their last
        // number (2, 0, 1).
        adManager.showDialogBeforeAd(
            adId,
            AppUtils.isBannerEnabled,
            1000L,
            TaggedWrapper.inflateLayout(layoutInflater).root as ConstraintLayout,
            MainFeatureAdCallback(this, position, 2),
            SettingsFragmentAction(this, 0),
            MainFeatureAdCallback(this, position, 0),
            MainFeatureAdCallback(this, position, 1)


        )
    }

    override fun onDestroy() {
        // Clears the global flag, so a later instance of this screen does not start with it set.
        AppUtils.isNotificationsEnabled = false
        super.onDestroy()
    }

    fun textRestore(printStatus: Boolean) {
        // lifecycleScope cancels this job if the fragment is destroyed within the 500 ms, and a
        // null snackbarHelper shows nothing; both branches read SET_COLOR with a default of 0 and
        // pass 8 or 10 respectively.
        lifecycleScope.launch {
            delay(500)

            when (printStatus) {
                true -> snackbarHelper?.let { LoadingDialog.showMessage(it,
                    (
                            getString(
                                R.string.restore_completion_message
                            )
                            ),
                    pref.getInt("SET_COLOR", 0),
                    8
                ) }

                false -> snackbarHelper?.let { LoadingDialog.showMessage(it,
                    (
                            getString(
                                R.string.preferences_restored_no_update_date
                            )
                            ),
                    pref.getInt("SET_COLOR", 0),
                    10

                ) }
            }
        }
    }


}

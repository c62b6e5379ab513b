/*
 * Runs the exit screen: while it is started or resumed it sets the exit-screen flag in
 * ContextUtils and turns off app-open ads, and onDestroy turns those ads back on. When the view is
 * created, the buttons are tinted from the stored SET_COLOR index, and each view gets an
 * ExitViewClickHandler or ExitClickListener that carries this fragment and an index.
 * checkUsageAccess either shows SoftUpdateDialog or moves on to the app usage screen. showExitAd
 * either navigates straight away or shows an interstitial whose ExitAdCallback instances receive
 * the target id. Navigation happens only while the nav controller's current destination is still
 * fragmentExit.
 */
package com.example.softupdate.ui.fragments.exitscreen

import android.app.AppOpsManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Process
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import app.ads.util.AdsUtils
import app.dialogs2.SoftUpdateBottomSheet
import app.dialogs2.SoftUpdateDialog
import app.exitscreen.listeners.ExitAdCallback
import app.exitscreen.listeners.ExitClickListener
import app.exitscreen.listeners.ExitScreenAction
import app.exitscreen.listeners.ExitViewClickHandler
import app.ui.binding.AbstractActionBinding
import app.ui.wrap.TaggedWrapper
import androidx.navigation.fragment.NavHostFragment
import com.example.softupdate.R
import com.example.softupdate.core.funtions.setClickAction
import com.brilaro.adssdk.advert.AnalyticsKt2
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.brilaro.adssdk.intertesialAds.InterstitialAdType
import common.ContextUtils
import com.bumptech.glide.Glide
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager.Companion.showDialogBeforeAd
import com.example.softupdate.utils.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FragmentExit : Hilt_FragmentExit<AbstractActionBinding>() {
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    val pref: SharedPreferences get() = sharedPreferences
    /**
     * Set by checkUsageAccess, and replaced with a new dialog each time usage access is missing.
     */
    var usageDialog: SoftUpdateDialog? = null
    /**
     * Dismissed in onPause, and dismissed and cleared in onDestroyView so no dialog outlives the
     * view.
     */
    @JvmField
    var exitDialog: SoftUpdateBottomSheet? = null

    fun checkUsageAccess() {
        val mainActivity = activity ?: return
        // If the service lookup gives null, mode is null, which is not MODE_ALLOWED, so the dialog
        // path is taken.
        val appOps = mainActivity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
        val mode = appOps?.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(), mainActivity.packageName
        )
        // Any result other than MODE_ALLOWED, such as MODE_DEFAULT or MODE_IGNORED, counts as not
        // granted.
        if (mode != AppOpsManager.MODE_ALLOWED) {
            // Ask the user to grant usage access
            activity?.let {
                usageDialog = SoftUpdateDialog(
                    it,
                    ExitScreenAction(this, 1),
                    ExitScreenAction(this, 2)
                )
                usageDialog?.show()
            }

        } else {
            if (isAdded && !isDetached && isVisible) {
                val currentDest = NavHostFragment.findNavController(this).currentDestination
                // The action is defined from fragmentExit, and the Navigation library throws when
                // an action is not valid from the current destination, so this check also stops a
                // second tap from navigating twice.
                if (currentDest?.id == R.id.fragmentExit) {
                    NavHostFragment.findNavController(this).navigate(
                        R.id.action_exitFragment_to_appUsageFragment,
                        null,
                        null
                    )
                    AnalyticsKt2.logItem(
                        "action_mainFragment_to_appUsageFragment",
                        "action_mainFragment_to_appUsageFragment"
                    )
                }
            }
        }
    }

    /**
     * Each view gets the same ColorStateList. If context becomes null, the return leaves the whole
     * method, so views already tinted keep the new colour and the rest keep their old tint.
     */
    fun setButtonsTint(colorId: Int) {
        binding?.apply {
            thirdButton.backgroundTintList = ContextCompat.getColorStateList(context ?: return, colorId)
            primaryButton.backgroundTintList = ContextCompat.getColorStateList(context ?: return, colorId)
            secondButton.backgroundTintList = ContextCompat.getColorStateList(context ?: return, colorId)
            endButton.backgroundTintList = ContextCompat.getColorStateList(context ?: return, colorId)
            iconView.backgroundTintList = ContextCompat.getColorStateList(context ?: return, colorId)
            secondaryIcon.backgroundTintList = ContextCompat.getColorStateList(context ?: return, colorId)
            endIcon.backgroundTintList = ContextCompat.getColorStateList(context ?: return, colorId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsKt2.logItem(
            "exitFragment_onCreate", "exitFragment_onCreate"
        )
        // Back presses on this screen go to ExitScreenAction with index 3.
        registerBackPressAction(ExitScreenAction(this, 3))
    }

    override fun onDestroy() {
        // The flag stays "exit_dialog", and open ads are enabled again once the fragment is gone.
        ContextUtils.isCurrentScreenExitDialog = "exit_dialog"
        AdsUtils.openAdEnabled = true
        super.onDestroy()
    }

    override fun onDestroyView() {
        exitDialog?.dismiss()
        exitDialog = null
        super.onDestroyView()
    }

    override fun onPause() {
        exitDialog?.dismiss()
        super.onPause()
    }

    override fun onResume() {
        // onStart and onResume both disable open ads, so coming back from the background disables
        // them again.
        ContextUtils.isCurrentScreenExitDialog = "exit_dialog"
        AdsUtils.openAdEnabled = false
        super.onResume()
    }

    override fun onStart() {
        ContextUtils.isCurrentScreenExitDialog = "exit_dialog"
        AdsUtils.openAdEnabled = false
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Theme colour index chosen in settings
        when (pref.getInt("SET_COLOR", 0)) {
            0 -> setButtonsTint(R.color.yellowBg)
            1 -> setButtonsTint(R.color.blueBg)
            2 -> setButtonsTint(R.color.pinkBg)
            3 -> setButtonsTint(R.color.greenBg)
            4 -> setButtonsTint(R.color.redBg)
        }

        // Each view is given a distinct index (0–2 for listeners, 1–5 for handlers) that picks the
        // action it runs.
        binding?.apply {
            tertiaryIcon.setClickAction(ExitViewClickHandler(this@FragmentExit, 1))
            thirdButton.setOnClickListener(ExitClickListener(this@FragmentExit, 0))
            endIcon.setOnClickListener(ExitClickListener(this@FragmentExit, 1))
            iconView.setClickAction(ExitViewClickHandler(this@FragmentExit, 2))
            secondaryIcon.setClickAction(ExitViewClickHandler(this@FragmentExit, 3))
            endButton.setOnClickListener(ExitClickListener(this@FragmentExit, 2))
            primaryButton.setClickAction(ExitViewClickHandler(this@FragmentExit, 4))
            secondButton.setClickAction(ExitViewClickHandler(this@FragmentExit, 5))
        }
        binding?.apply {
            messageView.text = getString(R.string.clean)
            // Because apply is inline, this return exits onViewCreated, so without an activity the
            // firstButton wiring below is skipped too.
            val activity: FragmentActivity = activity ?: return
            Glide.with(activity).load(R.drawable.app_icon).into(thirdIcon)
            thirdButton.text = getString(R.string.clean)
        }
        binding?.apply {
            // firstButton is nullable on the binding, so it is wired only when present.
            firstButton?.setClickAction(ExitViewClickHandler(this@FragmentExit, 0))
        }
    }


    fun showExitAd(fragmentId: Int) {
        val activity: FragmentActivity = activity ?: return

        // splashShown is used only once: it is reset here, so the next call goes down the ad path.
        if (AppUtils.splashShown) {
            AppUtils.splashShown = false
            val currentDest = NavHostFragment.findNavController(this).currentDestination
            val isSettingsFragment = (currentDest?.id == R.id.fragmentExit)
            if (isSettingsFragment) {
                // fragmentId is the navigation target; navigation is skipped if another screen is
                // already current.
                NavHostFragment.findNavController(this@FragmentExit).navigate(fragmentId, null, null)
            }
        } else {
            val adManager = InterstitialAdManager(activity, "ExitFragment")
            // The load, dismiss and skip callbacks get indices 0, 1 and 2 with the same
            // fragmentId, and the show callback does nothing.
            adManager.showDialogBeforeAd(
                adsKey = getString(R.string.Interstitial_Exit_High_cpm),
                adType = InterstitialAdType.EXIT_AD,
                isRemoteAdEnable = AppUtils.purchaseEnabled,
                duration = 1000L,
                parentView = TaggedWrapper.inflateLayout(layoutInflater).root as ConstraintLayout,
                onLoadCallback = ExitAdCallback(this@FragmentExit, fragmentId, 0),
                onShowCallback = { },
                onDismissCallback = ExitAdCallback(this@FragmentExit, fragmentId, 1),
                onSkipCallback = ExitAdCallback(this@FragmentExit, fragmentId, 2)
            )
        }

    }


}

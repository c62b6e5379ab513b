/*
 * Builds the settings screen. When the view is created, it reads the stored consent information to
 * decide whether a privacy options row is needed. It then assembles a fixed, ordered list of
 * setting rows and binds them to a RecyclerView through SettingAdapter, passing the injected
 * SharedPreferences. Row clicks are forwarded to fragmentClickOverOption, and the back button pops
 * the navigation back stack. The color picker held in colorDialog is dismissed and cleared when
 * the view is destroyed.
 */
package com.example.softupdate.ui.fragments.settings

import adapter.SettingAdapter
import adapter.SettingItem

import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.softupdate.utils.ScreenTracker
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus
import com.brilaro.adssdk.advert.a_2

import consent.ConsentHolder
import consent.ConsentInformationImpl
import consent.ConsentInformationProvider

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentSettingBinding

import dialogs.ColorPickerDialog

import extensions.safeClickListener

import javax.inject.Inject

import state.ConsentFlags

@AndroidEntryPoint
class SettingFragment : Hilt_SettingFragment<FragmentSettingBinding>() {

    /**
     * Injected by Hilt before the view is created; the adapter and textRestore both read it, the
     * latter for the SET_COLOR value.
     */
    @Inject
    lateinit var pref: SharedPreferences
    var dialog: Dialog? = null
    /**
     * Used by textRestore; while it is null, the safe calls there simply show nothing.
     */
    var colorDialog: ColorPickerDialog? = null
    /**
     * Set in onViewCreated and decides whether the extra privacy row is appended; stays false when
     * no consent information is available.
     */
    var privacyOptionsRequired = false
    var mTrue: Boolean = true

    override fun onDestroyView() {
        // Dismissed before super.onDestroyView so the picker dialog does not outlive the view it
        // belongs to.
        colorDialog?.dismiss()
        colorDialog = null
        super.onDestroyView()
        a_2.a("settings_onDestroyView", "onDestroyView->Called")
    }

    override fun onPause() {
        super.onPause()
        a_2.a("settings_onPause", "onPause-->Called")
    }

    override fun onResume() {
        super.onResume()
        a_2.a("settings_onResume", "settings_onResume-->Called")
        ScreenTracker.onScreen("setting")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns early with no list built if the fragment has no context; a null result from
        // get() leaves privacyOptionsRequired at false.
        val consentInformation = (ConsentHolder.from(context ?: return).informationProvider as ConsentInformationProvider).get() as ConsentInformationImpl?
        consentInformation?.let {
            // Both conditions must hold: UMP reports the privacy options entry point as REQUIRED,
            // and the ConsentFlags switch is on.
            this.privacyOptionsRequired = (it.requirementStatus() == PrivacyOptionsRequirementStatus.REQUIRED) && ConsentFlags.enabled
        }
        a_2.a("settings_adpInit", "settings_adpInit-->Called")
        val settingData = ArrayList<SettingItem>()
        // Rows appear in insertion order, and only this first row enables the last-used-time flag.
        settingData.add(SettingItem(2131230929, getString(2131951712), showLastUsedTimeNtf = true,) )
        settingData.add(SettingItem(2131231261, getString(2131952274)))
        settingData.add(SettingItem(2131230985, getString(2131951860)))
        settingData.add(SettingItem(2131230851, getString(2131951654)))
        settingData.add(SettingItem(2131231137, getString(2131951992)))
        settingData.add(SettingItem(2131231244, getString(2131952220), ))
        settingData.add(SettingItem(2131231252, getString(2131952238), ))
        settingData.add(SettingItem(2131231168, getString(2131952059), ))
        settingData.add(SettingItem(2131231288, getString(2131952307)))

        // Appended after the fixed rows but before the version row, so the version row always
        // stays last.
        if (privacyOptionsRequired){
            settingData.add(SettingItem(2131231244, getString(2131952222), )  )
        }
        settingData.add(SettingItem(2131231325, getString(2131952395), versionName = "3.4.8", isVersionShow = true))
        // Skipped when no activity is attached, leaving the RecyclerView without an adapter.
        activity?.let { activity5 ->
            SettingAdapter(
                activity5,
                settingData,
                pref,
                { data1, data2 ->
                    fragmentClickOverOption(data1,data2)
                },
                0
            ).let { adapter ->
                binding?.recyclerSettings?.layoutManager = LinearLayoutManager(context)
                binding?.recyclerSettings?.adapter = adapter
            }
        }

        binding?.imageBack?.let { setImageButton ->
            setImageButton.safeClickListener {
                findNavController().popBackStack()
            }
        }



    }
}

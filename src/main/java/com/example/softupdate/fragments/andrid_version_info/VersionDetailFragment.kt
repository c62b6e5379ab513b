/*
 * Shows one Android version's details from navigation arguments set by the list screen's click
 * handler. "versionName" fills the title, "history" the version text and "overview" the details.
 * Every resume logs a screen view and an event, then reapplies the stored language, with "en-us"
 * as the default. The back button pops the navigation stack.
 */
package com.example.softupdate.fragments.andrid_version_info

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController

import analytics.EventLogger

import base.BaseFragment

import com.updateapps.updatesoftware.upgradephone.uptodate.R

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentVersionDetailBinding

import helpers.MyHelper

import javax.inject.Inject

@AndroidEntryPoint
class VersionDetailFragment :
    BaseFragment<FragmentVersionDetailBinding>(R.layout.fragment_version_detail) {

    @Inject
    lateinit var sharedPref: SharedPreferences

    override fun onResume() {
        super.onResume()
        val context = context ?: return
        MyHelper.logScreenView(context, "VersionDetailFragment")
        EventLogger.logEvent("versionDetailsFragment_onResume", "versionDetailsFragment_onResume")
        // Runs on every resume, so a language changed elsewhere takes effect when the user
        // returns.
        MyHelper.setLocale(activity ?: return, sharedPref.getString("keyLanguage", "en-us"))
        MyHelper.updateLocale(activity ?: return, sharedPref.getString("keyLanguage", "en-us"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventLogger.logEvent("versionDetailsFragment_onViewCreated", "versionDetailsFragment_onViewCreated")
        binding?.backButton?.apply {
            setOnClickListener {
                findNavController().popBackStack()
            }
        }

        // If arguments are null or a key is missing, the view's text is set to null.
        binding?.tvTitle?.text = arguments?.getString("versionName")
        binding?.tvVersion?.text = arguments?.getString("history")
        binding?.tvDetails?.text = arguments?.getString("overview")

        loadNativeAd { adView, shimmerLayoutNative ->

        }


    }

}

/*
 * Shows the name, history and overview of one Android version, read from the fragment arguments
 * under the keys "versionName", "history" and "overview". It also shows an adaptive banner and
 * reports the screen to analytics on resume.
 */
package com.example.softupdate.ui.fragments.andrid_version_info

import android.content.ContextWrapper
import android.os.Bundle
import android.view.View

import com.brilaro.adssdk.advert.a_2

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentVersionDetailBinding

import utils.sendFirebaseAnalytics

@AndroidEntryPoint
class VersionDetailFragment : Hilt_VersionDetailFragment<FragmentVersionDetailBinding>() {
    override fun onResume() {
        super.onResume()
        // Analytics is skipped when no context is attached.
        val context = context ?: return
        (context as ContextWrapper).sendFirebaseAnalytics("VersionDetailFragment")
        a_2.a("versionDetailsFragment_onResume", "versionDetailsFragment_onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        a_2.a("versionDetailsFragment_onViewCreated", "versionDetailsFragment_onViewCreated")

        binding?.backButton?.setOnClickListener { requireActivity().popBackStack() }
        // A missing argument gives null, which leaves that text view empty.
        binding?.versionNameText?.text = arguments?.getString("versionName")
        binding?.historyText?.text = arguments?.getString("history")
        binding?.overviewText?.text = arguments?.getString("overview")

        // The callback passed to showAdaptiveBanner is empty.
        showAdaptiveBanner { }
    }


}

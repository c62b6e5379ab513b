/*
 * Shows the details of one version from the fragment's arguments. onViewCreated fills the text
 * views from four string arguments, then matches the version name exactly against a fixed set of
 * names. A match loads an image through Glide and sets the version number text, and a fragment
 * callback is registered last. A name outside the set leaves the image and version number
 * untouched, and onResume records the screen and logs an event.
 */
package com.example.softupdate.ui.fragments.androidversion

import android.content.ContextWrapper
import android.os.Bundle
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.brilaro.adssdk.advert.EventLogger
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentVersionDetailBinding
import helpers.FragmentCallback
import listeners.FragmentClickListener
import tracking.ScreenTracker

/**
 * All input arrives through the arguments Bundle read in onViewCreated.
 */
@AndroidEntryPoint
class VersionDetailFragment : Hilt_VersionDetailFragment<FragmentVersionDetailBinding>() {


    override fun onResume() {
        super.onResume()
        // The screen is only tracked when the fragment is attached; without a context the event
        // below is not logged either.
        val context = context ?: return
        ScreenTracker.trackScreen(context as ContextWrapper, "VersionDetailFragment")
        EventLogger.logEvent(
            "versionDetailsFragment_onResume",
            "versionDetailsFragment_onResume"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged before any view is filled, so it is recorded even when arguments are missing.
        EventLogger.logEvent(
            "versionDetailsFragment_onViewCreated",
            "versionDetailsFragment_onViewCreated"
        )

        // Each view in the binding is nullable, so a missing one is skipped without stopping the
        // others.
        binding?.apply {
            backButton?.setOnClickListener(FragmentClickListener(this@VersionDetailFragment, 9))
            // The keys must match those the caller puts in the arguments; a missing key or missing
            // arguments gives null, which leaves the text empty.
            releaseDateText?.text = arguments?.getString("release_date")
            versionNameText?.text = arguments?.getString("versionName")
            historyText?.text = arguments?.getString("history")
            overviewText?.text = arguments?.getString("overview")
        }

        Log.d("checkAllVersions", "onViewCreated: ${arguments?.getString("versionName")}")


        // Null when arguments or the key are missing, in which case no image or version number is
        // set.
        val string = arguments?.getString("versionName")

       // Each version loads its own drawable resource; a missing image view skips the version text too
       string?.let {
               // Matching is exact and case-sensitive, and the range names use an en dash, so a
               // name such as Android 3.0-3.2 written with a plain hyphen falls to the else
               // branch.
               when (it) {
                   "Android 1.0" -> {
                       // Glide.with(this) binds the request to this fragment's lifecycle, so it is
                       // paused and cleared along with the fragment.
                       Glide.with(this).load(2131230872).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 1.0"
                   }

                   "Android 1.5" -> {
                       Glide.with(this).load(2131230852).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 1.5"
                   }

                   "Android 1.6" -> {
                       Glide.with(this).load(2131230858).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 1.6"
                   }

                   "Android 2.1" -> {
                       Glide.with(this).load(2131230859).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 2.1"
                   }

                   "Android 2.2" -> {
                       Glide.with(this).load(2131230860).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 2.2"
                   }

                   "Android 2.3" -> {
                       Glide.with(this).load(2131230861).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 2.3"
                   }

                   "Android 3.0–3.2" -> {
                       // The label keeps the same en dash range as the name it matched.
                       Glide.with(this).load(2131231024).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 3.0–3.2"
                   }

                   "Android 4.1–4.3" -> {
                       Glide.with(this).load(2131231025).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 4.1–4.3"
                   }

                   "Android 4.4" -> {
                       Glide.with(this).load(2131231026).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 4.4"
                   }

                   "Android 5.1" -> {
                       Glide.with(this).load(2131231027).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 5.1"
                   }

                   "Android 6.0" -> {
                       // Debug log only in this branch; it prints before the image is requested.
                       Log.d("checkAllVersions", "setAndroidVersionImages: test")
                       Glide.with(this).load(2131231028).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 6.0"
                   }

                   "Android 7.0–7.1" -> {
                       Glide.with(this).load(2131231029).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 7.0–7.1"
                   }

                   "Android 8.0–8.1" -> {
                       Glide.with(this).load(2131231030).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 8.0–8.1"
                   }

                   "Android 9.0" -> {
                       Glide.with(this).load(2131231031).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 9.0"
                   }

                   "Android 10" -> {
                       // From Android 10 on, names carry no minor number, so the label shows the
                       // major version only.
                       Glide.with(this).load(2131231018).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 10"
                   }

                   "Android 11" -> {
                       Glide.with(this).load(2131231019).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 11"
                   }

                   "Android 12" -> {
                       Glide.with(this).load(2131231020).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 12"
                   }

                   "Android 13" -> {
                       Glide.with(this).load(2131231021).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 13"
                   }

                   "Android 14" -> {
                       Glide.with(this).load(2131231022).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 14"
                   }

                   "Android 15" -> {
                       Glide.with(this).load(2131231023).into(binding?.versionImage ?: return@let)
                       binding?.versionNumberText?.text = "Version : 15"
                   }

                   else -> {}
               }
       }

        // Registered at the end of onViewCreated, after all views are filled, and again each time
        // the view is recreated.
        registerCallback(FragmentCallback(this, 3))


    }
}

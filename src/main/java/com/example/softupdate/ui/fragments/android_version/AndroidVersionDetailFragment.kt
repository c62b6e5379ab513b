/*
 * Shows one Android release passed in through navigation arguments. Each resource-ID field of the
 * AndroidVersion is resolved with getString into the header binding's text views, and its icon is
 * loaded with Glide. The left icon and the system back action both pop the back stack, so both
 * leave the screen the same way.
 */
package com.example.softupdate.ui.fragments.android_version

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.ui.android.AndroidVersionDetailFragmentArgs
import app.ui.binding.AbstractHeaderBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.example.softupdate.core.funtions.setClickAction
import com.brilaro.adssdk.advert.logItem

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AndroidVersionDetailFragment : Hilt_AndroidVersionDetailFragment<AbstractHeaderBinding>() {

    private val logTag = "AndroidVersionDetailFragment"
    /**
     * The arguments are read on first access. androidItem is nullable, and when it is absent no
     * view is filled, so the screen keeps its layout defaults.
     */
    private val navArgs by navArgs<AndroidVersionDetailFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logItem("version_detail_screen_opened", "version_detail_screen_onViewCreated")

        // Use safe call and let.
        navArgs.androidItem?.let { androidVersion ->
            Log.d(logTag, "onViewCreated: $androidVersion")

            // Both the binding and the context must be non-null. If either is null, nothing is
            // loaded or set.
            binding?.let { binding1 ->
                context?.let {
                    // icon is a drawable resource ID. DATA caches the source data rather than the
                    // transformed result, and the cross-fade animates the image in once it is
                    // loaded.
                    Glide.with(it).load(androidVersion.icon).diskCacheStrategy(DiskCacheStrategy.DATA)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(binding1.rightIcon)

                    // Get the actual string from the r.string ID before setting it.
                    binding1.captionView.text = getString(androidVersion.title)
                    // View names don't match the fields: labelView receives the version name and
                    // valueView the release date.
                    binding1.labelView.text = getString(androidVersion.versionName)
                    binding1.valueView.text = getString(androidVersion.releaseDate)

                    // titleView shows the history text, and subtitleView below shows the overview
                    // text.
                    binding1.titleView.text = getString(androidVersion.history)
                    binding1.subtitleView.text = getString(androidVersion.overview)

                }
            }
        }

        // Set click listeners for UI elements.
        binding?.leftIcon?.setClickAction {
            // Same navigation as the back action registered below.
            findNavController().popBackStack()
        }

        // Register a back press action with the provided callback.
        registerBackPressAction {
            findNavController().popBackStack()
        }
    }
}

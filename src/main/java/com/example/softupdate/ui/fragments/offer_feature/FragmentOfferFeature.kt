/*
 * Shows a one-button offer screen whose views come from a lazily built ButtonAvatarBinding.
 * onViewCreated does the wiring once the view exists: a back-press callback, a button tint read
 * from the injected preferences, a click listener and a Glide image. Each lifecycle override also
 * calls a_2.a with a tag that names that callback.
 */
package com.example.softupdate.ui.fragments.offer_feature

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.installed.ui.BackPressCallback
import app.installed.ui.DispatchingClickListener
import com.bumptech.glide.Glide
import com.example.softupdate.R
import dagger.hilt.android.AndroidEntryPoint
import ui.callbacks.UiCallback
import app.ui.binding.ButtonAvatarBinding
import javax.inject.Inject
import com.example.softupdate.utils.AppUtils
import com.example.softupdate.utils.AppUtils.Companion.fragmentTintColor

@AndroidEntryPoint
class FragmentOfferFeature : Hilt_FragmentOfferFeature() {

    /**
     * Built on first access, which happens in onCreateView, then cached for the fragment instance
     * rather than for its view, so onViewCreated reaches the same views.
     */
    private val binding: ButtonAvatarBinding by lazy { UiCallback(2, this).invoke() as ButtonAvatarBinding }

    /**
     * Hilt fills this when the fragment attaches, so it is set before onViewCreated reads it.
     */
    @Inject
    lateinit var pref: SharedPreferences
    var retryCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        com.brilaro.adssdk.advert.a_2.a("offer_featureFragment_onCreate", "offer_featureFragment_onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        com.brilaro.adssdk.advert.a_2.a("offer_featureFragment_onCreateView", "offer_featureFragment_onCreateView")
        return binding.rootView
    }

    override fun onDestroy() {
        com.brilaro.adssdk.advert.a_2.a("offer_featureFragment_onDestroy", "offer_featureFragment_onDestroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        com.brilaro.adssdk.advert.a_2.a("offer_featureFragment_onDestroyView", "offer_featureFragment_onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        com.brilaro.adssdk.advert.a_2.a("offer_featureFragment_onViewCreated", "offer_featureFragment_onViewCreated")

        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed; with
        // no activity, nothing is registered.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this, 2)
        )
        // This is a shared flag on AppUtils, and nothing here sets it back to true.
        AppUtils.bannerRefreshEnabled = false
        // The stored SET_COLOR value drives the tint, falling back to Color.TRANSPARENT; with no
        // activity, let yields null and the tint is cleared.
        binding.actionButton.backgroundTintList = activity?.let {
            it.fragmentTintColor(
                pref.getInt("SET_COLOR", Color.TRANSPARENT)
            )
        }
        val dispatchingClickListener = DispatchingClickListener(this, 3)
        binding.actionButton.setOnClickListener(dispatchingClickListener)

        // With a null context, the image is left unset.
        context?.let {
            Glide.with(it).load(R.drawable.asset_batteryoptimisation)
                .into(binding.avatarImage)
        }
    }


}

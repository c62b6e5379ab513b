/*
 * Shows a ViewPager2 of three IntroView pages above a banner ad, and asks NativeAdLoader to
 * pre-cache a native ad on each resume. onCreate fills introItems before any view exists.
 * onCreateView builds the binding, and onViewCreated hands that same list and pageListener to
 * IntroPagerAdapter, so the list is ready before the pager needs it. The banner is a shared view
 * held in AdConfig.primaryAdConfig: if it already has a parent it is moved into this screen's
 * frame, otherwise a fresh banner load starts. The lifecycle callbacks pause, resume and destroy
 * that shared banner, and onDestroyView drops the binding.
 */
package com.example.softupdate.ui.fragments.intro

import app.ads.banner.BannerAdLoader
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.s1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import banner.BannerAdListener
import banner.BannerCallback
import banner.BannerResultCallback
import bindings.IntroBinding
import app.ui.AdEventLogger
import com.example.softupdate.adapters.intro.IntroPagerAdapter
import com.example.softupdate.app.MyApplication
import com.example.softupdate.data.models.IntroView
import com.example.softupdate.data.models.ItemType
import com.example.softupdate.utils.AppUtils
import androidx.viewbinding.ViewBindings
import com.brilaro.adssdk.advert.AdAnalytics
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import com.brilaro.adssdk.native_ad.NativeAdType
import app.permissions.ui.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import events.AdEventCallback
import handlers.IntroItemListener
import introcallbacks.IntroBackPressCallback
import introcallbacks.IntroPageChangeCallback
import java.util.ArrayList
import nativead.NativeAdLoader
import placeholders.AdPlaceholderBinding

@AndroidEntryPoint
class IntroFragment : Hilt_IntroFragment() {

    /**
     * Holds the views found in onCreateView. It is null before that and after onDestroyView, which
     * is why every access below goes through binding?.
     */
    var binding: IntroBinding? = null

    var pageIndex = 0
    var startTime: Long = 0

    /**
     * Created in onViewCreated only when the fragment has an activity, and set as the pager's
     * adapter there.
     */
    var adapter: IntroPagerAdapter? = null
    lateinit var sharedPref: SharedPreferences
    /**
     * Filled once per fragment instance in onCreate, so a recreated view reuses the same three
     * pages instead of adding more.
     */
    val introItems = ArrayList<IntroView>()

    /**
     * Handed to IntroPagerAdapter as its item listener, together with this fragment.
     */
    val pageListener = IntroItemListener(4, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AdAnalytics.logItem("onCreate_intro", "onCreate_intro")

        // Each page is built from a resource id, a localized string and DATA_ITEM. getString needs
        // an attached context, which holds by the time onCreate runs.
        introItems.add(IntroView(2131231125, getString(2131952354), ItemType.DATA_ITEM))
        introItems.add(IntroView(2131231126, getString(2131952449), ItemType.DATA_ITEM))
        introItems.add(IntroView(2131231127, getString(2131952458), ItemType.DATA_ITEM))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Looks up each required child in turn. missingId always holds the id of the lookup in
        // progress, so if a lookup returns null, the exception names that view. For example, if
        // the banner frame is found but the placeholder is not, missingId is still the placeholder
        // id when control falls to the throw.
        val view = inflater.inflate(2131558520, container, false)
        var missingId = 2131362302
        val bannerFrame = ViewBindings.findChildViewById(view, 2131362302) as FrameLayout?
        if (bannerFrame != null) {
            missingId = 2131362824
            val placeholder = ViewBindings.findChildViewById<View>(view, 2131362824)
            if (placeholder != null) {
                val placeholderBinding = AdPlaceholderBinding.bind(placeholder)
                val viewPager = ViewBindings.findChildViewById(view, 2131363129) as ViewPager2?
                if (viewPager != null) {
                    // The root is cast to ConstraintLayout, so a layout with any other root type
                    // throws ClassCastException here.
                    val root = view as ConstraintLayout
                    binding = IntroBinding(root, bannerFrame, placeholderBinding, viewPager)
                    return root
                }
                missingId = 2131363129
            }
        }
        // Reached only when a lookup failed; getResourceName turns the id into a readable name for
        // the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The safe call skips this when no shared banner is held in AdConfig.
        AdConfig.primaryAdConfig?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        AdConfig.primaryAdConfig?.destroy()

        (binding?.bannerFrame as FrameLayout?)?.let {
            AppUtils.hideView(it)
        }

        (binding?.root as ConstraintLayout?)?.removeAllViews()
        binding = null
    }

    override fun onPause() {
        super.onPause()

        // Pauses the shared banner while the screen is not in front; onResume resumes it.
        AdConfig.primaryAdConfig?.pause()
    }

    override fun onResume() {
        super.onResume()
        AdAnalytics.logItem("onResume_intro", "onResume_intro")

        // Each resume builds a new NativeAdLoader and requests a PRE_CACHE_AD native ad with every
        // view argument null. The request is gated by AdConfig.nativeEnabled.
        activity?.let { activity ->
            val adLoader = NativeAdLoader(activity.application, "MainFragment")
            adLoader.nativeAdAdvance(
                adUnitId = getString(2131952178),
                enabled = AdConfig.nativeEnabled,
                adFrame = null,
                adView = null,
                bgLayout = null,
                nativeAdLayout50Higher = null,
                adView2 = null,
                ctaButton = null,
                adFrame2 = null,
                loadedEvent = AdEventLogger(5),
                eventFailed = AdEventLogger(6),
                eventImpression = AdEventLogger(7),
                loadStateListener = null,
                createNativeView = null,
                nativeAdType = NativeAdType.PRE_CACHE_AD
            )
        }

        AdConfig.primaryAdConfig?.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppUtils.addOnBackPressed(this, IntroBackPressCallback(0, this))

        // Runs on every onViewCreated, so each rebuilt ViewPager2 gets its own page-change
        // callback.
        binding?.let {
            (it.viewPager as ViewPager2).registerOnPageChangeCallback(IntroPageChangeCallback(0, this))
        }

        activity?.let { act ->
            adapter = IntroPagerAdapter(act, introItems, pageListener)
            binding?.let { (it.viewPager as ViewPager2).isUserInputEnabled = true }
            binding?.let { (it.viewPager as ViewPager2).adapter = adapter }

            // ViewPager2's first child is its internal RecyclerView. A cache size of 0 sends pages
            // that scroll off screen straight to the recycled pool instead of keeping them for
            // reuse at the same position.
            binding?.let {
                ((it.viewPager as ViewPager2).getChildAt(0) as RecyclerView?)?.setItemViewCacheSize(0)
            }

            activity?.let { act ->
                binding?.let {
                    val frameAdBanner = it.bannerFrame as FrameLayout
                    val bannerLayout = (it.adPlaceholder as AdPlaceholderBinding).root
                    // Three cases follow. In the first, a shared banner already has a parent. In
                    // the second, the frame is empty and needs a fresh load. In the third, the
                    // frame already holds a child, which is left in place with the placeholder
                    // hidden.
                    if (bannerLayout != null) {
                        if (AdConfig.primaryAdConfig?.parent != null) {
                            // Purchased users get no banner. The shared one is destroyed,
                            // AdConfig's field is cleared so no later screen finds it, and both
                            // containers are hidden.
                            if (MyApplication.isPurchased) {
                                AdConfig.primaryAdConfig?.destroy()
                                AdConfig.primaryAdConfig = null
                                frameAdBanner.visibility = View.GONE
                                bannerLayout.visibility = View.GONE
                            } else {
                                (AdConfig.primaryAdConfig?.parent as ViewGroup).removeView(AdConfig.primaryAdConfig)
                                AdConfig.primaryAdConfig?.resume()
                                frameAdBanner.visibility = View.VISIBLE
                                bannerLayout.visibility = View.GONE
                                frameAdBanner.removeAllViews()
                                frameAdBanner.addView(AdConfig.primaryAdConfig)

                                // Replaces the banner's listener with one bound to this screen's
                                // placeholder and frame.
                                AdConfig.primaryAdConfig?.setAdListener(BannerAdListener(0, bannerLayout, frameAdBanner))
                            }
                        } else {
                            if (frameAdBanner.childCount == 0) {
                                bannerLayout.visibility = View.VISIBLE
                                frameAdBanner.visibility = View.VISIBLE

                                val collapsible = act.getString(2131951745)
                                val bannerId = AdConfig.splashReady

                                // Seven callbacks are built here and handed together, wrapped in
                                // s1_2, to loadBanner.
                                val bannerAdCallback = BannerCallback(1, bannerLayout, frameAdBanner)
                                val adFailedResultCallBack = BannerResultCallback(3, bannerLayout, frameAdBanner)
                                val bannerAdResultCallback = BannerResultCallback(0, bannerLayout, frameAdBanner)
                                val adLog = AdEventCallback(16)
                                val adImp = AdEventCallback(16)
                                val adClosedEvent = AdEventCallback(16)
                                val adDispose = AdEventCallback(16)

                                // Returns from onViewCreated without starting a load when the
                                // activity is finishing or destroyed. The frame and placeholder
                                // keep the visibility set just above.
                                if (act.isDestroyed || act.isFinishing) return

                                frameAdBanner.visibility = View.VISIBLE

                                Logger.log(
                                    Level.INFO, Category.BannerAd,
                                    "Ad validation screen Name ".plus("banner intro"), null
                                )
                                // The loader gets the screen name, the activity, the frame, the
                                // collapsible string with the "Collapse" label, bannerId from
                                // AdConfig.splashReady and the placeholder.
                                BannerAdLoader("banner intro",
                                    act,
                                    frameAdBanner,
                                    collapsible,
                                    "Collapse",
                                    bannerId,
                                    bannerLayout
                                ).loadBanner(
                                    s1_2(adLog, adFailedResultCallBack, bannerAdResultCallback, adImp, bannerAdCallback, adClosedEvent, adDispose),
                                    0
                                )
                            } else {
                                // The frame already has a child, so no new load starts: the frame
                                // stays visible and the placeholder is hidden.
                                bannerLayout.visibility = View.GONE
                                frameAdBanner.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

}

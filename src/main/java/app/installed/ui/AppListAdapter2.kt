/*
 * Shows installed apps in a RecyclerView with native ad rows placed at positions 1, 8, 22, 50 and
 * so on, each gap twice the one before. getItemCount and getItemViewType work out the row layout
 * from the app count alone, and onBindViewHolder maps an app row's adapter position back to an
 * index in the submitted list. Ad rows start a load through NativeAdLoader, and its callbacks
 * report to showHideViews. Ad binding reads and resets the shared timestamp
 * KnownHashes.firstChecked, so whether ads load depends on what other code writes there.
 */
package app.installed.ui

import android.content.SharedPreferences
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ads.util.AdsUtils
import app.hashes.KnownHashes
import app.ui.adapter.DiffCallback
import app.ui.adapter.PermissionClickAction
import com.example.softupdate.utils.AppUtils
import com.example.softupdate.utils.AppUtils.Companion.activityTintColor
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.RootFrameBinding
import adbindings.AdHolderBinding
import app.ui.binding.ShimmerBinding
import nativeads.NativeAdLoader
import com.example.softupdate.R
import com.example.softupdate.models.UnInstallModel
import androidx.viewbinding.ViewBindings
import com.brilaro.adssdk.advert.logItem
import com.brilaro.adssdk.native_ad.NativeAdType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Items are diffed with DiffCallback built with argument 1 and cast unchecked to the item type.
 * Activity and preferences may be null, and the binding code checks them before each use.
 */
class AppListAdapter2(
    val activity: FragmentActivity?,
    val preferences: SharedPreferences?,
    val callback: ClickHandler
) :
    ListAdapter<UnInstallModel, RecyclerView.ViewHolder>(
        @Suppress("UNCHECKED_CAST") (DiffCallback(1) as DiffUtil.ItemCallback<UnInstallModel>)
    ) {

    /**
     * Holds the list last given to setApps. onBindViewHolder uses its size to bound the
     * ad-skipping loop, while the items themselves are read through getItem.
     */
    var apps = ArrayList<UnInstallModel>()
    /**
     * Holds ad load results by position. An ad row whose position has a loaded entry and whose
     * frame is not empty is not requested again on rebind.
     */
    val adSlots = ArrayList<AdLoadedResult>()

    /**
     * A null list becomes empty. The copy makes every call submit a new list instance, because
     * ListAdapter ignores a resubmission of the list it already holds.
     */
    fun setApps(newApps: List<UnInstallModel>?) {
        apps = ArrayList(newApps ?: emptyList())
        submitList(apps)
    }

    // Rows up to the last app: every app plus each ad slot (getItemViewType) that an app follows.
    override fun getItemCount(): Int {
        // Example with 3 apps: position 0 is an app, 1 an ad, 2 and 3 apps, so the result is 4
        // rows. No apps gives 0 rows and one app gives 1 row, so an ad never ends the list.
        var rows = 0
        var placed = 0
        while (placed < super.getItemCount()) if (getItemViewType(rows++) == VIEW_TYPE_APP) placed++
        return rows
    }

    // Ads sit at position 1 and then at gaps of 7, 14, 28, ...
    override fun getItemViewType(position: Int): Int {
        if (position == 1) {
            return VIEW_TYPE_AD
        } else {
            // The loop adds 7, then 14, then 28 to the last ad position and stops once it reaches
            // or passes the position. Position 9 walks from 1 to 8 to 22 and is an app row.
            var adPos = 1
            var interval = 7
            while (adPos < position) {
                adPos += interval
                if (adPos == position) return VIEW_TYPE_AD
                interval *= 2
            }
        }
        return VIEW_TYPE_APP
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_APP -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.uninstall_app_item_layout, parent, false)
                AppItemHolder(view)
            }

            VIEW_TYPE_AD -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_ad_holder, parent, false)
                // missingId records which of the two child lookups is being tried, so the
                // exception names the absent view. Either view missing aborts holder creation.
                var missingId = 2131362301
                val frameLayout = ViewBindings.findChildViewById(view, 2131362301) as FrameLayout?
                if (frameLayout != null) {
                    missingId = 2131362823
                    val shimmerView = ViewBindings.findChildViewById<View>(view, 2131362823)
                    if (shimmerView != null) {
                        val binding = RootFrameBinding(
                            view as ConstraintLayout,
                            frameLayout,
                            ShimmerBinding.bind(shimmerView)
                        )
                        // The holder is given this adapter, and the ad binding reaches activity,
                        // preferences, adSlots and showHideViews through holder.listener.
                        return NativeAdViewHolder(this, binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder.itemViewType == VIEW_TYPE_APP) {
            try {
                // Map the adapter position back to an index in the app list by skipping ad slots
                var adPos = 1
                // Example: position 9 passes the ads at 1 and 8, so appPos becomes 7. Position 2
                // passes only the ad at 1 and reads app 1.
                var interval = 7
                var appPos = position
                var adCount = 0

                // Each ad slot before the adapter position lowers appPos by one.
                while (adPos < position && adPos < apps.size + adCount) {
                    adCount++
                    adPos += interval
                    interval *= 2
                    appPos--
                }

                val viewHolder = holder as AppItemHolder
                val titleView = viewHolder.title
                val separatorView = viewHolder.divider


                // getItem reads the submitted list, so an appPos outside it lands in the catch
                // below.
                val app = getItem(appPos)
                // The per-item colors set here are overridden by the theme color whenever activity
                // is non-null. A missing preferences object or SET_COLOR key gives 0.
                viewHolder.size.setTextColor(app.selectedColor)
                separatorView.backgroundTintList = app.tint
                val imageView = viewHolder.badge

                activity?.let {
                    // Resolve the theme color
                    val aColor = com.example.softupdate.utils.AppUtils.getThemeColor(
                        activity,
                        preferences?.getInt("SET_COLOR", 0) ?: 0
                    )

                    // Get the ColorStateList
                    val colorStateList = ContextCompat.getColorStateList(activity, aColor)

                    // Resolve the actual color value
                    val resolvedColor = activity.getColor(aColor)
                    // Apply the ColorStateList to the ImageView
                    imageView.imageTintList = colorStateList

                    // Apply the resolved color to the TextView
                    viewHolder.size.setTextColor(resolvedColor)
                    viewHolder.divider.backgroundTintList = colorStateList
                }
                viewHolder.icon.setImageDrawable(app.appIcon)
                titleView.text = app.appName
                titleView.isSelected = true
                viewHolder.size.isSelected = true
                // lastUpdated is taken as epoch milliseconds and formatted with US month names,
                // whatever the device locale.
                viewHolder.subtitle.setText(SimpleDateFormat("MMM dd, yyyy",
                    Locale.US).format(Date(app.lastUpdated)))
                // The click action gets the app index, not the adapter position, along with this
                // adapter and the item.
                viewHolder.itemView.setOnClickListener(PermissionClickAction(appPos, 1, this, app))
            } catch (e: Exception) {
                // On failure the trace is printed and the recycled row is cleared.
                e.printStackTrace()
                (holder as? AppItemHolder)?.let {
                    it.title.text = ""
                    it.subtitle.text = ""
                    it.icon.setImageDrawable(null)
                    it.itemView.setOnClickListener(null)
                }
            }
        } else if (holder.itemViewType == VIEW_TYPE_AD) {
            // An ad row loads only once at least 10_000 ms have passed since
            // KnownHashes.firstChecked.
            val currTime = System.currentTimeMillis()
            val difference = currTime - KnownHashes.firstChecked
            val holder = holder as NativeAdViewHolder
            val parentView = holder.binding
            if (difference < 10_000) {
                // Too soon since the last request: keep the slot hidden
                if (parentView.frameLayout.childCount == 0) {
                    // An empty frame is collapsed so the row takes no space. A frame that already
                    // holds an ad stays visible.
                    parentView.frameLayout.visibility = View.GONE
                }
                parentView.includedBinding.rootView.visibility = View.GONE
            } else {
                // Reset the timestamp and load the native ad
                KnownHashes.firstChecked = 0
                val cntxt = holder.listener.activity ?: return
                var adType = NativeAdType.DEFAULT_AD
                // When flagE is true the default ad type is kept; otherwise the pre-cache type is
                // requested.
                if (!AdsUtils.flagE) {
                    adType = NativeAdType.PRE_CACHE_AD
                }


                holder.listener.adSlots.apply {
                    if (isNotEmpty()) {
                        // forEach is inline, so the return leaves onBindViewHolder. A slot already
                        // loaded at this position, with its ad still in the frame, only has its
                        // placeholder hidden.
                        forEach {
                            if (it.position == position && it.adLoaded &&
                                parentView.frameLayout.childCount != 0
                            ) {
                                Log.d(
                                    "jordanTesting",
                                    "showNativeAds: going to back"
                                )
                                parentView.includedBinding.rootView.visibility = View.GONE
                                return
                            }
                        }
                    }
                }
                Log.d("jordanTesting", "showNativeAds: $position")

                val adHolderBinding =
                    AdHolderBinding.inflate(LayoutInflater.from(cntxt))
                val ctaBtn = adHolderBinding.callToAction
                // Styling the call-to-action button is best effort: a failure is printed and the
                // load still goes ahead. With no preferences the tint is null.
                try {
                    ctaBtn.cornerRadius = AppUtils.dpToPx42(cntxt)
                    ctaBtn.backgroundTintList = holder.listener.preferences?.let {
                        cntxt.activityTintColor(it.getInt("SET_COLOR", 0))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val application = cntxt.application
                if (application != null) {
                    // Each callback captures the position from this bind, so results are recorded
                    // under that position even if the holder is later rebound elsewhere.
                    NativeAdLoader(application, "Uninstall")
                        .populateNativeAd(
                            cntxt.getString(R.string.uninstall_frag_native),
                            AppUtils.rewardEnabled,
                            frameLayout = parentView.frameLayout,
                            animatedAdView = adHolderBinding.nativeAdView,
                            imageAdView = adHolderBinding.iconView,
                            headline = adHolderBinding.headlineView,
                            bodyText = adHolderBinding.bodyView,
                            call = adHolderBinding.callToAction,
                            shimmer = null,
                            onAdLoaded = { _, adLoaded, postpone ->
                                holder.listener.run {
                                    // A load answer takes the load path, with adLoaded as the
                                    // shown flag.
                                    showHideViews(
                                        count = parentView.frameLayout.childCount,
                                        visibilityVal = adLoaded,
                                        postpone = postpone,
                                        loadAd = true,
                                        hasNoAd = false,
                                        hasAd = true,
                                        adSlots = adSlots,
                                        pos = position,
                                        holder = parentView
                                    )
                                }

                            },
                            onAdImpression = {
                                holder.listener.run {
                                    // An impression takes the non-load path, which hides the
                                    // placeholder only when the frame already has a child.
                                    showHideViews(
                                        count = parentView.frameLayout.childCount,
                                        visibilityVal = true,
                                        postpone = null,
                                        loadAd = false,
                                        hasNoAd = false,
                                        hasAd = true,
                                        adSlots = adSlots,
                                        pos = position,
                                        holder = parentView
                                    )
                                }
                            },
                            onOpened = { logItem("Uninstall_native_Opened", "Uninstall_native_Opened-->Opened") },
                            onLoadFailed = {
                                logItem("Uninstall_native_LoadFailed", "Uninstall_native_LoadFailed-->LoadFailed")
                                holder.listener.run {
                                    // A failed load is reported as a load with no ad shown, so
                                    // AdLoadCallback receives code 1.
                                    showHideViews(
                                        count = parentView.frameLayout.childCount,
                                        visibilityVal = false,
                                        postpone = null,
                                        loadAd = true,
                                        hasNoAd = false,
                                        hasAd = true,
                                        adSlots = adSlots,
                                        pos = position,
                                        holder = parentView
                                    )
                                }
                            },
                            onLoadPending = { logItem("Uninstall_native_LoadPending", "Uninstall_native_LoadPending-->LoadPending") },
                            adType = adType
                        )
                }


            }
        }
    }


    /**
     * Settles an ad row once the loader has answered for position [pos]. An impression
     * ([loadAd] false) only hides the placeholder of a shown ad. A load outcome goes through
     * AdLoadCallback, which records it in [adSlots] (the adapter's own list): a shown ad
     * ([visibilityVal] true) hides the placeholder, no ad removes the row from sight.
     * [count] is the frame's child count when the answer came; [postpone], [hasNoAd] and
     * [hasAd] are passed by the callers but change nothing here.
     */
    fun showHideViews(
        count: Int,
        visibilityVal: Boolean,
        postpone: Boolean?,
        loadAd: Boolean,
        hasNoAd: Boolean,
        hasAd: Boolean,
        adSlots: ArrayList<AdLoadedResult>,
        pos: Int,
        holder: RootFrameBinding
    ) {
        if (!loadAd) {
            if (visibilityVal && count != 0) {
                holder.includedBinding.rootView.visibility = View.GONE
            }
            return
        }
        AdLoadCallback(holder, this, pos, if (visibilityVal) 0 else 1).invoke()
    }

    companion object {
        /**
         * getItemViewType picks between these from the position only, never from the item.
         */
        private const val VIEW_TYPE_APP: Int = 0
        private const val VIEW_TYPE_AD: Int = 1
    }
}

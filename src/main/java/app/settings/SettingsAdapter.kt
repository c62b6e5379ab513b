/*
 * Builds the rows of a settings screen in a RecyclerView, with one native-ad row and several
 * settings sections. Row kinds are chosen by position and by each SettingItem's type.
 * onCreateViewHolder inflates a layout for each kind and checks that its child views exist, then
 * onBindViewHolder wires click handlers, switch state, labels and icon tints. The shared
 * SharedPreferences supply the colour index and the saved language. The ad row goes through
 * PopulateNativeOldAd, and the companion's setupUninstallAd loads an ad into that row's frame
 * unless pendingAds shows one is already loaded there.
 */
package app.settings

import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.BatteryManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.example.softupdate.R
import com.example.softupdate.app.MyApplication
import com.example.softupdate.utils.AppUtils
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.yj
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.brilaro.adssdk.native_ad.NativeAdType
import com.brilaro.adssdk.native_ad.PopulateNativeOldAd
import app.installed.ui.AdLoadedResult
import app.installed.ui.ClickHandler
import app.permissions.ui.AdConfig
import app.ui.binding.ShimmerBinding
import app.ui.binding.RootFrameBinding
import app.ui.binding.LanguageItemBinding
import app.ui.binding.SupportItemBinding
import ui.callbacks.UiCallback
import nativead.NativeAdBinding
import nativead.NativeAdLoader
import app.items.SettingItem
import androidx.core.content.PermissionChecker
import app.prefs.PreferenceReader

/**
 * The activity serves as both the Context for inflation and the owner that click handlers and ad
 * helpers reach through the adapter. prefs is read for "SET_COLOR" and "keyLanguage". callback
 * receives the notifications switch on every bind of a type-1 row. items is indexed directly by
 * adapter position, so position 1 maps to an item that is never rendered as a setting.
 */
class SettingsAdapter(
    val activity: FragmentActivity,
    val items: ArrayList<SettingItem>,
    val prefs: SharedPreferences,
    val callback: ClickHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by setupUninstallAd, which scans it for an entry whose position matches and whose
     * adLoaded is true. An empty list always leads to a fresh ad load.
     */
    val pendingAds = ArrayList<AdLoadedResult>()

    /**
     * colorRes is a colour resource ID, resolved through activity.getColor for each icon. The
     * colour goes on as a background tint, not an image tint, so a view with no background shows
     * no change. With no icons passed, nothing happens.
     */
    fun tintIcons(colorRes: Int, vararg icons: ImageView) {
        icons.forEach { ViewCompat.setBackgroundTintList(it, ColorStateList.valueOf(activity.getColor(colorRes))) }
    }

    /**
     * The count includes index 1, even though that slot always renders as the ad row. The list
     * therefore needs at least two entries for the ad row to appear.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Position is checked before the item is read, so index 1 returns view type 0 whatever its
     * SettingItem type is. Every other position maps its item type straight to a view type.
     */
    override fun getItemViewType(position: Int): Int {
        // The second row always hosts the native ad
        if (position == 1) return 0

        // Only reached for positions other than 1. An index outside items would throw here.
        val item = items[position]

        // Types 1, 3 and 4 keep their own value, and any other type falls into view type 2, the
        // spacer row. For example, an item of type 0 or 7 gets type 2.
        return when (item.type) {
            1 -> 1
            3 -> 3
            4 -> 4
            else -> 2
        }
    }

    /**
     * The ad row is detected by holder class, not by position. Other rows branch on the item's
     * type. A type that is not 1, 3 or 4 has nothing to bind, so spacer rows are left as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AdViewHolder) {
            val adActivity = holder.owner.activity
            // Each bind inflates a new ad layout, so a recycled ad holder gets a fresh
            // NativeAdView each time it is bound.
            val adBinding = NativeAdBinding.inflate(LayoutInflater.from(adActivity))

            // The call-to-action view must be a MaterialButton; the cast throws otherwise.
            val button = adBinding.adCallToAction as MaterialButton
            // A failure while styling is only printed, so population still goes ahead with the
            // button's default look.
            try {
                button.cornerRadius = AppUtils.dpToPx42(adActivity)
                // The saved colour index defaults to 0 when "SET_COLOR" has not been stored, and
                // that index is passed to themeTint.
                button.backgroundTintList = AppUtils.themeTint(
                    adActivity,
                    holder.owner.prefs.getInt("SET_COLOR", 0)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Takes the new NativeAdView, the holder's frame to host it, and the included view
            // that stands in while loading. It also takes the shared AppUtils.openAppReady flag.
            val populateNativeOldAd = PopulateNativeOldAd(
                adActivity,
                adBinding.root as NativeAdView,
                holder.binding.frameLayout,
                holder.binding.includedBinding.rootView,
                AppUtils.openAppReady
            )
            // The two AdTimeoutCheck instances differ only in their last argument, 0 or 1. Both
            // carry the adapter, holder and position, so their callbacks can act on this exact
            // row. UiCallback is built with code 11 and the holder.
            populateNativeOldAd.readyToPopulate(
                adBinding.adIcon as ImageFilterView,
                adBinding.adHeadline as TextView,
                adBinding.adBody as TextView,
                button,
                AdTimeoutCheck(holder.owner, holder, position, 0),
                UiCallback(11, holder),
                AdTimeoutCheck(holder.owner, holder, position, 1),
            )
        } else {
            // The same index as the ad button uses, so setting icons and the ad button follow one
            // colour choice.
            val colorIndex = prefs.getInt("SET_COLOR", 0)
            // Converts the stored index to a colour resource ID, which tintIcons later resolves to
            // a colour.
            val colorRes = AppUtils.getThemeColor(activity, colorIndex)
            val item = items[position]

            // The item type picks the branch. Each branch casts the holder to the class that
            // onCreateViewHolder returns for that view type, so the two methods must stay in step.
            when (item.type) {
                1 -> {
                    // View type 1 is created as a NativeAdViewHolder around a yj binding, so this
                    // cast matches it.
                    val switchHolder = holder as NativeAdViewHolder
                    val binding = switchHolder.binding

                    (binding.i as SwitchMaterial).isChecked =
                        PreferenceReader.getBoolean(activity, "enable_notifications")

                    // On API 33 and higher, notifications need the POST_NOTIFICATIONS runtime
                    // permission. There the switch shows on only when both the permission is
                    // granted and the "enable_notifications" preference is true. On older
                    // versions, the preference alone decides.
                    val isChecked = if (Build.VERSION.SDK_INT >= 33) {
                        // A result of 0 is PermissionChecker.PERMISSION_GRANTED. A denied result,
                        // whether from the user or from an app op, gives false.
                        val permission = PermissionChecker.checkSelfPermission(
                            activity,
                            "android.permission.POST_NOTIFICATIONS"
                        ) == 0
                        // Example: with the permission denied but the preference true, the switch
                        // is shown off.
                        permission && PreferenceReader.getBoolean(
                            activity,
                            "enable_notifications"
                        )
                    } else {
                        PreferenceReader.getBoolean(activity, "enable_notifications")
                    }
                    (binding.i as SwitchMaterial).isChecked = isChecked

                    // Called only after the switch's final checked state is set, so callback code
                    // 2 sees the value computed above. It runs on every bind of this row.
                    callback.invoke(2, binding.i as SwitchMaterial)

                    // Each row is given a SettingsItemClickHandler with a distinct code: 0, 9, 10
                    // and 11 here. Codes 1 to 8 and 12 to 13 are used by the other sections, so
                    // each code names one action across the whole adapter.
                    AppUtils.setClickAction(binding.c as View, SettingsItemClickHandler(this, 0))
                    AppUtils.setClickAction(binding.q as View, SettingsItemClickHandler(this, 9))
                    AppUtils.setClickAction(binding.j as View, SettingsItemClickHandler(this, 10))
                    AppUtils.setClickAction(binding.l as View, SettingsItemClickHandler(this, 11))
                    // The six views are shown when MyApplication.isPurchased is true and removed
                    // from layout otherwise. The flag is read at bind time, so a change only
                    // appears once the row is bound again.
                    val isPurchased = MyApplication.isPurchased
                    (binding.q as View).visibility = if (isPurchased) View.VISIBLE else View.GONE
                    (binding.n as View).visibility = if (isPurchased) View.VISIBLE else View.GONE
                    (binding.p as View).visibility = if (isPurchased) View.VISIBLE else View.GONE
                    (binding.m as View).visibility = if (isPurchased) View.VISIBLE else View.GONE
                    (binding.o as View).visibility = if (isPurchased) View.VISIBLE else View.GONE
                    (binding.e as View).visibility = if (isPurchased) View.VISIBLE else View.GONE

                    // Only these four image views get the theme colour. Other icons in the row
                    // keep their layout tint.
                    tintIcons(
                        colorRes,
                        binding.b as AppCompatImageView,
                        binding.n as AppCompatImageView,
                        binding.h as AppCompatImageView,
                        binding.k as AppCompatImageView
                    )
                }

                3 -> {
                    // View type 3 is created as a TemplateViewHolder wrapping a
                    // LanguageItemBinding.
                    val languageHolder = holder as TemplateViewHolder
                    val binding = languageHolder.binding
                    // The general section uses click codes 12, 13 and 1 to 4, one per row.
                    AppUtils.setClickAction(binding.action12Row, SettingsItemClickHandler(this, 12))
                    AppUtils.setClickAction(binding.action13Row, SettingsItemClickHandler(this, 13))
                    AppUtils.setClickAction(binding.action1Row, SettingsItemClickHandler(this, 1))
                    AppUtils.setClickAction(binding.action2Row, SettingsItemClickHandler(this, 2))
                    AppUtils.setClickAction(binding.action3Row, SettingsItemClickHandler(this, 3))
                    AppUtils.setClickAction(binding.action4Row, SettingsItemClickHandler(this, 4))

                    // An unset key gives the default value, which no case matches, so it falls to
                    // English like any other unlisted code.
                    val savedLang = prefs.getString("keyLanguage", "")
                    // Maps the saved code to a localized name. For example, "fr" shows
                    // R.string.french. Both "en-us" and any unknown code such as "it" show
                    // R.string.english.
                    val languageName = when (savedLang) {
                        "ar" -> binding.root.context.getString(R.string.arabic)
                        "de" -> binding.root.context.getString(R.string.german)
                        "fr" -> binding.root.context.getString(R.string.french)
                        "es" -> binding.root.context.getString(R.string.spanish)
                        "pt" -> binding.root.context.getString(R.string.portuguese)
                        "zh" -> binding.root.context.getString(R.string.chinese)
                        "ko" -> binding.root.context.getString(R.string.korean)
                        "tr" -> binding.root.context.getString(R.string.turkish)
                        "en-us" -> binding.root.context.getString(R.string.english)
                        else -> binding.root.context.getString(R.string.english)
                    }
                    binding.languageText.text = languageName
                    val context = binding.root.context
                    // Passing a null receiver with the sticky ACTION_BATTERY_CHANGED filter
                    // returns the last battery broadcast without registering anything, so nothing
                    // has to be unregistered. The result can be null.
                    val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                    // Falls back to "Unknown" when there is no sticky intent or it has no
                    // technology extra. Otherwise the device's value is shown, for example
                    // "Li-ion".
                    binding.batteryTechnologyText.text =
                        intent?.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY) ?: "Unknown"
                    // Joins the localized label and the release string with a space. For example,
                    // a release of "14" gives the label followed by " 14".
                    binding.androidVersionText.text =
                        binding.root.context.getString(R.string.techno_android) + " " + Build.VERSION.RELEASE

                    // Tints the six action icons that have matching click rows above.
                    tintIcons(
                        colorRes,
                        binding.action12Icon,
                        binding.action13Icon,
                        binding.action1Icon,
                        binding.action2Icon,
                        binding.action3Icon,
                        binding.action4Icon
                    )
                }

                4 -> {
                    // View type 4 is created as a BannerViewHolder wrapping a SupportItemBinding.
                    val supportHolder = holder as BannerViewHolder
                    val binding = supportHolder.binding

                    // The support section covers click codes 5 to 8.
                    AppUtils.setClickAction(binding.action5Row, SettingsItemClickHandler(this, 5))
                    AppUtils.setClickAction(binding.action6Row, SettingsItemClickHandler(this, 6))
                    AppUtils.setClickAction(binding.action7Row, SettingsItemClickHandler(this, 7))
                    AppUtils.setClickAction(binding.action8Row, SettingsItemClickHandler(this, 8))

                    // Tints only the four icons of the rows wired above.
                    tintIcons(
                        colorRes,
                        binding.action5Icon,
                        binding.action6Icon,
                        binding.action7Icon,
                        binding.action8Icon
                    )
                }
            }
        }
    }

    /**
     * Inflates each row kind without attaching it to the parent, since RecyclerView attaches it
     * later. Each required child is looked up by ID, and a missing one throws a
     * NullPointerException naming the resource, so a layout mismatch fails at creation rather than
     * during binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (viewType) {
            0 -> {
                // The ad row inflates with the parent's context, while the other rows use the
                // activity.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ads_holder, parent, false)
                // The frame is where the NativeAdView is placed later, by PopulateNativeOldAd or
                // setupUninstallAd.
                val frameLayout = ViewBindings.findChildViewById(view, R.id.root_frame) as FrameLayout?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.root_frame))
                val shimmerView = ViewBindings.findChildViewById(view, R.id.shimmerView) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.shimmerView))
                // Wraps the loading placeholder that is exposed later as includedBinding and
                // hidden once an ad fills the frame.
                val shimmerBinding = ShimmerBinding.bind(shimmerView)

                // The adapter is passed as owner, which lets onBindViewHolder reach the activity
                // and prefs through holder.owner.
                return AdViewHolder(
                    this,
                    RootFrameBinding(
                        view as ConstraintLayout,
                        frameLayout,
                        shimmerBinding
                    )
                )
            }

            1 -> {
                // Each of the views that follows is used for its root, the views a binding needs,
                // or both.
                val view = LayoutInflater.from(activity).inflate(R.layout.layout_settings_view, parent, false)

                // Lookups whose result is dropped only check that the view exists, so a layout
                // missing it still fails here.
                ViewBindings.findChildViewById(view, R.id.txtSettings) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.txtSettings))

                val mainIcon = ViewBindings.findChildViewById(view, 2131362011) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(2131362011))

                val mainRow = ViewBindings.findChildViewById(view, 2131362012) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(2131362012))

                ViewBindings.findChildViewById(view, R.id.guideline2) as Guideline?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.guideline2))

                ViewBindings.findChildViewById(view, R.id.guideline3) as Guideline?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.guideline3))

                val firstDivider = ViewBindings.findChildViewById(view, 2131362466) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(2131362466))

                val secondDivider = ViewBindings.findChildViewById(view, 2131362468) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(2131362468))

                val thirdDivider = ViewBindings.findChildViewById(view, 2131362469) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(2131362469))

                val fourthDivider = ViewBindings.findChildViewById(view, 2131362470) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(2131362470))

                ViewBindings.findChildViewById(view, 2131362552) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(2131362552))

                val imgNotifications = ViewBindings.findChildViewById(view, R.id.imgNotifications) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.imgNotifications))

                val notificationsSwitch = ViewBindings.findChildViewById(view, R.id.notificationsSwitch) as SwitchMaterial?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.notificationsSwitch))

                ViewBindings.findChildViewById(view, R.id.txtSettingsNotification) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.txtSettingsNotification))

                val notificationsRow = ViewBindings.findChildViewById(view, 2131362616) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(2131362616))

                val extraIcon = ViewBindings.findChildViewById(view, 2131362746) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(2131362746))

                ViewBindings.findChildViewById(view, 2131362747) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(2131362747))

                val extraRow = ViewBindings.findChildViewById(view, 2131362748) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(2131362748))

                val premiumTitle = ViewBindings.findChildViewById(view, 2131362889) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(2131362889))

                val premiumIcon = ViewBindings.findChildViewById(view, 2131362890) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(2131362890))

                val premiumArrow = ViewBindings.findChildViewById(view, 2131362891) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(2131362891))

                ViewBindings.findChildViewById(view, 2131363112) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(2131363112))

                val premiumSubtitle = ViewBindings.findChildViewById(view, 2131363139) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(2131363139))

                val premiumRow = ViewBindings.findChildViewById(view, 2131363140) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(2131363140))

                // The views are passed by position, so this order must match the order of yj's
                // constructor parameters. Swapping two arguments of the same type would compile
                // but wire the wrong views.
                return NativeAdViewHolder(
                    yj(
                        view as ConstraintLayout,
                        mainIcon,
                        mainRow,
                        firstDivider,
                        secondDivider,
                        thirdDivider,
                        fourthDivider,
                        imgNotifications,
                        notificationsSwitch,
                        notificationsRow,
                        extraIcon,
                        extraRow,
                        premiumTitle,
                        premiumIcon,
                        premiumArrow,
                        premiumSubtitle,
                        premiumRow
                    )
                )
            }

            2 -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.settings_space_item, parent, false)
                // The spacer layout needs no child lookups, so it is wrapped straight in a plain
                // ViewHolder.
                return ViewHolder(view as ConstraintLayout)
            }

            3 -> {
                // This layout supplies the general section: six action rows and the language,
                // battery and Android version labels.
                val templateView = LayoutInflater.from(activity).inflate(R.layout.settings_general_item, parent, false)

                // Like the other unassigned lookups in this branch, this only asserts that the
                // view is present.
                ViewBindings.findChildViewById(templateView, R.id.txtSettings) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(R.id.txtSettings))

                val action4Icon = ViewBindings.findChildViewById(templateView, 2131361996) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131361996))

                ViewBindings.findChildViewById(templateView, 2131361997) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131361997))

                ViewBindings.findChildViewById(templateView, 2131361998) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131361998))

                val action13Icon = ViewBindings.findChildViewById(templateView, 2131362048) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362048))

                ViewBindings.findChildViewById(templateView, 2131362050) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362050))

                val action13Row = ViewBindings.findChildViewById(templateView, 2131362051) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362051))

                val action4Row = ViewBindings.findChildViewById(templateView, 2131362081) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362081))

                val action3Icon = ViewBindings.findChildViewById(templateView, 2131362153) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362153))

                ViewBindings.findChildViewById(templateView, 2131362154) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362154))

                ViewBindings.findChildViewById(templateView, 2131362155) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362155))

                val action3Row = ViewBindings.findChildViewById(templateView, 2131362156) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362156))

                val action12Icon = ViewBindings.findChildViewById(templateView, 2131362227) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362227))

                ViewBindings.findChildViewById(templateView, 2131362228) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362228))

                val action12Row = ViewBindings.findChildViewById(templateView, 2131362229) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362229))

                val action2Icon = ViewBindings.findChildViewById(templateView, 2131362451) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362451))

                ViewBindings.findChildViewById(templateView, 2131362452) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362452))

                ViewBindings.findChildViewById(templateView, 2131362453) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362453))

                val action2Row = ViewBindings.findChildViewById(templateView, 2131362454) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362454))

                val firstDivider = ViewBindings.findChildViewById(templateView, 2131362466) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362466))

                val secondDivider = ViewBindings.findChildViewById(templateView, 2131362468) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362468))

                val thirdDivider = ViewBindings.findChildViewById(templateView, 2131362469) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362469))

                val fourthDivider = ViewBindings.findChildViewById(templateView, 2131362470) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362470))

                val fifthDivider = ViewBindings.findChildViewById(templateView, 2131362471) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362471))

                val sixthDivider = ViewBindings.findChildViewById(templateView, 2131362472) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362472))

                ViewBindings.findChildViewById(templateView, 2131362552) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362552))

                val batteryTechnologyText = ViewBindings.findChildViewById(templateView, 2131362989) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362989))

                val languageText = ViewBindings.findChildViewById(templateView, 2131362993) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362993))

                val androidVersionText = ViewBindings.findChildViewById(templateView, 2131362996) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131362996))

                ViewBindings.findChildViewById(templateView, 2131363026) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131363026))

                ViewBindings.findChildViewById(templateView, 2131363046) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131363046))

                val action1Icon = ViewBindings.findChildViewById(templateView, 2131363113) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131363113))

                ViewBindings.findChildViewById(templateView, 2131363114) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131363114))

                ViewBindings.findChildViewById(templateView, 2131363115) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131363115))

                val action1Row = ViewBindings.findChildViewById(templateView, 2131363116) as View?
                    ?: throw NullPointerException("Missing required view with ID: "
                        + templateView.resources.getResourceName(2131363116))

                // Arguments are positional, so the order here must match LanguageItemBinding's
                // constructor. That keeps each action icon paired with its row and each text field
                // with its label.
                return TemplateViewHolder(
                    LanguageItemBinding(
                        templateView as ConstraintLayout,
                        action4Icon,
                        action13Icon,
                        action13Row,
                        action4Row,
                        action3Icon,
                        action3Row,
                        action12Icon,
                        action12Row,
                        action2Icon,
                        action2Row,
                        firstDivider,
                        secondDivider,
                        thirdDivider,
                        fourthDivider,
                        fifthDivider,
                        sixthDivider,
                        batteryTechnologyText,
                        languageText,
                        androidVersionText,
                        action1Icon,
                        action1Row
                    )
                )
            }

            4 -> {
                // This layout supplies the support section, with four action rows and their icons.
                val b3View = LayoutInflater.from(activity).inflate(R.layout.settings_support_item, parent, false)

                // Lookups whose result is dropped only assert that the layout contains the view.
                ViewBindings.findChildViewById(b3View, R.id.txtSettings) as TextView? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(R.id.txtSettings)
                )

                ViewBindings.findChildViewById(b3View, 2131362050) as TextView? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(2131362050)
                )

                ViewBindings.findChildViewById(b3View, 2131362228) as AppCompatImageView? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(2131362228)
                )

                ViewBindings.findChildViewById(b3View, 2131362452) as AppCompatImageView? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(2131362452)
                )

                ViewBindings.findChildViewById(b3View, 2131362453) as TextView? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(2131362453)
                )

                val firstDivider = ViewBindings.findChildViewById(b3View, 2131362466) as View? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(2131362466)
                )
                val secondDivider = ViewBindings.findChildViewById(b3View, 2131362468) as View? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(2131362468)
                )
                val thirdDivider = ViewBindings.findChildViewById(b3View, 2131362469) as View? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(2131362469)
                )
                val fourthDivider = ViewBindings.findChildViewById(b3View, 2131362470) as View? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(2131362470)
                )
                val action7Icon = ViewBindings.findChildViewById(b3View, 2131362546) as AppCompatImageView? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(2131362546)
                )
                val action7Row = ViewBindings.findChildViewById(b3View, 2131362547) as View? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(2131362547)
                )
                ViewBindings.findChildViewById(b3View, 2131362552) as AppCompatImageView? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(2131362552)
                )
                val action5Icon = ViewBindings.findChildViewById(b3View, 2131362694) as AppCompatImageView? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(2131362694)
                )
                val action5Row = ViewBindings.findChildViewById(b3View, 2131362700) as View? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(2131362700)
                )
                val action6Icon = ViewBindings.findChildViewById(b3View, 2131362728) as AppCompatImageView? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(2131362728)
                )
                val action6Row = ViewBindings.findChildViewById(b3View, 2131362729) as View? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(2131362729)
                )
                val action8Icon = ViewBindings.findChildViewById(b3View, 2131362815) as AppCompatImageView? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(2131362815)
                )
                val action8Row = ViewBindings.findChildViewById(b3View, 2131362816) as View? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(2131362816)
                )
                ViewBindings.findChildViewById(b3View, 2131363114) as AppCompatImageView? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(2131363114)
                )
                ViewBindings.findChildViewById(b3View, 2131363115) as TextView? ?: throw NullPointerException(
                    "Missing required view with ID: " + b3View.resources.getResourceName(2131363115)
                )

                // The dividers come first, then icon and row pairs in the order 7, 5, 6, 8. That
                // order must match SupportItemBinding's constructor.
                return BannerViewHolder(SupportItemBinding(
                    b3View as ConstraintLayout,
                    firstDivider,
                    secondDivider,
                    thirdDivider,
                    fourthDivider,
                    action7Icon,
                    action7Row,
                    action5Icon,
                    action5Row,
                    action6Icon,
                    action6Row,
                    action8Icon,
                    action8Row
                ))
            }

            else -> {
                // Any view type other than 0 to 4 also gets the spacer layout. getItemViewType
                // only produces 0 to 4, so this branch covers out-of-range values.
                val view = LayoutInflater.from(activity).inflate(R.layout.settings_space_item, parent, false)
                return ViewHolder(view as ConstraintLayout)
            }
        }
    }

    companion object {

        /**
         * Loads an ad into the ad row's frame. It first skips the load when pendingAds has a
         * loaded entry for this position and the frame already has a child. In that case it just
         * hides the placeholder and returns. Otherwise it inflates a new ad layout, styles its
         * button, and starts a load with three NativeAdLoadCallback instances.
         */
        fun setupUninstallAd(
            adapter: SettingsAdapter,
            adBinding: RootFrameBinding,
            activity: FragmentActivity,
            position: Int
        ) {
            // Example: an entry with position 1 and adLoaded true, plus a non-empty frame, returns
            // early. An entry that is not loaded, or an empty frame, falls through to a new load.
            if (adapter.pendingAds.isNotEmpty()) {
                for (result in adapter.pendingAds) {
                    if (result.position == position && result.adLoaded) {
                        if (adBinding.frameLayout.childCount != 0) {
                            // The frame already shows an ad, so the placeholder is hidden.
                            adBinding.includedBinding.rootView.visibility = View.GONE
                            return
                        }
                    }
                }
            }

            // A new ad layout is inflated on each call that gets past the check above.
            val nativeAdBinding = NativeAdBinding.inflate(LayoutInflater.from(activity))
            val button = nativeAdBinding.adCallToAction as MaterialButton
            try {
                // Styling errors are only printed, and the load still starts with the button's
                // default look.
                button.cornerRadius = AppUtils.dpToPx42(activity)
                button.backgroundTintList =
                    AppUtils.themeTint(activity, adapter.prefs.getInt("SET_COLOR", 0))

            } catch (e: Exception) {
                e.printStackTrace()
            }
            val applicationContext = activity.application
            // When the activity has no application, no load starts and the binding inflated above
            // is left unused.
            if (applicationContext != null) {
                // The ad unit ID comes from the uninstall_ads_Id string resource, and the loader
                // is tagged "Uninstall". The three NativeAdLoadCallback callbacks all capture the same
                // binding, adapter and position. The last argument 1024 is passed unchanged.
                NativeAdLoader.loadNativeAd(
                    NativeAdLoader(applicationContext, "Uninstall"),
                    activity.getString(R.string.uninstall_ads_Id),
                    AppUtils.openAppReady,
                    adBinding.frameLayout,
                    nativeAdBinding.root as NativeAdView,
                    nativeAdBinding.adIcon as ImageFilterView,
                    nativeAdBinding.adHeadline as TextView,
                    nativeAdBinding.adBody as TextView,
                    button,
                    null,
                    NativeAdLoadCallback(
                        adBinding,
                        adapter,
                        position,
                        0
                    ),
                    NativeAdLoadCallback(
                        adapter,
                        position,
                        adBinding
                    ),
                    NativeAdLoadCallback(
                        adBinding,
                        adapter,
                        position,
                        2
                    ),
                    AdConfig(3),
                    AdConfig(4),
                    NativeAdType.PRE_CACHE_AD,
                    1024
                )
            }
        }
    }
}

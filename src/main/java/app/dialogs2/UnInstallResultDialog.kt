/*
 * Presents the result of an uninstall in one of two layouts, chosen by which constructor runs,
 * with kind recording the choice for onCreate. The four-argument constructor builds a full-screen
 * colored card whose two clickable views go to DialogButtonListener, which runs either callback_
 * or the notification-permission path followed by onDone_. The three-argument constructor builds a
 * list of up to four uninstalled apps with icons and names, filled by populateApps from a Bundle,
 * plus a native ad slot loaded in onCreate. Both constructors check their required views first and
 * throw with the first missing view's resource name.
 */
package app.dialogs2

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.nativead.NativeAdLoader
import app.ui.binding.CardContainerBinding
import app.ui.binding.ShimmerBinding
import app.ui.binding.UsageNormalItemBinding
import app.update.DialogDismissListener
import app.update.DialogShowListener
import com.airbnb.lottie.LottieAnimationView
import com.example.softupdate.R
import com.example.softupdate.models.UnInstallModel
import com.example.softupdate.utils.getThemeColor
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView

class UnInstallResultDialog : Dialog {

    /**
     * 0 for the card layout, 1 for the uninstalled-apps layout; onCreate switches on it and casts
     * binding to match.
     */
    val kind : Int
    val fragment: FragmentActivity
    val preferences: SharedPreferences
    /**
     * Set only by the kind 0 constructor, so reading it on a kind 1 dialog throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback_ : () -> Unit
    /**
     * Both constructors store it; DialogButtonListener invokes it after handling a non-zero click.
     */
    val onDone_ : () -> Unit

    /**
     * Holds a CardContainerBinding for kind 0 or a UsageNormalItemBinding for kind 1.
     */
    lateinit var binding : Any

    /**
     * Set to an empty list by the kind 1 constructor and replaced by populateApps; it is never
     * initialized for kind 0.
     */
    lateinit var uninstalledApps: List<UnInstallModel>
    /**
     * The kind 1 binding already cast to UsageNormalItemBinding, so populateApps can reach its
     * views directly; only the kind 1 constructor sets it.
     */
    lateinit var bu: UsageNormalItemBinding

    constructor(fragment: FragmentActivity, preferences: SharedPreferences, onDone: () -> Unit, callback: () -> Unit) : super(fragment) {
        kind = 0
        this.fragment = fragment
        this.preferences = preferences
        this.onDone_ = onDone
        this.callback_ = callback
        val inflater = fragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(2131558638, null, false)
        // Bind the required views; the last id tried is reported if one is missing
        var missingId = 2131361821
        // Lookups run in sequence with missingId advanced first, so the exception names the first
        // absent view. Only the card and the divider view are kept.
        val cardView = ViewBindings.findChildViewById(view, 2131361821) as MaterialCardView?
        if (cardView != null) {
            missingId = 2131361970
            if ((ViewBindings.findChildViewById(view, 2131361970) as TextView?) != null) {
                missingId = 2131362202
                if ((ViewBindings.findChildViewById(view, 2131362202) as TextView?) != null) {
                    missingId = 2131362208
                    val dividerView = ViewBindings.findChildViewById(view, 2131362208) as View?
                    if (dividerView != null) {
                        missingId = 2131362356
                        if ((ViewBindings.findChildViewById(view, 2131362356) as ImageView?) != null) {
                            missingId = 2131362931
                            if ((ViewBindings.findChildViewById(view, 2131362931) as TextView?) != null) {
                                // The root must be a ConstraintLayout or this cast throws.
                                binding = CardContainerBinding(view as ConstraintLayout, cardView, dividerView)
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the id's full resource
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    constructor(fragment: FragmentActivity, preferences: SharedPreferences, onDone: () -> Unit) : super(fragment) {
        kind = 1
        this.fragment = fragment
        this.preferences = preferences
        onDone_ = onDone
        val inflater = fragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(2131558488, null, false)
        // Bind the required views; the last id tried is reported if one is missing
        var missingId = 2131362041
        // This follows the same check-in-order pattern as the kind 0 constructor. It keeps the two
        // actions, the ad container, the four icon and name pairs, the shimmer and the count text.
        val imageAction = ViewBindings.findChildViewById(view, 2131362041) as AppCompatImageView?
        if (imageAction != null) {
            missingId = 2131362084
            val textAction = ViewBindings.findChildViewById(view, 2131362084) as AppCompatTextView?
            if (textAction != null) {
                missingId = 2131362301
                val adContainer = ViewBindings.findChildViewById(view, 2131362301) as FrameLayout?
                if (adContainer != null) {
                    missingId = 2131362339
                    if ((ViewBindings.findChildViewById(view, 2131362339) as AppCompatTextView?) != null) {
                        missingId = 2131362361
                        val appIcon1 = ViewBindings.findChildViewById(view, 2131362361) as ShapeableImageView?
                        if (appIcon1 != null) {
                            missingId = 2131362362
                            val appIcon2 = ViewBindings.findChildViewById(view, 2131362362) as ShapeableImageView?
                            if (appIcon2 != null) {
                                missingId = 2131362363
                                val appIcon3 = ViewBindings.findChildViewById(view, 2131362363) as ShapeableImageView?
                                if (appIcon3 != null) {
                                    missingId = 2131362364
                                    val appIcon4 = ViewBindings.findChildViewById(view, 2131362364) as ShapeableImageView?
                                    if (appIcon4 != null) {
                                        missingId = 2131362479
                                        if ((ViewBindings.findChildViewById(view, 2131362479) as LottieAnimationView?) != null) {
                                            missingId = 2131362582
                                            val shimmerView = ViewBindings.findChildViewById(view, 2131362582) as View?
                                            if (shimmerView != null) {
                                                // The shimmer view gets its own ShimmerBinding as
                                                // soon as it is found, before the remaining lookups
                                                // run.
                                                val shimmerLayout = ShimmerBinding.bind(shimmerView)
                                                missingId = 2131362986
                                                if ((ViewBindings.findChildViewById(view, 2131362986) as AppCompatTextView?) != null) {
                                                    missingId = 2131363000
                                                    val appName1 = ViewBindings.findChildViewById(view, 2131363000) as AppCompatTextView?
                                                    if (appName1 != null) {
                                                        missingId = 2131363001
                                                        val appName2 = ViewBindings.findChildViewById(view, 2131363001) as AppCompatTextView?
                                                        if (appName2 != null) {
                                                            missingId = 2131363002
                                                            val appName3 = ViewBindings.findChildViewById(view, 2131363002) as AppCompatTextView?
                                                            if (appName3 != null) {
                                                                missingId = 2131363003
                                                                val appName4 = ViewBindings.findChildViewById(view, 2131363003) as AppCompatTextView?
                                                                if (appName4 != null) {
                                                                    missingId = 2131363044
                                                                    val countText = ViewBindings.findChildViewById(view, 2131363044) as AppCompatTextView?
                                                                    if (countText != null) {
                                                                        missingId = 2131363045
                                                                        if ((ViewBindings.findChildViewById(view, 2131363045) as AppCompatTextView?) != null) {
                                                                            binding = UsageNormalItemBinding(
                                                                                view as ConstraintLayout, imageAction,
                                                                                textAction, adContainer, appIcon1, appIcon2,
                                                                                appIcon3, appIcon4, shimmerLayout, appName1,
                                                                                appName2, appName3, appName4, countText
                                                                            )
                                                                            // Starts empty, so populateApps and any other reader
                                                                            // see a valid list before data arrives.
                                                                            uninstalledApps = emptyList<UnInstallModel>()
                                                                            bu = binding as UsageNormalItemBinding
                                                                            return
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * Reads the list stored under "uninstalled_apps", writes the count text and fills the four
     * icon and name slots. It must be called on a kind 1 dialog, because bu is set only there. The
     * views already exist from the constructor's inflation, so it does not depend on onCreate
     * having run.
     */
    public fun populateApps(bundle: Bundle) {
        (bundle.getSerializable("uninstalled_apps") as? List<UnInstallModel>).let {
            uninstalledApps = it ?: emptyList()
        }
        Log.d("UnInstallResultDialog", "setArguments: $uninstalledApps")

        val appCount = uninstalledApps.size
        // More than one app uses app_uninstalled, while 0 or 1 uses app_uninstalled_one_big. For
        // example, 3 apps give "3 " followed by the app_uninstalled text.
        bu.countText.text = "$appCount ${if (appCount > 1) context.getString(R.string.app_uninstalled) else context.getString(R.string.app_uninstalled_one_big)}"

        val limitedApps = uninstalledApps.take(4) // Limit the list to a maximum of 4 apps.

        // The fourth slot doubles as the overflow slot: its icon can be hidden and its name view
        // reused for the extra-app count.
        val holder: ShapeableImageView = bu.appIcon4
        val overflowText: AppCompatTextView = bu.appName4

        val appViews = listOf(
            Pair(bu.appIcon1, bu.appName1),
            Pair(bu.appIcon2, bu.appName2),
            Pair(bu.appIcon3, bu.appName3),
            Pair(holder, overflowText)
        )

        // Slots beyond the available apps are set to GONE, so with 2 apps only the first two pairs
        // show. Each call sets every slot's visibility again, so a shorter list hides slots an
        // earlier call had shown.
        appViews.forEachIndexed { i, pair ->
            val (imageView,  textView) = pair
            if (i < limitedApps.size) {
                val app = limitedApps[i]
                imageView.setImageDrawable(app.appIcon)
                textView.text = app.appName
                imageView.visibility = View.VISIBLE
                textView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
                textView.visibility = View.GONE
            }
        }

        // Add "+x" indicator if there are more than 3 apps (i.e., 4 or more).
        if (uninstalledApps.size > 3) {
            // With 4 apps extraCount is 1; with 6 it is 3. The fourth icon becomes INVISIBLE,
            // which unlike GONE keeps its space. The fourth name view then shows more_apps
            // formatted with the count, overwriting any app name the loop set there.
            val extraCount = uninstalledApps.size - 3
            holder.visibility = View.INVISIBLE
            overflowText.text = context.getString(R.string.more_apps, extraCount)
            overflowText.visibility = View.VISIBLE
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        when(kind){

            0 -> {

                super.onCreate(savedInstanceState)
                val bindingx = binding as CardContainerBinding

                setContentView(bindingx.rootView)

                // The theme index stored under "SET_COLOR" (default 0) is mapped to a color
                // resource and resolved to the card's background color.
                val theme = preferences.getInt("SET_COLOR", 0)
                val accentColor = fragment.getThemeColor(theme)
                val masterColor = fragment.getColor(accentColor)

                val materialCard = bindingx.cardView
                materialCard.setCardBackgroundColor(masterColor)

                // Set the background of the dialog to transparent
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // The window is stretched to fill the screen in both dimensions.
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The divider view runs callback_ through DialogButtonListener kind 0. The card
                // runs kind 1: dismiss, the permission handling, then onDone_.
                bindingx.dividerView.setOnClickListener(DialogButtonListener(this,0))
                materialCard.setOnClickListener(DialogButtonListener(this,1))
                // Back presses and outside touches cannot close it, so it closes only through a
                // dismiss call, such as the one DialogButtonListener makes for the card.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                // Dismiss and show events are reported to the listener classes with the code 4.
                setOnDismissListener(DialogDismissListener(4))
                setOnShowListener(DialogShowListener(4))


            }
            else -> {
                // The kind 1 branch sets the content from the uninstalled-apps binding.
                super.onCreate(savedInstanceState)
                val bindingu = binding as UsageNormalItemBinding
                setContentView(bindingu.root)
                // Set the background of the dialog to transparent
                window?.let {
                    // The status bar color is read from the dialog_status color resource through
                    // the window's context.
                    it.statusBarColor = it.context.getColor(R.color.dialog_status)
                    it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    it.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )

                }

                // The text action and the image action both use DismissActionClickListener, told
                // apart by kinds 0 and 1.
                bindingu.textAction.setOnClickListener(DismissActionClickListener(this,0))
                bindingu.imageAction.setOnClickListener(DismissActionClickListener(this,1))

                // An ad is requested on every kind 1 onCreate, with the shimmer's root view passed
                // alongside the ad container.
                NativeAdLoader.showNativeAd(preferences, fragment, bindingu.adContainer, bindingu.shimmerLayout.rootView)
            }
        }






    }



}

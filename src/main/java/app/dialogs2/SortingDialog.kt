/*
 * Shows a radio-button dialog in one of two layouts, chosen by which constructor runs; that
 * constructor sets kind, which onCreate and cancel switch on. Each constructor inflates its
 * layout, checks the required views up front and stores a view-binding object in the untyped
 * binding field, which onCreate casts back according to kind. onCreate sizes the window to a share
 * of the screen width, tints the controls with the theme color from the "SET_COLOR" preference and
 * preselects a radio button. Kind 0 takes that selection from RestoreAppsFragment.LIST_SPAN_COUNT,
 * kind 1 from the "sortUsage" preference, which cancel also uses to put the shown choice back.
 */
package app.dialogs2

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.restore.FragmentRestoreInitialBinding
import app.sorting.UsageItemSortingBinding
import com.example.softupdate.R
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.ui.fragments.restore_apps.RestoreAppsFragment
import com.example.softupdate.ui.fragments.restore_apps.RestoreAppsHandler
import com.example.softupdate.utils.getThemeColor
import androidx.viewbinding.ViewBindings

class SortingDialog : Dialog {
    /**
     * 0 for the restore-apps layout, 1 for the usage-sorting layout; fixed at construction, so
     * onCreate's binding cast must agree with it.
     */
    val kind : Int
    val fragment: FragmentActivity
    val preferences: SharedPreferences
    /**
     * Both constructors store an (Int) -> Unit here; kind 0 passes a RestoreAppsHandler, so that
     * type must be usable as such a function. Nothing in this class calls it.
     */
    val selectionListener: (Int) -> Unit
    /**
     * Holds a FragmentRestoreInitialBinding for kind 0 or a UsageItemSortingBinding for kind 1. It
     * is readable only after a constructor reaches its success path.
     */
    lateinit var binding : Any
    /**
     * Set to the string "sortingUsage" only by the kind 0 constructor, where onCreate uses it as
     * the log tag.
     */
    var logTag: Any? = null
    /**
     * Kind 0 sets it in the constructor, kind 1 only in onCreate after setContentView. cancel
     * treats it as nullable, so a kind 1 cancel before onCreate skips the restore step.
     */
    var radioGroup: RadioGroup? = null // State variable

    /**
     * Uses the custom dialog theme; the kind 1 constructor takes the default theme instead.
     */
    constructor(fragment: FragmentActivity, preferences: SharedPreferences, selectionListener: RestoreAppsHandler) : super(fragment, R.style.CustomDialogTheme) {
        kind = 0
        this.fragment = fragment
        this.preferences = preferences
        this.selectionListener = selectionListener
        val inflater = fragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so the root's own layout params are not applied; the window
        // size is set later in onCreate.
        val view = inflater.inflate(2131558635, null, false)
        // Bind the required views; the last id tried is reported if one is missing
        var missingId = 2131362013
        // Each lookup runs only after the previous view was found, and missingId is advanced
        // first, so a failure reports the first absent view. Several views are only checked for
        // presence and never stored.
        val confirmView = ViewBindings.findChildViewById(view, 2131362013) as View?
        if (confirmView != null) {
            missingId = 2131362203
            if ((ViewBindings.findChildViewById(view, 2131362203) as RadioButton?) != null) {
                missingId = 2131362204
                if ((ViewBindings.findChildViewById(view, 2131362204) as RadioButton?) != null) {
                    missingId = 2131362208
                    val dismissView = ViewBindings.findChildViewById(view, 2131362208) as View?
                    if (dismissView != null) {
                        missingId = 2131362577
                        if ((ViewBindings.findChildViewById(view, 2131362577) as RadioButton?) != null) {
                            missingId = 2131362578
                            if ((ViewBindings.findChildViewById(view, 2131362578) as RadioButton?) != null) {
                                missingId = 2131362720
                                val group = ViewBindings.findChildViewById(view, 2131362720) as RadioGroup?
                                if (group != null) {
                                    missingId = 2131362831
                                    if ((ViewBindings.findChildViewById(view, 2131362831) as RadioButton?) != null) {
                                        missingId = 2131362832
                                        if ((ViewBindings.findChildViewById(view, 2131362832) as RadioButton?) != null) {
                                            missingId = 2131362931
                                            if ((ViewBindings.findChildViewById(view, 2131362931) as TextView?) != null) {
                                                // Only the confirm view, dismiss view and radio
                                                // group are kept; the root must be a
                                                // ConstraintLayout or this cast throws.
                                                binding = FragmentRestoreInitialBinding(view as ConstraintLayout, confirmView, dismissView, group)
                                                logTag = "sortingUsage"
                                                radioGroup = group
                                                // Returning here skips the throw below, which is
                                                // reached only when some lookup returned null.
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
        // getResourceName turns the id into its full resource name for the message, and
        // construction fails with a NullPointerException carrying it.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Kind 1 constructor: default dialog theme and a layout whose binding keeps three radio
     * buttons.
     */
    constructor(fragment: FragmentActivity, preferences: SharedPreferences, selectionListener: (Int) -> Unit) : super(fragment) {
        kind = 1
        this.fragment = fragment
        this.preferences = preferences
        this.selectionListener = selectionListener
        val inflater = fragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(2131558680, null, false)
        // Bind the required views; the last id tried is reported if one is missing
        var missingId = 2131362013
        val confirmView = ViewBindings.findChildViewById(view, 2131362013) as View?
        if (confirmView != null) {
            missingId = 2131362208
            val dismissView = ViewBindings.findChildViewById(view, 2131362208) as View?
            if (dismissView != null) {
                missingId = 2131362457
                val radioButton1 = ViewBindings.findChildViewById(view, 2131362457) as RadioButton?
                if (radioButton1 != null) {
                    missingId = 2131362720
                    if ((ViewBindings.findChildViewById(view, 2131362720) as RadioGroup?) != null) {
                        missingId = 2131362931
                        if ((ViewBindings.findChildViewById(view, 2131362931) as TextView?) != null) {
                            missingId = 2131363099
                            val radioButton2 = ViewBindings.findChildViewById(view, 2131363099) as RadioButton?
                            if (radioButton2 != null) {
                                missingId = 2131363100
                                val radioButton3 = ViewBindings.findChildViewById(view, 2131363100) as RadioButton?
                                if (radioButton3 != null) {
                                    // This binding holds the three radio buttons but not their
                                    // radio group, which onCreate looks up by id instead.
                                    binding = UsageItemSortingBinding(view as ConstraintLayout, confirmView, dismissView, radioButton1, radioButton2, radioButton3)
                                    return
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



    public override fun onCreate(savedInstanceState: Bundle?) {
        // Each branch calls super.onCreate first, then setContentView with the binding root chosen
        // by kind.
        when(kind){
            0 ->{
                super.onCreate(savedInstanceState)

                val binding = binding as FragmentRestoreInitialBinding
                setContentView(binding.root)
                setCanceledOnTouchOutside(true)

                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                val metrics = android.util.DisplayMetrics()
                fragment.windowManager.defaultDisplay.getMetrics(metrics)
                // The dialog takes 90% of the screen width; for example, 1080 px gives 972, and
                // the height wraps the content.
                val width = (metrics.widthPixels * 0.90).toInt()

                window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

                val theme = preferences.getInt("SET_COLOR", 0)
                // getThemeColor maps the stored theme index (default 0) to a color resource id.
                // getColor resolves that id for the radio tints, and getColorStateList wraps it
                // for the confirm view's background.
                val accentColor = fragment.getThemeColor(theme)
                val masterColor = fragment.getColor(accentColor)

                val materialCard = binding.confirmView
                val okayButton = binding.dismissView

                val tintList = fragment.getColorStateList(accentColor)
                materialCard.backgroundTintList = tintList

                val group = binding.radioGroup
                // Every child of the group is visited; children that are not RadioButtons are
                // skipped by the safe cast.
                for (i in 0 until group.childCount) {
                    val radioButton = group.getChildAt(i) as? RadioButton
                    radioButton?.buttonTintList = ColorStateList.valueOf(masterColor)
                }

                Log.d(logTag as String, "onCreate: ${RestoreAppsFragment.LIST_SPAN_COUNT}")
                // LIST_SPAN_COUNT is used as a child position, so 1 checks the second child. A
                // value outside 0 until childCount, or a child that is not a RadioButton, leaves
                // the group unchanged.
                val index = RestoreAppsFragment.LIST_SPAN_COUNT
                if (index in 0 until radioGroup!!.childCount) {
                    val childToCheck = radioGroup!!.getChildAt(index) as? RadioButton
                    childToCheck?.let {
                        radioGroup!!.check(it.id)
                    }
                }

                // The change listener is attached after the initial check, so the preselection is
                // not reported to it.
                radioGroup!!.setOnCheckedChangeListener(RadioSelectionListener(this,0))
                // The confirm view and the dismiss view share the ConfirmClickListener type, told
                // apart by kinds 0 and 1.
                materialCard.setOnClickListener(ConfirmClickListener(this,0))
                okayButton.setOnClickListener(ConfirmClickListener(this,1))
            }
            else ->{
                super.onCreate(savedInstanceState)
                val binding = binding as UsageItemSortingBinding
                setContentView(binding.root)

                setCanceledOnTouchOutside(true)


                // Set the background of the dialog to transparent
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                Log.d("sortingUsage", "onCreate ")
                Log.d("sortingUsage", "position:${logTag as Int?} ")

                // Set the size of the dialog
                val metrics = android.util.DisplayMetrics()
                fragment.windowManager.defaultDisplay.getMetrics(metrics)
                // This layout takes 80% of the screen width, so 1080 px gives 864.
                val width =
                    (metrics.widthPixels * 0.80).toInt()

                window?.setLayout(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )



                // Dialog.findViewById searches the content set above, so this lookup must come
                // after setContentView.
                radioGroup = findViewById<RadioGroup>(R.id.radioGroup)


                val theme = preferences.getInt("SET_COLOR", 0)

                val accentColor = fragment.getThemeColor(theme)
                val masterColor = fragment.getColor(accentColor)

                val okayButton  =  binding.confirmView
                // This is a single-color state list, unlike kind 0, which uses the color
                // resource's own state list for the confirm view.
                val tintList = ColorStateList.valueOf(masterColor)
                okayButton.backgroundTintList = tintList


                // The three radio buttons from the binding are tinted one by one rather than by
                // looping over the group.
                binding.radioButton3.buttonTintList = tintList
                binding.radioButton1.buttonTintList = tintList
                binding.radioButton2.buttonTintList = tintList



                // Retrieve and set the initial selected sort option
                val sortUsage = preferences.getInt("sortUsage", 0)

                // sortUsage is a child position, defaulting to 0. If no child exists there,
                // getChildAt returns null and nothing is checked.
                radioGroup?.getChildAt(sortUsage)?.id?.let { radioGroup?.check(it) }




                // This is attached after the initial check, so loading the saved option is not
                // reported to RadioSelectionListener.
                radioGroup?.setOnCheckedChangeListener (RadioSelectionListener(this,1))
                // The okay button applies the picked option (SortSelectionRestorer 0); the dismiss
                // button goes through cancel(), which puts the saved option back.
                okayButton.setClickAction { SortSelectionRestorer(this, 0).invoke(it) }

                binding.dismissView.setClickAction { cancel() }
            }
        }

    }

    /**
     * Kind 1 re-checks the stored "sortUsage" option after closing, undoing a pick that was never
     * applied. The change listener stays attached, so RadioGroup reports this check to it whenever
     * the option differs.
     */
    override fun cancel() {
        when(kind){
            1 ->{
                super.cancel()
                // Restore the saved selection when the dialog is dismissed without applying
                val sortUsage = preferences.getInt("sortUsage", 0)
                radioGroup?.getChildAt(sortUsage)?.id?.let { radioGroup?.check(it) }
            }

            else ->{
                // Kind 0 leaves the current selection as it is on cancel.
                super.cancel()

            }
        }

}
}

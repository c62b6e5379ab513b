/*
 * Dispatches taps and callbacks from several screens through one function object. Its integer
 * kind, fixed at construction, picks a branch of invoke, and its target is cast to whatever that
 * branch needs: a screen, a view model, a delimiter set or a callback. Each branch casts the two
 * call arguments to its own expected types, so a caller must pair a kind with matching argument
 * types or a cast fails with an exception. Most branches act on the target by filling a dialog,
 * writing preferences, logging an item or navigating, and then return Unit. Kinds 2 and 3 instead
 * search a CharSequence and return the next delimiter as an index and length pair, or null.
 * Several branches also set shared global flags such as onboardingDone and notificationsEnabled
 * before they act.
 */
package app.installed.ui

import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import app.batteryinfo.BatteryInfoViewModel
import app.batteryinfo.BatteryState
import com.android.billingclient.api.BillingClient
import androidx.navigation.fragment.NavHostFragment
import com.example.softupdate.R
import com.example.softupdate.app.MyApplication
import com.example.softupdate.core.funtions.analytics
import com.example.softupdate.core.funtions.getPackageInfoSafe
import com.example.softupdate.core.funtions.openPrivacyPolicy
import com.example.softupdate.utils.AppUtils.Companion.showMessage
import com.example.softupdate.data.models.LanguagesModel
import com.example.softupdate.ui.fragments.install_apps.InstalledFragment
import com.example.softupdate.ui.fragments.languages.LanguageFragment
import androidx.fragment.app.Fragment
import com.example.softupdate.ui.fragments.privacy_manager.HighPrivacyFragment
import com.example.softupdate.ui.fragments.privacy_manager.LowPrivacyFragment
import com.example.softupdate.ui.fragments.privacy_manager.MediumPrivacyFragment
import com.example.softupdate.ui.fragments.privacy_manager.NoPrivacyFragment
import com.example.softupdate.ui.fragments.settings.SettingFragmentNew
import com.example.softupdate.ui.fragments.settings.TextRestoreCallback
import com.example.softupdate.ui.fragments.themes.ThemeSelectionFragment
import com.example.softupdate.utils.getThemeColor
import com.example.softupdate.utils.AppUtils.Companion.setClickAction
import com.example.softupdate.utils.AppUtils.Companion.setScreenName
import com.example.softupdate.utils.showToast
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.analytics.FirebaseAnalytics
import com.brilaro.adssdk.advert.logItem
import androidx.core.content.ContextCompat
import app.dialogs2.WhatsAppDialog
import com.example.softupdate.utils.AppUtils.Companion.notificationsEnabled
import com.example.softupdate.utils.AppUtils.Companion.onboardingDone
import app.hashes.KnownHashes
import app.dialog2.LoadingDialog
import app.dialog.MessageDialog
import com.example.softupdate.utils.AppUtils.Companion.isNetworkAvailable
import app.settings.NotificationSwitchListener
import app.settings.RatingColorListener
import app.settings.RatingDialogHandler
import app.settings.SettingsDialogClickHandler
import app.settings.SettingsFragmentAction
import theme.ThemeItem

/**
 * Two-argument callback shared by several screens; [kind] selects the behaviour
 * and [target] is the object it acts on.
 */
class ClickHandler(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?, Any?) -> Any? {
    /**
     * The result is Unit for every kind except 2 and 3, which return a Pair of start index and
     * delimiter length, or null when nothing is found. The when is used only as a statement, so
     * values produced inside the other branches are discarded.
     */
    override fun invoke(a: Any?, b: Any?): Any? {
        // Kinds 0 to 11 each have their own branch. Any other value, negative ones included, falls
        // through to the battery branch at the end.
        when (kind) {
            0 -> { // InstalledFragment: fill and show the details dialog of a package
                val packageName = a as String
                // The cast result is not used; it only makes the call fail early when the second
                // argument is not an Int.
                b as Int
                // Both global flags are set on every tap, before the dialog is looked up, so they
                // change even when the dialog is null.
                onboardingDone = true
                KnownHashes.checkedFlag = false
                val it = target as InstalledFragment
                val bundle = Bundle()
                bundle.putString("packageName", packageName)
                // Every return@let below leaves only this let block, not invoke, so the show step
                // after it still runs when filling stops part way.
                it.dialog.let { dialog ->
                    if (dialog != null) {
                        // The package name reaches searchQuery through a Bundle round trip, so
                        // searchQuery holds exactly the tapped name.
                        dialog.searchQuery = bundle.getString("packageName")
                        Log.d(
                            "DialogInstalledAppsDetail",
                            "Updated packageName: ${dialog.searchQuery}",
                        )
                        val binding = dialog.binding
                        val manager = dialog.getContext().packageManager
                        // The manager is stored on the dialog because the label and icon lookups
                        // below read it back through dialog.packageManager.
                        dialog.packageManager = manager
                        try {
                            // A null manager yields a null packageInfo and so ends in the toast
                            // below.
                            val packageInfo = if (manager != null) {
                                val packageName1 = dialog.searchQuery ?: return@let
                                manager.getPackageInfoSafe(packageName1, 0)
                            } else {
                                null
                            }
                            // On a null result a toast reports it and filling stops. The dialog
                            // still opens below, showing whatever its views held before.
                            if (packageInfo == null) {
                                showToast(dialog.activity, "packageInfo is null")
                                return@let
                            }
                            // A null applicationInfo stops filling here. The label is turned into
                            // a String with toString.
                            val appName = dialog.packageManager?.getApplicationLabel(
                                packageInfo.applicationInfo ?: return@let,
                            ).toString()
                            // Only the part before the first hyphen is shown, so "2.4.1-beta"
                            // becomes "2.4.1", and a missing versionName shows "0". split always
                            // yields at least one element, so index 0 is never out of range.
                            val version = (packageInfo.versionName ?: "0").split("-")[0]
                            // The icon lookup repeats the applicationInfo check. A null icon stops
                            // filling before any view is written, so logo, heading and description
                            // are updated together or not at all.
                            val icon = dialog.packageManager?.getApplicationIcon(
                                packageInfo.applicationInfo ?: return@let,
                            ) ?: return@let
                            binding.base.logo.setImageDrawable(icon)
                            binding.base.heading.text = appName
                            // The version string resource is joined directly to the version; no
                            // separator is added here.
                            binding.base.description.text =
                                dialog.getContext().getString(R.string.version) + version
                            // A TextView set to marquee ellipsizing only scrolls while selected,
                            // so this lets a long version line scroll when the layout uses that
                            // mode.
                            binding.base.description.isSelected = true
                        } catch (e: PackageManager.NameNotFoundException) {
                            // Ignored: the package could not be found.
                        }
                    }
                }
                val detailDialog = it.dialog
                // show is skipped while the dialog is already visible, so a tap on another app
                // while it is open only refreshes its views.
                if (detailDialog != null && !detailDialog.isShowing) {
                    it.dialog?.show()
                }
            }

            1 -> { // LanguageFragment: a language was picked
                val languagesModel = a as LanguagesModel
                val position = b as Int
                // A model with a null locale is ignored entirely: neither the selection nor the
                // log changes.
                languagesModel.locale.let { locale ->
                    if (locale != null) {
                        val it = target as LanguageFragment
                        // Locale and position are stored together on the fragment so both describe
                        // the same pick.
                        it.selectedLanguage = locale
                        it.selectedPosition = position
                        // Only these exact codes are logged; for example, "de" logs
                        // germanLanguage. A code that is not a key, such as "en" without "-us", is
                        // still selected above but produces no log item.
                        mapOf(
                            "en-us" to "englishLanguage",
                            "zh" to "chineseLanguage",
                            "tr" to "turkishLanguage",
                            "de" to "germanLanguage",
                            "ar" to "arabicLanguage",
                            "ko" to "koreanLanguage",
                            "fr" to "frenchLanguage",
                            "es" to "spanishLanguage",
                            "pt" to "portugueseLanguage",
                        )[locale]?.let { itemName ->
                            logItem("language_selected", itemName)
                        }
                        // Logs with the fragment's own TAG for every non-null locale, whether
                        // mapped or not.
                        Log.d(it.TAG, "Selected Language: $locale")
                    }
                }
            }

            2 -> { // next delimiter out of a set of chars: (index, length 1)
                val charSequence = a as CharSequence
                val i = b as Int
                // The search is case-sensitive and starts at i. indexOfAny returns -1 when none of
                // the chars occurs, and takeIf turns that into null. For "a,b;c" with ',' and ';'
                // from index 2, the result is (3, 1).
                val c = charSequence.indexOfAny(target as CharArray, i, false).takeIf {
                        it >= 0
                    }
                if (c != null) {
                    // Each delimiter here is one char, so the length part of the pair is always 1.
                    return Pair(c, 1)
                }

                return null
            }

            3 -> { // next delimiter out of a list of strings: (index, delimiter length)
                val charSequence = a as CharSequence
                val startIndex = b as Int
                @Suppress("UNCHECKED_CAST")
                val strings = target as List<String>
                // With a single delimiter string, a plain indexOf search is enough. A list with
                // more entries, or an empty list, takes the scanning path.
                val whichGroup: Pair<Int, String>? = if (strings.size == 1) {
                    val string = strings.single()
                    val index = charSequence.indexOf(string, startIndex, false)
                    if (index >= 0) Pair(index, string) else null
                } else {
                    // A negative startIndex is raised to 0. The range ends at length inclusive, so
                    // an empty delimiter string in the list can still match at the very end.
                    val indices = IntRange(startIndex.coerceAtLeast(0), charSequence.length)
                    var found: Pair<Int, String>? = null
                    // Both loops test each position from left to right and, at each, take the
                    // first list entry that matches there, so list order decides between
                    // delimiters starting at the same index. For "xabc" with ["ab", "abc"] from 0,
                    // index 1 matches "ab" first and the result is (1, 2). A candidate that would
                    // run past the end does not match.
                    if (charSequence is String) {
                        for (i in indices) {
                            val candidate = strings.firstOrNull {
                                it.regionMatches(0, charSequence, i, it.length, false)
                            }
                            if (candidate != null) {
                                found = Pair(i, candidate)
                                break
                            }
                        }
                    } else {
                        for (i in indices) {
                            val candidate = strings.firstOrNull {
                                it.regionMatches(0, charSequence, i, it.length, false)
                            }
                            if (candidate != null) {
                                found = Pair(i, candidate)
                                break
                            }
                        }
                    }
                    found
                }

                // Only the delimiter's length is returned, not its text. An empty list or no match
                // gives null.
                return whichGroup?.let { group ->
                    Pair(group.first, group.second.length)
                }
            }

            4 -> { // the older privacy manager screen (PrivacyManagerFragmentOld): open the privacy details of an app
                val packageName = a as String
                val category = b as Int
                val it = target as Fragment
                // The details destination receives the keys packageName and category; cases 5 to 8
                // build the same bundle.
                val bundle = Bundle()
                bundle.putString("packageName", packageName)
                bundle.putInt("category", category)
                Log.d("categorycategory", "navigate: $category")
                // Despite its name, this holds the current destination. Navigating only while it
                // is privacyManagerFragment keeps the action from being run from another
                // destination, where Navigation throws if it cannot resolve the action. Unlike
                // cases 5 to 8, this branch sets no flag and writes no preference.
                val navController = NavHostFragment.findNavController(it).currentDestination
                if (navController != null && navController.id == R.id.privacyManagerFragment) {
                    NavHostFragment.findNavController(it).navigate(R.id.action_privacyManagerFragment_to_detailPrivacyFragment, bundle, null)
                }
            }

            5 -> { // HighPrivacyFragment: open the privacy details of an app
                val packageName = a as String
                val category = b as Int
                onboardingDone = true
                val it = target as HighPrivacyFragment
                val preferences = it.preferences
                // The risk type is written before navigating, so it is already in the preferences
                // when the navigation below runs. Cases 6, 7 and 8 differ from this one only in
                // the value written and in where the log line sits. apply updates the in-memory
                // preferences at once and saves to disk in the background.
                preferences.edit()?.putString("fromWhichRiskType", "highRisk")?.apply()
                Log.d("Package Clicked", "Package Name: $packageName, Category: $category")
                val bundle = Bundle()
                bundle.putString("packageName", packageName)
                bundle.putInt("category", category)
                Log.d("categorycategory", "navigate: $category")
                val navController = NavHostFragment.findNavController(it).currentDestination
                if (navController != null && navController.id == R.id.privacyManagerFragment) {
                    NavHostFragment.findNavController(it).navigate(R.id.action_privacyManagerFragment_to_detailPrivacyFragment, bundle, null)
                }
            }

            6 -> { // LowPrivacyFragment: open the privacy details of an app
                val packageName = a as String
                val category = b as Int
                onboardingDone = true
                Log.d("Package Clicked", "Package Name: $packageName, Category: $category")
                val it = target as LowPrivacyFragment
                val preferences = it.preferences
                // Stored as lowRisk, followed by the same guarded navigation as in case 5.
                preferences.edit()?.putString("fromWhichRiskType", "lowRisk")?.apply()
                val bundle = Bundle()
                bundle.putString("packageName", packageName)
                bundle.putInt("category", category)
                Log.d("categorycategory", "navigate: $category")
                val navController = NavHostFragment.findNavController(it).currentDestination
                if (navController != null && navController.id == R.id.privacyManagerFragment) {
                    NavHostFragment.findNavController(it).navigate(R.id.action_privacyManagerFragment_to_detailPrivacyFragment, bundle, null)
                }
            }

            7 -> { // MediumPrivacyFragment: open the privacy details of an app
                val packageName = a as String
                val category = b as Int
                onboardingDone = true
                Log.d("Package Clicked", "Package Name: $packageName, Category: $category")
                val it = target as MediumPrivacyFragment
                val preferences = it.preferences
                // Stored as mediumRisk, followed by the same guarded navigation as in case 5.
                preferences.edit()?.putString("fromWhichRiskType", "mediumRisk")?.apply()
                val bundle = Bundle()
                bundle.putString("packageName", packageName)
                bundle.putInt("category", category)
                Log.d("categorycategory", "navigate: $category")
                val navController = NavHostFragment.findNavController(it).currentDestination
                if (navController != null && navController.id == R.id.privacyManagerFragment) {
                    NavHostFragment.findNavController(it).navigate(R.id.action_privacyManagerFragment_to_detailPrivacyFragment, bundle, null)
                }
            }

            8 -> { // NoPrivacyFragment: open the privacy details of an app
                val packageName = a as String
                val category = b as Int
                onboardingDone = true
                Log.d("Package Clicked", "Package Name: $packageName, Category: $category")
                val it = target as NoPrivacyFragment
                val preferences = it.preferences
                // Stored as noRisk, followed by the same guarded navigation as in case 5.
                preferences.edit()?.putString("fromWhichRiskType", "noRisk")?.apply()
                val bundle = Bundle()
                bundle.putString("packageName", packageName)
                bundle.putInt("category", category)
                Log.d("categorycategory", "navigate: $category")
                val navController = NavHostFragment.findNavController(it).currentDestination
                if (navController != null && navController.id == R.id.privacyManagerFragment) {
                    NavHostFragment.findNavController(it).navigate(R.id.action_privacyManagerFragment_to_detailPrivacyFragment, bundle, null)
                }
            }

            9 -> { // SettingFragmentNew: a settings item was clicked
                val it = target as SettingFragmentNew
                val drawerLayoutItemPosition = a as Int
                // The switch may be null. It is stored on the fragment for every position,
                // replacing the previous one, although only position 2 uses it here.
                val material = b as SwitchMaterial?
                it.notificationSwitch = material
                // Positions 0 to 13 are handled; any other position does nothing.
                when (drawerLayoutItemPosition) {
                    0 -> {
                        logItem(
                            "navDrawerLayout_changeThemeButton",
                            "navDrawerLayout_changeThemeButton-->Click",
                        )
                        val navController = NavHostFragment.findNavController(it).currentDestination
                        if (navController != null) {
                            // Navigation to the themes screen needs the settings destination to be
                            // current and the fragment to be added and not detached. If any check
                            // fails, the tap is dropped.
                            val it2 = navController.id == R.id.nav_setting_new &&
                                it.isAdded && !it.isDetached
                            if (it2) {
                                // Positions 0, 3, 4 and 13 clear notificationsEnabled just before
                                // leaving the settings screen, and only when the destination check
                                // passes.
                                notificationsEnabled = false
                                val bundle = Bundle()
                                // isFromSettingFragment travels in the bundle here, while position
                                // 6 stores the same key in preferences instead.
                                bundle.putBoolean("isFromSettingFragment", true)
                                NavHostFragment.findNavController(it).navigate(R.id.action_global_themes, bundle, null)
                            }
                        }
                    }

                    1 -> {
                        // With no activity attached, the branch returns Unit at once and no dialog
                        // is built.
                        val context = it.activity ?: return Unit
                        val preferences = it.getPreferences()
                        WhatsAppDialog(context, preferences).show()
                    }

                    2 -> {
                        if (material != null) {
                            // Only the listener is attached; the switch state is not changed here,
                            // and a null switch leaves nothing wired.
                            material.setOnCheckedChangeListener(NotificationSwitchListener(it, material))
                        }
                    }

                    3 -> {
                        logItem(
                            "navDrawerLayout_homeButton",
                            "navDrawerLayout_homeButton-->Click",
                        )
                        val navController = NavHostFragment.findNavController(it).currentDestination
                        if (navController != null) {
                            if (navController.id == R.id.nav_setting_new) {
                                notificationsEnabled = false
                                NavHostFragment.findNavController(it).navigate(R.id.action_global_mainItemsFragment, null, null)
                            }
                        }
                    }

                    4 -> {
                        val navController = NavHostFragment.findNavController(it).currentDestination
                        if (navController != null) {
                            if (navController.id == R.id.nav_setting_new) {
                                notificationsEnabled = false
                                NavHostFragment.findNavController(it).navigate(R.id.action_global_privacyManagerFragment, null, null)
                            }
                        }
                    }

                    5 -> {
                        logItem(
                            "navDrawerLayout_homeButton",
                            "navDrawerLayout_homeButton-->Click",
                        )
                        logItem(
                            "mainFragment_androidVersion_button",
                            "mainFragment_androidVersion_button-->Click",
                        )
                        // Both log items are written before showInterstitialAd, which receives the
                        // androidVersionFragment destination id; position 6 passes nav_language
                        // the same way.
                        it.showInterstitialAd(R.id.androidVersionFragment)
                    }

                    6 -> {
                        logItem(
                            "navDrawerLayout_languageButton",
                            "navDrawerLayout_languageButton-->Click",
                        )
                        // The flag is written before showInterstitialAd runs, so it is already set
                        // when that call acts.
                        it.getPreferences().edit()
                            .putBoolean("isFromSettingFragment", true).apply()
                        it.showInterstitialAd(R.id.nav_language)
                    }

                    7 -> {
                        val context = it.activity
                        if (context != null) {
                            val preferences = it.getPreferences()
                            // MessageDialog is shown only when an activity is attached; otherwise
                            // the tap does nothing.
                            MessageDialog(context, preferences).show()
                        }
                    }

                    8 -> {
                        logItem(
                            "navDrawerLayout_privacyPolicyButton",
                            "navDrawerLayout_privacyPolicyButton-->Click",
                        )
                        setScreenName("setting")
                        val context = it.context ?: return Unit
                        // The cast throws if the fragment's context is not a ContextWrapper; an
                        // Activity is one.
                        openPrivacyPolicy(context as ContextWrapper)
                    }

                    9 -> {
                        logItem("navDrawerLayout_ratUs", "navDrawerLayout_ratUs-->Click")
                        logItem("settings_setupRatUs", "setupRatUs-->Called")
                        // A new Dialog replaces it.dialog on each tap and is configured only when
                        // a context exists. show and the view lookups below run either way, acting
                        // on whatever it.dialog holds.
                        it.context?.let { context ->
                            it.dialog = Dialog(context)
                            it.dialog?.setCancelable(true)
                            it.dialog?.setContentView(R.layout.layout_settings_rating_dialog)
                            it.dialog?.window?.setBackgroundDrawable(
                                ColorDrawable(
                                    Color.TRANSPARENT,
                                ),
                            )
                            // The transparent background, full width and wrap-content height are
                            // applied to the window after setContentView.
                            it.dialog?.window?.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            )
                        }
                        it.dialog?.show()
                        // The views are looked up after setContentView, so these lookups find them
                        // when the layout contains the ids; a missing id gives null and skips that
                        // button below.
                        val dialogYes = it.dialog?.findViewById<TextView>(R.id.textViewYes)
                        val ratingBar = it.dialog?.findViewById<RatingBar>(R.id.ratingBarDialog)
                        val dialogNo = it.dialog?.findViewById<TextView>(R.id.textViewNo)
                        val activity = it.activity
                        if (activity != null) {
                            // SET_COLOR, default 0, is mapped by getThemeColor to a value used as
                            // a color resource id, so both buttons get the same tint list.
                            val color = activity.getThemeColor(it.getPreferences().getInt("SET_COLOR", 0))
                            if (dialogNo != null) {
                                // If the context is gone here, the branch returns before the
                                // listeners below are attached, leaving the dialog open without
                                // them.
                                val context = it.context ?: return Unit
                                dialogNo.setBackgroundTintList(
                                    ContextCompat.getColorStateList(
                                        context,
                                        color,
                                    ),
                                )
                            }
                            if (dialogYes != null) {
                                val context = it.context ?: return Unit
                                dialogYes.setBackgroundTintList(
                                    ContextCompat.getColorStateList(
                                        context,
                                        color,
                                    ),
                                )
                            }
                        }
                        // The rating bar listener is given the no button and the fragment. The yes
                        // and no buttons get different handlers: SettingsDialogClickHandler with 1
                        // and RatingDialogHandler with 0.
                        ratingBar?.onRatingBarChangeListener =
                            RatingColorListener(dialogNo, it)
                        dialogYes?.let { dy ->
                            setClickAction(dy, SettingsDialogClickHandler(it, 1))
                        }
                        dialogNo?.let { dn ->
                            setClickAction(
                                dn,
                                RatingDialogHandler(ratingBar, it, dialogNo, 0),
                            )
                        }
                    }

                    10 -> {
                        logItem(
                            "navDrawerLayout_moreApps",
                            "navDrawerLayout_moreApps-->Click",
                        )
                        val context = it.context ?: return Unit
                        // Without network, only a toast is shown. With network, an ACTION_VIEW
                        // intent for the fixed URL is started as a new task.
                        if (isNetworkAvailable(context)) {
                            setScreenName("setting")
                            val requireActivity = it.requireActivity()
                            val firebaseAnalytics: FirebaseAnalytics? = analytics
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                data =
                                    Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher")
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            // startActivity throws, for instance, ActivityNotFoundException when
                            // nothing can handle the link. The catch turns any exception into the
                            // something_went_wrong message.
                            try {
                                requireActivity.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                val mssg = requireActivity.getString(R.string.something_went_wrong)
                                showMessage(requireActivity, mssg)
                            }
                        } else {
                            val context1 = it.context ?: return Unit
                            Toast.makeText(
                                context1,
                                it.getString(R.string.no_internet_connection),
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    }

                    11 -> {
                        logItem(
                            "navDrawerLayout_shareButton",
                            "navDrawerLayout_shareButton-->Click",
                        )
                        // Runs SettingsFragmentAction with 4 directly, while position 13 runs the
                        // same action only from nav_setting_new and after clearing
                        // notificationsEnabled.
                        SettingsFragmentAction(it, 4).invoke()
                    }

                    12 -> {
                        logItem(
                            "navDrawerLayout_restoreButton",
                            "navDrawerLayout_restoreButton-->Click",
                        )
                        val context = it.activity ?: return Unit
                        // A new LoadingDialog replaces snackbarHelper on each tap, before the
                        // network check, so it exists for every message below.
                        it.snackbarHelper = LoadingDialog(context)
                        if (isNetworkAvailable(context)) {
                            // The three conditions cover every combination. A purchase wins;
                            // otherwise a true alreadyCheck gives the not-eligible message; only a
                            // false alreadyCheck opens a billing connection. alreadyCheck is read
                            // from the context's default preferences, not from getPreferences.
                            when {
                                MyApplication.isPurchased -> {
                                    it.snackbarHelper?.let { d -> LoadingDialog.showMessage(d,
                                        it.getString(R.string.restore_succesfully),
                                        it.getPreferences().getInt("SET_COLOR", 0),
                                        10,
                                    ) }
                                }

                                !MyApplication.isPurchased && PreferenceManager.getDefaultSharedPreferences(context)
                                    .getBoolean("alreadyCheck", false) -> {
                                    it.snackbarHelper?.let { d -> LoadingDialog.showMessage(d,
                                        it.getString(R.string.you_are_not_eligible_for_purchase_restore),
                                        it.getPreferences().getInt("SET_COLOR", 0),
                                        10,
                                    ) }
                                }

                                !PreferenceManager.getDefaultSharedPreferences(context)
                                    .getBoolean("alreadyCheck", false) -> {
                                    val callback = TextRestoreCallback(it)
                                    val activity = it.activity ?: return Unit
                                    // The billing connection accepts pending purchases; purchase
                                    // updates are not expected while restoring and are ignored.
                                    val billingClientBuilder = BillingClient.newBuilder(activity)
                                    // BillingClient.Builder.build requires pending-purchase
                                    // support and a purchases-updated listener, so both calls must
                                    // stay before build.
                                    billingClientBuilder.enablePendingPurchases()
                                    billingClientBuilder.setListener { _, _ -> }
                                    val connection = billingClientBuilder.build()
                                    // The client is kept on the fragment as adController, and the
                                    // connection result goes to RestorePurchasesListener together
                                    // with the TextRestoreCallback built above.
                                    it.adController = connection
                                    connection.startConnection(RestorePurchasesListener(connection, it, callback))
                                }
                            }
                        } else {
                            val message = it.getString(R.string.no_internet_connection)
                            // Without network, only a toast is shown; snackbarHelper was still
                            // replaced above.
                            showToast(context, message)
                        }
                    }

                    13 -> {
                        // Same guard as position 4: the action runs only from nav_setting_new,
                        // with notificationsEnabled cleared first.
                        val navController = NavHostFragment.findNavController(it).currentDestination
                        if (navController != null) {
                            if (navController.id == R.id.nav_setting_new) {
                                notificationsEnabled = false
                                SettingsFragmentAction(it, 4).invoke()
                            }
                        }
                    }

                    else -> {}
                }
            }

            10 -> { // ThemeSelectionFragment: a colour was picked
                val color = a as Int
                // The cast only checks that the second argument is a ThemeItem; its value is not
                // used.
                b as ThemeItem
                with(target as ThemeSelectionFragment) {
                    // The colour and its flag are recorded together as pending; this branch
                    // applies nothing itself.
                    pendingColor = color
                    hasPendingColor = true
                    Unit
                }
            }

            11 -> { // forwards both flags to the wrapped callback
                // Both values must be Booleans and are passed to the wrapped two-Boolean callback in the
                // same order.
                val success = a as Boolean
                // The wrapped callback's result is dropped, so invoke still returns Unit for this
                // kind.
                @Suppress("UNCHECKED_CAST")
                (target as (Boolean, Boolean) -> Any?).invoke(success, b as Boolean)
            }

            else -> { // battery info: store first values and publish the new state
                // supported may be null. It gates only the technology write, not the health write.
                val state = a as BatteryState
                val supported = b as String?
                with(target as BatteryInfoViewModel) {
                    preferences.run {
                        // A value is written only while the stored one is missing or empty, so the
                        // first reported technology is kept. If state.technology is null,
                        // putString removes the key, and a later call tries again.
                        if (supported != null && getString("battery_technology", "") == "") {
                            edit().putString("battery_technology", state.technology).apply()
                        }
                        // Health follows the same first-value rule, with a missing key read as the
                        // empty default, regardless of supported.
                        if (getString("battery_health", "")?.equals("") == true) {
                            edit().putString("battery_health", state.health).apply()
                        }
                    }
                    // The new state is passed to liveData.update on every call, whatever the
                    // preference writes did.
                    liveData.update(state)
                }
            }
        }

        // Reached by every branch that does not return early; this is how kinds 0, 1 and 4 to 11,
        // and the battery branch, return Unit.
        return Unit
    }
}

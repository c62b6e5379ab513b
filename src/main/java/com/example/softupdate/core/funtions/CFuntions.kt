/*
 * Holds top-level helpers shared across screens for network checks, click setup, locale changes,
 * coroutine dispatch, package lookup, opening policy pages, analytics and toasts. Module-level
 * state includes one Firebase analytics instance and the current toast, which showToast replaces
 * on each call. The policy openers check connectivity first. They then launch a viewing intent, or
 * show a toast when no app resolves or the device is offline.
 */
package com.example.softupdate.core.funtions

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.example.softupdate.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.callbacks.UiCallback
import app.ui.callbacks.ActivityCallback

var lastToastTime: Long = 0
var toast : Toast? = null
var previousToast:Toast? = null
/**
 * Obtained once, when the top-level properties are initialised, and shared by logScreenView.
 */
val analytics: FirebaseAnalytics = Firebase.analytics

/**
 * Returns true only when the active network reports cellular, Wi-Fi or Ethernet transport; no
 * active network or any other transport gives false.
 */
fun isNetworkAvailable(context: ContextWrapper?): Boolean {
    val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork
    val activeNetwork = connectivityManager.getNetworkCapabilities(network)
    return activeNetwork != null && (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
}


/**
 * A null receiver is ignored, and a null action installs a listener that does nothing. Exceptions
 * are printed and sent to Crashlytics.
 */
fun View?.setClickAction(action: ((View) -> Unit)?) {
    try {
        if (this!=null)
        setOnClickListener { action?.invoke(it) }
    } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
/**
 * Copies the current configuration, sets the new locale and layout direction, and writes it back
 * into this context's resources, also changing the process default locale.
 */
@RequiresApi(Build.VERSION_CODES.N)
fun setAppLanguage(context: Context, languageCode: String) {
    val locale = Locale(languageCode)

    val resources: Resources = context.resources
    val config: Configuration = Configuration(resources.configuration)

    // Set the locale based on API level
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
        val localeList = LocaleList(locale)
        LocaleList.setDefault(localeList)
        config.setLocales(localeList)
        config.setLayoutDirection(locale)
    } else {
        config.setLocale(locale)
        config.setLayoutDirection(config.locale)
        Locale.setDefault(locale)
    }

    // Apply the new configuration to the context's resources
    resources.updateConfiguration(config, resources.displayMetrics)
}

// Runs backgroundOperation off the main thread, then hands its result to uiUpdate while the job is still active
internal fun <T> executeAsyncTask(scope: CoroutineScope,
                         owner: LifecycleOwner,
                         backgroundOperation: UiCallback,
                         uiUpdate: ActivityCallback,
) {
    scope.launch {
        try {
            val dispatcher = Dispatchers.IO
            val result = withContext(dispatcher) {
                backgroundOperation()
            }
            // A cancelled Job skips uiUpdate, while a null Job still runs it because null !=
            // false.
            val job = coroutineContext[Job]
            if (job?.isActive != false) {
                uiUpdate(result)
            }
        } catch (e: Exception) {
            // Exceptions from either callback are printed and not rethrown.
            e.printStackTrace()
        }
    }
}
/**
 * From API 33 the int flags are widened to long and wrapped in PackageInfoFlags for the newer
 * overload. A missing package or any other error is logged at debug level and yields null.
 */
fun PackageManager.getPackageInfoSafe(
    packageName: String,
    flags: Int
): PackageInfo? {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val flagsLong = flags.toLong()

            val packageInfoFlags = PackageManager.PackageInfoFlags.of(flagsLong)
            getPackageInfo(packageName, packageInfoFlags)
        } else {
            getPackageInfo(packageName, flags)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        Log.d("PackageManager", "Package not found: $packageName", e)
        null
    } catch (e: Exception) {
        Log.d("PackageManager", "Error retrieving package info for $packageName", e)
        null
    }
}

/**
 * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context, and resolveActivity shows a
 * message instead when no app can open the page.
 */
fun openPrivacyPolicy(contextWrapper: ContextWrapper) {
    if (isNetworkAvailable(contextWrapper)) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://app-policies.example/privacy")
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        if (intent.resolveActivity(contextWrapper.packageManager) != null) {
            contextWrapper.startActivity(intent)
        } else {
            Toast.makeText(contextWrapper, contextWrapper.getString(R.string.no_app_found), Toast.LENGTH_SHORT).show()
        }
    }else{
        Toast.makeText(contextWrapper, "check Internet Connection", Toast.LENGTH_SHORT).show()

    }
}

/**
 * Logs a screen_view event with the given name, using the runtime class of base as screen class,
 * so a MainActivity instance logs "MainActivity".
 */
fun logScreenView( base: ContextWrapper,screenName: String) {
    try {
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, base::class.java.simpleName)
        }
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }
    catch (e:Exception){
        e.printStackTrace()
    }
}

/**
 * Unlike setAppLanguage, this changes the activity's live configuration in place. A null lang
 * keeps the default locale but still passes null to setLocale.
 */
fun updateLocale(activity: FragmentActivity, lang: String?) {
    val locale = lang?.let { Locale(it) }
    locale?.let {
        Locale.setDefault(it)
    }
    val configuration = activity.resources.configuration
    configuration.setLocale(locale)
    activity.resources.updateConfiguration(configuration, activity.resources.displayMetrics)
}

/**
 * Follows the same flow as openPrivacyPolicy, for the terms page.
 */
fun openTermsOfService(context: ContextWrapper) {
    if (isNetworkAvailable(context)) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://app-policies.example/terms")
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, context.getString(R.string.no_app_found), Toast.LENGTH_SHORT).show()
        }
    }else{
        Toast.makeText(context, "check Internet Connection", Toast.LENGTH_SHORT).show()

    }

}


/**
 * Cancels the shown toast so rapid calls replace the message instead of queueing, and stores the
 * new one for the next call.
 */
fun showToast(context: ContextWrapper, message: String) {
    try {
        if (toast!=null)
        toast?.cancel()
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast?.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

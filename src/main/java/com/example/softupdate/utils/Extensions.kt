/*
 * Top-level helpers shared across the app's screens. They cover view visibility and click
 * shortcuts, back-press and exit handling, interstitial ads tied to screen tracking, analytics,
 * connectivity checks, size formatting, theme colour and icon lookup, saving icons as PNG files,
 * an uninstall notification, and update checks. Global mutable state lives in the top-level vars:
 * the ad configuration, the last ad time, colour codes and the single reusable toast.
 * getThemeIconRes depends on getThemeColor's code-to-colour mapping, and checkForUpdates reaches
 * checkForAppUpdate only after a successful FCM topic unsubscribe.
 */
package com.example.softupdate.utils

import ads.AdManager
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.example.softupdate.R
import com.example.softupdate.ui.activities.FirstActivity
import com.example.softupdate.ui.activities.ScreenAd
import com.example.softupdate.ui.activities.ScreenConfig
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import common.AppHelper
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.brilaro.adssdk.intertesialAds.InterstitialAdType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.ScreenTracker
import update.UpdateChecker
import java.io.File
import java.io.FileOutputStream

var adManager: AdManager? = null
/**
 * The lateinit configs throw UninitializedPropertyAccessException if they are read before
 * something assigns them, so they must be set before use.
 */
lateinit var activityConfig: ScreenConfig
var primaryActivityAd: ScreenAd? = null
var secondaryActivityAd: ScreenAd? = null
var tertiaryActivityAd: ScreenAd? = null
lateinit var fragmentConfig: ScreenConfig
lateinit var dialogConfig: ScreenConfig
var lastAdTime: Long = 0
lateinit var adPreferences: SharedPreferences
/**
 * Colour codes start at -1, which getThemeColor treats like any code outside 1..5 and maps to
 * R.color.blackRed.
 */
var colorCodeA: Int = -1
var colorCodeB: Int = -1
var colorCodeC: Int = -1
var colorCodeD: Int = -1
var isToastShowing = false
/**
 * Holds the last toast created by showToast so the next call can cancel it before showing a new
 * one.
 */
var toast: Toast? = null
var isUpdateChecked: Boolean = false

fun Fragment.handleBackPress(onBack: () -> Unit) {
    // The fragment is the lifecycle owner, so the callback works only while the fragment is
    // started and is removed when it is destroyed. Being enabled, it replaces the default back
    // behaviour. If the fragment is detached, activity is null and nothing is registered.
    activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBack()
        }
    })
}

fun View.setClickListener(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

fun setCurrentScreen(screeName: String) {
    ScreenTracker.screenName = screeName
    // Every screen change clears the ad-shown flag, so the new screen starts with no ad recorded.
    AppHelper.adShownOnScreen = false
}

fun Fragment.showInterstitialAd(screenName: String) {
    // A detached fragment has no activity, so no ad is requested.
    val activity = activity ?: return
    // The two lambdas log the screen view and record the current screen. When each one runs is
    // decided by InterstitialAdManager.
    InterstitialAdManager(activity, screenName).showAd(
        activity.getString(R.string.interstitial_ad),
        true,
        1L,
        null,
        { logScreenView(screenName) },
        { setCurrentScreen(screenName) },
        null,
        InterstitialAdType.DEFAULT_AD
    )
}

fun formatFileSize(bytes: Long): String {
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    var size = bytes.toDouble()
    var index = 0
    // Division happens only while the size is strictly above 1024. For example, 1536 becomes "1.50
    // KB", while exactly 1024 stays "1024.00 B". The index is capped at 4, so huge values stay in
    // TB, and negative values stay in B.
    while (size > 1024.0 && index < 4) {
        size /= 1024
        index++
    }
    // String.format uses the default locale, so some devices show a comma as the decimal
    // separator.
    return String.format("%.2f %s", size, units[index])
}

fun FragmentActivity.getThemeIconRes(sharedPreferences: SharedPreferences): Int {
    // An unset preference reads as 0, which getThemeColor sends to blackRed. That colour matches
    // no branch below, so the result is R.drawable.blackred.
    val colorCode = sharedPreferences.getInt("SET_COLOR", 0)
    val themeColorRes = getThemeColor(colorCode)

    return when (themeColorRes) {
        R.color.themeColor -> R.drawable.apkpure_node_onenew_zh_blue
        R.color.themeColor2 -> R.drawable.untitled_dribble
        R.color.themeColor3 -> R.drawable.new_sketch
        R.color.themeColor4 -> R.drawable.new_apkpure
        R.color.themeColor5 -> R.drawable.apkpuregreen
        else -> R.drawable.blackred
    }
}

/**
 * GONE also removes the view's layout space, unlike invisible and hide, which keep it.
 */
fun View.gone() {
    visibility = View.GONE
}

// Finishes the activity from the second press on, otherwise shows a hint
fun handleBackExit(activity: FragmentActivity, backPressCount: Int) {
    // The caller tracks the count. A count of 0 or 1 only shows the hint toast.
    if (backPressCount >= 2) {
        activity.finish()
        return
    }
    // The message comes from a raw resource id, not a named R.string constant.
    val message = activity.getString(2131952280)
    showToast(activity, message)
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun AppCompatTextView.hide() {
    visibility = View.INVISIBLE
}

fun isNetworkAvailable(context: ContextWrapper?): Boolean {
    if (context != null) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On Q and above, the active network counts only if it has a cellular, Wi-Fi or Ethernet
        // transport. Any other transport, or no active network, returns false. Whether the network
        // actually reaches the internet is not checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (networkCapabilities == null ||
                !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            ) {
                return false
            }
        } else {
            // Below Q, the older NetworkInfo.isConnected check is used instead.
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                return false
            }
        }
        return true
    }
    return false
}

fun logScreenView(screenName: String) {
    // Each call starts a fire-and-forget coroutine in a fresh scope that is not tied to any
    // lifecycle. Any exception is printed rather than thrown to the caller.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val analytics = Firebase.analytics
            val bundle = Bundle()
            bundle.putString("screen_name", screenName)
            // The screen name also serves as the screen class, so both analytics fields carry the
            // same value.
            bundle.putString("screen_class", screenName)
            analytics.logEvent("screen_view", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Returns the absolute path of "<iconName>.png" in filesDir, overwriting any earlier file. It
 * returns null for unsupported drawables, including a null drawable, and for any failure caught by
 * runCatching.
 */
suspend fun saveIconToFile(context: Context, iconName: String, drawable: Drawable?): String? =
    withContext(Dispatchers.IO) {
        runCatching {
            val file = File(context.filesDir, "$iconName.png")
            val bitmap = if (drawable is BitmapDrawable) {
                drawable.bitmap
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && drawable is AdaptiveIconDrawable) {
                // A non-positive intrinsic size falls back to 108. For example, an intrinsic width
                // of -1 gives a 108-pixel-wide bitmap.
                val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: 108
                val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: 108
                val iconBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // Adaptive icons are drawn on the main thread
                withContext(Dispatchers.Main) {
                    val canvas = Canvas(iconBitmap)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                }
                iconBitmap
            } else {
                // Any drawable that is neither bitmap nor adaptive, including one on pre-O
                // devices, ends here, so no file is written.
                Log.e("IconSaveError", "Unsupported icon type for $iconName")
                null
            }
            bitmap?.let {
                // PNG compression is lossless, so the quality value of 100 has no effect on the
                // output.
                FileOutputStream(file).use { stream ->
                    it.compress(Bitmap.CompressFormat.PNG, 100, stream)
                }
                file.absolutePath
            }
        }.onFailure {
            Log.e("IconSaveError", "Error saving icon for $iconName", it)
        }.getOrNull()
    }

fun Context.getThemeColor(colorCode: Int): Int {
    // The codes do not follow the resource numbering: 2 maps to themeColor3 and 4 maps to
    // themeColor2.
    return when (colorCode) {
        1 -> R.color.themeColor
        2 -> R.color.themeColor3
        3 -> R.color.themeColor4
        4 -> R.color.themeColor2
        5 -> R.color.themeColor5
        else -> R.color.blackRed
    }
}

@SuppressLint("MissingPermission")
fun showUninstallNotification(context: Context, message: String) {
    try {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from Android O onward. Creating an existing channel id
        // again does not create a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "UninstallNotificationChannel",
                "Uninstall Notifications",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }

        // The id comes from the message text, so the same message replaces its earlier
        // notification while different messages appear separately.
        val notificationId = message.hashCode()

        val collapsedView =
            RemoteViews(context.packageName, R.layout.custom_notification_collapsed).apply {
                setTextViewText(R.id.notification_title, "App Uninstalled!")
            }

        val expandedView =
            RemoteViews(context.packageName, R.layout.custom_notification_expended).apply {
                setTextViewText(R.id.notification_title, "App Uninstalled!")
                setTextViewText(R.id.notification_message, message)
            }

        // Create intent to open app
        val intent = Intent(context, FirstActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // The custom-scheme data URI lets FirstActivity tell this launch apart from a normal
            // start. SINGLE_TOP reuses an instance already on top.
            data = "com.example.softupdate://restoreApps".toUri()
        }

        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and above. With request code
        // 0, every call shares and updates the same PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Build the notification
        val builder = NotificationCompat.Builder(context, "UninstallNotificationChannel").apply {
            setSmallIcon(android.R.drawable.sym_def_app_icon)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setContent(collapsedView)
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
            setContentIntent(pendingIntent)
            setAutoCancel(true)
            setOngoing(true)
            setDefaults(
                NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or
                    NotificationCompat.DEFAULT_LIGHTS
            )
        }

        // Set expanded view
        builder.setCustomBigContentView(expandedView)

        // Set button click action
        expandedView.setOnClickPendingIntent(R.id.main_button, pendingIntent)

        notificationManager.notify(notificationId, builder.build())
    } catch (e: Exception) {
        Log.e("Notification", "Error while creating notification", e)
        // Log the exception to Crashlytics
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

fun checkForAppUpdate(context: ContextWrapper) {
    // The package name is used as the application id, and both callbacks only write a debug log.
    val applicationId = context.packageName
    UpdateChecker.checkForUpdate(
        applicationId,
        context,
        { Log.d("UpdateCheck", "Update available for ${context.packageName}") },
        { Log.d("UpdateCheck", "No update found for ${context.packageName}") }
    )
}

fun showToast(context: FragmentActivity, message: String?) {
    try {
        // Showing a toast on a finishing or destroyed activity is skipped. Cancelling the previous
        // toast stops rapid calls from queueing messages.
        if (!context.isDestroyed && !context.isFinishing) {
            toast?.cancel()
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            if (!context.isDestroyed && !context.isFinishing) {
                toast?.show()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@SuppressLint("MissingPermission")
fun checkForUpdates(context: ContextWrapper) {
    val applicationId = context.packageName
    val onUnsubscribed = { checkForAppUpdate(context) }
    val isInternetAvailable = AppHelper.isInternetAvailable(context)
    if (isInternetAvailable) {
        // Debug builds use a ".debug" topic suffix, so debug and release installs work with
        // separate topics.
        val topic = if (AppHelper.isDebug()) {
            "$applicationId.debug"
        } else {
            applicationId
        }
        // The update check runs only after the unsubscribe succeeds. A failed unsubscribe is
        // logged, and no check is made.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    onUnsubscribed()
                } else {
                    Log.e("FCM", "Failed to unsubscribe from topic.", task.exception)
                }
            }
        return
    }
    // When offline, nothing is retried; the attempt is only logged.
    Logger.log(Level.DEBUG, Category.FCM, "No internet", null)
}

fun View.visible() {
    visibility = View.VISIBLE
}

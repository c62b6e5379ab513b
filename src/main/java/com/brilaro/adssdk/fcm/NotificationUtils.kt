/*
 * Fills the icon and image slots of a custom notification's RemoteViews from remote URLs, and
 * builds the intent for a Play Store link. Both loaders fetch the bitmap on the IO dispatcher, so
 * they must be called from a coroutine. When the URL is empty or no bitmap comes back, they hide
 * the slot rather than leave it blank. The intent builder opens the store page when the linked
 * package is not installed, and otherwise launches the installed app.
 */
package com.brilaro.adssdk.fcm

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import app.notification.NotificationHelper
import com.brilaro.adssdk.R
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NotificationUtils {
    suspend fun loadNotificationIcon(
        service: FCMService,
        iconUrl: String?,
        contentView: RemoteViews
    ): Bitmap? {
        return if (!iconUrl.isNullOrEmpty()) {
            val bitmap = withContext(Dispatchers.IO) { NotificationHelper.loadBitmap(service, iconUrl) }
            if (bitmap != null) {
                contentView.setImageViewBitmap(R.id.notificationIcon, bitmap)
                bitmap
            } else {
                // The load returned null, so the slot is hidden and null is passed back to the
                // caller.
                contentView.setViewVisibility(R.id.notificationIcon, View.GONE)
                bitmap
            }
        } else {
            // With no URL, nothing is fetched and the slot is hidden at once.
            contentView.setViewVisibility(R.id.notificationIcon, View.GONE)
            null
        }
    }

    suspend fun loadNotificationImage(
        service: FCMService,
        imageUrl: String?,
        contentView: RemoteViews
    ): Bitmap? {
        return if (!imageUrl.isNullOrEmpty()) {
            val bitmap = withContext(Dispatchers.IO) { NotificationHelper.loadBitmap(service, imageUrl) }
            if (bitmap != null) {
                contentView.setImageViewBitmap(R.id.notificationImage, bitmap)
                bitmap
            } else {
                contentView.setViewVisibility(R.id.notificationImage, View.GONE)
                bitmap
            }
        } else {
            contentView.setViewVisibility(R.id.notificationImage, View.GONE)
            null
        }
    }

    fun createPlayStoreIntent(service: FCMService, videoUrl: String?): Intent? {
        return try {
            // Checks whether the app behind the Play Store link is already installed
            val isInstalled = if (videoUrl != null) {
                try {
                    // Removing the store prefix leaves the package id. A URL without that prefix
                    // is left unchanged, so the lookup fails and the app counts as not installed.
                    val pkg = videoUrl.replace("https://play.google.com/store/apps/details?id=", "")
                    Logger.log(Level.INFO, Category.FCM, "extracted pkg: $pkg", null)
                    // getPackageInfo throws when the package is absent, and the catch turns that
                    // into false.
                    service.packageManager.getPackageInfo(pkg, 0)
                    true
                } catch (e: Exception) {
                    false
                }
            } else {
                false
            }

            // For example, a link ending in details?id=com.example.game whose app is absent opens
            // that store page with a VIEW intent.
            if (videoUrl != null && videoUrl.startsWith("https://play.google.com/store/apps/details?id=") && !isInstalled
            ) {
                Intent("android.intent.action.VIEW", Uri.parse(videoUrl))
            } else if (videoUrl == null) {
                null
            } else {
                // This covers installed apps and non-store URLs. The result is null when the
                // package has no launch intent.
                val pkg = videoUrl.replace("https://play.google.com/store/apps/details?id=", "")
                val intent =
                    service.packageManager?.getLaunchIntentForPackage(pkg)?.putExtra("from", "43636363")
                intent
            }
        } catch (e: Exception) {
            // Any failure while building the intent is logged, and null is returned.
            Logger.log(
                Level.ERROR,
                Category.FCM,
                "exception building browser intent:" + e.message,
                null
            )
            null
        }
    }
}

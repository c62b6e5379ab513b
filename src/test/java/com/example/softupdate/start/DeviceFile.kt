/*
 * Turns a plain-text device description into Robolectric shadow state for the given Application.
 * An app line becomes an installed package with a temporary APK file of the stated size, a
 * coloured icon and a launcher activity. A usage line adds a foreground and a background event and
 * gives the app under test usage access. A battery line sets the capacity property and posts a
 * sticky battery broadcast, and a permission line registers a system permission. All of this lives
 * in the shadows of that Application's managers, so code that queries them sees only what was
 * installed before it asked.
 */
package com.example.softupdate.start

import android.app.AppOpsManager
import android.app.Application
import android.app.usage.UsageEvents
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PermissionInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.BatteryManager
import android.os.Process
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager
import java.io.File
import java.io.RandomAccessFile

/**
 * Sets up the simulated device the host gives the app: installed apps, usage events and the battery.
 * One line each, fields separated by `|`:
 *   app|package|label|versionName|versionCode|user or system|installMillis|updateMillis|sizeBytes|requested;permissions|granted;permissions
 *   usage|package|foregroundMillis|backgroundMillis
 *   battery|levelPercent|charging or discharging|temperatureTenthsC|voltageMillivolts
 *   permission|name|dangerous or normal|label|description   (a permission the system defines, with its
 *   protection level and the words the system shows for it)
 * Lines starting with # are comments.
 */
object DeviceFile {
    fun install(app: Application, text: String) {
        val pm = shadowOf(app.packageManager)
        val usage = shadowOf(app.getSystemService(android.app.usage.UsageStatsManager::class.java))
        // lines() splits on any line break; surrounding spaces are trimmed, and blank lines and
        // lines starting with # are skipped.
        for (raw in text.lines()) {
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("#")) continue
            // split keeps empty fields, so a trailing "|" yields an empty last field. An app line
            // needs at least nine fields because f[8] is read directly, while fields 9 and 10 are
            // optional.
            val f = line.split("|")
            when (f[0]) {
                "app" -> {
                    val info = PackageInfo()
                    info.packageName = f[1]
                    info.versionName = f[3]
                    @Suppress("DEPRECATION")
                    info.versionCode = f[4].toInt()
                    info.longVersionCode = f[4].toLong()
                    info.firstInstallTime = f[6].toLong()
                    info.lastUpdateTime = f[7].toLong()
                    // A missing or empty field gives an empty list, and the filter drops the empty
                    // pieces left by ";;" or a trailing ";".
                    val requested = f.getOrElse(9) { "" }.split(";").filter { it.isNotEmpty() }
                    val granted = f.getOrElse(10) { "" }.split(";").filter { it.isNotEmpty() }.toSet()
                    info.requestedPermissions = requested.toTypedArray()
                    // The flags array lines up with requestedPermissions by index, and every entry
                    // is REQUIRED. For example, requested "CAMERA;SMS" with granted "CAMERA" gives
                    // [REQUIRED|GRANTED, REQUIRED]. A granted name that is not also requested has
                    // no effect.
                    info.requestedPermissionsFlags = requested.map {
                        PackageInfo.REQUESTED_PERMISSION_REQUIRED or
                            (if (it in granted) PackageInfo.REQUESTED_PERMISSION_GRANTED else 0)
                    }.toIntArray()
                    val apk = File.createTempFile(f[1], ".apk")
                    // setLength gives the file the stated size without writing any data, so a
                    // reader of sourceDir's length gets sizeBytes; for example, 1048576 gives 1
                    // MiB.
                    RandomAccessFile(apk, "rw").use { it.setLength(f[8].toLong()) }
                    val appInfo = ApplicationInfo()
                    appInfo.packageName = f[1]
                    appInfo.name = f[2]
                    appInfo.nonLocalizedLabel = f[2]
                    appInfo.sourceDir = apk.path
                    appInfo.publicSourceDir = apk.path
                    appInfo.enabled = true
                    // Kotlin's mod is never negative, so the uid lands in 10000..19999 even for a
                    // negative hash code. Two packages can map to the same uid.
                    appInfo.uid = Process.FIRST_APPLICATION_UID + f[1].hashCode().mod(10000)
                    // Any value other than "system" leaves the app as a user app.
                    if (f[5] == "system") appInfo.flags = appInfo.flags or ApplicationInfo.FLAG_SYSTEM
                    info.applicationInfo = appInfo
                    pm.installPackage(info)
                    val icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)
                    // OR-ing with 0xFF000000 forces full opacity, so the colour's RGB comes from
                    // the low 24 bits of the package name's hash and stays the same on every run.
                    icon.eraseColor(0xFF000000.toInt() or f[1].hashCode())
                    pm.setApplicationIcon(f[1], BitmapDrawable(app.resources, icon))
                    val activity = ActivityInfo()
                    activity.packageName = f[1]
                    activity.name = f[1] + ".MainActivity"
                    activity.applicationInfo = appInfo
                    activity.exported = true
                    val resolve = ResolveInfo()
                    resolve.activityInfo = activity
                    resolve.nonLocalizedLabel = f[2]
                    // The activity is registered for both a launcher intent scoped to this package
                    // and the unscoped launcher intent, so both a per-package lookup and a list of
                    // all launchable apps find it.
                    pm.addResolveInfoForIntent(
                        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(f[1]), resolve
                    )
                    pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolve)
                }
                "usage" -> {
                    // MOVE_TO_FOREGROUND and MOVE_TO_BACKGROUND share their values with
                    // ACTIVITY_RESUMED and ACTIVITY_PAUSED, so readers of either pair see these
                    // events. For example, "usage|p|1000|61000" gives 60 s in the foreground.
                    usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                        .setPackage(f[1]).setTimeStamp(f[2].toLong())
                        .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build())
                    usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                        .setPackage(f[1]).setTimeStamp(f[3].toLong())
                        .setEventType(UsageEvents.Event.MOVE_TO_BACKGROUND).build())
                    val ops = shadowOf(app.getSystemService(AppOpsManager::class.java))
                    // This grants the usage-stats op to the test app's own uid and package; a
                    // device file with no usage line leaves this mode unset.
                    ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
                }
                "battery" -> {
                    // Any value other than "charging" is treated as discharging and unplugged.
                    val charging = f[2] == "charging"
                    // Capacity is set for getIntProperty readers and the sticky broadcast serves
                    // ACTION_BATTERY_CHANGED receivers. Because the scale is 100, level divided by
                    // scale equals the given percent.
                    shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, f[1].toInt())
                    app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
                        .putExtra(BatteryManager.EXTRA_LEVEL, f[1].toInt())
                        .putExtra(BatteryManager.EXTRA_SCALE, 100)
                        .putExtra(BatteryManager.EXTRA_PLUGGED, if (charging) BatteryManager.BATTERY_PLUGGED_AC else 0)
                        .putExtra(BatteryManager.EXTRA_STATUS,
                            if (charging) BatteryManager.BATTERY_STATUS_CHARGING else BatteryManager.BATTERY_STATUS_DISCHARGING)
                        .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                        .putExtra(BatteryManager.EXTRA_TEMPERATURE, f[3].toInt())
                        .putExtra(BatteryManager.EXTRA_VOLTAGE, f[4].toInt())
                        .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"))
                }
                "permission" -> {
                    val info = PermissionInfo()
                    info.name = f[1]
                    // Owning the permission under the "android" package marks it as
                    // system-defined.
                    info.packageName = "android"
                    // Any value other than "dangerous" gives a normal protection level.
                    info.protectionLevel =
                        if (f[2] == "dangerous") PermissionInfo.PROTECTION_DANGEROUS else PermissionInfo.PROTECTION_NORMAL
                    // getOrNull leaves the label and description null when those fields are
                    // absent.
                    info.nonLocalizedLabel = f.getOrNull(3)
                    info.nonLocalizedDescription = f.getOrNull(4)
                    pm.addPermissionInfo(info)
                }
                else -> throw IllegalArgumentException("unknown device line: $line")
            }
        }
    }
}

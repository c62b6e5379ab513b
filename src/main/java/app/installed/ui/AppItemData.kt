package app.installed.ui

/**
 * One row of AppListAdapter's plain list (mode 0): an installed app's name, package name,
 * formatted APK size and icon (anything Glide can load, e.g. a Drawable).
 */
data class AppItemData(
    val appName: String?,
    val packageName: String?,
    val appSize: String?,
    val icon: Any?
)

/*
 * Immutable value holding one notification's optional texts, link, image URLs and design name.
 */
package app.notification

data class NotificationModel(
    val title: String?,
    val subTitle: String?,
    val body: String?,
    val appLink: String?,
    val iconUrl: String?,
    val featureUrl: String?,
    val notificationDesign: String?,
)

package notifications

/** Session state of the home screen's notification-permission prompt. */
object NotificationDialogState {
    /** Set just before the prompt is shown; later resumes of the home screen do not ask again. */
    @JvmField
    var isShown = false
}

package events

/** The merged ad-event callbacks (app.permissions.ui.AdConfig) under the name IntroFragment uses. */
typealias AdEventCallback = app.permissions.ui.AdConfig

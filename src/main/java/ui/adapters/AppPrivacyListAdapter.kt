package ui.adapters

/** The risk list page's adapter under the name UiCallback builds it by. */
typealias AppPrivacyListAdapter = app.permissions.adapters.PermissionItemAdapter

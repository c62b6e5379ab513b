package app.items

/**
 * One row of the settings list (SettingFragmentNew): its title and the row type that
 * SettingsAdapter maps to a view type (1 notifications group, 3 general group, 4 support group,
 * anything else a plain spacer row).
 */
data class SettingItem(val title: String, val type: Int)

/*
 * Holds one static table, built once when the class initializes, that maps data-binding layout tag
 * strings to integer layout resource ids. The static block fills a local map, mostly through
 * MapHelper.putPair with two id/tag pairs per call, adds one last entry directly, and only then
 * stores the finished map in layoutIds.
 */
package app.layouts;

import java.util.HashMap;

import app.util.MapHelper;

/**
 * Has no instance members; all state lives in the static field, so callers read
 * LayoutIdMap.layoutIds directly.
 */
public abstract class LayoutIdMap {

    // Maps each data-binding layout tag to its layout resource id.
    public static final HashMap layoutIds;

    static {
        // The capacity of 41 equals the entry count: 20 putPair calls of two tags each, plus the
        // final put. HashMap rounds 41 up to 64 buckets, whose 0.75 load threshold is 48, so all
        // entries fit without a rehash. Adding more than seven further tags would trigger one.
        HashMap it = new HashMap(41);
        // Each call passes an id, then the map, then that id's tag, followed by a second id and
        // its tag. Keeping every id directly before its own tag is what pairs them, so edit ids
        // and tags together.
        MapHelper.putPair(2131558430, it, "layout/activity_update_and_detail_0", 2131558451, "layout/card_ui_item_0");
        MapHelper.putPair(2131558453, it, "layout/chat_with_support_fragment_0", 2131558486,
                "layout/dialog_installed_apps_detail_0");
        MapHelper.putPair(2131558503, it, "layout/fragment_android_versions_0", 2131558504,
                "layout/fragment_app_permission_0");
        MapHelper.putPair(2131558506, it, "layout/fragment_app_privacy_list_0", 2131558507,
                "layout/fragment_app_usage_0");
        MapHelper.putPair(2131558508, it, "layout/fragment_app_usage_new_0", 2131558509,
                "layout/fragment_available_updates_0");
        MapHelper.putPair(2131558510, it, "layout/fragment_battery_information_0", 2131558512,
                "layout/fragment_device_info_0");
        MapHelper.putPair(2131558513, it, "layout/fragment_device_info_new_0", 2131558514, "layout/fragment_exit_0");
        MapHelper.putPair(2131558515, it, "layout/fragment_grouped_permission_0", 2131558516,
                "layout/fragment_grouped_permission_detail_0");
        MapHelper.putPair(2131558517, it, "layout/fragment_high_privacy_0", 2131558518, "layout/fragment_installed_0");
        MapHelper.putPair(2131558519, it, "layout/fragment_installed_old_0", 2131558522,
                "layout/fragment_low_privacy_0");
        MapHelper.putPair(2131558524, it, "layout/fragment_medium_privacy_0", 2131558526,
                "layout/fragment_permission_manager_0");
        MapHelper.putPair(2131558527, it, "layout/fragment_premium_0", 2131558528, "layout/fragment_premium_new_0");
        MapHelper.putPair(2131558529, it, "layout/fragment_privacy_details_0", 2131558530,
                "layout/fragment_privacy_details_new_0");
        MapHelper.putPair(2131558531, it, "layout/fragment_privacy_manager_0", 2131558532,
                "layout/fragment_privacy_managerr_0");
        MapHelper.putPair(2131558533, it, "layout/fragment_privacy_pager_0", 2131558534,
                "layout/fragment_restore_apps_0");
        MapHelper.putPair(2131558535, it, "layout/fragment_scan_0", 2131558536, "layout/fragment_setting_0");
        MapHelper.putPair(2131558537, it, "layout/fragment_setting_new_0", 2131558539,
                "layout/fragment_subscription_0");
        MapHelper.putPair(2131558540, it, "layout/fragment_theme_selection_0", 2131558541,
                "layout/fragment_uninstaller_0");
        MapHelper.putPair(2131558542, it, "layout/fragment_uninstaller_new_0", 2131558543,
                "layout/fragment_update_and_detail_0");
        MapHelper.putPair(2131558544, it, "layout/fragment_version_detail_0", 2131558556,
                "layout/item_grouped_permission_0");
        // This entry is put directly, with the tag as key and the id as value. A tag repeated
        // anywhere would overwrite the earlier id rather than add an entry.
        it.put("layout/item_grouped_permission_detail_0", 2131558557);
        // The field is assigned only after every entry is in place, so class initialization
        // publishes a fully built map.
        layoutIds = it;
    }
}

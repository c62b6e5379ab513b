/*
 * Maps Android layout resource ids to the data-binding classes that wrap views inflated from those
 * layouts, for the androidx data-binding runtime. A static table turns each of 41 layout ids into
 * a case number from 1 to 41. getDataBinder switches on that number, checks the root view's tag
 * against the one string expected for that layout, and constructs the matching binding.
 * getLayoutId goes the other way, from a tag string to a layout id, through LayoutIdMap.layoutIds.
 * The table and the switch must stay in step: each number put in the table needs a case that
 * handles it.
 */
package com.example.softupdate;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;




import java.util.ArrayList;
import java.util.List;

import app.layouts.LayoutIdMap;

import app.ui.binding.DetailBinding;
import app.ui.binding.ExtendedDetailBinding;
import app.ui.binding.ListHeaderBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.ActionBinding;
import app.ui.binding.InfoBinding;
import app.ui.binding.ImageTextListBinding;
import app.ui.binding.TwoImageTwoTextBinding;
import app.ui.binding.SearchListBinding;
import app.ui.binding.ShimmerBinding;
import app.ui.binding.ProgressRecyclerBinding;
import app.ui.binding.DetailBinding2;
import app.ui.binding.FrameListBinding;
import app.ui.binding.ProgressRecyclerAltBinding;
import app.ui.binding.ProgressRecyclerOtherBinding;
import app.ui.binding.LottieLayoutBinding;
import app.ui.binding.ProfileCardBinding;
import app.ui.binding.ExtendedProfileBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.CompactListItemBinding;
import app.ui.binding.RiskBinding;
import app.ui.binding.InputFormBinding;
import app.ui.binding.TabPagerBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.LottieTabBinding;
import app.ui.binding.ProgressListBinding;
import app.ui.binding.SearchBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.ItemDetailBinding;
import app.ui.binding.ListItemBinding2;
import app.ui.binding.RecyclerItemBinding;
import app.ui.binding.FrameItemBinding;
import app.ui.binding.ProgressBinding;
import app.ui.binding.ItemDetailBinding2;
import app.ui.binding.ItemHeaderBinding;
import app.ui.binding.ItemListDetailBinding;
import app.ui.binding.ItemListHeaderBinding;
import app.ui.binding.ItemSettingsBinding;
import app.ui.binding.ItemLottieBinding;
import app.ui.binding.ItemLottieDetailBinding;
import app.ui.binding.StatusTextBinding;
import app.ui.binding.DetailsScreenBinding;


/**
 * Every method is final and reads only static state, layoutIdMap and LayoutIdMap.layoutIds, so
 * nothing here is set up per instance and one instance can serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids from R.layout, and values are case numbers for the switch in
     * getDataBinder. The capacity 41 equals the number of entries the static block puts, so the
     * array holds them all without growing. SparseIntArray.get returns 0 for an absent key, so 0
     * is never used as a value and stands for an unknown layout.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(41);
    static {
        // Values run densely from 1 upward in the order listed. A value only selects a switch
        // case, so renumbering does no harm as long as each case label is changed with it.
        layoutIdMap.put(R.layout.activity_update_and_detail, 1);
        layoutIdMap.put(R.layout.card_ui_item, 2);
        layoutIdMap.put(R.layout.chat_with_support_fragment, 3);
        layoutIdMap.put(R.layout.dialog_installed_apps_detail, 4);
        layoutIdMap.put(R.layout.fragment_android_versions, 5);
        layoutIdMap.put(R.layout.fragment_app_permission, 6);
        layoutIdMap.put(R.layout.fragment_app_privacy_list, 7);
        layoutIdMap.put(R.layout.fragment_app_usage, 8);
        layoutIdMap.put(R.layout.fragment_app_usage_new, 9);
        layoutIdMap.put(R.layout.fragment_available_updates, 10);
        layoutIdMap.put(R.layout.fragment_battery_information, 11);
        layoutIdMap.put(R.layout.fragment_device_info, 12);
        layoutIdMap.put(R.layout.fragment_device_info_new, 13);
        layoutIdMap.put(R.layout.fragment_exit, 14);
        layoutIdMap.put(R.layout.fragment_grouped_permission, 15);
        layoutIdMap.put(R.layout.fragment_grouped_permission_detail, 16);
        layoutIdMap.put(R.layout.fragment_high_privacy, 17);
        layoutIdMap.put(R.layout.fragment_installed, 18);
        layoutIdMap.put(R.layout.fragment_installed_old, 19);
        layoutIdMap.put(R.layout.fragment_low_privacy, 20);
        layoutIdMap.put(R.layout.fragment_medium_privacy, 21);
        layoutIdMap.put(R.layout.fragment_permission_manager, 22);
        layoutIdMap.put(R.layout.fragment_premium, 23);
        layoutIdMap.put(R.layout.fragment_premium_new, 24);
        layoutIdMap.put(R.layout.fragment_privacy_details, 25);
        layoutIdMap.put(R.layout.fragment_privacy_details_new, 26);
        layoutIdMap.put(R.layout.fragment_privacy_manager, 27);
        layoutIdMap.put(R.layout.fragment_privacy_managerr, 28);
        layoutIdMap.put(R.layout.fragment_privacy_pager, 29);
        layoutIdMap.put(R.layout.fragment_restore_apps, 30);
        layoutIdMap.put(R.layout.fragment_scan, 31);
        layoutIdMap.put(R.layout.fragment_setting, 32);
        layoutIdMap.put(R.layout.fragment_setting_new, 33);
        layoutIdMap.put(R.layout.fragment_subscription, 34);
        layoutIdMap.put(R.layout.fragment_theme_selection, 35);
        layoutIdMap.put(R.layout.fragment_uninstaller, 36);
        layoutIdMap.put(R.layout.fragment_uninstaller_new, 37);
        layoutIdMap.put(R.layout.fragment_update_and_detail, 38);
        layoutIdMap.put(R.layout.fragment_version_detail, 39);
        layoutIdMap.put(R.layout.item_grouped_permission, 40);
        // This last entry gives 41, the highest case label below. A layout added after it would
        // take 42 and needs both a put here and a new case; without the case, getDataBinder
        // matches nothing and returns null for that layout.
        layoutIdMap.put(R.layout.item_grouped_permission_detail, 41);
    }

    /**
     * The returned list has room for one element but stays empty, so a caller that merges mappers
     * gets no further mapper from this one.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // This mapper covers only the layouts in layoutIdMap. The binding-adapters library, whose
        // mapper would be listed here, is not part of this build; it declares no layouts.
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        return list;
    }

    /**
     * Looks up the case number for layoutId, then validates the root view's tag before building a
     * binding. Example: for R.layout.fragment_scan the table gives 31, and a view tagged
     * "layout/fragment_scan_0" yields new CardItemBinding(view). A layout id absent from the table
     * gives 0, and the method returns null instead of throwing.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int id = layoutIdMap.get(layoutId);
        // Every value in the table is positive, so this test separates known layouts from the 0
        // that SparseIntArray returns for a missing key.
        if (id > 0) {
            // The tag is read only for known layouts, so a view passed with an unknown layout id
            // is not required to carry one.
            Object tag = view.getTag();
            if (tag == null) {
                // A known layout with an untagged root view fails here, before any case is tried.
                // It throws a RuntimeException, not the IllegalArgumentException used for a wrong
                // tag.
                throw new RuntimeException("view must have a tag");
            }
            // Each case has the same shape: compare the tag against one literal string, construct
            // the binding on a match, and throw otherwise. The comparison is exact, so a tag for
            // the right layout with another suffix, such as "layout/fragment_exit_1", is rejected
            // just like a tag for another layout. No case falls through, since each ends in a
            // return or a throw.
            switch (id) {
                case 1:
                    // equals is called on the literal, so a tag object that is not a String fails
                    // the test rather than throwing a ClassCastException.
                    if ("layout/activity_update_and_detail_0".equals(tag)) {
                        // The binding class for each layout is set per case, and the class name
                        // does not follow the layout name: activity_update_and_detail gives
                        // DetailsScreenBinding.
                        return new DetailsScreenBinding(view);
                    }
                    // The message names the layout and includes the received tag's string form.
                    // That is the value to compare with the literal above when a view is rejected.
                    throw new IllegalArgumentException(
                            "The tag for activity_update_and_detail is invalid. Received: " + tag);
                case 2:
                    if ("layout/card_ui_item_0".equals(tag)) {
                        return new StatusTextBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for card_ui_item is invalid. Received: " + tag);
                case 3:
                    if ("layout/chat_with_support_fragment_0".equals(tag)) {
                        return new InputFormBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for chat_with_support_fragment is invalid. Received: " + tag);
                case 4:
                    if ("layout/dialog_installed_apps_detail_0".equals(tag)) {
                        return new ListScreenBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for dialog_installed_apps_detail is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_android_versions_0".equals(tag)) {
                        return new SearchBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_android_versions is invalid. Received: " + tag);
                case 6:
                    if ("layout/fragment_app_permission_0".equals(tag)) {
                        return new ItemDetailBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_app_permission is invalid. Received: " + tag);
                case 7:
                    if ("layout/fragment_app_privacy_list_0".equals(tag)) {
                        return new RecyclerItemBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_app_privacy_list is invalid. Received: " + tag);
                case 8:
                    if ("layout/fragment_app_usage_0".equals(tag)) {
                        return new ProgressBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_app_usage is invalid. Received: " + tag);
                case 9:
                    if ("layout/fragment_app_usage_new_0".equals(tag)) {
                        return new ItemHeaderBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_app_usage_new is invalid. Received: " + tag);
                case 10:
                    if ("layout/fragment_available_updates_0".equals(tag)) {
                        return new ItemListHeaderBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_available_updates is invalid. Received: " + tag);
                case 11:
                    if ("layout/fragment_battery_information_0".equals(tag)) {
                        return new ItemLottieBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_battery_information is invalid. Received: " + tag);
                case 12:
                    if ("layout/fragment_device_info_0".equals(tag)) {
                        return new DetailBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_device_info is invalid. Received: " + tag);
                case 13:
                    if ("layout/fragment_device_info_new_0".equals(tag)) {
                        return new ListHeaderBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_device_info_new is invalid. Received: " + tag);
                case 14:
                    if ("layout/fragment_exit_0".equals(tag)) {
                        return new ActionBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_exit is invalid. Received: " + tag);
                case 15:
                    if ("layout/fragment_grouped_permission_0".equals(tag)) {
                        return new ImageTextListBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_grouped_permission is invalid. Received: " + tag);
                case 16:
                    if ("layout/fragment_grouped_permission_detail_0".equals(tag)) {
                        return new SearchListBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_grouped_permission_detail is invalid. Received: " + tag);
                case 17:
                    if ("layout/fragment_high_privacy_0".equals(tag)) {
                        // The layout id picks the case, and the tag must then name that same
                        // layout. A view inflated from fragment_low_privacy but passed with the
                        // fragment_high_privacy id is therefore rejected here, not built as
                        // ProgressRecyclerBinding.
                        return new ProgressRecyclerBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_high_privacy is invalid. Received: " + tag);
                case 18:
                    if ("layout/fragment_installed_0".equals(tag)) {
                        return new DetailBinding2(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_installed is invalid. Received: " + tag);
                case 19:
                    if ("layout/fragment_installed_old_0".equals(tag)) {
                        return new FrameListBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_installed_old is invalid. Received: " + tag);
                case 20:
                    if ("layout/fragment_low_privacy_0".equals(tag)) {
                        return new ProgressRecyclerAltBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_low_privacy is invalid. Received: " + tag);
                case 21:
                    if ("layout/fragment_medium_privacy_0".equals(tag)) {
                        return new ProgressRecyclerOtherBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_medium_privacy is invalid. Received: " + tag);
                case 22:
                    if ("layout/fragment_permission_manager_0".equals(tag)) {
                        return new LottieLayoutBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_permission_manager is invalid. Received: " + tag);
                case 23:
                    if ("layout/fragment_premium_0".equals(tag)) {
                        return new ProfileCardBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_premium is invalid. Received: " + tag);
                case 24:
                    if ("layout/fragment_premium_new_0".equals(tag)) {
                        return new ExtendedProfileBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_premium_new is invalid. Received: " + tag);
                case 25:
                    if ("layout/fragment_privacy_details_0".equals(tag)) {
                        return new ListItemBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_privacy_details is invalid. Received: " + tag);
                case 26:
                    if ("layout/fragment_privacy_details_new_0".equals(tag)) {
                        return new CompactListItemBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_privacy_details_new is invalid. Received: " + tag);
                case 27:
                    if ("layout/fragment_privacy_manager_0".equals(tag)) {
                        return new RiskBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_privacy_manager is invalid. Received: " + tag);
                case 28:
                    // fragment_privacy_managerr is its own layout, distinct from
                    // fragment_privacy_manager at case 27. The resource name in the table, this
                    // tag literal and the message must all keep the same spelling, or every such
                    // view fails this check.
                    if ("layout/fragment_privacy_managerr_0".equals(tag)) {
                        return new TabPagerBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_privacy_managerr is invalid. Received: " + tag);
                case 29:
                    if ("layout/fragment_privacy_pager_0".equals(tag)) {
                        return new LottieTabBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_privacy_pager is invalid. Received: " + tag);
                case 30:
                    if ("layout/fragment_restore_apps_0".equals(tag)) {
                        return new ProgressListBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_restore_apps is invalid. Received: " + tag);
                case 31:
                    if ("layout/fragment_scan_0".equals(tag)) {
                        return new CardItemBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_scan is invalid. Received: " + tag);
                case 32:
                    if ("layout/fragment_setting_0".equals(tag)) {
                        return new ItemListDetailBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_setting is invalid. Received: " + tag);
                case 33:
                    if ("layout/fragment_setting_new_0".equals(tag)) {
                        return new FrameItemBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_setting_new is invalid. Received: " + tag);
                case 34:
                    if ("layout/fragment_subscription_0".equals(tag)) {
                        return new ItemDetailBinding2(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_subscription is invalid. Received: " + tag);
                case 35:
                    if ("layout/fragment_theme_selection_0".equals(tag)) {
                        return new ListItemBinding2(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_theme_selection is invalid. Received: " + tag);
                case 36:
                    if ("layout/fragment_uninstaller_0".equals(tag)) {
                        return new ItemSettingsBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_uninstaller is invalid. Received: " + tag);
                case 37:
                    if ("layout/fragment_uninstaller_new_0".equals(tag)) {
                        return new ItemLottieDetailBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_uninstaller_new is invalid. Received: " + tag);
                case 38:
                    if ("layout/fragment_update_and_detail_0".equals(tag)) {
                        return new ExtendedDetailBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_update_and_detail is invalid. Received: " + tag);
                case 39:
                    if ("layout/fragment_version_detail_0".equals(tag)) {
                        return new HeaderBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_version_detail is invalid. Received: " + tag);
                case 40:
                    if ("layout/item_grouped_permission_0".equals(tag)) {
                        return new InfoBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for item_grouped_permission is invalid. Received: " + tag);
                // This is the highest case. Its number must equal the value of the last put in the
                // static block.
                case 41:
                    if ("layout/item_grouped_permission_detail_0".equals(tag)) {
                        return new TwoImageTwoTextBinding(view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for item_grouped_permission_detail is invalid. Received: " + tag);
            }
        }
        // Reached only when the layout id is missing from the table, or when the table holds a
        // number that no case handles.
        return null;
    }

    /**
     * Maps a root view's tag back to a layout id through LayoutIdMap.layoutIds. It returns 0 for a
     * null tag or one the map does not hold, the same 0 that getDataBinder's table lookup gives
     * for an unknown layout.
     */
    @Override
    public final int getLayoutId(String tag) {
        // Checked first so that a null tag never reaches the map lookup.
        if (tag == null) {
            return 0;
        }
        // The map's value is cast to Integer, so an entry of any other type would throw
        // ClassCastException here instead of returning 0.
        Integer num = (Integer) LayoutIdMap.layoutIds.get(tag);
        if (num == null) {
            return 0;
        }
        // The null check just above keeps this unboxing from throwing NullPointerException.
        return num.intValue();
    }

    /** None of this app's layouts has a merge root, so there is no binding over several views. */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Any layoutId, including the 41 in the table, gives null here.
        return null;
    }

    /** The layouts declare no variables: only the "_all" id 0 has a name. */
    @Override
    public final String convertBrIdToString(int localId) {
        // For example, 0 gives "_all", while 1 or -1 gives null, since no other id is looked up.
        return localId == 0 ? "_all" : null;
    }
}

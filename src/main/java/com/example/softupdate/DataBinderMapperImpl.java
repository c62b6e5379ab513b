package com.example.softupdate;

import R.DataBinderMapper;
import R.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.grabner.circleprogress.CircleProgressView;

import com.google.android.material.card.MaterialCardView;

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

import formatting.BackEventFormatter;

/**
 * This class resolves this app's data-binding layouts. getDataBinder needs a layout id and a view
 * whose tag names that same layout. The layout-to-case table and the switch must always be changed
 * together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the case numbers 1 to 41 used by the switch in
     * getDataBinder. The capacity of 41 matches the number of puts. Adding a layout needs both a
     * new put here and a matching case below, or getDataBinder returns null for it.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(41);
    static {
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
        layoutIdMap.put(R.layout.item_grouped_permission_detail, 41);
    }

    @Override
    public final List getBaseMappers() {
        // The capacity is 1 because exactly one base mapper is added.
        ArrayList list = new ArrayList(1);
        // This mapper covers only the layouts in layoutIdMap. The base adapters mapper is listed
        // so that layouts from that library can still be resolved.
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    /**
     * This method looks up layoutId in layoutIdMap, checks that the view's tag matches the
     * expected "layout/<name>_0" string, and builds the binding for that layout. The outcome
     * depends on the input:
     */
    @Override
    public final ViewDataBinding getDataBinder(int layoutId, View view) {
        // SparseIntArray.get returns 0 for a key it does not hold, and no layout is stored under
        // 0. An unknown layoutId therefore skips the switch and reaches the final return null.
        int id = layoutIdMap.get(layoutId);
        if (id > 0) {
            // A view inflated for data binding carries a tag naming its layout. A view without one
            // cannot be matched to a case, so this is a hard failure, not a null return.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (id) {
                case 1:
                    // equals is called on the string constant, so a tag that is not a String
                    // simply fails to match and never causes a ClassCastException. The "_0" suffix
                    // is part of the tag this case accepts, and only that exact string is
                    // accepted.
                    if ("layout/activity_update_and_detail_0".equals(tag)) {
                        return new DetailsScreenBinding(view);
                    }
                    // Reaching this means the layout id is known but the view's tag names
                    // something else. Returning a binding here would put view references into the
                    // wrong fields.
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for activity_update_and_detail is invalid. Received: "));
                case 2:
                    if ("layout/card_ui_item_0".equals(tag)) {
                        return new StatusTextBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for card_ui_item is invalid. Received: "));
                case 3:
                    if ("layout/chat_with_support_fragment_0".equals(tag)) {
                        return new InputFormBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for chat_with_support_fragment is invalid. Received: "));
                case 4:
                    if ("layout/dialog_installed_apps_detail_0".equals(tag)) {
                        return new ListScreenBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for dialog_installed_apps_detail is invalid. Received: "));
                case 5:
                    if ("layout/fragment_android_versions_0".equals(tag)) {
                        return new SearchBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_android_versions is invalid. Received: "));
                case 6:
                    if ("layout/fragment_app_permission_0".equals(tag)) {
                        return new ItemDetailBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_app_permission is invalid. Received: "));
                case 7:
                    if ("layout/fragment_app_privacy_list_0".equals(tag)) {
                        return new RecyclerItemBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_app_privacy_list is invalid. Received: "));
                case 8:
                    if ("layout/fragment_app_usage_0".equals(tag)) {
                        return new ProgressBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_app_usage is invalid. Received: "));
                case 9:
                    if ("layout/fragment_app_usage_new_0".equals(tag)) {
                        return new ItemHeaderBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_app_usage_new is invalid. Received: "));
                case 10:
                    if ("layout/fragment_available_updates_0".equals(tag)) {
                        return new ItemListHeaderBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_available_updates is invalid. Received: "));
                case 11:
                    if ("layout/fragment_battery_information_0".equals(tag)) {
                        return new ItemLottieBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_battery_information is invalid. Received: "));
                case 12:
                    if ("layout/fragment_device_info_0".equals(tag)) {
                        return new DetailBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_device_info is invalid. Received: "));
                case 13:
                    if ("layout/fragment_device_info_new_0".equals(tag)) {
                        return new ListHeaderBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_device_info_new is invalid. Received: "));
                case 14:
                    if ("layout/fragment_exit_0".equals(tag)) {
                        return new ActionBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_exit is invalid. Received: "));
                case 15:
                    if ("layout/fragment_grouped_permission_0".equals(tag)) {
                        return new ImageTextListBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_grouped_permission is invalid. Received: "));
                case 16:
                    if ("layout/fragment_grouped_permission_detail_0".equals(tag)) {
                        return new SearchListBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_grouped_permission_detail is invalid. Received: "));
                case 17:
                    if ("layout/fragment_high_privacy_0".equals(tag)) {
                        return new ProgressRecyclerBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_high_privacy is invalid. Received: "));
                case 18:
                    if ("layout/fragment_installed_0".equals(tag)) {
                        return new DetailBinding2(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_installed is invalid. Received: "));
                case 19:
                    if ("layout/fragment_installed_old_0".equals(tag)) {
                        return new FrameListBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_installed_old is invalid. Received: "));
                case 20:
                    if ("layout/fragment_low_privacy_0".equals(tag)) {
                        return new ProgressRecyclerAltBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_low_privacy is invalid. Received: "));
                case 21:
                    if ("layout/fragment_medium_privacy_0".equals(tag)) {
                        return new ProgressRecyclerOtherBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_medium_privacy is invalid. Received: "));
                case 22:
                    if ("layout/fragment_permission_manager_0".equals(tag)) {
                        return new LottieLayoutBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_permission_manager is invalid. Received: "));
                case 23:
                    if ("layout/fragment_premium_0".equals(tag)) {
                        return new ProfileCardBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_premium is invalid. Received: "));
                case 24:
                    if ("layout/fragment_premium_new_0".equals(tag)) {
                        return new ExtendedProfileBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_premium_new is invalid. Received: "));
                case 25:
                    if ("layout/fragment_privacy_details_0".equals(tag)) {
                        return new ListItemBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_privacy_details is invalid. Received: "));
                case 26:
                    if ("layout/fragment_privacy_details_new_0".equals(tag)) {
                        return new CompactListItemBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_privacy_details_new is invalid. Received: "));
                case 27:
                    if ("layout/fragment_privacy_manager_0".equals(tag)) {
                        return new RiskBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_privacy_manager is invalid. Received: "));
                case 28:
                    if ("layout/fragment_privacy_managerr_0".equals(tag)) {
                        return new TabPagerBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_privacy_managerr is invalid. Received: "));
                case 29:
                    if ("layout/fragment_privacy_pager_0".equals(tag)) {
                        return new LottieTabBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_privacy_pager is invalid. Received: "));
                case 30:
                    if ("layout/fragment_restore_apps_0".equals(tag)) {
                        return new ProgressListBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_restore_apps is invalid. Received: "));
                case 31:
                    if ("layout/fragment_scan_0".equals(tag)) {
                        // The 18 passed to mapBindings is the size of the returned array, and
                        // every index used below must fall inside it. Each index has to match the
                        // slot that CardItemBinding.sViewsWithIds and the layout give to that
                        // view, or the casts throw ClassCastException.
                        Object[] views = ViewDataBinding.mapBindings(view, 18, CardItemBinding.sViewsWithIds);
                        CardItemBinding binding = new CardItemBinding(view, (AppCompatImageView) views[2],
                                (TextView) views[16],
                                (MaterialCardView) views[15],
                                (CircleProgressView) views[4],
                                (FrameLayout) views[17],
                                (AppCompatTextView) views[9],
                                (View) views[10],
                                (View) views[14],
                                views[1] != null ? ShimmerBinding.bind((View) views[1]) : null,
                                (AppCompatTextView) views[3],
                                (AppCompatTextView) views[13],
                                (ConstraintLayout) views[0]);
                        // All flag bits stay set while the root tag is cleared and the binding is
                        // attached to the view. Only after that is the flag narrowed to 1 and a
                        // rebind requested.
                        binding.dirtyFlags = -1L;
                        // The plain tag held the "layout/..._0" marker used for the lookup above.
                        // Clearing it does not touch keyed tags, because View.setTag(int, Object)
                        // stores values in a separate slot.
                        binding.rootLayout.setTag(null);
                        // tag the root view with its binding
                        view.setTag(2131362201, binding);
                        // This write is made while holding the binding's own monitor. Any other
                        // code that touches dirtyFlags should use the same lock.
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        // The binding is attached to the view before requestRebind. Anything that
                        // reaches the binding through the view during the first pass therefore
                        // finds it.
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_scan is invalid. Received: "));
                case 32:
                    if ("layout/fragment_setting_0".equals(tag)) {
                        return new ItemListDetailBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_setting is invalid. Received: "));
                case 33:
                    if ("layout/fragment_setting_new_0".equals(tag)) {
                        return new FrameItemBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_setting_new is invalid. Received: "));
                case 34:
                    if ("layout/fragment_subscription_0".equals(tag)) {
                        return new ItemDetailBinding2(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_subscription is invalid. Received: "));
                case 35:
                    if ("layout/fragment_theme_selection_0".equals(tag)) {
                        return new ListItemBinding2(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_theme_selection is invalid. Received: "));
                case 36:
                    if ("layout/fragment_uninstaller_0".equals(tag)) {
                        return new ItemSettingsBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_uninstaller is invalid. Received: "));
                case 37:
                    if ("layout/fragment_uninstaller_new_0".equals(tag)) {
                        return new ItemLottieDetailBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_uninstaller_new is invalid. Received: "));
                case 38:
                    if ("layout/fragment_update_and_detail_0".equals(tag)) {
                        return new ExtendedDetailBinding(view);
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_update_and_detail is invalid. Received: "));
                case 39:
                    if ("layout/fragment_version_detail_0".equals(tag)) {
                        // Here the array size is 15, and views[0] must be a ConstraintLayout, or
                        // the cast on the next line throws. Indices 1 to 14 follow
                        // HeaderBinding.viewIdMap, and changing the layout means updating them
                        // together.
                        Object[] views = ViewDataBinding.mapBindings(view, 15, HeaderBinding.viewIdMap);
                        HeaderBinding binding = new HeaderBinding(view, (AppCompatImageView) views[1],
                                (TextView) views[11],
                                (AppCompatImageView) views[3],
                                (TextView) views[14],
                                (TextView) views[6],
                                (TextView) views[5],
                                (TextView) views[4],
                                (View) views[7]);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) views[0]).setTag(null);
                        binding.setRootTag(view);
                        // Dirty flags change under the binding's monitor, as in the fragment_scan
                        // case above.
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for fragment_version_detail is invalid. Received: "));
                case 40:
                    if ("layout/item_grouped_permission_0".equals(tag)) {
                        // Seven slots are collected, and views[0] is the ConstraintLayout root.
                        // The remaining indices must agree with InfoBinding.viewIdMap.
                        Object[] views = ViewDataBinding.mapBindings(view, 7, InfoBinding.viewIdMap);
                        InfoBinding binding = new InfoBinding(view, (AppCompatTextView) views[4],
                                (AppCompatImageView) views[1],
                                (AppCompatTextView) views[3],
                                (AppCompatTextView) views[6],
                                (AppCompatTextView) views[5]);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) views[0]).setTag(null);
                        binding.setRootTag(view);
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for item_grouped_permission is invalid. Received: "));
                case 41:
                    if ("layout/item_grouped_permission_detail_0".equals(tag)) {
                        // Five slots are collected, and views[0] is the ConstraintLayout root.
                        // Indices 1 to 4 must agree with TwoImageTwoTextBinding.viewIndexMap.
                        Object[] views = ViewDataBinding.mapBindings(view, 5, TwoImageTwoTextBinding.viewIndexMap);
                        TwoImageTwoTextBinding binding = new TwoImageTwoTextBinding(view, (AppCompatImageView) views[1],
                                (AppCompatImageView) views[3],
                                (AppCompatTextView) views[2],
                                (AppCompatTextView) views[4]);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) views[0]).setTag(null);
                        binding.setRootTag(view);
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException(
                            BackEventFormatter.concat(tag, "The tag for item_grouped_permission_detail is invalid. Received: "));
            }
        }
        // Null means this mapper has no entry for the layout id. Any other mapper, such as the one
        // from getBaseMappers, has to handle it instead.
        return null;
    }

    /**
     * This maps a layout tag string back to its layout id. The result is 0 for a null tag or for a
     * tag that LayoutIdMap.layoutIds does not contain.
     */
    @Override
    public final int getLayoutId(String tag) {
        // A null tag is answered with 0 directly, without a map lookup.
        if (tag == null) {
            return 0;
        }
        // The map's values are cast to Integer, so every value stored in LayoutIdMap.layoutIds has
        // to be an Integer.
        Integer num = (Integer) LayoutIdMap.layoutIds.get(tag);
        if (num == null) {
            return 0;
        }
        // A found id is returned as a primitive int. A missing one returns 0, which is never a
        // valid resource id, so callers can test for it.
        return num.intValue();
    }
}

/*
 * Carries one of several deferred settings actions, chosen by selector, as a Callback2. Selectors
 * 0 and 1 answer a permission prompt: both log a click event and set the switch to checked or
 * unchecked, and selector 1 also dismisses the fragment's dialog. Any other selector removes a
 * global layout listener from the view held in a banner loader's observer pair.
 */
package app.settings;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.example.softupdate.ui.fragments.settings.SettingFragmentNew;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.ads.banner.BannerAdLoader;
import app.ads.banner.GlobalLayoutListener;
import callback.Callback2;
import com.brilaro.adssdk.advert.AnalyticsKt2;
import kotlin.Pair;

/**
 * The types of target and toggle depend on the selector. Selectors 0 and 1 expect a fragment and a
 * switch, and anything else expects a BannerAdLoader and a GlobalLayoutListener. A mismatch throws
 * ClassCastException.
 */
public final class SettingsActionCallback implements Callback2 {

    public final int selector;
    public final Object target;
    public final Object toggle;

    public SettingsActionCallback(int selector, Object target, Object toggle) {
        this.selector = selector;
        this.target = target;
        this.toggle = toggle;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                SettingFragmentNew f1 = (SettingFragmentNew) target;
                AnalyticsKt2.logItem(f1.TAG, f1.TAG + "_permission_allow_click");
                ((SwitchMaterial) toggle).setChecked(true);
                return kotlin.Unit.INSTANCE;
            case 1:
                SettingFragmentNew f2 = (SettingFragmentNew) target;
                Dialog dialog = f2.binding2;
                if (dialog != null) dialog.dismiss();
                // The decline event is tagged with the simple name of UnInstallResultDialog, not
                // with the fragment's TAG as in the allow branch.
                String tag = app.dialogs2.UnInstallResultDialog.class.getSimpleName();
                AnalyticsKt2.logItem(tag, tag + "_permission_decline_click");
                ((SwitchMaterial) toggle).setChecked(false);
                return kotlin.Unit.INSTANCE;
            default:
                Pair pair = (Pair) ((BannerAdLoader) target).getObserverPair();
                // Any link in the chain may be null: the pair, its second element or the tree
                // observer. A null at any point ends the step without removing the listener.
                if (pair != null) {
                    ViewGroup first = (ViewGroup) pair.getSecond();
                    if (first != null) {
                        ViewTreeObserver v = first.getViewTreeObserver();
                        if (v != null) v.removeOnGlobalLayoutListener((GlobalLayoutListener) toggle);
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

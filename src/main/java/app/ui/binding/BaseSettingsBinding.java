package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_uninstaller that code reads: the ad frame, the banner frame, the content
 * container and the divider under the list.
 */
public abstract class BaseSettingsBinding extends ViewDataBinding {

    public final FrameLayout adContainer;
    public final FrameLayout bannerAdFrame;
    public final ConstraintLayout containerView;
    public final View dividerView;

    public BaseSettingsBinding(View root, FrameLayout adContainer, FrameLayout bannerAdFrame,
            ConstraintLayout containerView, View dividerView) {
        super(null, root, 0);
        this.adContainer = adContainer;
        this.bannerAdFrame = bannerAdFrame;
        this.containerView = containerView;
        this.dividerView = dividerView;
    }
}

package app.ui.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included layout (the banner-ad placeholder of the old installed-apps screen): holds the include's root view.
 */
public final class BannerContainer implements ViewBinding {

    @NonNull
    public final View rootView;

    private BannerContainer(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerContainer attach(@NonNull View view) {
        return new BannerContainer(view);
    }
}

package layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included layout (the ad placeholder of the app-detail screen): holds the include's root view.
 */
public final class IncludedBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    private IncludedBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedBinding bind(@NonNull View view) {
        return new IncludedBinding(view);
    }
}

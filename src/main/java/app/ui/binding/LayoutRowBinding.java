package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included layout (the info row of the list screens): holds the include's root view.
 */
public final class LayoutRowBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    private LayoutRowBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRowBinding bind(@NonNull View view) {
        return new LayoutRowBinding(view);
    }
}

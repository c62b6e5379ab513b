/*
 * Checks that a layout has five required children, four ShimmerFrameLayout and one TextView, then
 * wraps its root. bind looks the ids up in a fixed order and throws on the first one missing,
 * naming it by resource name. Only the root is kept, as the getRoot result that ViewBinding
 * requires.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import androidx.viewbinding.ViewBindings;

public final class ShimmerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ShimmerBinding(final ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ShimmerBinding bind(final View view) {
        // n always holds the id under check when a lookup fails. For example, if the first three
        // are found and the fourth is not, n holds the fourth id at the throw.
        int n = 2131361949;
        // The cast runs before the null test, so a child of the wrong type throws
        // ClassCastException instead of the missing-view error.
        if ((ShimmerFrameLayout) ViewBindings.findChildViewById(view, 2131361949) != null) {
            n = 2131361950;
            if ((ShimmerFrameLayout) ViewBindings.findChildViewById(view, 2131361950) != null) {
                n = 2131361952;
                if ((ShimmerFrameLayout) ViewBindings.findChildViewById(view, 2131361952) != null) {
                    n = 2131361953;
                    if ((ShimmerFrameLayout) ViewBindings.findChildViewById(view, 2131361953) != null) {
                        n = 2131361958;
                        if ((TextView) ViewBindings.findChildViewById(view, 2131361958) != null) {
                            // The root itself must be a ConstraintLayout; any other type fails
                            // this cast.
                            return new ShimmerBinding((ConstraintLayout)view);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

}

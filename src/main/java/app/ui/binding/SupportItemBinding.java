/*
 * Holds thirteen views, a root ConstraintLayout plus four dividers and four icon-and-row pairs, as
 * public final fields, so callers reach each one directly without looking it up again. The
 * constructor only stores what it is given, and getRoot hands back the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the settings list's support group (settings_support_item): four dividers and
 * the icon and row of each of its four actions (privacy policy, rate, more apps, share).
 */
public final class SupportItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final View firstDivider;
    @NonNull public final View secondDivider;
    @NonNull public final View thirdDivider;
    @NonNull public final View fourthDivider;
    /**
     * Each numbered action pairs an icon field with a row field. The fields run 7, 5, 6, 8, which
     * is the same order as the constructor's parameters.
     */
    @NonNull public final AppCompatImageView action7Icon;
    @NonNull public final View action7Row;
    @NonNull public final AppCompatImageView action5Icon;
    @NonNull public final View action5Row;
    @NonNull public final AppCompatImageView action6Icon;
    @NonNull public final View action6Row;
    @NonNull public final AppCompatImageView action8Icon;
    @NonNull public final View action8Row;

    /**
     * The four dividers and every row parameter are plain View, so swapping any of those arguments
     * still compiles. Callers must keep this exact parameter order.
     */
    public SupportItemBinding(@NonNull ConstraintLayout root, @NonNull View firstDivider,
            @NonNull View secondDivider, @NonNull View thirdDivider, @NonNull View fourthDivider,
            @NonNull AppCompatImageView action7Icon, @NonNull View action7Row,
            @NonNull AppCompatImageView action5Icon, @NonNull View action5Row,
            @NonNull AppCompatImageView action6Icon, @NonNull View action6Row,
            @NonNull AppCompatImageView action8Icon, @NonNull View action8Row) {
        this.root = root;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.fourthDivider = fourthDivider;
        this.action7Icon = action7Icon;
        this.action7Row = action7Row;
        this.action5Icon = action5Icon;
        this.action5Row = action5Row;
        this.action6Icon = action6Icon;
        this.action6Row = action6Row;
        this.action8Icon = action8Icon;
        this.action8Row = action8Row;
    }

    /**
     * The return type is narrowed to ConstraintLayout, so callers can use layout-specific methods
     * without a cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

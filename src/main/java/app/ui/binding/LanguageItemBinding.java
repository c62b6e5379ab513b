/*
 * Holds direct references to the views of the general settings group, so code can reach them
 * without a lookup. It has no inflate or bind method of its own: whoever builds it finds each view
 * and passes all twenty-two to the constructor. getRoot then hands back the group's
 * ConstraintLayout for attaching to a parent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the settings list's general group (settings_general_item): the rows (home, privacy
 * manager, Android versions, language, message, sharing) with their icons, the dividers, and the
 * texts showing the saved language, the battery technology and the Android release.
 */
public final class LanguageItemBinding implements ViewBinding {
    /**
     * Also the value getRoot returns, typed as ConstraintLayout rather than plain View.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatImageView action4Icon;
    @NonNull public final AppCompatImageView action13Icon;
    /**
     * Rows are typed as plain View while icons are AppCompatImageView, so a row reference only
     * supports View calls such as setting a click listener or visibility.
     */
    @NonNull public final View action13Row;
    @NonNull public final View action4Row;
    @NonNull public final AppCompatImageView action3Icon;
    @NonNull public final View action3Row;
    @NonNull public final AppCompatImageView action12Icon;
    @NonNull public final View action12Row;
    @NonNull public final AppCompatImageView action2Icon;
    @NonNull public final View action2Row;
    /**
     * The six dividers have only View type, so only generic View calls such as visibility changes
     * apply to them.
     */
    @NonNull public final View firstDivider;
    @NonNull public final View secondDivider;
    @NonNull public final View thirdDivider;
    @NonNull public final View fourthDivider;
    @NonNull public final View fifthDivider;
    @NonNull public final View sixthDivider;
    @NonNull public final AppCompatTextView batteryTechnologyText;
    @NonNull public final AppCompatTextView languageText;
    @NonNull public final AppCompatTextView androidVersionText;
    @NonNull public final AppCompatImageView action1Icon;
    @NonNull public final View action1Row;

    /**
     * Twenty-two positional parameters, many of the same View or AppCompatImageView type, so
     * passing two in the wrong order compiles and silently binds a field to the wrong view.
     */
    public LanguageItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView action4Icon,
            @NonNull AppCompatImageView action13Icon, @NonNull View action13Row, @NonNull View action4Row,
            @NonNull AppCompatImageView action3Icon, @NonNull View action3Row,
            @NonNull AppCompatImageView action12Icon, @NonNull View action12Row,
            @NonNull AppCompatImageView action2Icon, @NonNull View action2Row,
            @NonNull View firstDivider, @NonNull View secondDivider, @NonNull View thirdDivider,
            @NonNull View fourthDivider, @NonNull View fifthDivider, @NonNull View sixthDivider,
            @NonNull AppCompatTextView batteryTechnologyText, @NonNull AppCompatTextView languageText,
            @NonNull AppCompatTextView androidVersionText, @NonNull AppCompatImageView action1Icon,
            @NonNull View action1Row) {
        // Each final field is assigned exactly once here, so a binding can never be pointed at
        // different views later; a new layout needs a new binding.
        this.root = root;
        this.action4Icon = action4Icon;
        this.action13Icon = action13Icon;
        this.action13Row = action13Row;
        this.action4Row = action4Row;
        this.action3Icon = action3Icon;
        this.action3Row = action3Row;
        this.action12Icon = action12Icon;
        this.action12Row = action12Row;
        this.action2Icon = action2Icon;
        this.action2Row = action2Row;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.fourthDivider = fourthDivider;
        this.fifthDivider = fifthDivider;
        this.sixthDivider = sixthDivider;
        this.batteryTechnologyText = batteryTechnologyText;
        this.languageText = languageText;
        this.androidVersionText = androidVersionText;
        this.action1Icon = action1Icon;
        this.action1Row = action1Row;
    }

    /**
     * Java's covariant return lets this narrow ViewBinding's View result to ConstraintLayout, so
     * callers holding this binding need no cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * Keeps thirty-seven typed view references for an item detail layout, in five groups: nine icons,
 * eight containers with a separator and a divider, eight progress indicators and ten labels.
 * ItemDetailBinding finds these views by mapping ids to slots, casts them and passes them to the
 * constructor in parameter order. The field numbering follows that parameter order, not the slot
 * each view came from. Everything is stored once as a final field and never reassigned here.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;


public abstract class BaseItemBinding extends ViewDataBinding {

    /**
     * ItemDetailBinding fills icon1 to icon8 from slots 6, 11, 16, 21, 28, 33, 38 and 43, and
     * fills icon9 from slot 1.
     */
    public final AppCompatImageView icon1;

    public final AppCompatImageView icon2;

    public final AppCompatImageView icon3;

    public final AppCompatImageView icon4;

    public final AppCompatImageView icon5;

    public final AppCompatImageView icon6;

    public final AppCompatImageView icon7;

    public final AppCompatImageView icon8;

    public final AppCompatImageView icon9;

    public final View separator;

    /**
     * Containers 1 to 4 come from slots 5, 15, 10 and 20, which is not increasing order, so a
     * container's number says nothing about its slot.
     */
    public final ConstraintLayout container1;

    public final ConstraintLayout container2;

    public final ConstraintLayout container3;

    public final ConstraintLayout container4;

    public final View divider;

    public final ConstraintLayout container5;

    public final ConstraintLayout container6;

    public final ConstraintLayout container7;

    public final ConstraintLayout container8;

    /**
     * The eight indicators come from slots 7, 29, 17, 39, 12, 34, 22 and 44 in ItemDetailBinding,
     * so progress2 is not the view next to progress1 in the mapping.
     */
    public final CircularProgressIndicator progress1;

    public final CircularProgressIndicator progress2;

    public final CircularProgressIndicator progress3;

    public final CircularProgressIndicator progress4;

    public final CircularProgressIndicator progress5;

    public final CircularProgressIndicator progress6;

    public final CircularProgressIndicator progress7;

    public final CircularProgressIndicator progress8;

    /**
     * Labels 1 to 10 come from slots 19, 14, 24, 9, 13, 36, 41, 35, 46 and 31 of the mapped array.
     */
    public final AppCompatTextView label1;

    public final AppCompatTextView label2;

    public final AppCompatTextView label3;

    public final AppCompatTextView label4;

    public final AppCompatTextView label5;

    public final AppCompatTextView label6;

    public final AppCompatTextView label7;

    public final AppCompatTextView label8;

    public final AppCompatTextView label9;

    public final AppCompatTextView label10;

    /**
     * Takes the root plus 37 views in field order. Long runs of parameters share one type, so an
     * argument placed in the wrong position compiles and only shows up as the wrong view under a
     * field.
     */
    public BaseItemBinding(View _root,
            AppCompatImageView icon1, AppCompatImageView icon2, AppCompatImageView icon3,
            AppCompatImageView icon4, AppCompatImageView icon5, AppCompatImageView icon6,
            AppCompatImageView icon7, AppCompatImageView icon8, AppCompatImageView icon9, View separator,
            ConstraintLayout container1, ConstraintLayout container2, ConstraintLayout container3,
            ConstraintLayout container4, View divider, ConstraintLayout container5,
            ConstraintLayout container6, ConstraintLayout container7, ConstraintLayout container8,
            CircularProgressIndicator progress1, CircularProgressIndicator progress2,
            CircularProgressIndicator progress3, CircularProgressIndicator progress4,
            CircularProgressIndicator progress5, CircularProgressIndicator progress6,
            CircularProgressIndicator progress7, CircularProgressIndicator progress8,
            AppCompatTextView label1, AppCompatTextView label2, AppCompatTextView label3,
            AppCompatTextView label4, AppCompatTextView label5, AppCompatTextView label6,
            AppCompatTextView label7, AppCompatTextView label8, AppCompatTextView label9,
            AppCompatTextView label10) {
        // Zero local fields are registered, which matches the subclass returning false from
        // onFieldChange.
        super(null, _root, 0);
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
        this.separator = separator;
        this.container1 = container1;
        this.container2 = container2;
        this.container3 = container3;
        this.container4 = container4;
        this.divider = divider;
        this.container5 = container5;
        this.container6 = container6;
        this.container7 = container7;
        this.container8 = container8;
        this.progress1 = progress1;
        this.progress2 = progress2;
        this.progress3 = progress3;
        this.progress4 = progress4;
        this.progress5 = progress5;
        this.progress6 = progress6;
        this.progress7 = progress7;
        this.progress8 = progress8;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
    }
}

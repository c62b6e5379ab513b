/*
 * Stores typed references to the sixteen views of a detail layout: twelve labels, three containers
 * and one icon. The fields are public and final and are set once by a subclass constructor that
 * finds and casts the views. It adds no binding logic beyond calling the base constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;


public abstract class BaseDetailBinding2 extends ViewDataBinding {

    public final AppCompatTextView label1;

    public final ConstraintLayout container1;

    public final AppCompatTextView label2;

    public final AppCompatTextView label3;

    public final AppCompatTextView label4;

    public final AppCompatTextView label5;

    public final ConstraintLayout container2;

    public final ConstraintLayout container3;

    public final AppCompatImageView icon;

    public final AppCompatTextView label6;

    public final AppCompatTextView label7;

    public final AppCompatTextView label8;

    public final AppCompatTextView label9;

    public final AppCompatTextView label10;

    public final AppCompatTextView label11;

    public final AppCompatTextView label12;

    /**
     * Arguments are matched by position, and twelve of them are AppCompatTextView. If two of them
     * are swapped at a call site, the code still compiles and each view is stored under the
     * other's name, so keep the caller's order in step with this list.
     */
    public BaseDetailBinding2(View _root,
            AppCompatTextView label1, ConstraintLayout container1, AppCompatTextView label2,
            AppCompatTextView label3, AppCompatTextView label4, AppCompatTextView label5,
            ConstraintLayout container2, ConstraintLayout container3, AppCompatImageView icon,
            AppCompatTextView label6, AppCompatTextView label7, AppCompatTextView label8,
            AppCompatTextView label9, AppCompatTextView label10, AppCompatTextView label11,
            AppCompatTextView label12) {
        // A null binding component and zero local fields mean that no observable field is tracked,
        // so only a subclass's own dirty flag can drive rebinding.
        super(null, _root, 0);
        this.label1 = label1;
        this.container1 = container1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.container2 = container2;
        this.container3 = container3;
        this.icon = icon;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
    }
}

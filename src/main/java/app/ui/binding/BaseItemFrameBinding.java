/*
 * Holds typed references to a frame container and six plain views around it; a concrete binding
 * resolves them and callers read them through public final fields. The constructor forwards the
 * root to ViewDataBinding and stores each child unchanged.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseItemFrameBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;
    public final View topView;
    public final View centerView;
    public final View bottomView;
    public final View startView;
    public final View endView;
    public final View overlayView;

    public BaseItemFrameBinding(View view, FrameLayout frameContainer, View topView, View centerView, View bottomView, View startView, View endView, View overlayView) {
        // With zero observed fields, nothing in this binding triggers rebinds.
        super(null, view, 0);
        this.frameContainer = frameContainer;
        this.topView = topView;
        this.centerView = centerView;
        this.bottomView = bottomView;
        this.startView = startView;
        this.endView = endView;
        this.overlayView = overlayView;
    }

}

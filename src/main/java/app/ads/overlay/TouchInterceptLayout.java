/*
 * RelativeLayout that passes touches heading to its children to a TouchHandler. The handler is
 * labelled with the three constructor strings, and the layout never takes the gesture from the
 * children.
 */
package app.ads.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.receivers.TouchHandler;

public final class TouchInterceptLayout extends RelativeLayout {
    public boolean interceptingTouches;
    public final TouchHandler touchHandler;

    public TouchInterceptLayout(final Context context, final String s, final String s2, final String s3) {
        super(context);
        this.touchHandler = new TouchHandler(context);
        this.touchHandler.label = s;
        this.touchHandler.description = s2;
        this.touchHandler.category = s3;
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        // While interceptingTouches is true the handler sees nothing; returning false in every
        // case leaves normal dispatch to children untouched.
        if (!this.interceptingTouches) {
            this.touchHandler.handleTouch(motionEvent);
        }
        return false;
    }
}

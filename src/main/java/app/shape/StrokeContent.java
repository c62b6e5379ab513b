/*
 * Draws a layer's stroke with an animated colour. The constructor turns the stroke model's cap and
 * join ordinals into Paint settings and passes them to the superclass, along with miter limit,
 * opacity, width and dash data. It then creates a colour animation that the layer holds and this
 * object listens to. On each draw, the current colour, and a colour filter if one was installed,
 * are written to the inherited paint before the superclass draw runs. addValueCallback lets
 * callers override the colour or attach a colour filter.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import animation.ColorAnimation;
import animation.ValueCallbackAnimation;
import layer.Layer;
import model.StrokeModel;
import property.PropertyKeys;
import render.RenderParameters;
import value.ValueCallback;

public final class StrokeContent extends AbstractStrokeContent {
    public final Layer layer;
    public final String name;
    public final boolean hidden;
    public final ColorAnimation colorAnimation;
    public ValueCallbackAnimation colorFilterAnimation;

    public StrokeContent(com.airbnb.lottie.b_2 lottieDrawable, Layer layer, StrokeModel stroke) {
        super(lottieDrawable, layer, strokeCap(stroke), strokeJoin(stroke), stroke.miterLimit, stroke.opacity, stroke.width, stroke.dashPattern, stroke.dashOffset);
        this.layer = layer;
        this.name = stroke.name;
        this.hidden = stroke.hidden;

        // The same colour animation instance is handed to the layer and listened to here, and
        // drawContent later reads its current value.
        ColorAnimation colorAnimation = (ColorAnimation) stroke.color.createAnimation();
        this.colorAnimation = colorAnimation;
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    /**
     * Ordinal 0 gives BUTT, 1 gives ROUND, and any other ordinal falls through to SQUARE.
     */
    private static Paint.Cap strokeCap(StrokeModel stroke) {
        switch (stroke.capType.ordinal()) {
            case 0:
                return Paint.Cap.BUTT;
            case 1:
                return Paint.Cap.ROUND;
            default:
                return Paint.Cap.SQUARE;
        }
    }

    /**
     * Ordinals 0, 1 and 2 give MITER, ROUND and BEVEL; any other ordinal makes this return null,
     * and that null is passed on to the superclass constructor.
     */
    private static Paint.Join strokeJoin(StrokeModel stroke) {
        switch (stroke.joinType.ordinal()) {
            case 0:
                return Paint.Join.MITER;
            case 1:
                return Paint.Join.ROUND;
            case 2:
                return Paint.Join.BEVEL;
        }
        return null;
    }

    @Override
    public final void drawContent(Canvas canvas, Matrix parentMatrix, int alpha, RenderParameters parentBounds) {
        // A hidden stroke draws nothing and leaves the paint untouched.
        if (hidden) {
            return;
        }

        ColorAnimation colorAnimation = this.colorAnimation;
        // The colour is recomputed on every draw from the current keyframe and the interpolated
        // progress, so it follows the animation without caching.
        paint.setColor(colorAnimation.getIntValue(colorAnimation.keyframes.getCurrentKeyframe(), colorAnimation.getInterpolatedProgress()));
        // With no filter callback installed, the paint keeps whatever colour filter it already
        // has.
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }
        super.drawContent(canvas, parentMatrix, alpha, parentBounds);
    }

    @Override
    public final <T> void addValueCallback(T property, ValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        // Key of the stroke colour property
        Integer strokeColor = 2;
        // The colour key swaps the colour animation's value source for the caller's callback.
        if (property == strokeColor) {
            colorAnimation.setValueCallback((ValueCallback<Integer>)callback);
        } else if (property == PropertyKeys.COLOR_FILTER) {
            // A previous filter animation is taken off the layer before it is replaced, so only
            // the newest one stays attached.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }
            colorFilterAnimation = new ValueCallbackAnimation((ValueCallback<ColorFilter>)callback, null);
            colorFilterAnimation.addUpdateListener(this);
            layer.addAnimation(colorFilterAnimation);
        }
    }

    @Override
    public final String getName() {
        return name;
    }
}

/*
 * Describes one segment of an animation between a start and an end value, with up to three
 * interpolators. It maps the segment's frame span onto the 0 to 1 progress of its CachedAnimation.
 * Constructors cover one interpolator, separate x and y interpolators, both kinds, or a static
 * value with no composition. getStartProgress and getEndProgress compute lazily and cache their
 * results, and the end progress is built on the start progress.
 */
package app.animation.keyframe;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;

import animation.CachedAnimation;

import values.KeyframeValue;

/**
 * A keyframe of an animation: its start and end values, the frames it spans and its interpolators.
 */
public class Keyframe {

    public final CachedAnimation composition;
    /**
     * Float.MIN_VALUE marks a progress not yet computed; a real progress equal to it is simply
     * recomputed on each call.
     */
    public float startProgressCache = Float.MIN_VALUE;
    public float endProgressCache = Float.MIN_VALUE;

    public final Object startValue;
    public Object endValue;
    public final BaseInterpolator interpolator;
    public final BaseInterpolator xInterpolator;
    public final BaseInterpolator yInterpolator;
    public float cachedStartValueFloat = -3.9876458E06F;
    public float cachedEndValueFloat = -3.9876458E06F;
    public int cachedStartValueInt = 784923401;
    public int cachedEndValueInt = 784923401;
    public PointF cachedStartPoint = null;
    public PointF cachedEndPoint = null;

    public final float startFrame;
    /**
     * Null means the segment runs to the end of the composition, so getEndProgress returns 1.
     */
    public Float endFrame;

    public Keyframe(final CachedAnimation composition, Object startValue, final Object endValue,
             final BaseInterpolator interpolator, float startFrame, final Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        xInterpolator = null;
        yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(final CachedAnimation composition, final Object startValue, final Object endValue,
             final BaseInterpolator interpolator, final BaseInterpolator xInterpolator, final BaseInterpolator yInterpolator,
             final float startFrame, final Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(final CachedAnimation composition, final Object startValue, final Object endValue,
             final BaseInterpolator xInterpolator, final BaseInterpolator yInterpolator, final float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * A static value spans every frame; with no composition, the progress getters report the full
     * 0 to 1 range.
     */
    public Keyframe(final Object value) {
        this.composition = null;
        startValue = value;
        endValue = value;
        interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(KeyframeValue startValue, KeyframeValue endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public float getStartProgress() {
        // Without a composition the keyframe covers progress from 0.
        if (composition == null) {
            return 0f;
        }
        if (startProgressCache == Float.MIN_VALUE) {
            // With composition frames 0 to 60 and startFrame 15, progress is 15 / 60 = 0.25. Equal
            // composition start and end frames make this infinity or NaN.
            startProgressCache = (startFrame - composition.startFrame) / (composition.endFrame - composition.startFrame);
        }
        return startProgressCache;
    }

    public float getEndProgress() {
        // Without a composition the keyframe covers progress up to 1.
        if (composition == null) {
            return 1f;
        }
        if (endProgressCache == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgressCache = 1f;
            } else {
                // Continuing the example, endFrame 45 gives 0.25 + 30 / 60 = 0.75; the frame span
                // is divided in double before narrowing to float.
                float endProgress = (float) (getStartProgress() + (double) (endFrame - startFrame) / (composition.endFrame - composition.startFrame));
                endProgressCache = endProgress;
            }
        }
        return endProgressCache;
    }

    /**
     * Returns true if none of the interpolators is set.
     */
    public boolean hasNoInterpolator() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}

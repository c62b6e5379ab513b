/*
 * Holds the start, end and offset animations of a trim path, registers each with the layer and
 * listens to all three. Any change is then relayed to this object's own listeners, in the order
 * they were added.
 */
package app.shape;

import com.airbnb.lottie.model.content.ShapeTrimPath$Type;

import java.util.ArrayList;
import java.util.List;

import animatable.AnimatableFloat;
import animation.AnimationListener;
import animation.FloatAnimation;
import layer.Layer;
import model.TrimPathModel;

public final class TrimPathContent implements Content, AnimationListener {
    public final ArrayList<AnimationListener> listeners = new ArrayList<>();
    public final boolean hidden;
    public final FloatAnimation endAnimation;
    public final FloatAnimation offsetAnimation;
    public final ShapeTrimPath$Type type;
    public final FloatAnimation startAnimation;

    /**
     * Leaves both lists unchanged.
     */
    @Override
    public void mergeItems(List<Content> items, List<Content> newItems) {
    }

    public TrimPathContent(Layer animatableTransform, TrimPathModel trimPath) {
        this.hidden = trimPath.hidden;
        this.type = (ShapeTrimPath$Type) trimPath.type;
        this.startAnimation = trimPath.start.createAnimation();
        this.endAnimation = ((AnimatableFloat) trimPath.end).createAnimation();
        this.offsetAnimation = ((AnimatableFloat) trimPath.offset).createAnimation();
        animatableTransform.addAnimation(this.startAnimation);
        animatableTransform.addAnimation(this.endAnimation);
        animatableTransform.addAnimation(this.offsetAnimation);
        // Because it listens to all three animations, a change to start, end or offset alike
        // triggers onValueChanged.
        this.startAnimation.addUpdateListener(this);
        this.endAnimation.addUpdateListener(this);
        this.offsetAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        int i = 0;
        while (true) {
            List<AnimationListener> list = this.listeners;
            // The size is read on every pass, so a listener added during dispatch is also called
            // in that same pass.
            if (i >= list.size()) {
                return;
            }
            list.get(i).onValueChanged();
            i++;
        }
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice per change.
     */
    public void addListener(AnimationListener listener) {
        this.listeners.add(listener);
    }
}

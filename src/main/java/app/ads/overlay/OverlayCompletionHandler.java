/*
 * One class serves two unrelated roles, chosen by the constructor. Built with a b_2, its c
 * callback calls S on that object's B field when B is present. Built with no arguments, it holds a
 * one-count latch that the first success, failure or cancel callback releases, waking any waiting
 * thread.
 */
package app.ads.overlay;

import com.google.android.gms.internal.ads.De;
import com.google.android.gms.internal.ads.oe;

import app.tasks.OnCanceledListener;
import app.tasks.OnFailureListener;
import app.tasks.OnSuccessListener;

import java.util.concurrent.CountDownLatch;

public final class OverlayCompletionHandler implements De, OnSuccessListener, OnFailureListener, OnCanceledListener {
    public OverlayCompletionHandler(final com.google.android.gms.ads.internal.overlay.b_2 obj) {
        this.target = obj;
    }

    public OverlayCompletionHandler() {
        this.target = new CountDownLatch(1);
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void c(final int n, final String s, final String s2, final boolean b) {
        final oe b2 = ((com.google.android.gms.ads.internal.overlay.b_2) this.target).B;
        if (b2 != null) {
            b2.S();
        }
    }

    @Override
    public void onSuccess(Object o) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Holds either a b_2 or a CountDownLatch; calling a callback meant for the other role throws
     * ClassCastException.
     */
    public final Object target;
}

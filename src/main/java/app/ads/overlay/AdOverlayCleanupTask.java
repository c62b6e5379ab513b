/*
 * Callable that removes this overlay key from the static AdOverlayInfoParcel.X and returns null. A
 * non-null removal means an entry was still stored, which it reports through the runtime as an
 * exception.
 */
package app.ads.overlay;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import services.Services;

import java.util.concurrent.Callable;

public final class AdOverlayCleanupTask implements Callable {
    public final long overlayKey;

    public AdOverlayCleanupTask(final long overlayKey) {
        this.overlayKey = overlayKey;
    }

    @Override
    public final Object call() {
        if (AdOverlayInfoParcel.X.remove(Long.valueOf(this.overlayKey)) != null) {
            Services.INSTANCE.runtime.reportException("AdOverlayObjectsCleanupTask", new Exception("Key was non-null in AdOverlayObjectsCleanupTask"));
        }
        return null;
    }
}

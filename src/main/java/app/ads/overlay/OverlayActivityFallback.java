/*
 * Subclass of b_2 whose x0 handles overlay type 4 by logging, setting U to 4 and finishing z. It
 * skips the parent's x0 in that case, and every other type runs super.x0.
 */
package app.ads.overlay;

import android.app.Activity;
import android.os.Bundle;

import app.receivers.OverlayLogger;

public final class OverlayActivityFallback extends com.google.android.gms.ads.internal.overlay.b_2 {

  public OverlayActivityFallback(final Activity activity, int overlayType) {
    super(activity);
    this.overlayType = overlayType;
  }

  public final int overlayType;

  @Override
  public void x0(final Bundle bundle) {
    switch (overlayType) {
      case 4:
        OverlayLogger.log("AdOverlayParcel is null or does not contain valid overlay type.");
        this.U = 4;
        this.z.finish();
        return;
      default:
        super.x0(bundle);
    }
  }
}

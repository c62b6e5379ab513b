/*
 * Connects an ad overlay activity's lifecycle to the AdOverlayController held in the parcel's A
 * field. x0 runs at creation: it may request a window feature, finishes the activity when the
 * parcel is missing or a restored bundle carries hasResumed, sends the open callbacks only on a
 * fresh start, then calls PowerDatabase.launch and finishes when that returns false. Z0 writes
 * hasResumed into the outgoing bundle so the next x0 can read it back. g, i and m share
 * finishOnce, and q, v and o update flags or forward a single controller event.
 */
package app.ads.overlay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.internal.ads.ji;
import com.google.android.gms.internal.ads.u7;
import com.google.android.gms.internal.ads.x7;
import com.google.android.gms.internal.ads.xb;

import client.AdInteractionListener;
import client.FlagRegistry;
import power.PowerDatabase;
import services.Services;
import wrapper.WrappedObject;

public final class AdOverlayActivityListener extends xb {
  /**
   * Set by finishOnce so the controller receives its orientation request at most once per
   * instance.
   */
  public boolean finished;
  /**
   * Becomes true on the first q call and is saved by Z0; a second q call, or a restore carrying
   * true, finishes the activity.
   */
  public boolean hasResumed;
  /**
   * Set by o; it only changes behaviour if o runs before x0, where it suppresses the
   * window-feature request.
   */
  public boolean hasLeft;
  public final Activity activity;
  public final AdOverlayInfoParcel adOverlayInfo;

  public AdOverlayActivityListener(final Activity activity, final AdOverlayInfoParcel adOverlayInfo) {
    hasResumed = false;
    finished = false;
    hasLeft = false;
    this.adOverlayInfo = adOverlayInfo;
    this.activity = activity;
  }

  @Override
  public final void A0(final WrappedObject wrappedObject) {
  }

  @Override
  public final void T2(final int n, final String[] array, final int[] array2) {
  }

  /**
   * Synchronized with the flag check inside, so concurrent calls from g, i and m cannot both reach
   * the controller.
   */
  public final synchronized void finishOnce() {
    if (!this.finished) {
      final AdOverlayController controller = this.adOverlayInfo.A;
      if (controller != null) {
        controller.requestOrientation(4);
      }
      this.finished = true;
    }
  }

  @Override
  public final void Z0(final Bundle bundle) {
    // Without this key, a recreated activity would run the open callbacks again instead of
    // finishing in x0.
    bundle.putBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", this.hasResumed);
  }

  @Override
  public final void g() {
    if (this.activity.isFinishing()) {
      this.finishOnce();
    }
  }

  @Override
  public final void i() {
    // The controller gets onResume before the finishing check, so it is notified even when the
    // activity is about to close.
    final AdOverlayController controller = this.adOverlayInfo.A;
    if (controller != null) {
      controller.onResume();
    }
    if (this.activity.isFinishing()) {
      this.finishOnce();
    }
  }

  @Override
  public final void l2(final int n, final int n2, final Intent intent) {
  }

  @Override
  public final void m() {
    if (this.activity.isFinishing()) {
      this.finishOnce();
    }
  }

  @Override
  public final void n() {
  }

  @Override
  public final void o() {
    this.hasLeft = true;
  }

  @Override
  public final void p() {
  }

  @Override
  public final void q() {
    // The first call records the state and reports leaving the application; any later call closes
    // the activity.
    if (this.hasResumed) {
      this.activity.finish();
      return;
    }
    this.hasResumed = true;
    final AdOverlayController controller = this.adOverlayInfo.A;
    if (controller != null) {
      controller.onAdLeftApplication();
    }
  }

  @Override
  public final void v() {
    final AdOverlayController controller = this.adOverlayInfo.A;
    if (controller != null) {
      controller.onStop();
    }
  }

  @Override
  public final void x0(final Bundle bundle) {
    final u7 flag = x7.I8;
    if ((Boolean) FlagRegistry.INSTANCE.flags.get(flag) && !this.hasLeft) {
      this.activity.requestWindowFeature(1);
    }
    // False when the bundle is null or lacks the key, so only a restore that saved true counts.
    final boolean resumed = bundle != null && bundle.getBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", false);
    final AdOverlayInfoParcel adOverlayInfo = this.adOverlayInfo;
    if (adOverlayInfo == null) {
      this.activity.finish();
      return;
    }
    if (resumed) {
      this.activity.finish();
      return;
    }
    // A null bundle means a fresh start; on recreation these callbacks are skipped so they fire
    // once.
    if (bundle == null) {
      final AdInteractionListener listener = adOverlayInfo.z;
      if (listener != null) {
        listener.onOverlayCreated();
      }
      final ji presenter = adOverlayInfo.S;
      if (presenter != null) {
        presenter.u();
      }
      // The extra defaults to true, so onAdOpened is skipped only when the launching intent sets
      // it to false or there is no intent.
      if (this.activity.getIntent() != null && this.activity.getIntent().getBooleanExtra("shouldCallOnOverlayOpened", true)) {
        final AdOverlayController controller = this.adOverlayInfo.A;
        if (controller != null) {
          controller.onAdOpened();
        }
      }
    }
    final PowerDatabase database = Services.INSTANCE.powerDatabase;
    final zzc intentInfo = this.adOverlayInfo.y;
    final OverlayVisibilityListener visibilityListener = intentInfo.G;
    final LaunchTracker tracker = this.adOverlayInfo.G;
    final Activity activity = this.activity;
      // Reached on fresh starts and on restores with hasResumed false; a false result closes the
      // activity.
      if (!PowerDatabase.launch(activity, intentInfo, tracker, visibilityListener, null, "")) {
    this.activity.finish();
    }
  }

  @Override
  public final boolean x2() {
    return false;
  }

  @Override
  public final void zzi() {
  }
}

/*
 * Per-activity cleanup hook whose behavior is chosen by kind, with target cast to the matching
 * type: kind 0 an s1_2 update bundle, kind 1 a BillingManager, any other kind an
 * InterstitialAdManager. Each branch acts only when the given activity is the target's own
 * activity, so calls for other activities pass through untouched. Pause and resume act only for
 * kind 2, toggling the manager's callbackCancelled flag; release dismisses dialogs, cancels timers
 * and removes update listeners or lifecycle callback registrations. A kind that does not match the
 * target's type fails with a ClassCastException.
 */
package app.update;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;

import androidx.appcompat.widget.s1_2;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.measurement.z1_2;
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager;

import app.update2.CompatHelper;
import appupdate.ListenerRegistry;
import appupdate.UpdateManager;

import splash.BillingManager;

import lifecycle.ActivityCallbacks;

public final class ActivityLifecycleAdapter extends CompatHelper {
    /**
     * Selects the branch in every method; it must agree with target's runtime type or the casts
     * throw.
     */
    public final int kind;
    /**
     * Object whose dialogs, timers and registrations are cleaned up; its type is fixed by kind.
     */
    public final Object target;

    public ActivityLifecycleAdapter(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void pause(Activity activity) {
        // Only kind 2 reacts to pause; other kinds are ignored here, although release treats every
        // kind other than 0 and 1 as an interstitial manager.
        switch (kind) {
            case 2: {
                InterstitialAdManager mgr = (InterstitialAdManager) target;
                if (mgr.activity.equals(activity)) {
                    // The shared static dialog is dismissed but left assigned here, whereas
                    // release also nulls it.
                    Dialog loadingDialog = z1_2.d;
                    if (loadingDialog != null) loadingDialog.dismiss();
                    CountDownTimer loadTimer = mgr.loadTimer;
                    if (loadTimer != null) loadTimer.cancel();
                    // Marks callbacks cancelled while paused; resume clears the flag for the same
                    // activity.
                    mgr.callbackCancelled = true;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void resume(Activity activity) {
        switch (kind) {
            case 2: {
                InterstitialAdManager mgr = (InterstitialAdManager) target;
                if (mgr.activity.equals(activity)) {
                    mgr.callbackCancelled = false;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void release(Activity activity) {
        switch (kind) {
            case 0: {
                s1_2 s1 = (s1_2) target;
                FragmentActivity owner = (FragmentActivity) s1.y;
                if (activity.equals(owner)) {
                    // The dialog is dismissed only if it is currently showing; the field is
                    // re-read and null-checked before dismiss.
                    Dialog dialog = (Dialog) s1.D;
                    if (dialog != null && dialog.isShowing()) {
                        Dialog dialog1 = (Dialog) s1.D;
                        if (dialog1 != null) dialog1.dismiss();
                    }
                    UpdateManager appUpdateManager = (UpdateManager) s1.B;
                    if (appUpdateManager != null) {
                        AppUpdateStateListener stateListener = (AppUpdateStateListener) s1.E;
                        // Locks the update manager and then its listener registry, so removing the
                        // listener and refreshing the receiver state happen as one step under both
                        // locks.
                        synchronized (appUpdateManager) {
                            ListenerRegistry installer = appUpdateManager.listenerRegistry;
                            synchronized (installer) {
                                installer.logger.info("unregisterListener");
                                installer.listeners.remove(stateListener);
                                installer.updateReceiverState();
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                BillingManager bm = (BillingManager) target;
                FragmentActivity act = (FragmentActivity) bm.activity;
                if (activity.equals(act)) {
                    Dialog loadingDialog = (Dialog) bm.dialog;
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        Dialog d2 = (Dialog) bm.dialog;
                        if (d2 != null) d2.dismiss();
                    }
                    // Unregisters the billing manager's lifecycle callbacks from the application
                    // so they stop firing once this activity is released.
                    act.getApplication().unregisterActivityLifecycleCallbacks((ActivityCallbacks) bm.callbacks);
                }
                return;
            }
            // Covers kind 2 and any unlisted kind: it repeats the pause cleanup, then also nulls
            // the shared z1_2.d dialog and unregisters the manager's lifecycle callbacks.
            default: {
                InterstitialAdManager mgr = (InterstitialAdManager) target;
                if (mgr.activity.equals(activity)) {
                    Dialog loadingDialog = z1_2.d;
                    if (loadingDialog != null) loadingDialog.dismiss();
                    CountDownTimer loadTimer = mgr.loadTimer;
                    if (loadTimer != null) loadTimer.cancel();
                    z1_2.d = null;
                    mgr.callbackCancelled = true;
                    mgr.activity.getApplication().unregisterActivityLifecycleCallbacks(mgr.lifecycleCallbacks);
                }
                return;
            }
        }
    }
}

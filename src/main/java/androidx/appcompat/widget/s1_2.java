package androidx.appcompat.widget;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import com.brilaro.adssdk.logger.Category;
import com.brilaro.adssdk.logger.Level;
import com.brilaro.adssdk.logger.Logger;

import app.update.AppUpdateStateListener;
import app.ads.BannerAd;
import app.ads.callback.BannerCallback;
import com.google.android.gms.ads.AdView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * R8 merged several small classes of the app into this one name, all holding seven values in the
 * fields y, z, A, B, C, D and E: a list row's views (AppListAdapter), a bundle of seven banner
 * callbacks (FirstActivity, PrivacyManagerCallback), and the in-app update manager that
 * MainFragment creates with (activity, title, message).
 *
 * As the update manager: y is the FragmentActivity, z and A the dialog title and message, B the
 * Play Core AppUpdateManager, C the AppUpdateInfo of an available update, D the custom update
 * dialog (built by app.main.DialogAction), E the install-state listener.
 *
 * As the banner callbacks that BannerAdLoader.loadBanner takes: y is called when the banner is
 * clicked, z when its request failed, A when no request was made (validation: switched off,
 * premium, no network), B on an impression, C when it loaded (with the BannerAd), D when it opened,
 * E when it closed. Each may be null, a no-argument function or a one-argument function.
 */
public final class s1_2 implements BannerCallback {

    /** Request code of the update flow started by {@link #a}. */
    public static final int UPDATE_REQUEST_CODE = 1100;

    /** True while an in-app update flow is on screen; the ads and the review prompt wait for it. */
    public static boolean F;

    public Object y;
    public Object z;
    public Object A;
    public Object B;
    public Object C;
    public Object D;
    public Object E;

    /** Seven values of a merged holder (row views or banner callbacks), kept in order. */
    public s1_2(Object y, Object z, Object A, Object B, Object C, Object D, Object E) {
        this.y = y;
        this.z = z;
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
    }

    /**
     * The in-app update manager for activity: creates the Play Core manager, listens to install
     * states, and when the activity is destroyed dismisses the update dialog and stops listening.
     */
    public s1_2(FragmentActivity activity, String title, String message) {
        this.y = activity;
        this.z = title;
        this.A = message;
        AppUpdateManager manager = AppUpdateManagerFactory.create(activity);
        this.B = manager;
        this.E = new AppUpdateStateListener(this);
        manager.registerListener((InstallStateUpdatedListener) this.E);
        final s1_2 self = this;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a != self.y) return;
                Dialog dialog = (Dialog) self.D;
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                AppUpdateManager updateManager = (AppUpdateManager) self.B;
                if (updateManager != null) {
                    updateManager.unregisterListener((InstallStateUpdatedListener) self.E);
                }
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        });
    }

    /**
     * Starts Google Play's update flow for info; updateType is 0 for a flexible and 1 for an
     * immediate update (AppUpdateType).
     */
    public final void a(AppUpdateInfo info, int updateType) {
        AppUpdateManager manager = (AppUpdateManager) this.B;
        FragmentActivity activity = (FragmentActivity) this.y;
        if (manager == null || activity == null || info == null) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        try {
            F = manager.startUpdateFlowForResult(
                    info, activity, AppUpdateOptions.defaultOptions(updateType), UPDATE_REQUEST_CODE);
        } catch (Exception e) {
            F = false;
            Logger.INSTANCE.log(Level.ERROR, Category.IAU, "can't start update flow:" + e.getMessage(), null);
        }
    }

    /** The banner view BannerAdLoader created for this bundle; handed to C as a BannerAd once loaded. */
    private AdView bannerView;

    private static void call(Object callback, Object arg) {
        if (callback instanceof Function1) {
            ((Function1<Object, ?>) callback).invoke(arg);
        } else if (callback instanceof Function0) {
            ((Function0<?>) callback).invoke();
        }
    }

    @Override public void onAdClicked() { call(y, null); }

    @Override public void onAdFailedToLoad() { call(z, null); }

    @Override public void onAdValidate() { call(A, null); }

    @Override public void onAdImpression() { call(B, null); }

    @Override public void onAdLoaded() { call(C, bannerView == null ? null : new BannerAd(bannerView)); }

    @Override public void onAdClosed() { call(E, null); }

    @Override public void onAdOpened() { call(D, null); }

    @Override public void onBannerCreated(AdView adView) { bannerView = adView; }
}

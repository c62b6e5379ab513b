/*
 * Callback for AppPickerDialog whose switching_field picks one of two jobs. Value 0 takes a loaded
 * BannerAd, stores it on the dialog and hides the ad container's loading layout. Any other value
 * takes an Integer action code applied to the package name returned by getSearchQuery. Code 0
 * launches that package, code 1 uninstalls it or opens the Play Store, and code 2 opens the Play
 * Store. Each failure is logged, recorded with Firebase Crashlytics and shown as a short toast,
 * and invoke always returns Unit.INSTANCE.
 */
package app.dialogs2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.BannerAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class AppLaunchHandler implements Function1 {

    /**
     * Set once in the constructor and read on every invoke to choose the branch.
     */
    public final int switching_field;
    public final AppPickerDialog fragment;

    public AppLaunchHandler(AppPickerDialog appPickerDialog, int i) {
        this.switching_field = i;
        this.fragment = appPickerDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.switching_field;
        AppPickerDialog appPickerDialog = this.fragment;
        switch (i) {
            case 0:
                // The caller must pass a BannerAd when switching_field is 0, or this cast throws
                // ClassCastException.
                BannerAd it = (BannerAd) obj;
                Log.e("App_" + appPickerDialog.getLogTag(), "showBannerAd() -> onAdLoaded");
                appPickerDialog.setAdHelper(it);
                // The ad has arrived, so the placeholder is hidden and the ad is left visible.
                appPickerDialog.getBinding().getAdContainer().getLoadingLayout().setVisibility(View.GONE);
                com.brilaro.adssdk.advert.a_2.a("privacy_manager_BnerAd_onAdLoaded", "privacy_managr_BannerAd_onAdLoaded");
                return Unit.INSTANCE;
            default:
                // A null or non-Integer argument throws here. Codes other than 0, 1 and 2 fall
                // through to the final return with no effect, and a null search query makes every
                // code a no-op.
                int intValue = ((Integer) obj).intValue();
                if (intValue != 0) {
                    if (intValue != 1) {
                        if (intValue == 2) {
                            String str = appPickerDialog.getSearchQuery();
                            if (str != null) {
                                appPickerDialog.openPlayStore(str);
                            }
                        }
                    } else if (appPickerDialog.getPrefs().getBoolean("isSysApps", true)) {
                        String str2 = appPickerDialog.getSearchQuery();
                        if (str2 != null) {
                            appPickerDialog.openPlayStore(str2);
                        }
                    } else {
                        String str3 = appPickerDialog.getSearchQuery();
                        if (str3 != null) {
                            try {
                                // A DELETE intent with a package URI asks the system uninstaller
                                // to handle that package; for a query of "com.foo" the data
                                // becomes "package:com.foo".
                                Intent intent = new Intent("android.intent.action.DELETE");
                                intent.setData(Uri.parse("package:" + str3));
                                appPickerDialog.getContext().startActivity(intent);
                            } catch (SecurityException e6) {
                                Log.e("AppUninstaller", new StringBuilder("Permission denied to uninstall app ").append(str3).append(": ").append(e6.getMessage()).toString(), e6);
                                FirebaseCrashlytics.getInstance().recordException(e6);
                                Toast.makeText(appPickerDialog.getContext(), "Unable to uninstall app due to security restrictions", 0).show();
                            } catch (Exception e10) {
                                Log.e("AppUninstaller", new StringBuilder("Error uninstalling app ").append(str3).append(": ").append(e10.getMessage()).toString(), e10);
                                FirebaseCrashlytics.getInstance().recordException(e10);
                                Toast.makeText(appPickerDialog.getContext(), "An error occurred while uninstalling the app", 0).show();
                            }
                        }
                    }
                } else {
                    Log.d("checkPackageName", "setAdapter: " + appPickerDialog.getSearchQuery());
                    String str4 = appPickerDialog.getSearchQuery();
                    if (str4 != null) {
                        try {
                            try {
                                PackageManager packageManager = appPickerDialog.getContext().getPackageManager();
                                if (packageManager != null) {
                                    // The returned info is not used. The call only checks that the
                                    // package exists, because a missing package throws
                                    // NameNotFoundException and the caught branch returns early
                                    // with a toast.
                                    packageManager.getPackageInfo(str4, 0);
                                }
                            } catch (PackageManager.NameNotFoundException unused) {
                                Toast.makeText(appPickerDialog.getContext(), "App not installed", 0).show();
                                return Unit.INSTANCE;
                            }
                            PackageManager packageManager2 = appPickerDialog.getContext().getPackageManager();
                            // A null launch intent means the package has no launchable entry
                            // point, which is reported by the toast below.
                            Intent launchIntentForPackage = packageManager2 != null ? packageManager2.getLaunchIntentForPackage(str4) : null;
                            if (launchIntentForPackage != null) {
                                appPickerDialog.getContext().startActivity(launchIntentForPackage);
                            } else {
                                Toast.makeText(appPickerDialog.getContext(), "Unable to open the app", 0).show();
                            }
                        } catch (Exception e11) {
                            Log.e("AppLauncher", new StringBuilder("Error opening app ").append(str4).append(": ").append(e11.getMessage()).toString(), e11);
                            FirebaseCrashlytics.getInstance().recordException(e11);
                            Toast.makeText(appPickerDialog.getContext(), "An error occurred while opening the app", 0).show();
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}

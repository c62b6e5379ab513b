/*
 * Bundles three deferred callbacks behind one Function0, and the kind field picks which one runs.
 * Kind 0 logs a full-screen-ad dismissal and may mark the MainFragment view model as navigated.
 * Kind 1 navigates a PermissionManagerFragment, but only while one particular destination is
 * current. Any other kind builds a prompt or message dialog for an s1_2 target. The target is cast
 * by kind without a check, so a caller must pair each kind with the matching target type or invoke
 * throws ClassCastException. The last branch stores the built dialog in the target's D field and
 * attaches show and dismiss listeners.
 */
package app.main;

import androidx.navigation.fragment.NavHostFragment;
import android.app.Dialog;

import androidx.appcompat.widget.s1_2;
import androidx.fragment.app.FragmentActivity;

import com.example.softupdate.ui.fragments.main_fragment.MainFragment;
import com.example.softupdate.ui.fragments.permissionManager.screens.PermissionManagerFragment;

import com.brilaro.adssdk.advert.AnalyticsKt2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.dialog.MessageDialog;
import app.dialog.PromptDialog;
import app.dialogs.config.DialogConfig;
import app.update2.CompatHelper;
import app.update.DialogDismissListener;
import app.update.DialogShowListener;
import app.update.UpdateNowResultCallback;
import com.example.softupdate.utils.AppUtils;

public final class DialogAction implements Function0<Unit> {

    /**
     * Read differently per kind: kind 0 compares it against a fixed action id, kind 1 uses it as
     * the navigation action id, and the dialog branch treats 1 as isRight.
     */
    public final int code;
    public final int kind;

    /**
     * Cast to MainFragment, PermissionManagerFragment or s1_2 depending on kind; kind 0 only
     * touches it when code matches the fixed id.
     */
    public final Object target;

    public DialogAction(int code, int kind, Object target) {
        this.kind = kind;
        this.code = code;
        this.target = target;
    }

    @Override
    public final Unit invoke() {

        switch (kind) {

            case 0: { // full screen ad dismissed + reset timers
                AnalyticsKt2.logItem("MainFragment_fullScreenAdDismissed",
                        "MainFragment_fullScreenAdDismissed");

                // Only this one action id flags the view model as navigated; any other code just
                // logs the event.
                if (code == 2131361906) {
                    ((MainFragment) target).getMainViewModel().setNavigated(true);
                }

                // When debugOverlay is set, sessionStartTime moves ahead to now plus
                // loadTimeoutMs, e.g. now + 5000 for a 5000 ms timeout.
                if (AppUtils.debugOverlay) {
                    AppUtils.sessionStartTime =
                            System.currentTimeMillis() + AppUtils.loadTimeoutMs;
                }

                return Unit.INSTANCE;
            }

            case 1: { // permission manager navigation
                PermissionManagerFragment slot = (PermissionManagerFragment) target;

                androidx.navigation.NavDestination dest = NavHostFragment.findNavController(slot).getCurrentDestination();

                // Navigating only from this destination keeps a late or repeated callback from
                // navigating again after the screen changed; a null destination skips navigation.
                if (dest != null && dest.getId() == 2131362670) {
                    NavHostFragment.findNavController(slot).navigate(code, null, null);
                }

                return Unit.INSTANCE;
            }

            default: { // build the prompt dialog in the configured style

                // Any code other than 1 gives isRight false.
                boolean isRight = code == 1;

                s1_2 ctx = (s1_2) target;

                UpdateNowResultCallback listener =
                        new UpdateNowResultCallback(ctx, code);

                DialogConfig config = new DialogConfig(
                        (String) ctx.z,
                        (String) ctx.A,
                        isRight,
                        listener
                );

                // The long is narrowed to int to pick the dialog style; values outside 1..8 fall
                // to the default case, which builds the same PromptDialog style 3 as case 1.
                int v = (int) CompatHelper.Companion.getLastUpdateTime();

                Dialog dialog = null;

                FragmentActivity activity = (FragmentActivity) ctx.y;

                // With no activity nothing is built and D keeps its previous value.
                if (activity != null) {

                    // Each case fills its own slot of this nine-entry array, and the loop below
                    // takes the first non-null entry; exactly one case runs, so that entry is the
                    // dialog just built.
                    Dialog[] built = new Dialog[9];

                    switch (v) {

                        case 1: {
                            built[0] = new PromptDialog(activity, config, 3);
                            break;
                        }

                        case 2: {
                            built[1] = new PromptDialog(activity, config, 5);
                            break;
                        }

                        case 3: {
                            built[2] = new MessageDialog(activity, config, 1);
                            break;
                        }

                        case 4: {
                            built[3] = new PromptDialog(activity, config, 2);
                            break;
                        }

                        case 5: {
                            built[4] = new PromptDialog(activity, config, 1);
                            break;
                        }

                        case 6: {
                            built[5] = new MessageDialog(activity, config, 0);
                            break;
                        }

                        case 7: {
                            built[6] = new PromptDialog(activity, config, 4);
                            break;
                        }

                        case 8: {
                            built[7] = new PromptDialog(activity, config, 0);
                            break;
                        }

                        default: {
                            built[8] = new PromptDialog(activity, config, 3);
                            break;
                        }
                    }

                    for (Dialog d : built) {
                        if (d != null) {
                            dialog = d;
                            break;
                        }
                    }

                    // Non-null here, because every branch of the switch, default included, stores
                    // a dialog.
                    Dialog d = dialog;
                    ctx.D = d;

                    d.setOnShowListener(new DialogShowListener(0));

                    // Reads back the D field just written, so the dismiss listener lands on the
                    // same dialog as the show listener.
                    Dialog d2 = (Dialog) ctx.D;
                    if (d2 != null) {
                        d2.setOnDismissListener(new DialogDismissListener(0));
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Shortcut constructor that fixes kind to 1, the permission-manager navigation branch.
     */
    public DialogAction(PermissionManagerFragment fragment, int code) {
        this.kind = 1;
        this.target = fragment;
        this.code = code;
    }
}

package app.dialogs2;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * switching_field 0 dismisses and then runs onDone, so the callback runs after the dialog is
 * closed. onDone must be a TorbeDorAction or null.
 */
public final class DismissActionClickListener implements View.OnClickListener {

    public final int switching_field;
    public final UnInstallResultDialog dialog;

    public DismissActionClickListener(UnInstallResultDialog unInstallResultDialog, int i) {
        this.switching_field = i;
        this.dialog = unInstallResultDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                UnInstallResultDialog unInstallResultDialog = this.dialog;
                unInstallResultDialog.dismiss();
                Function0 torbeDorAction = unInstallResultDialog.getOnDone_();
                if (torbeDorAction != null) {
                    torbeDorAction.invoke();
                }
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}

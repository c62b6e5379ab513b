package app.dialogs2;

import android.view.View;

import app.torbedor.TorbeDorAction;

/**
 * switching_field 0 runs the listener and any other value only dismisses. listener must be a
 * TorbeDorAction or null; a null listener is skipped and the dialog still closes.
 */
public final class CallbackClickListener implements View.OnClickListener {

    public final int switching_field;
    public final SoftUpdateDialog dialog;

    public CallbackClickListener(SoftUpdateDialog softUpdateDialog, int i) {
        this.switching_field = i;
        this.dialog = softUpdateDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                SoftUpdateDialog softUpdateDialog = this.dialog;
                TorbeDorAction torbeDorAction = softUpdateDialog.action;
                if (torbeDorAction != null) {
                    torbeDorAction.invoke();
                }
                softUpdateDialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}

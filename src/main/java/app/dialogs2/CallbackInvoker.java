/*
 * Click callback for SoftUpdateDialog. The View argument is only cast and is never used further.
 * Value 0 runs onConfirm and any other value runs onCancel, and in both cases the dialog is
 * dismissed after the callback returns.
 */
package app.dialogs2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker implements Function1 {

    public final int switching_field;
    public final SoftUpdateDialog dialog;

    public CallbackInvoker(SoftUpdateDialog softUpdateDialog, int i) {
        this.switching_field = i;
        this.dialog = softUpdateDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.switching_field;
        // Any non-View argument throws ClassCastException here, even though the view is not used
        // afterwards.
        View it = (View) obj;
        SoftUpdateDialog softUpdateDialog = this.dialog;
        switch (i) {
            case 0:
                softUpdateDialog.getOnConfirm().invoke();
                softUpdateDialog.dismiss();
                return Unit.INSTANCE;
            default:
                softUpdateDialog.getOnCancel().invoke();
                softUpdateDialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}

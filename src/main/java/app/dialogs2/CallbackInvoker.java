package app.dialogs2;

import android.view.View;

import app.common.NoValue;
import app.functions.Callback2;
import app.functions.Consumer;

/**
 * switching_field 0 runs listener and any other value runs preferences as a Callback2, each before
 * dismiss.
 */
public final class CallbackInvoker implements Consumer {

    public final int switching_field;
    public final SoftUpdateDialog dialog;

    public CallbackInvoker(SoftUpdateDialog softUpdateDialog, int i) {
        this.switching_field = i;
        this.dialog = softUpdateDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.switching_field;
        View it = (View) obj;
        SoftUpdateDialog softUpdateDialog = this.dialog;
        switch (i) {
            case 0:
                // There is no null check here, so listener must be set.
                softUpdateDialog.listener.invoke();
                softUpdateDialog.dismiss();
                return NoValue.INSTANCE;
            default:
                ((Callback2) softUpdateDialog.preferences).invoke();
                softUpdateDialog.dismiss();
                return NoValue.INSTANCE;
        }
    }
}

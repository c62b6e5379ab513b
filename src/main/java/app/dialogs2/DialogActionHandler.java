/*
 * Click callback for SoftUpdateBottomSheet buttons. The clicked View is accepted but not used.
 * Value 0 runs the confirm action and any other value runs the cancel action, and in both cases
 * the sheet is dismissed after the action returns.
 */
package app.dialogs2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogActionHandler implements Function1<View, Unit> {

    public final int switching_field;
    public final SoftUpdateBottomSheet dialog;

    public DialogActionHandler(SoftUpdateBottomSheet softUpdateBottomSheet, int i) {
        this.switching_field = i;
        this.dialog = softUpdateBottomSheet;
    }

    @Override
    public final Unit invoke(View obj) {
        int i = this.switching_field;
        View it = obj;
        switch (i) {
            case 0:
                SoftUpdateBottomSheet softUpdateBottomSheet = this.dialog;
                // The action runs before dismiss, so it executes while the sheet is still
                // attached.
                softUpdateBottomSheet.getConfirmAction().invoke();
                softUpdateBottomSheet.dismiss();
                return Unit.INSTANCE;
            default:
                SoftUpdateBottomSheet softUpdateBottomSheet2 = this.dialog;
                softUpdateBottomSheet2.getCancelAction().invoke();
                softUpdateBottomSheet2.dismiss();
                return Unit.INSTANCE;
        }
    }
}

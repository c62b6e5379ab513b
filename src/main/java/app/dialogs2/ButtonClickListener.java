/*
 * Click listener for ThemeCardDialog buttons. Value 0 runs the negative action and any other value
 * runs the positive one. The chosen action receives the dialog itself and runs while the dialog is
 * still showing, and the dialog is dismissed right after.
 */
package app.dialogs2;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {

    public final int switching_field;
    public final ThemeCardDialog dialog;

    public ButtonClickListener(ThemeCardDialog themeCardDialog, int i) {
        this.switching_field = i;
        this.dialog = themeCardDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                ThemeCardDialog themeCardDialog = this.dialog;
                // The action runs before dismiss so it can still read the dialog's state.
                themeCardDialog.getNegativeAction().invoke(themeCardDialog);
                themeCardDialog.dismiss();
                break;
            default:
                ThemeCardDialog themeCardDialog2 = this.dialog;
                themeCardDialog2.getPositiveAction().invoke(themeCardDialog2);
                themeCardDialog2.dismiss();
                break;
        }
    }
}

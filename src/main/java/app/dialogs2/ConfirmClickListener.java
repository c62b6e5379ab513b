/*
 * Button listener for SortingDialog. Value 0 applies the sort position held in the static
 * RestoreAppsFragment.sortPosition field, which RadioSelectionListener case 0 writes, and then
 * dismisses the dialog. Any other value only dismisses it.
 */
package app.dialogs2;

import android.view.View;

import com.example.softupdate.ui.fragments.restore_apps.RestoreAppsFragment;
import com.example.softupdate.ui.fragments.restore_apps.RestoreAppsHandler;

public final class ConfirmClickListener implements View.OnClickListener {

    public final int switching_field;
    public final SortingDialog dialog;

    public ConfirmClickListener(SortingDialog sortingDialog, int i) {
        this.switching_field = i;
        this.dialog = sortingDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                SortingDialog sortingDialog = this.dialog;
                // The selection listener must be a RestoreAppsHandler or null, otherwise this cast
                // throws ClassCastException. A null listener is skipped and the dialog still
                // closes.
                RestoreAppsHandler handler = (RestoreAppsHandler) (Object) sortingDialog.getSelectionListener();
                if (handler != null) {
                    handler.invoke(RestoreAppsFragment.sortPosition);
                }
                sortingDialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}

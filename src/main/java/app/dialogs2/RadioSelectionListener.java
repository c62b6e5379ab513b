/*
 * Radio group listener for SortingDialog that records the index of the checked button in one of
 * two places. Value 0 writes it to the static RestoreAppsFragment.sortPosition, which
 * ConfirmClickListener later applies. Any other value stores it as an Integer in the dialog's
 * logTag, where SortSelectionRestorer reads it as the picked position. Both cases cast the dialog
 * to SortingDialog.
 */
package app.dialogs2;

import android.app.Dialog;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.softupdate.ui.fragments.restore_apps.RestoreAppsFragment;

public final class RadioSelectionListener implements RadioGroup.OnCheckedChangeListener {

    public final int switching_field;
    public final Dialog dialog;

    public RadioSelectionListener(Dialog dialog, int i) {
        this.switching_field = i;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.switching_field) {
            case 0:
                // When the group is cleared the id is -1, findViewById finds nothing, and
                // indexOfChild then stores -1.
                RestoreAppsFragment.sortPosition = radioGroup.indexOfChild((RadioButton) radioGroup.findViewById(i));
                SortingDialog sortingDialog = (SortingDialog) this.dialog;
                String message = "onCreate: " + RestoreAppsFragment.sortPosition;
                // In this case logTag must hold a String, or this cast throws ClassCastException.
                Log.d((String) sortingDialog.getLogTag(), message);
                return;
            default:
                Integer numValueOf2 = Integer.valueOf(radioGroup.indexOfChild(radioGroup.findViewById(i)));
                SortingDialog sortingDialog2 = (SortingDialog) this.dialog;
                // Here logTag is used to hold the pending Integer position rather than a tag, so
                // it stays unset until a button is checked.
                sortingDialog2.setLogTag(numValueOf2);
                Log.d("sortinggUsage", "position:" + (Integer) sortingDialog2.getLogTag() + " ");
                return;
        }
    }
}

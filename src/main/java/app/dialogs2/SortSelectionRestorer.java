package app.dialogs2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * switching_field 0 applies the picked sort order and any other value cancels it.
 */
public final class SortSelectionRestorer implements Function1 {

    public final int switching_field;
    public final SortingDialog dialog;

    public SortSelectionRestorer(SortingDialog sortingDialog, int i) {
        this.switching_field = i;
        this.dialog = sortingDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.switching_field;
        View view = (View) obj;
        final SortingDialog sortingDialog = this.dialog;
        switch (i) {
            case 0:
                Function1 handler = sortingDialog.getSelectionListener();
                if (handler != null) {
                    // logTag must hold an Integer here, as stored by RadioSelectionListener's
                    // default case. If nothing was picked, the saved option is applied again.
                    Integer position = (Integer) sortingDialog.getLogTag();
                    int picked = position != null ? position.intValue() : sortingDialog.getPreferences().getInt("sortUsage", 0);
                    // Saved, so reopening or cancelling later shows the applied option.
                    sortingDialog.getPreferences().edit().putInt("sortUsage", picked).apply();
                    handler.invoke(picked);
                }
                sortingDialog.dismiss();
                return Unit.INSTANCE;

            default:
                // Put the radio selection back to the saved sort order before closing
                int i2 = sortingDialog.getPreferences().getInt("sortUsage", 0);
                ViewGroup viewGroup = sortingDialog.getRadioGroup();
                if (viewGroup != null) {
                    // An index past the last child gives null, and the current selection is left
                    // unchanged.
                    View viewChildAt = viewGroup.getChildAt(i2);
                    if (viewChildAt != null) {
                        int id = viewChildAt.getId();
                        RadioGroup radioGroup = sortingDialog.getRadioGroup();
                        if (radioGroup != null) {
                            radioGroup.check(id);
                        }
                    }
                }
                sortingDialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}

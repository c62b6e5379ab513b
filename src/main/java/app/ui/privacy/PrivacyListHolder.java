/*
 * RecyclerView holder for one privacy list row, keeping its binding; the root must be a
 * ConstraintLayout or construction throws.
 */
package app.ui.privacy;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PrivacyListHolder extends RecyclerView.ViewHolder {
    public final app.binding.ItemPrivacyProBinding binding;

    public PrivacyListHolder(app.binding.ItemPrivacyProBinding b) {
        super((ConstraintLayout) b.root);
        this.binding = b;
    }
}

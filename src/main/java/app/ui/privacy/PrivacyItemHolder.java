/*
 * RecyclerView holder for one privacy detail row, keeping its binding; the binding's root must be
 * a ConstraintLayout or construction throws.
 */
package app.ui.privacy;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PrivacyItemHolder extends RecyclerView.ViewHolder {
    public final app.databinding.ItemPrivacyDetailRvBinding binding;

    public PrivacyItemHolder(app.databinding.ItemPrivacyDetailRvBinding b) {
        super((ConstraintLayout) b.root);
        this.binding = b;
    }
}

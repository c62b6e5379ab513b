package app.ui.privacy;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PrivacyItemHolder extends RecyclerView.ViewHolder {
    public final shared.NativeAdBinding binding;

    public PrivacyItemHolder(shared.NativeAdBinding b) {
        // The binding's root must be a ConstraintLayout, or this cast throws ClassCastException.
        super((ConstraintLayout) b.root);
        this.binding = b;
    }
}

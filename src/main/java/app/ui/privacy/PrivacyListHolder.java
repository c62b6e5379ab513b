package app.ui.privacy;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PrivacyListHolder extends RecyclerView.ViewHolder {
    public final bindings.FragmentComponentBuilderImpl binding;

    public PrivacyListHolder(bindings.FragmentComponentBuilderImpl b) {
        // The binding's root must be a ConstraintLayout, or this cast throws ClassCastException.
        super((ConstraintLayout) b.root);
        this.binding = b;
    }
}

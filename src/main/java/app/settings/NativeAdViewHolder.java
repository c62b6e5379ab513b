/*
 * Holds one row's binding object and passes its a field, cast to ConstraintLayout, to the
 * ViewHolder constructor. Any other view type there throws ClassCastException.
 */
package app.settings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.yj;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public final yj binding;

    public NativeAdViewHolder(yj binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}

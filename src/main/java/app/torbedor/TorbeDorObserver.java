/*
 * FlowCollector whose constructor type decides how each emitted value updates TorbeDorFragment's
 * contentBinding. Type 0 takes a Boolean loading flag: true shows the progress bar and hides the
 * list, false does the reverse. Any other type takes a String: null or empty hides the caption,
 * otherwise the caption and list are shown and the caption text is set. Views are skipped when the
 * binding is null, and emit always returns Unit without suspending.
 */
package app.torbedor;

import android.view.View;
import android.widget.TextView;

import com.example.softupdate.ui.fragments.torbedor.TorbeDorFragment;

import app.ui.binding.BaseLottieItemBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TorbeDorObserver implements FlowCollector<Object> {
    public final int type;
    public final TorbeDorFragment fragment;

    public TorbeDorObserver(TorbeDorFragment torbeDorFragment, int i) {
        this.type = i;
        this.fragment = torbeDorFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        switch (this.type) {
            case 0:
                // A null or non-Boolean value throws here, since it is cast and unboxed directly.
                boolean isLoading = ((Boolean) obj).booleanValue();
                TorbeDorFragment torbeDorFragment = this.fragment;
                BaseLottieItemBinding binding = torbeDorFragment.contentBinding;
                // 8 is View.GONE and 0 is View.VISIBLE; the list starts as hidden and becomes
                // visible only when loading is false.
                int listVisibility = 8;
                View view = binding != null ? binding.progressBar : null;
                if (view != null) {
                    view.setVisibility(!isLoading ? 8 : 0);
                }
                BaseLottieItemBinding binding2 = torbeDorFragment.contentBinding;
                View view2 = binding2 != null ? binding2.listView : null;
                if (view2 != null) {
                    if (!isLoading) {
                        listVisibility = 0;
                    }
                    view2.setVisibility(listVisibility);
                }
                return Unit.INSTANCE;
            default:
                // Any non-String value throws ClassCastException here; only null and empty strings
                // take the hide branch.
                String str = (String) obj;
                TorbeDorFragment torbeDorFragment2 = this.fragment;
                if (str == null || str.length() == 0) {
                    BaseLottieItemBinding binding3 = torbeDorFragment2.contentBinding;
                    View view3 = binding3 != null ? binding3.captionView : null;
                    if (view3 != null) {
                        view3.setVisibility(8);
                    }
                } else {
                    BaseLottieItemBinding binding4 = torbeDorFragment2.contentBinding;
                    View view4 = binding4 != null ? binding4.captionView : null;
                    if (view4 != null) {
                        view4.setVisibility(0);
                    }
                    // A non-empty caption also forces the list visible, while an empty one leaves
                    // the list as it was.
                    BaseLottieItemBinding binding5 = torbeDorFragment2.contentBinding;
                    View view5 = binding5 != null ? binding5.listView : null;
                    if (view5 != null) {
                        view5.setVisibility(0);
                    }
                    BaseLottieItemBinding binding6 = torbeDorFragment2.contentBinding;
                    TextView textView = binding6 != null ? binding6.captionView : null;
                    if (textView != null) {
                        textView.setText(str);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}

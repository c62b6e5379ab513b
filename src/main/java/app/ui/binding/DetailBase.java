/*
 * Abstract data-binding base that keeps eleven public final view references for a detail layout. A
 * subclass such as DetailBinding2 looks the views up and hands them to the constructor. The
 * constructor passes the root to ViewDataBinding and stores each view once, so callers read views
 * straight from the fields and cannot reassign them.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class DetailBase extends ViewDataBinding {
    public final AppCompatImageView iconImage;
    public final TextView dateText;
    public final RecyclerView itemList;
    public final TextView priceText;
    public final EditText searchField;
    public final ImageView thumbImage;
    public final LottieAnimationView animationView;
    public final AppCompatTextView subtitleText;
    public final ProgressBar loadingBar;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;

    /**
     * Arguments come in a different order from the field declarations, and several share a type
     * (two AppCompatTextView, two TextView), so a subclass that swaps two of them still compiles.
     * The recyclerView argument ends up in itemList.
     */
    public DetailBase(final View view, final AppCompatImageView iconImage, final ConstraintLayout rootLayout, final EditText searchField, final AppCompatTextView titleText, final ImageView thumbImage, final ProgressBar loadingBar, final RecyclerView recyclerView, final LottieAnimationView animationView, final AppCompatTextView subtitleText, final TextView priceText, final TextView dateText) {
        // No binding component, the given view as root and zero observed local fields, so the
        // runtime tracks no observable fields for this binding.
        super(null, view, 0);
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.searchField = searchField;
        this.titleText = titleText;
        this.thumbImage = thumbImage;
        this.loadingBar = loadingBar;
        this.itemList = recyclerView;
        this.animationView = animationView;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.dateText = dateText;
    }
}

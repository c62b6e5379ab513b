/*
 * Updates a rating label's background and enabled state as a RatingBar changes in the settings
 * fragment. Drawables come from the fragment's resources with its context's theme, or with no
 * theme when the fragment has no context.
 */
package app.settings;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.softupdate.R;
import com.example.softupdate.ui.fragments.settings.SettingFragmentNew;

public final class RatingColorListener implements RatingBar.OnRatingBarChangeListener {

    public final TextView ratingLabel;
    public final SettingFragmentNew fragment;

    public RatingColorListener(TextView ratingLabel, SettingFragmentNew fragment) {
        this.ratingLabel = ratingLabel;
        this.fragment = fragment;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float lowNum, boolean fromUser) {
        Log.d("isEnabledTrue", "lowNum:" + lowNum + " ");
        TextView ratingLabel = this.ratingLabel;
        SettingFragmentNew fragment = this.fragment;

        // A rating of exactly 0 gives the gray background. A null label skips all styling in every
        // branch.
        if (lowNum == 0.0f && ratingLabel != null) {
            Resources resources = fragment.getResources();
            Context context = fragment.getContext();
            ratingLabel.setBackground(resources.getDrawable(R.drawable.rounded_button_gray_2, context != null ? context.getTheme() : null));
        }

        if (lowNum != 0.0f) {
            // The float is widened to double for this test. Ratings above 0 and up to 4 turn the
            // label blue and return without enabling it; ratings above 4 enable the label and also
            // turn it blue. Example: 3.5 turns blue and leaves the enabled state as it was, while
            // 4.5 enables the label. Nothing in this listener disables the label.
            if (lowNum <= 4.0d) {
                if (ratingLabel != null) {
                    Resources resources2 = fragment.getResources();
                    Context context2 = fragment.getContext();
                    ratingLabel.setBackground(resources2.getDrawable(R.drawable.rounded_button_blue_2, context2 != null ? context2.getTheme() : null));
                }
                return;
            }
            Log.d("isEnabledTrue", "isEnabled:true ");
            if (ratingLabel != null) {
                ratingLabel.setEnabled(true);
            }
            if (ratingLabel != null) {
                Resources resources3 = fragment.getResources();
                Context context3 = fragment.getContext();
                ratingLabel.setBackground(resources3.getDrawable(R.drawable.rounded_button_blue_2, context3 != null ? context3.getTheme() : null));
            }
        }
    }
}

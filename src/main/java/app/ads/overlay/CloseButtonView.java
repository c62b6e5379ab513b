/*
 * Builds the close button for an overlay from flag values. The icon comes from a string flag, the
 * padding and size from CloseButtonParams, and an optional fade-in from a long flag. Clicks on
 * either the frame or the button reach onClick, which tells the b_2 listener to finish.
 */
package app.ads.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.internal.overlay.b_2;
import com.google.android.gms.internal.ads.u7;
import com.google.android.gms.internal.ads.x7;

import client.ClientRegistry;
import client.FlagRegistry;
import services.Services;
import util.DisplayUtils;
import util.Logger;

/**
 * Frame holding the button that closes an ad overlay.
 */
public final class CloseButtonView extends FrameLayout implements View.OnClickListener
{
    public final b_2 listener;
    public final ImageButton closeButton;

    public CloseButtonView(final Context context, final CloseButtonParams params, final b_2 listener)
    {
        super(context);
        this.listener = listener;
        this.setOnClickListener(this);
        this.closeButton = new ImageButton(context);
        final u7 f1 = x7.f1;
        final FlagRegistry d = FlagRegistry.INSTANCE;
        final String s = (String) d.flags.get(f1);
        final androidx.appcompat.widget.d_2 noListener = null;
        // Only "white" or "black" select a packaged drawable; a null or empty value, "default", or
        // any other string uses the platform btn_dialog icon.
        if (!TextUtils.isEmpty(s) && !"default".equals(s)) {
            // Runtime resources may be unavailable, in which case the platform icon is used as
            // well.
            final Resources b = Services.INSTANCE.runtime.getResources();
            if (b != null) {
                Drawable a;
                try {
                    if ("white".equals(s)) {
                        a = b.getDrawable(2131230850);
                    }
                    else if ("black".equals(s)) {
                        a = b.getDrawable(2131230849);
                    }
                    else {
                        a = null;
                    }
                }
                catch (Resources.NotFoundException ex) {
                    // A missing packaged drawable is logged and treated like an unknown value, so
                    // the button always gets some icon.
                    Logger.log("Close button resource not found, falling back to default.");
                    a = null;
                }
                if (a == null) {
                    this.closeButton.setImageResource(android.R.drawable.btn_dialog);
                }
                else {
                    this.closeButton.setImageDrawable(a);
                    // CENTER scaling applies only to the packaged drawables; the platform icon
                    // keeps the default scale type.
                    this.closeButton.setScaleType(ImageView.ScaleType.CENTER);
                }
            }
            else {
                this.closeButton.setImageResource(android.R.drawable.btn_dialog);
            }
        }
        else {
            this.closeButton.setImageResource(android.R.drawable.btn_dialog);
        }
        // Colour 0 has zero alpha, so the button draws no background behind the icon.
        this.closeButton.setBackgroundColor(0);
        this.closeButton.setOnClickListener(this);
        final ImageButton closeButton = this.closeButton;
        final DisplayUtils displayUtils = ClientRegistry.INSTANCE.displayUtils;
        // Top padding is always 0. The left padding goes through dpToPx with the context, while
        // right and bottom go through dipToPx with the display metrics.
        final int m = DisplayUtils.dpToPx(context, params.paddingLeft);
        final int m2 = DisplayUtils.dipToPx(context.getResources().getDisplayMetrics(), 0);
        final int b2 = params.paddingRight;
        final int rightPadding = DisplayUtils.dipToPx(context.getResources().getDisplayMetrics(), b2);
        final int c = params.paddingBottom;
        closeButton.setPadding(m, m2, rightPadding, DisplayUtils.dipToPx(context.getResources().getDisplayMetrics(), c));
        this.closeButton.setContentDescription("Interstitial close button");
        // The button's box wraps the icon plus its padding, for example size 32, left 4, right 4,
        // bottom 6 gives 40 by 38 dp before conversion to pixels.
        final int n3 = params.size + params.paddingLeft + params.paddingRight;
        final int n4 = DisplayUtils.dipToPx(context.getResources().getDisplayMetrics(), n3);
        final int n5 = params.size + params.paddingBottom;
        final int n6 = DisplayUtils.dipToPx(context.getResources().getDisplayMetrics(), n5);
        this.addView(this.closeButton, new FrameLayout.LayoutParams(n4, n6, 17));
        final u7 g1 = x7.g1;
        final long longValue = (Long) d.flags.get(g1);
        // setDuration takes milliseconds; zero or a negative flag value leaves the button fully
        // opaque with no animation.
        if (longValue <= 0L) {
            return;
        }
        final u7 h1 = x7.h1;
        // The h1 flag decides whether a d_2 listener built with 3 and this view is attached to the
        // fade; otherwise the animation has no listener.
        final androidx.appcompat.widget.d_2 animatorListener = ((Boolean) d.flags.get(h1)).booleanValue()
                ? new androidx.appcompat.widget.d_2(3, this) : noListener;
        // Starting at alpha 0 hides the button until the fade brings it to fully opaque over the
        // configured duration.
        this.closeButton.setAlpha(0.0f);
        this.closeButton.animate().alpha(1.0f).setDuration(longValue).setListener(animatorListener);
    }

    @Override
    public final void onClick(final View view) {
        // With no listener a click is ignored; otherwise U is set to 2 before z is finished.
        final b_2 listener = this.listener;
        if (listener != null) {
            listener.U = 2;
            listener.z.finish();
        }
    }
}

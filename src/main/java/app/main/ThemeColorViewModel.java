/*
 * Holds LiveData for a colour and a stroke; color and stroke expose the same objects as their
 * mutable counterparts. A static helper reads the SET_COLOR preference and applies the matching
 * hex colour to a card binding's title text and stroke.
 */
package app.main;

import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.ui.binding.BaseCardBinding;

@HiltViewModel
public final class ThemeColorViewModel extends ViewModel {

    public final MutableLiveData mutableColor = new MutableLiveData();
    public final MutableLiveData mutableStroke = new MutableLiveData();

    /**
     * Same instances as the mutable fields, so a value posted to mutableColor is seen through
     * color.
     */
    public final MutableLiveData color = mutableColor;
    public final MutableLiveData stroke = mutableStroke;

    @Inject
    public ThemeColorViewModel() {}

    public static void applySavedColor(BaseCardBinding b, SharedPreferences prefs) {

        // A missing key reads as 0; any value outside 0..5 falls back to the same blue as 0, e.g.
        // 7 gives #58B3FE.
        int colorType = prefs.getInt("SET_COLOR", 0);
        String titleColor;
        String strokeColor;

        switch (colorType) {

            case 0:
                titleColor  = "#58B3FE";
                strokeColor = "#58B3FE";
                break;

            case 1:
                titleColor  = "#1ACA4B";
                strokeColor = "#1ACA4B";
                break;

            case 2:
                titleColor  = "#FDBE2F";
                strokeColor = "#FDBE2F";
                break;

            case 3:
                titleColor  = "#FE3EF6";
                strokeColor = "#FE3EF6";
                break;

            case 4:
                titleColor  = "#FC5758";
                strokeColor = "#FC5758";
                break;

            case 5:
                titleColor  = "#A345FF";
                strokeColor = "#A345FF";
                break;

            default:
                titleColor  = "#58B3FE";
                strokeColor = "#58B3FE";
                break;
        }

        // Apply the selected color to the title text and the card stroke
        if (b != null) {
            // Each view is checked on its own, so a binding with only one of them still gets that
            // one coloured.
            if (b.title != null)
                b.title.setTextColor(Color.parseColor(titleColor));

            if (b.card != null)
                b.card.setStrokeColor(Color.parseColor(strokeColor));
        }
    }
}

/*
 * Mutable holder of text layout settings. hashCode uses only text, fontName, size, justification,
 * tracking, lineHeight and fillColor, and ignores the stroke, baseline and box fields.
 */
package app.render;

import android.graphics.PointF;

import app.helpers.InlineHelpers;

import com.airbnb.lottie.model.DocumentData$Justification;

public final class TextStyle {
    public float baselineShift;
    public int fillColor;
    public String fontName;
    public DocumentData$Justification justification;
    public float lineHeight;
    public float size;
    public boolean strokeOverFill;
    public int strokeColor;
    public float strokeWidth;
    public String text;
    public int tracking;
    public PointF boxPosition;
    public PointF boxSize;

    @Override
    public final int hashCode() {
        // A null text or justification throws NullPointerException. The float size is added before
        // the cast to int, so the fractional part is dropped.
        int iHashCode = (int) (InlineHelpers.mixHash(this.text.hashCode() * 31, this.fontName, 31) + this.size) * 31;
        int iJustification = (this.justification.ordinal() + iHashCode) * 31 + this.tracking;
        // Raw bits are used, so 0.0f and -0.0f give different hashes.
        long lineHeightBits = Float.floatToRawIntBits(this.lineHeight);
        return (iJustification * 31 + (int) (lineHeightBits ^ lineHeightBits >>> 32)) * 31 + this.fillColor;
    }
}

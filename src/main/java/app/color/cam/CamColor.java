/*
 * Converts between packed ARGB colors and an appearance-model form holding hue, chroma, lightness
 * and perceptual a/b coordinates. fromArgb runs a pixel forward under ViewingConditions.DEFAULT:
 * linearization, two 3x3 matrices, per-channel scaling, compression, then opponent-channel math.
 * fromJch builds the same fields directly from lightness, chroma and hue. toArgb walks the forward
 * steps backwards for a given ViewingConditions and passes the result to XyzConverter.fromXyz.
 * Instances are immutable, so all six fields are fixed at construction.
 */
package app.color.cam;

import android.graphics.Color;

import app.color.xyz.XyzConverter;

public final class CamColor {
    /**
     * astar and bstar are M* times the cosine and sine of the hue angle, where M* is the
     * log-compressed colorfulness computed in both factory methods.
     */
    public final float astar;
    public final float bstar;
    public final float chroma;
    public final float hue;
    public final float lightness;
    public final float saturation;

    public CamColor(float hue, float chroma, float lightness, float saturation, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.saturation = saturation;
        this.astar = astar;
        this.bstar = bstar;
    }

    /**
     * Each 8-bit channel is linearized, mixed by rgbToCone and then coneToXyz, and scaled by the
     * default rgbDFactors before compression. The opponent channels a and b then give hue, and the
     * achromatic signal p2 gives lightness.
     */
    public static CamColor fromArgb(int rgb) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        float red = ColorMatrices.linearize(Color.red(rgb));
        float green = ColorMatrices.linearize(Color.green(rgb));
        float blue = ColorMatrices.linearize(Color.blue(rgb));
        float[][] rgbToCone = ColorMatrices.rgbToCone;
        float[] rgbRow0 = rgbToCone[0];
        float x = rgbRow0[0] * red + rgbRow0[1] * green + rgbRow0[2] * blue;
        float[] rgbRow1 = rgbToCone[1];
        float y = rgbRow1[0] * red + rgbRow1[1] * green + rgbRow1[2] * blue;
        float[] rgbRow2 = rgbToCone[2];
        float z = red * rgbRow2[0] + green * rgbRow2[1] + blue * rgbRow2[2];
        float[][] coneToXyz = ColorMatrices.coneToXyz;
        float[] coneRow0 = coneToXyz[0];
        float coneR = coneRow0[0] * x + coneRow0[1] * y + coneRow0[2] * z;
        float[] coneRow1 = coneToXyz[1];
        float coneG = coneRow1[0] * x + coneRow1[1] * y + coneRow1[2] * z;
        float[] coneRow2 = coneToXyz[2];
        float coneB = x * coneRow2[0] + y * coneRow2[1] + z * coneRow2[2];
        float[] rgbD = vc.rgbDFactors;
        float rD = rgbD[0] * coneR;
        float gD = rgbD[1] * coneG;
        float bD = rgbD[2] * coneB;
        float fl = vc.adaptingLuminance;
        // Compression keeps the sign and maps magnitude f to 400f/(f+27.13), which stays below
        // 400; for example, f = 27.13 gives 200. Taking abs before pow and restoring the sign with
        // signum avoids the NaN that pow returns for a negative base.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        // Opponent color dimensions
        float a = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0F;
        float b = (float) (rA + gA - bA * 2.0) / 9.0F;
        float u = (21.0F * bA + (rA * 20.0F + gA * 20.0F)) / 20.0F;
        float p2 = (rA * 40.0F + gA * 20.0F + bA) / 20.0F;
        // atan2 yields degrees in (-180, 180], so negative values are wrapped; for example, -30
        // becomes 330, keeping hue in [0, 360).
        float hue = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        float ac = p2 * vc.brightnessFactor;
        float aw = vc.achromaticWhite;
        float surround = vc.surround;
        // Lightness J is 100 times (ac/aw) raised to exponentFactor times surround, so ac equal to
        // achromaticWhite gives exactly 100.
        float j = (float) Math.pow(ac / aw, vc.exponentFactor * surround) * 100.0F;
        Math.sqrt(j / 100.0F);
        float awPlusFour = aw + 4.0F;
        float t = (float) (Math.cos((hue < 20.14 ? hue + 360.0F : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * vc.colorfulnessFactor * vc.chromaFactor * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, vc.degreesOfAdaptation), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma scales alpha by the square root of J/100; at J = 25 it is half of alpha.
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        float colorfulness = vc.backgroundLuminance * chroma;
        Math.sqrt(alpha * surround / awPlusFour);
        // M* is 43.85965 * ln(1 + 0.0228 * colorfulness), so zero colorfulness gives astar = bstar
        // = 0.
        float mStar = (float) Math.log(colorfulness * 0.0228F + 1.0F) * 43.85965F;
        float astar = mStar * (float) Math.cos(hueRadians);
        float bstar = mStar * (float) Math.sin(hueRadians);
        // The value stored as saturation is 1.7J/(1 + 0.007J). For example, J = 0 gives 0, J = 50
        // gives about 62.96, and J = 100 gives 100.
        return new CamColor(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    /**
     * Skips the RGB path and takes the caller's J, chroma and hue in degrees as given, without
     * wrapping hue. M*, astar and bstar are then derived as in fromArgb.
     */
    public static CamColor fromJch(float j, float chroma, float h) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        float surround = vc.surround;
        double jRatio = j / 100.0;
        Math.sqrt(jRatio);
        float awPlusFour = vc.achromaticWhite + 4.0F;
        float colorfulness = vc.backgroundLuminance * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(jRatio) * surround / awPlusFour);
        float mStar = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * h / 180.0F;
        float astar = mStar * (float) Math.cos(hueRadians);
        float bstar = mStar * (float) Math.sin(hueRadians);
        return new CamColor(h, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    /**
     * To invert fromArgb, pass ViewingConditions.DEFAULT, since both factory methods use those
     * conditions.
     */
    public final int toArgb(ViewingConditions viewingConditions) {
        float chroma = this.chroma;
        float lightness = this.lightness;
        float alphaBase;
        // Guards the division: zero chroma or zero lightness gives alpha 0, so t and gamma are 0
        // and a and b come out 0, an achromatic result.
        if (chroma != 0.0F && lightness != 0.0F) {
            alphaBase = chroma / (float) Math.sqrt(lightness / 100.0);
        } else {
            alphaBase = 0.0F;
        }
        // Reverses alpha = (1.64 - 0.29^n)^0.73 * t^0.9 from fromArgb by dividing, then raising to
        // 1/0.9.
        float t = (float) Math.pow(alphaBase / Math.pow(1.64 - Math.pow(0.29, viewingConditions.degreesOfAdaptation), 0.73), 1.1111111111111112);
        double hueRadians = hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // Raising J/100 to 1/(surround * exponentFactor) and multiplying by achromaticWhite
        // recovers ac. Dividing by brightnessFactor then recovers p2.
        float lightnessPow = (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.surround / viewingConditions.exponentFactor);
        float ac = viewingConditions.achromaticWhite * lightnessPow;
        float p1 = eHue * 3846.1538F * viewingConditions.colorfulnessFactor * viewingConditions.chromaFactor;
        float p2 = ac / viewingConditions.brightnessFactor;
        float hSin = (float) Math.sin(hueRadians);
        float hCos = (float) Math.cos(hueRadians);
        // gamma is the opponent-channel magnitude solved from t, p2 and the hue factor; a and b
        // are its cosine and sine parts.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hSin + (11.0F * t * hCos + p1 * 23.0F));
        float a = hCos * gamma;
        float b = gamma * hSin;
        float p2Scaled = p2 * 460.0F;
        float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
        // Undo the nonlinear response compression
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rSign = Math.signum(rA);
        float flScale = 100.0F / viewingConditions.adaptingLuminance;
        // Inverts 400f/(f+27.13) through f = 27.13|x|/(400 - |x|), then raises to 1/0.42 and
        // scales by 100/adaptingLuminance. For example, |x| = 200 gives f = 27.13. The max clamp
        // turns any |x| above 400, where the denominator goes negative, into 0.
        float rC = rSign * flScale * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbD = viewingConditions.rgbDFactors;
        // Dividing by rgbDFactors undoes the per-channel scaling before the matrix step.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] xyzToCone = ColorMatrices.xyzToCone;
        float[] row0 = xyzToCone[0];
        float x = row0[0] * rF + row0[1] * gF + row0[2] * bF;
        float[] row1 = xyzToCone[1];
        float y = row1[0] * rF + row1[1] * gF + row1[2] * bF;
        float[] row2 = xyzToCone[2];
        float z = rF * row2[0] + gF * row2[1] + bF * row2[2];
        return XyzConverter.fromXyz(x, y, z);
    }
}

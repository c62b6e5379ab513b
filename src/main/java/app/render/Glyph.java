/*
 * Immutable description of one character glyph, holding its shapes, size, font family and style.
 * hashKey builds a hash from the character, style and family without needing an instance, and
 * hashCode reuses it.
 */
package app.render;

import java.util.ArrayList;

import app.helpers.InlineHelpers;

public final class Glyph {
    public final char character;
    public final String fontFamily;
    public final ArrayList shapes;
    public final double size;
    public final String style;

    public Glyph(ArrayList shapes, char c, double d, String str, String str2) {
        this.shapes = shapes;
        this.character = c;
        this.size = d;
        this.fontFamily = str;
        this.style = str2;
    }

    /**
     * Argument order matters because hashCode passes style second and family third, so any key
     * built elsewhere must keep that order.
     */
    public static int hashKey(char c, String str, String str2) {
        int hash = InlineHelpers.mixHash(c * 31, str, 31);
        // A null third argument throws NullPointerException.
        return str2.hashCode() + hash;
    }

    @Override
    public final int hashCode() {
        return hashKey(this.character, this.style, this.fontFamily);
    }
}

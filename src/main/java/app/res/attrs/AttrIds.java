/*
 * Two public int arrays, colorAttrs and themeAttrs; final fixes only the references, so any code
 * can still reassign their elements.
 */
package app.res.attrs;

public abstract class AttrIds {
    public static final int[] colorAttrs =
            new int[] {2130969301, 2130969800};

    public static final int[] themeAttrs =
            new int[] {
                    16842931,
                    2130969314,
                    2130969315,
                    2130969316,
                    2130969365,
                    2130969375,
                    2130969376
            };
}

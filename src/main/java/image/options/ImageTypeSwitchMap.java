/*
 * Maps Glide ImageType ordinals to small case numbers: WEBP to 1, WEBP_A to 2, ANIMATED_WEBP to 3,
 * and every other type to the array default 0. Each assignment catches NoSuchFieldError, so a
 * missing constant leaves its slot at 0 instead of failing class initialisation.
 */
package image.options;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

public abstract class ImageTypeSwitchMap {
    // Ordinal lookup table for switches over ImageType.
    public static final int[] $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType = new int[ImageType.values().length];

    static {
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.WEBP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.WEBP_A.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.ANIMATED_WEBP.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}

/*
 * File encoder that also reports its Glide EncodeStrategy for given Options.
 */
package image.options;

import com.bumptech.glide.load.EncodeStrategy;

public interface StrategyEncoder extends FileEncoder {
   EncodeStrategy getEncodeStrategy(Options options);
}

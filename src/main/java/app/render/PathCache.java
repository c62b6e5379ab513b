/*
 * Process-wide singleton wrapping a J0_2 built with 20. lookup returns null for a null key,
 * otherwise the value from g cast to CachedAnimation.
 */
package app.render;

import androidx.recyclerview.widget.J0_2;

import app.model.CachedAnimation;

public final class PathCache {
  public static final PathCache INSTANCE = new PathCache();

  public final J0_2 cache = new J0_2(20);

  public final CachedAnimation lookup(String str) {
    if (str == null) {
      return null;
    }
    return (CachedAnimation) this.cache.g(str);
  }
}

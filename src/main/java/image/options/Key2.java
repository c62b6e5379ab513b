/*
 * Cache-key contract: value equality plus feeding the key into a disk-cache MessageDigest, with
 * CHARSET fixed to UTF-8.
 */
package image.options;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key2 {
      Charset CHARSET = Charset.forName("UTF-8");

      @Override
      boolean equals(Object o);

      @Override
      int hashCode();

      void updateDiskCacheKey(MessageDigest messageDigest);
}

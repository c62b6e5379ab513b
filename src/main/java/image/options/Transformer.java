/*
 * Writes an option's key bytes and value into a MessageDigest.
 */
package image.options;

import java.security.MessageDigest;

public interface Transformer {
   void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}

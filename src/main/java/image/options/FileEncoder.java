/*
 * Writes one data object into a file under the given Options and returns a boolean result.
 */
package image.options;

import java.io.File;

public interface FileEncoder {
   boolean encode(Object data, File file, Options options);
}

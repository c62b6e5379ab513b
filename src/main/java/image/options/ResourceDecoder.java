/*
 * Decoder contract: handles tests whether a source can be decoded under Options, and decode
 * produces a Resource at the given size.
 */
package image.options;

import resource.Resource;

import java.io.IOException;

public interface ResourceDecoder {
   Resource decode(Object object, int width, int height, Options options) throws IOException;

   boolean handles(Object object, Options options) throws IOException;
}

/*
 * Reads an image's Glide ImageType and orientation from either a ByteBuffer or an InputStream. The
 * orientation readers also receive a ByteArrayPool, and every method may throw IOException.
 */
package image.options;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import pool.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderParser {
   ImageType getType(ByteBuffer byteBuffer) throws IOException;

   int getOrientation(ByteBuffer byteBuffer, ByteArrayPool byteArrayPool) throws IOException;

   int getOrientationStream(InputStream inputStream, ByteArrayPool byteArrayPool) throws IOException;

   ImageType getTypeStream(InputStream inputStream) throws IOException;
}

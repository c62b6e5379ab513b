/*
 * Cache-keyed transformation of a Resource to a target width and height.
 */
package image.options;

import resource.Resource;

import android.content.Context;

public interface ResourceTransformer extends Key2 {
   Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}

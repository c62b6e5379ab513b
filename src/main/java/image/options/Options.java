/*
 * Map from Option to value used as a cache key. Values stored here override each Option's default,
 * and updateDiskCacheKey feeds every entry into a digest through that option's own Transformer.
 */
package image.options;

import cache.SimpleArrayMap;

import java.security.MessageDigest;

public final class Options implements Key2 {
    public final SimpleArrayMap values = new SimpleArrayMap(0);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Entries are digested one at a time in the map's index order.
        for (int i = 0; i < this.values.size; i++) {
            Option option = (Option) this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            Transformer transformer = option.transformer;
            // Encodes the key once and stores the bytes on the Option, so later digests reuse the
            // stored array.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key2.CHARSET);
            }
            transformer.update(option.keyBytes, value, messageDigest);
        }
    }

    public Object getOptionValue(Option option) {
        // An option missing from the map yields its own default; for example, Option.of(true, key)
        // that was never set returns true.
        return this.values.containsKey(option) ? this.values.get(option) : option.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Options) {
            // Equality and hashCode both delegate to the underlying map.
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}

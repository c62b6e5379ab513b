/*
 * Named option carrying a default value and a Transformer that writes it into a cache-key digest;
 * equality and hashing use only the key.
 */
package image.options;

import android.text.TextUtils;

import common.NoOpTransformer;

public final class Option {
    public static final NoOpTransformer DEFAULT_TRANSFORMER = new NoOpTransformer(5);
    public final Object value;
    /**
     * Holds the key's UTF-8 bytes, filled on first use by Options.updateDiskCacheKey. It is
     * volatile so other threads see the written array.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final Transformer transformer;

    public Option(String key, Object value, Transformer transformer) {
        // TextUtils.isEmpty is true for null as well as empty, so both are rejected.
        if (!TextUtils.isEmpty(key)) {
            this.key = key;
            this.value = value;
            this.transformer = transformer;
        } else {
            throw new IllegalArgumentException("Must not be null or empty");
        }
    }

    /**
     * The arguments come in the order value, then key, and the option receives the shared
     * DEFAULT_TRANSFORMER instance.
     */
    public static Option of(Object value, String key) {
        return new Option(key, value, DEFAULT_TRANSFORMER);
    }

    @Override
    public boolean equals(Object obj) {
        // Options with the same key are equal even when their defaults or transformers differ.
        return obj instanceof Option && this.key.equals(((Option) obj).key);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + this.key + "'}";
    }
}

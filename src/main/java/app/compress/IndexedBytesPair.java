/*
 * Pairs an int index with a ByteString; both final fields are set only by the constructor.
 */
package app.compress;

import okio.ByteString;

public final class IndexedBytesPair {
    public final int index;
    public final ByteString bytes;

    public IndexedBytesPair(int index, ByteString bytes) {
        this.index = index;
        this.bytes = bytes;
    }
}

/*
 * Reads and writes Parcel data as field blocks, each headed by a size int and a field-id int.
 * beginField writes headers and back-patches the previous block's size. seekField hops from header
 * to header between position and end. slice opens a nested cursor over the same parcel that shares
 * the three caches.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import formatting.BackEventFormatter;
import maps.ArrayMap;

/** Parcel cursor whose fields are stored as blocks prefixed by their size and field id. */
public final class ParcelMapCursor extends ParcelCursor {

    public final Parcel parcel;
    public final int start;
    public final int end;
    public final SparseIntArray offsets = new SparseIntArray();
    public int position;
    public int lastKey = -1;
    public int currentKey = -1;
    public final String prefix;

    public ParcelMapCursor(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(0), new ArrayMap(0), new ArrayMap(0));
    }

    public ParcelMapCursor(Parcel parcel, int start, int end, String prefix, ArrayMap readCache, ArrayMap writeCache, ArrayMap classCache) {
        super(readCache, writeCache, classCache);
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.position = start;
        this.prefix = prefix;
    }

    @Override
    public final ParcelMapCursor slice() {
        final Parcel parcel = this.parcel;
        final int dataPosition = parcel.dataPosition();
        final int position = this.position;
        return new ParcelMapCursor(
                parcel, 
                dataPosition, 
                position == this.start ? this.end : position, 
                BackEventFormatter.concat(new StringBuilder(), prefix, "  "), 
                this.readCache, 
                this.writeCache, 
                this.classCache
        );
    }

    @Override
    public final boolean seekField(int field) {
        while (this.position < this.end) {
            if (currentKey == field) return true;
            // Ids are compared as decimal strings, so the order is lexicographic: with currentKey
            // 2 and field 10, "2" sorts after "10" and the search stops with false.
            if (String.valueOf(currentKey).compareTo(String.valueOf(field)) > 0) return false;
            final int position = this.position;
            final Parcel parcel = this.parcel;
            parcel.setDataPosition(position);
            final int size = parcel.readInt();
            this.currentKey = parcel.readInt();
            // size covers the whole block from its header, so this reaches the next header; the
            // parcel stays at the value of the block just read.
            this.position += size;
        }
        return currentKey == field;
    }

    @Override
    public final void beginField(int field) {
        final int lastKey = this.lastKey;
        final SparseIntArray offsets = this.offsets;
        final Parcel parcel = this.parcel;
        if (lastKey >= 0) {
            // Back-patch the size of the previous field's block.
            final int valueOffset = offsets.get(lastKey);
            final int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(valueOffset);
            // Example: a header at 100 with the current position at 124 stores 24, which is the
            // whole block including its 8-byte header.
            parcel.writeInt(dataPosition - valueOffset);
            parcel.setDataPosition(dataPosition);
        }
        this.lastKey = field;
        offsets.put(field, parcel.dataPosition());
        parcel.writeInt(0); 
        parcel.writeInt(field);
    }
}

/*
 * Read-only iterator that applies the TransformSequence's transformer, cast to Consumer, to each
 * source element only when it is requested.
 */
package app.sequence;

import functions.Consumer;
import markers.ReadOnlyMarker;

public final class MapIterator implements java.util.Iterator, ReadOnlyMarker {
    public final TransformSequence source;
    public final java.util.Iterator iterator;

    public MapIterator(TransformSequence source) {
        this.source = source;
        this.iterator = source.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        // Each call reads exactly one source element, so the mapping runs once per next call.
        return ((Consumer) this.source.transformer).invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

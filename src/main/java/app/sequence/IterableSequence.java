/*
 * Exposes a LazySequence as a read-only Java Iterable; each iterator() call starts a new
 * LazySequenceIterator over it.
 */
package app.sequence;

import iteration.LazySequenceIterator;
import markers.ReadOnlyMarker;

public final class IterableSequence implements java.lang.Iterable, ReadOnlyMarker {
    public final LazySequence sequence;

    public IterableSequence(LazySequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final java.util.Iterator iterator() {
        LazySequence sequence = this.sequence;
        return new LazySequenceIterator(sequence);
    }
}

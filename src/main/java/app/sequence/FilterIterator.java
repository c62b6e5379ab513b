/*
 * Lazy filtering iterator with a one-element lookahead held in state and nextItem. Mode 0 is built
 * from a LazySequence: it walks mapped values through a MapIterator and yields those the
 * ConfigCallback rejects. Mode 1 is built from a TransformSequence: it walks the raw source and
 * yields elements while the Consumer accepts them. hasNext and next fill the lookahead only when
 * state is -1, and next clears it again.
 */
package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import functions.Consumer;
import markers.ReadOnlyMarker;

public final class FilterIterator implements Iterator, ReadOnlyMarker {
    // Mode indicator:
    // 0 = skip elements that match the predicate
    // 1 = yield elements only while they match the predicate
    public final int mode;

    public final ResultRegistry source;
    public final Iterator iterator;

    public int state;       // -1 = not computed, 0 = no next, 1 = has next
    public Object nextItem;

    public FilterIterator(LazySequence source) {
        this.mode = 0;
        this.source = source;
        // The LazySequence's source must be a TransformSequence or this cast throws; its
        // transformer runs before the predicate sees each value.
        TransformSequence mapped = (TransformSequence) source.source;
        this.iterator = new MapIterator(mapped);
        this.state = -1;
    }

    public FilterIterator(TransformSequence source) {
        this.mode = 1;
        this.source = source;
        this.iterator = source.source.iterator();
        this.state = -1;
    }

    public void advanceNotMatching() {
        while (iterator.hasNext()) {
            Object element = iterator.next();
            boolean match = (boolean) ((ConfigCallback) ((LazySequence) source).transformer).invoke(element);
            // Example: with a predicate for even numbers, 2, 3, 4, 5 yields 3 then 5.
            if (!match) {
                nextItem = element;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    public void advanceMatching() {
        // Looks at the next element only: the first non-matching one ends the iteration.
        if (iterator.hasNext()) {
            Object element = iterator.next();
            Boolean result = (Boolean) ((Consumer) ((TransformSequence) source).transformer).invoke(element);
            if (result) {
                state = 1;
                nextItem = element;
                return;
            }
        }
        // Once state is 0 nothing resets it, so 1, 5, 2 with a predicate for values under 3 yields
        // only 1.
        state = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                if (state == -1) advanceNotMatching();
                return state == 1;
            default:
                if (state == -1) advanceMatching();
                return state == 1;
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                if (state == -1) advanceNotMatching();
                if (state == 0) throw new NoSuchElementException();
                var result = nextItem;
                // Clearing nextItem drops the held reference, and state -1 makes the next call
                // look ahead again.
                nextItem = null;
                state = -1;
                return result;
            default:
                if (state == -1) advanceMatching();
                if (state == 0) throw new NoSuchElementException();
                result = nextItem;
                nextItem = null;
                state = -1;
                return result;
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            // remove is rejected in both modes.
            case 0: throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default: throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}

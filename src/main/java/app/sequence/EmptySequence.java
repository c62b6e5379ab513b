/*
 * Shared singleton sequence with no elements; drop returns the same instance for any n, even a
 * negative one, and iteration uses EmptyIterator.
 */
package app.sequence;

import java.util.Iterator;

import collections.EmptyIterator;

public final class EmptySequence implements ResultRegistry, DroppableSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public final ResultRegistry drop(int n) {
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}

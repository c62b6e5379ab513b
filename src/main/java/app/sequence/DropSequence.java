/*
 * Pairs a source with a count that the constructor rejects if negative; iteration goes through
 * IteratorWrapper, and drop adds to the count on the same source.
 */
package app.sequence;

import java.util.Iterator;

public final class DropSequence implements ResultRegistry, DroppableSequence {
    public final ResultRegistry source;
    public final int count;

    public DropSequence(ResultRegistry source0, int count0) {
        this.source = source0;
        this.count = count0;
        if (count0 < 0) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + count0 + '.').toString());
        }
    }

    @Override
    public final ResultRegistry drop(int n) {
        int newCount = this.count + n;
        // On overflow, e.g. Integer.MAX_VALUE plus 1, this sequence is wrapped instead of merged.
        return newCount < 0 ? new DropSequence(this, n) : new DropSequence(this.source, newCount);
    }

    @Override
    public final Iterator iterator() {
        return new IteratorWrapper(this);
    }
}

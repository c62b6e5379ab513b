/*
 * Adapts an Iterator (kind 0) or a Collection (any other kind) to a Kotlin Sequence.
 */
package app.sequence;

import java.util.Collection;
import java.util.Iterator;

public final class IterableAdapter implements kotlin.sequences.Sequence {
    public final Object source;
    public final int kind;

    public IterableAdapter(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // The same iterator is returned on every call, so a later iteration continues
                // where an earlier one stopped.
                return (Iterator) this.source;
            default:
                return ((Collection) this.source).iterator();
        }
    }
}

/*
 * Kotlin Sequence that also offers drop, which returns another Sequence.
 */
package app.sequence;

public interface DroppableSequence extends kotlin.sequences.Sequence {
    kotlin.sequences.Sequence drop(int n);
}

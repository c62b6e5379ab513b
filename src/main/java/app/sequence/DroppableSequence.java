package app.sequence;

public interface DroppableSequence extends ResultRegistry {
    /**
     * Implementations return a sequence; EmptySequence returns itself for any n.
     */
    ResultRegistry drop(int n);
}

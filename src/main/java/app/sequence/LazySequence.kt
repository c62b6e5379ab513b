/*
 * Holds an untyped source and transformer plus a kind that chooses which iterator reads them. Kind
 * 0 pairs a TransformSequence with a ConfigCallback for FilterIterator, kind 1 pairs a seed
 * function with a next-value function for GeneratorIterator, and kind 2 pairs a string with a
 * two-argument function for StringMatchIterator. Each public constructor fixes the kind, so the
 * private constructor never sees a mismatched pair.
 */
package app.sequence

import text.StringMatchIterator

internal class LazySequence : Sequence<Any?> {
    /**
     * Each iterator class casts source and transformer back to the types its constructor supplied,
     * so they must stay consistent with kind.
     */
    val source: Any?
    val transformer: Any?
    private val kind: Int
    constructor(sequence: TransformSequence,transformation: ConfigCallback): this(sequence,transformation,kind=0)
    constructor(getInitialValue: () -> Any?, getNextValue: (Any?) -> Any?): this(getInitialValue,getNextValue,kind=1)
    constructor(sourceSequence: String,predicate: (Any?, Any?) -> Any?): this(sourceSequence,predicate,kind=2)
    private constructor(s: Any?, t: Any?, kind: Int){
        source = s
        transformer = t
        this.kind = kind
    }

    /**
     * A new iterator is built on every call, so the sequence can be traversed again; a generator
     * sequence restarts from its seed each time.
     */
    override fun iterator(): Iterator<Any?> {
        return when(kind){
            0 -> FilterIterator(this)
            1 -> GeneratorIterator(this)
            else -> StringMatchIterator(this)
        }
    }

}

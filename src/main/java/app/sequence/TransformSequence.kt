/*
 * Describes a sequence that applies a function to the elements of another sequence. Kind 0
 * iterates through FilterIterator and any other kind through MapIterator; SequencesKt.map uses
 * kind 1.
 */
package app.sequence

internal class TransformSequence(
    val source: Sequence<Any?>,
    val transformer: (Any?) -> Any?,
    val kind: Int
) : Sequence<Any?> {

    override fun iterator(): Iterator<Any?> {
        return when(kind){
            0 -> FilterIterator(this)
            else -> MapIterator(this)
        }
    }
}

/*
 * Provides small sequence helpers built on the package's own sequence and iterator classes.
 * generateSequence builds a generator-backed LazySequence, map chains a mapping TransformSequence
 * into a LazySequence, and toList drains any Sequence into a list sized to its element count.
 */
package app.sequence

fun Iterator<Any?>.asSequence(): Sequence<Any?> = FilterSequence(IterableAdapter(0, this))

internal fun LazySequence.firstOrNull(): Any? {
    // A FilterIterator is built directly over this sequence, whatever its kind, instead of calling
    // iterator().
    val iterator = FilterIterator(this)
    if (!iterator.hasNext())
        return null
    return iterator.next()
}

internal fun generateSequence(seed: Any?, nextFunction: (Any?) -> Any?): Sequence<Any?> =
    if (seed == null) EmptySequence else LazySequence({ seed }, nextFunction)

internal fun Sequence<Any?>.map(transform: (Any?) -> Any?): LazySequence {
    // Kind 1 makes the TransformSequence iterate with MapIterator.
    val sequence=TransformSequence(this,transform,kind=1)
    // The mapped sequence is wrapped again with ConfigCallback(0), which reports whether each
    // element is null.
    return LazySequence(sequence, ConfigCallback(0))
}

internal fun Sequence<Any?>.toList(): List<Any?> {
    val iterator = this.iterator()
    if (!iterator.hasNext())
        // The result type depends on the count: no elements give emptyList, exactly one gives an
        // immutable singletonList, and two or more give a mutable ArrayList. For example, three
        // elements take the ArrayList path.
        return emptyList()
    val single = iterator.next()
    if (!iterator.hasNext())
        return java.util.Collections.singletonList(single)
    val list = ArrayList<Any?>()
    list.add(single)
    while (iterator.hasNext())
        list.add(iterator.next())
    return list
}

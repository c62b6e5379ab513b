/*
 * Adapts four kinds of source to one Iterator, chosen by kind. Kind 0 wraps a DropSequence's
 * iterator and skips its first count elements. Kind 1 walks an array. Kind 2 walks an
 * IndexedSource, and any other kind walks an IndexedValueStore by index. _state is the skip
 * counter for kind 0 and the read position for the other kinds, so hasNext and next both depend on
 * it.
 */
package app.sequence

import collections.IndexedSource
import store.IndexedValueStore

internal class IteratorWrapper (
    private val kind: Int,
    private val source: Any
) : Iterator<Any?> {
    /**
     * For kind 0 this is how many elements are still to be skipped; for the indexed kinds it is
     * the index of the next element to return.
     */
    private var _state = 0

    constructor(inputArray: Array<Any?>): this(1,inputArray)
    /**
     * The skip count is copied here and used up lazily on the first hasNext or next, not at
     * construction.
     */
    constructor(inputSequence: DropSequence): this(0,inputSequence.source.iterator()){
        _state = inputSequence.count
    }
    override fun hasNext(): Boolean {
        when(kind) {
            0 -> {
                val sourceIterator = source as Iterator<*>
                // Skipping stops early if the source runs out. For example, dropping 2 from [a, b,
                // c, d] skips a and b, leaves _state at 0 and then reports c as available.
                while (_state > 0 && sourceIterator.hasNext()) {
                    sourceIterator.next()     // skip element
                    _state--
                }
                return sourceIterator.hasNext()
            }
            1 -> {
                val inputArray = source as Array<*>
                return _state < inputArray.size
            }
            2 -> {
                val inputArray = source as IndexedSource
                return _state < inputArray.itemCount()
            }
            else-> {
                val inputArray = source as IndexedValueStore
                return _state < inputArray.count()
            }
        }
    }

    override fun next(): Any? {
        when(kind){
            0 -> {
                val sourceIterator = source as Iterator<*>
                // drop the elements that still have to be skipped before returning the next one
                while (_state > 0 && sourceIterator.hasNext()) {
                    sourceIterator.next()     // skip element
                    _state--
                }
                // If the source has fewer elements than the skip count, this call gets whatever
                // the underlying iterator throws when it is exhausted.
                return sourceIterator.next()
            }
            1 ->{
                val inputArray = source as Array<*>
                try {
                    // The index is advanced before the access completes, so an out-of-range read
                    // has already moved _state one past the end.
                    return inputArray[_state++]
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // Moving the index back keeps hasNext false and the position unchanged after a
                    // failed read; the error is then rethrown as NoSuchElementException.
                    _state--
                    throw NoSuchElementException(e.message)
                }
            }
            2 ->{
                if(!hasNext())
                    throw NoSuchElementException()
                val inputArray = source as IndexedSource
                // The hasNext check above ensures this index is below itemCount before it is read
                // and advanced.
                return inputArray[_state++]
            }
            else ->{
                val inputArray = source as IndexedValueStore
                // No bound check is made in this branch; the result for a position past count()
                // depends on valueAt.
                return inputArray.valueAt(_state++)
            }
        }
    }
}

/*
 * Generates a lazy chain of values. It calls the sequence's source function once to get the first
 * element, then applies its transformer to the previous element for each one after that, and ends
 * at the first null. hasNext and next share a small state field, so each value is computed once
 * and only when first asked for.
 */
package app.sequence

internal class GeneratorIterator(
    private val sequence: LazySequence
) : Iterator<Any?> {
    /**
     * State meanings: -2 nothing computed yet, -1 the last value was handed out, 0 the chain is
     * exhausted, 1 nextValue holds an unread value.
     */
    private var nextState: Int = -2
    /**
     * After next() returns a value, nextValue still holds it, because the transformer needs the
     * previous value to compute the next one.
     */
    private var nextValue: Any? = null

    private fun computeNext() {
        nextValue = if (nextState == -2) {
            (sequence.source as () -> Any?).invoke()
        } else {
            val nextFunction = sequence.transformer as (Any?) -> Any?
            val v = nextValue
            // This branch is reached only from state -1, which next() sets only after a non-null
            // value, so the !! does not see null here.
            nextFunction(v!!)
        }
        // A null result ends the iteration for good. For example, seed 1 with f(x) = x + 1 while x
        // < 3, else null, yields 1, 2, 3 and then state 0.
        nextState = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) computeNext()
        return nextState == 1
    }

    override fun next(): Any? {
        if (nextState < 0) computeNext()
        if (nextState == 0)
            throw NoSuchElementException()
        val result = nextValue
        // Setting -1 instead of computing now defers the transformer call until the next hasNext
        // or next.
        nextState = -1
        return result
    }
}

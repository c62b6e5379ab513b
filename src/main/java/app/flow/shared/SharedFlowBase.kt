/*
 * Hands out per-owner slots from a shared, lazily grown array and takes them back, with both paths
 * locked on this object. allocateSlot creates the array or doubles it when full, then walks it
 * circularly from nextSlot, creating missing entries, until a slot's allocate accepts this owner.
 * freeSlot lowers the count and resumes the continuations that the slot's free returns.
 */
package app.flow.shared

import kotlin.coroutines.resume

abstract class SharedFlowBase {
    var nextSlot = 0

    var slots: Array<SharedFlowSlot?>? = null

    var allocatedCount = 0

    abstract fun createSlot(): SharedFlowSlot

    abstract fun createSlotArray(): Array<SharedFlowSlot?>

    fun allocateSlot(): SharedFlowSlot {
        return synchronized(this) {
            val current = slots
            val array = when {
                current == null -> createSlotArray().also { slots = it }
                // The array grows only when every entry is counted as allocated: with size 4 and
                // allocatedCount 4 it is copied into a size-8 array whose last four entries stay
                // null until the search below fills them.
                allocatedCount >= current.size -> current.copyOf(current.size * 2).also { slots = it }
                else -> current
            }

            var index = nextSlot

            var slot: SharedFlowSlot

            // Search circularly from the last position for a slot that accepts this owner
            do {
                slot = array[index] ?: createSlot().also { array[index] = it }
                index++
                if (index >= array.size) index = 0
            } while (!slot.allocate(this))

            // The next search starts just after the slot taken; taking the last entry of a size-4
            // array leaves nextSlot at 0.
            nextSlot = index
            allocatedCount++
            slot
        }
    }

    fun freeSlot(slot: SharedFlowSlot) {
        val resumes = synchronized(this) {
            allocatedCount--
            if (allocatedCount == 0) nextSlot = 0
            slot.free(this)
        }
        // Continuations are resumed after the synchronized block ends, so resumed code never runs
        // while this object's lock is held.
        for (continuation in resumes) {
            continuation?.resume(Unit)
        }
    }
}

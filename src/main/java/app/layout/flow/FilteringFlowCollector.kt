/*
 * Wraps a downstream collector and decides for each emitted value whether to pass it on. The
 * constructor used sets kind. With kind 0, built with a LayoutObserverState, it forwards the first
 * f_2 found in a u_2's list a. With kind 1, built with a BatteryHandler, it forwards values while
 * the handler returns true.
 */
package app.layout.flow

import androidx.window.layout.f_2
import androidx.window.layout.u_2
import collector.ValueCollector
import function.BatteryHandler
import kotlinx.coroutines.flow.internal.AbortFlowException

class FilteringFlowCollector : ValueCollector {

    val downstream: ValueCollector
    val kind: Int
    /**
     * Holds either the BatteryHandler or the LayoutObserverState to match kind, and each branch of
     * emit casts it back.
     */
    val contract: Any

    constructor(ctx: BatteryHandler, downstream: ValueCollector) {
        kind = 1
        contract = ctx
        this.downstream = downstream
    }

    constructor(downstream: ValueCollector, contract: LayoutObserverState) {
        kind = 0
        this.downstream = downstream
        this.contract = contract
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Only the first folding feature in the list counts.
                val info = value as u_2
                contract as LayoutObserverState
                var matched: f_2? = null
                for (element in info.a) {
                    if (element is f_2) {
                        matched = element
                        break
                    }
                }
                // If no element is a folding feature,
                // nothing is emitted for this value.
                if (matched != null) downstream.emit(matched)
            }
            else -> {
                val context = contract as BatteryHandler
                if (context.invoke(value) as Boolean) {
                    downstream.emit(value)
                } else {
                    // The first rejected value ends collection with AbortFlowException owned by
                    // this collector, so later values are never checked or emitted.
                    throw AbortFlowException(this)
                }
            }
        }
    }
}

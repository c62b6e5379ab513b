/*
 * A collector whose kind selects one of three behaviours. Kind 0 applies a folding feature to the
 * sliding pane held by a LayoutObserverState. Kind 1 unwraps StoreState values into the inner
 * collector. Any other kind inspects a data store's state after each emission. The private
 * overload turns each StoreState into either a forwarded value or a thrown error.
 */
package app.layout.flow

import android.view.animation.PathInterpolator
import androidx.transition.C_2
import androidx.transition.y_2
import collector.ValueCollector
import app.store.FinalState
import app.store.ReadFailedState
import app.store.StoreState
import app.store.StoreUnset
import app.store.StoreValue

class FlowCollectorAdapter(val kind: Int, val owner: Any?) : ValueCollector {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Hands the new folding feature to the sliding pane and animates the relayout.
                val feature = value as androidx.window.layout.f_2
                // When paneRef is null the feature is dropped and no layout change or animation
                // happens.
                val paneRef = (owner as LayoutObserverState).paneRef
                if (paneRef != null) {
                    val paneLayout = paneRef.view as androidx.slidingpanelayout.widget.b_2
                    paneLayout.T = feature
                    val transition: y_2 = androidx.transition.f_2()
                    transition.setDuration(300L)
                    // The 300 ms transition uses a path interpolator with control points (0.2, 0)
                    // and (0, 1). It is handed to C_2.a with the pane before requestLayout is
                    // called.
                    transition.setInterpolator(PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f))
                    C_2.a(paneLayout, transition)
                    paneLayout.requestLayout()
                }
            }
            1 -> emit(value as StoreState, owner as ValueCollector)
            else -> {
                val dataStore = owner as androidx.datastore.core.d_2
                // While h.l() still reports StoreUnset nothing happens. Any other state, including
                // a failure, leads to d_2.e with true.
                if (dataStore.h.l() !is StoreUnset) {
                    androidx.datastore.core.d_2.e(dataStore, true)
                }
            }
        }
    }

    /**
     * Only a StoreValue reaches out. A ReadFailedState rethrows its stored error, and StoreUnset
     * or FinalState end collection with an IllegalStateException.
     */
    private suspend fun emit(state: StoreState, out: ValueCollector) {
        when (state) {
            is StoreValue -> out.emit(state.value)
            is ReadFailedState -> throw state.error
            is StoreUnset,
            is FinalState -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
    }
}

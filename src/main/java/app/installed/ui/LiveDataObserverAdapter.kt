/*
 * Adapts a Kotlin function to a LiveData Observer. Each value reaching onChanged is passed to
 * callback, and every kind takes that same path. equals and hashCode both depend only on callback,
 * so two adapters wrapping the same function compare equal even when their kinds differ.
 */
package app.installed.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(val callback: (Any?) -> Unit, val kind: Int) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> onChangedA(value)
            1 -> onChangedB(value)
            2 -> onChangedC(value)
            3 -> onChangedA(value)
            4 -> onChangedB(value)
            5 -> onChangedC(value)
            6 -> onChangedA(value)
            else -> onChangedA(value)
        }
    }

    /**
     * Exposes the wrapped function so another adapter's equals can compare against it.
     */
    override fun getFunctionDelegate(): (Any?) -> Unit {
        return when (kind) {
            0 -> callback
            1 -> callback
            2 -> callback
            3 -> callback
            4 -> callback
            5 -> callback
            6 -> callback
            else -> callback
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> equalsBaseFunction(other)
            1 -> equalsBaseFunction(other)
            2 -> equalsBaseFunction(other)
            3 -> equalsBaseFunction(other)
            4 -> equalsBaseFunction(other)
            5 -> equalsBaseFunction(other)
            6 -> equalsBaseFunction(other)
            else -> equalsBaseFunction(other)
        }
    }

    /**
     * Consistent with equals: adapters that compare equal share one callback and therefore one
     * hash code.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> callback.hashCode()
            1 -> callback.hashCode()
            2 -> callback.hashCode()
            3 -> callback.hashCode()
            4 -> callback.hashCode()
            5 -> callback.hashCode()
            6 -> callback.hashCode()
            else -> callback.hashCode()
        }
    }

    private fun onChangedA(value: Any?) {
        callback.invoke(value)
    }

    private fun onChangedB(value: Any?) {
        callback.invoke(value)
    }

    private fun onChangedC(value: Any?) {
        callback.invoke(value)
    }

    /**
     * Null, or any object that is not both an Observer and a FunctionAdapter, is unequal.
     * Otherwise the result is the callback's own equals against the other object's delegate.
     */
    private fun equalsBaseFunction(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return callback == (other as FunctionAdapter).getFunctionDelegate()
        }
        return false
    }
}

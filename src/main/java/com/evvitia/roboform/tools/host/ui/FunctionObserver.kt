/*
 * Wraps a plain function as a LiveData Observer that forwards each value to it. Equality and hash
 * come from the wrapped function, so two wrappers around the same function instance count as one
 * observer.
 */
package com.evvitia.roboform.tools.host.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<TP: Any>(private val function: (data: TP) -> Unit) : Observer<TP>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any observer that also exposes a function delegate matches when both delegates are equal,
     * whatever its own class.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(t: TP) {
        function.invoke(t)
    }
}

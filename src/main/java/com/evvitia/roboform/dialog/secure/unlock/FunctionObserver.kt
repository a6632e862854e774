/*
 * Wraps a function as a LiveData Observer that passes each value straight to it. Equality and
 * hashCode follow the wrapped function, so any Observer that is also a FunctionAdapter over the
 * same function counts as equal.
 */
package com.evvitia.roboform.dialog.secure.unlock

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: (Any?) -> Unit) : FunctionAdapter,
    Observer<Any?> {
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

}

/*
 * Wraps a (String) -> Unit function as a LiveData Observer and calls it from onChanged. Equality
 * and hash code come from the wrapped function, so wrappers of one function compare equal.
 */
package com.evvitia.roboform.filefragments.login

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class DeleteVerificationCodeDialogObserver(private val function: (String) -> Unit) : Observer<String>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: String) {
        function(value)
    }
}

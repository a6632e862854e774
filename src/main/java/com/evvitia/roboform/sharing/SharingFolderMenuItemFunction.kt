/*
 * Wraps a function reference whose receiver is a SharingFolderViewModel: invoking it with a string
 * sets that model's suggestSourceLiveData.
 */
package com.evvitia.roboform.sharing

import com.evvitia.roboform.sharing.viewmodel.SharingFolderViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SharingFolderMenuItemFunction(
    arity: Int,
    owner: Any?,
    ownerClass: Class<*>,
    function: String,
    signature: String,
    lambda: Int
) : FunctionReferenceImpl(
    arity,
    owner,
    ownerClass,
    function,
    signature,
    lambda,
), (String) -> Any? {
    // Any? rather than Unit: FunctionReferenceImpl is already a Function<Any?>.
    override fun invoke(p1: String): Any? {
        (this.receiver as SharingFolderViewModel).apply {
            // A value is set only when it changes, so observers are not notified again for the
            // same string.
            if (suggestSourceLiveData.value != p1) {
                suggestSourceLiveData.value = p1
            }
        }
        return Unit
    }
}

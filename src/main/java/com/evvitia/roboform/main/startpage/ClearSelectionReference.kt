/*
 * Wraps NewStartPageFragment.clearSelection as a bound no-argument function.
 */
package com.evvitia.roboform.main.startpage

import kotlin.jvm.internal.FunctionReferenceImpl

private class ClearSelectionReference(
    arity: Int,
    boundReceiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, ownerClass, name, signature, flags), () -> Unit {
    /**
     * The bound receiver must be a NewStartPageFragment, or the cast throws.
     */
    override fun invoke() {
        (receiver as NewStartPageFragment).clearSelection()
    }
}

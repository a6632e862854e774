/*
 * Wraps NewStartPageFragment.shouldShowPanel as a bound no-argument function returning Boolean.
 */
package com.evvitia.roboform.main.startpage

import kotlin.jvm.internal.FunctionReferenceImpl

private class ShouldShowPanelReference(
    arity: Int,
    boundReceiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, ownerClass, name, signature, flags), () -> Boolean {
    /**
     * Evaluated on every call, so the result is never cached.
     */
    override fun invoke(): Boolean = (receiver as NewStartPageFragment).shouldShowPanel()
}

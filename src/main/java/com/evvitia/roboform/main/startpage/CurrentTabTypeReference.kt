/*
 * Exposes NewStartPageFragment.currentTabType as a bound no-argument function returning TabType.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.filenavigator.TabType
import kotlin.jvm.internal.FunctionReferenceImpl

private class CurrentTabTypeReference(
    arity: Int,
    boundReceiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, ownerClass, name, signature, flags), () -> TabType {
    /**
     * The tab type is read again on each call, so callers see the current tab.
     */
    override fun invoke(): TabType = (receiver as NewStartPageFragment).currentTabType()
}

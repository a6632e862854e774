/*
 * Resets start pages for a tab chosen by id: it looks the tab up in the registry's stored
 * references, falls back to scanning the host activity's tab fragment manager, and calls
 * selectTabReset on every NewStartPageFragment it reaches from that tab.
 */
package com.evvitia.roboform.main.ui.tabselect

import com.evvitia.roboform.main.startpage.NewStartPageFragment
import com.evvitia.roboform.main.ui.TabHostFragment
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.TabFragmentRegistry

internal class SelectTabFunction(arity: Int,
                                 receiver: Any?,
                                 owner: Class<*>,
                                 name: String,
                                 signature: String,
                                 flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Long, Unit> {
    override fun invoke(tabId: Long) {
        // The bound receiver must be a TabFragmentRegistry, or this cast throws.
        val receiver = receiver as TabFragmentRegistry
        // A missing id or a reference yielding null leads to the scan below.
        var tab: TabHostFragment? = receiver.tabFragments[tabId]?.get()
        if (tab == null) {
            // Not cached: search the host's fragments for the tab with this id
            tab = receiver.getHostActivity()?.getTabFragmentManager()?.let { it.c.A() }
                ?.filterIsInstance<TabHostFragment>()
                ?.firstOrNull { it.tabId == tabId }
        }
        // With no matching tab, or when Y() is false, nothing is reset.
        if (tab != null && tab.Y()) {
            tab.M().c.A()
                .filterIsInstance<NewStartPageFragment>()
                .forEach { it.selectTabReset() }
        }
    }
}

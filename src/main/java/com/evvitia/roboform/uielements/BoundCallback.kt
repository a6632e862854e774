package com.evvitia.roboform.uielements

import com.evvitia.roboform.main.ui.PinnedFragment
import unnamed.FragmentPinnedBinding

/**
 * Restores the pinned list's scroll position when the tab host hands back a "scroll_to" offset.
 * The offset was stored without the header (scrollViewModel.status), so the header is added back
 * and the list scrolls by the difference from where it is now. The kind tells the call sites apart.
 */
class BoundCallback(
    val kind: Int,
    private val binding: FragmentPinnedBinding,
    private val fragment: PinnedFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val offset = value as? Int ?: return
        val recyclerView = binding.recyclerView
        val target = offset + fragment.scrollViewModel.status
        recyclerView.scrollBy(0, target - recyclerView.computeVerticalScrollOffset())
    }
}

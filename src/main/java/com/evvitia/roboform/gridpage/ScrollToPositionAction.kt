/*
 * Scrolls the fragment's grid to the given vertical offset, keeping x at 0.
 */
package com.evvitia.roboform.gridpage

class ScrollToPositionAction(private val fragment: ReorderHomeIconsFragment, private val scrollPosition: Int) {

    fun execute() {
        fragment.viewBinding.recyclerView.scrollTo(0, scrollPosition, false)
    }
}

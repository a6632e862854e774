package com.evvitia.roboform.main.startpage

/**
 * Function reference to [NewStartPageFragment.resetTabSelection] for the tab selection coordinator.
 */
internal class TabSelectionReset(
    private val receiver: NewStartPageFragment
) : Function0<Unit> {
    override operator fun invoke() {
        // Runs at once on the caller's thread and returns nothing.
        receiver.resetTabSelection()
    }
}

/*
 * Starts three collectors in the given scope that pass selection count changes and page or visible
 * state changes to the shell controller.
 */
package com.evvitia.roboform.main.startpage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Observes the selection shell state and keeps the start page shell in sync.
 */
internal class ObserveSelectionShellStateAction(
    private val fragment: NewStartPageFragment
) {
    /**
     * Returns once all three are launched, and collection keeps running in the scope after this
     * call.
     */
    suspend fun run(scope: CoroutineScope) {
        scope.launch {
            fragment.shellState().selectionChanges.collect {
                fragment.startPageShellController.onSelectionChanged(it.selectedCount)
            }
        }

        scope.launch {
            fragment.shellState().pageStates.collect {
                // Page and visible state emissions ignore their values and trigger the same full
                // resync.
                fragment.startPageShellController.syncVisibleShellState()
            }
        }

        scope.launch {
            fragment.shellState().visibleState.collect {
                fragment.startPageShellController.syncVisibleShellState()
            }
        }
    }
}

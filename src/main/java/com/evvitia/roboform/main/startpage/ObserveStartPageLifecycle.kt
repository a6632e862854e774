/*
 * Routes the view model's UI state and navigation events to the fragment's handlers.
 */
package com.evvitia.roboform.main.startpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

// Collects the view model's streams while the view is resumed.
private suspend fun NewStartPageFragment.observeStartPageLifecycle() {
    // Both collectors are cancelled when the view leaves RESUMED and are launched again when it
    // returns.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        launch { viewModel.uiState.asFlow().collect { state -> onUiState(state) } }
        launch { viewModel.navEvents.asFlow().collect { event -> onNavEvent(event) } }
    }
}

/*
 * Publishes the given history items to the UI state.
 */
package com.evvitia.roboform.main.ui.webpagefragment

fun WebPageViewModel.updateHistoryEmptyView(t: List<HistoryItem>) {
    uiState.historyItems.setValue(t)
}

/*
 * Hands fetched history items to the view model's observable state and ignores results from any
 * request that is no longer the latest.
 */
package com.evvitia.roboform.web.dialog

suspend fun publishHistoryResult(
    requestId: Long,
    viewModel: HistoryViewModel,
    pattern: String,
    items: ArrayList<Pair<String, HistoryRecordInfo>>
) {
    with(viewModel) {
        if (requestId != requestSequence.get()) {
            return
        }
        // Empty status is set only when nothing came back and no filter pattern was given, so an
        // empty filtered search still publishes an empty list.
        if (items.isEmpty() && pattern.isEmpty()) {
            mutableStatus.value = HistoryViewModel.HistoryStatus.Empty
            return
        }
        mutableHistory.value = ArrayList(items)
    }
}

/*
 * Loads history records page by page from the content provider, after an optional delay, and
 * publishes the growing list after each page through publishHistoryResult. Every publish carries
 * requestId, so results from a superseded request are dropped. Each query is tied to the
 * coroutine's Job through a CancellationSignal, and a finally block closes the provider
 * connection. Errors other than cancellation are logged, and an empty result is published only if
 * nothing was loaded.
 */
package com.evvitia.roboform.web.dialog

import android.os.CancellationSignal
import com.evvitia.roboform.App
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import unnamed.HistoryCursor
import unnamed.Logger6
import unnamed.ProviderClient

suspend fun startFetch(
    delayMillis: Long,
    viewModel: HistoryViewModel,
    requestId: Long,
    pattern: String
) {
    // delay is cancellable, so a job cancelled during the wait ends here before any query runs.
    if (delayMillis > 0) {
        delay(delayMillis)
    }

    val resultItems = ArrayList<Pair<String, HistoryRecordInfo>>()
    // Holds the position returned by the last readHistoryPage call, which buildHistoryUri uses for
    // the next query.
    var cursor: HistoryCursor? = null
    var loadedLimit = 100
    var cursorReadCount: Int
    var endOfList = false
    // Passed through successive readHistoryPage calls, so each call receives the value the
    // previous call returned.
    var pairNumberOfVisit: Pair<Int, Int>? = null

    try {
        val client = App.appContext?.let {
            ProviderClient(it)
        }

        if (client == null || client.client == null) {
            // With no provider, the empty list is still published, so an unfiltered request shows
            // the Empty status.
            publishHistoryResult(
                requestId = requestId,
                viewModel = viewModel,
                pattern = pattern,
                items = resultItems
            )
            return
        }

        try {
            while (!endOfList) {
                currentCoroutineContext().ensureActive()

                val cancellationSignal = CancellationSignal()
                // Cancelling the Job while the query runs cancels the provider query through the
                // signal, and disposing the handle afterwards stops it from firing for a finished
                // query.
                val completionHandle = currentCoroutineContext()[Job]?.invokeOnCompletion {
                    cancellationSignal.cancel()
                }
                val cursorResult = try {
                    client.query(
                        viewModel.buildHistoryUri(
                            requestedItems = loadedLimit,
                            lastCursor = cursor
                        ),
                        selection = pattern,
                        cancellationSignal = cancellationSignal
                    )
                } finally {
                    completionHandle?.dispose()
                }

                if (cursorResult != null) {
                    val readResult = cursorResult.use { pageCursor ->
                        viewModel.readHistoryPage(pageCursor, resultItems, pairNumberOfVisit)
                    }

                    cursorReadCount = readResult.count
                    pairNumberOfVisit = readResult.pairNumberOfVisit
                    cursor = readResult.cursor
                    // A fetch cancelled while reading stops here and publishes nothing more.
                    currentCoroutineContext().ensureActive()
                    publishHistoryResult(
                        requestId = requestId,
                        viewModel = viewModel,
                        pattern = pattern,
                        items = resultItems
                    )
                    // A full page means more records may follow; later pages are fetched 500 at a time.
                    if (cursorReadCount >= loadedLimit) {
                        loadedLimit = 500
                    } else {
                        endOfList = true
                    }
                } else {
                    endOfList = true
                }
            }

            // When the first query returns null, nothing was published inside the loop, so this
            // publish still lets the Empty status be set.
            if (resultItems.isEmpty()) {
                publishHistoryResult(
                    requestId = requestId,
                    viewModel = viewModel,
                    pattern = pattern,
                    items = resultItems
                )
            }
        } finally {
            client.client?.close()
            client.client = null
        }
    } catch (cancellationException: CancellationException) {
        // Rethrown so that cancellation ends the coroutine instead of being logged as an error.
        throw cancellationException
    } catch (t: Throwable) {
        Logger6.logErrorDetail("ShowHistoryVM", t)
        // Pages that were already published stay in place, so only an empty result is published
        // after a failure.
        if (resultItems.isEmpty()) {
            publishHistoryResult(
                requestId = requestId,
                viewModel = viewModel,
                pattern = pattern,
                items = resultItems
            )
        }
    }
}

package com.evvitia.roboform.web.download

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Executes [request] as a call registered with [coordinator].
 *
 * The call is rejected when [transport] is no longer among the coordinator's
 * active transports. When [tracked] is set, the call is also recorded in the
 * coordinator's tracked calls. The registration is removed once the call ends.
 */
internal suspend fun <T> CoroutineScope.runRegisteredCall(
    coordinator: AppDownloadSegmentCoordinator,
    client: OkHttpClient,
    request: Request,
    transport: AppDownloadTransport,
    tracked: Boolean,
    block: suspend (Response) -> T,
): T {
    coordinator.callStartHook()
    val call = client.newCall(request)
    val callId = coordinator.nextCallId.getAndIncrement()
    try {
        // Checking cancellation and registering under the coordinator's lock means a concurrent
        // cancel either sees this call registered or is detected here.
        synchronized(coordinator.lock) {
            coordinator.checkNotCancelled()
            if (!coordinator.activeTransports.get().contains(transport)) {
                throw coordinator.cancellationFor(null)
            }
            coordinator.callsById[callId] = call
            coordinator.transportsById[callId] = transport
            if (tracked) {
                coordinator.trackedCalls[callId] = call
            }
        }
    } catch (cancelled: Throwable) {
        call.cancel()
        throw cancelled
    }
    val callerJob = currentCoroutineContext().job
    // Unconfined runs the finally block directly on the cancelling thread, so a blocked execute is
    // cancelled without waiting for a dispatcher.
    val watcher = launch(Dispatchers.Unconfined) {
        try {
            awaitCancellation()
        } finally {
            // The watcher is also cancelled on normal completion; only cancel
            // the HTTP call when the caller itself is no longer active.
            if (!callerJob.isActive) call.cancel()
        }
    }
    try {
        return withContext(Dispatchers.IO) {
            val response = FirebasePerfOkHttpClient.execute(call)
            try {
                block(response)
            } finally {
                response.close()
            }
        }
    } catch (error: IOException) {
        // A cancelled call surfaces as IOException; it becomes a cancellation when the coordinator
        // was cancelled.
        if (coordinator.cancelled.get() || coordinator.cancelRequested.get()) {
            throw coordinator.cancellationFor(error)
        }
        throw error
    } finally {
        // NonCancellable lets the join finish even when the caller was cancelled, so unregistering
        // runs after the watcher is done.
        withContext(NonCancellable) { watcher.cancelAndJoin() }
        // Unregister the call.
        synchronized(coordinator.lock) {
            // Two-argument remove only drops entries still mapped to this call.
            coordinator.trackedCalls.remove(callId, call)
            coordinator.transportsById.remove(callId, transport)
            coordinator.callsById.remove(callId, call)
        }
    }
}

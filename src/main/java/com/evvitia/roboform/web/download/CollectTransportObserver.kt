package com.evvitia.roboform.web.download

import kotlinx.coroutines.flow.SharedFlow

// Collecting a shared flow never completes normally.
private suspend fun collectTransportObserver(flow: SharedFlow<*>, coordinator: AppDownloadSegmentCoordinator): Nothing {
        // Ends only by an exception, such as cancellation of this coroutine or one the observer
        // throws.
        flow.collect(AppDownloadSegmentTransportObserver(coordinator))
    }

package com.evvitia.roboform.uielements

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.evvitia.roboform.WebViewUpdateChecker

internal suspend fun ProtectedFragmentsActivity.observeWebViewUpdatesWhenStarted() {
    // Collection is cancelled when the activity stops and restarted on every later start.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        WebViewUpdateChecker.checkAndEmitIfNeeded(applicationContext).collect { event ->
            onWebViewUpdateEvent(event)
        }
    }
}

package com.evvitia.roboform.uielements

import com.evvitia.roboform.util.openUrl
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.evvitia.roboform.WebViewUpdateChecker
import com.evvitia.roboform.WebViewUpdateEvent
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal suspend fun ProtectedFragmentsActivity.observeWebViewUpdatesWhenStarted() {
    // Collection is cancelled when the activity stops and restarted on every later start.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // The collector subscribes before the check runs (undispatched start), since the flow
        // keeps no replay and an event emitted with no collector is lost.
        launch(start = CoroutineStart.UNDISPATCHED) {
            WebViewUpdateChecker.updateFlow.collect { event -> onWebViewUpdateEvent(event) }
        }
        WebViewUpdateChecker.checkAndEmitIfNeeded(applicationContext)
    }
}

/** An indefinite bar with the outdated-engine message and an Update action opening the store. */
internal fun ProtectedFragmentsActivity.onWebViewUpdateEvent(event: WebViewUpdateEvent) {
    val content = findViewById<android.view.View>(android.R.id.content) ?: return
    Snackbar.make(content, getString(event.resId), Snackbar.LENGTH_INDEFINITE)
        .setAction("Update") { this.openUrl(Uri.parse(event.url)) }
        .show()
}

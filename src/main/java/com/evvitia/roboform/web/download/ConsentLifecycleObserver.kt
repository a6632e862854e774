/*
 * Ties the observation of pending consent requests to the lifecycle of the protected activity.
 */
package com.evvitia.roboform.web.download

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.CoroutineScope

class ConsentLifecycleObserver(
    private val protectedActivity: ProtectedFragmentsActivity,
    private val manager: AppManagedDownloadManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each time the activity reaches RESUMED, a fresh ConsentStoreObserver block runs, and it
        // is cancelled when the activity leaves that state; this call suspends until the lifecycle
        // is destroyed.
        protectedActivity.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            ConsentStoreObserver(protectedActivity, manager),
        )
    }
}

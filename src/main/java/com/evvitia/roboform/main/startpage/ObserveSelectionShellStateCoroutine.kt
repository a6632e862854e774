/*
 * Collects the selection shell state while the fragment's view is at least STARTED:
 * repeatOnLifecycle restarts the collector on each start, cancels it on stop, and returns once the
 * view is destroyed.
 */
package com.evvitia.roboform.main.startpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class ObserveSelectionShellStateCoroutine(
    private val fragment: NewStartPageFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(cs: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            CollectSelectionShellStateCoroutine(fragment)
        )
    }
}

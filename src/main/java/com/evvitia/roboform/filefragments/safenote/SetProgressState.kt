/*
 * After a 50 ms pause, shows or hides the host activity's progress indicator and scrolls the form
 * to the top.
 */
package com.evvitia.roboform.filefragments.safenote

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun EditSafenoteFileFragment.setProgressState(show: Boolean) {
    delay(50L)
    // UI calls run on the main thread, whatever dispatcher the caller uses.
    withContext(Dispatchers.Main) {
        (activity as ProtectedFragmentsActivity?)?.showProgress(show)
        binding.scrollView.scrollTo(0, 0)
    }
}

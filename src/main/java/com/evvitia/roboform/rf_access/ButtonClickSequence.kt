/*
 * Runs a fill action for the given data. If the service's dismiss job is still active, it first
 * shows a progress overlay on the main thread, waits for that job to finish, then removes the
 * overlay.
 */
package com.evvitia.roboform.rf_access

import com.evvitia.roboform.rf_access.filler.FillData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ProgressExternalView

internal class ButtonClickSequence(
    private val service: RFAccessService,
    private val data: FillData
) {
    suspend fun run() {
        if (service.dismissJob != null && service.dismissJob?.isActive == true) {
            withContext(Dispatchers.Main) {
                service.overlayManager?.let { overlayManager ->
                    overlayManager.showView(ProgressExternalView(overlayManager.context))
                }
            }

            // Suspends until the dismiss job completes, so the fill never starts while that job is
            // still running.
            service.dismissJob?.join()

            withContext(Dispatchers.Main) {
                service.overlayManager?.removeView("ProgressExternalView")
            }
        }

        service.callFillAction(data)
    }
}

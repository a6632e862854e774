package com.evvitia.roboform.web.dialog

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import unnamed.ScheduledDismiss

/**
 * The auto-dismiss timer that ZoomBottomSheetDialog.scheduleAutoDismissAt launches: it waits until the
 * scheduled uptime, then closes the sheet while it is resumed, unless a later schedule (a higher
 * generation) has replaced this one.
 */
@Suppress("ClassName", "UNUSED_PARAMETER")
class `ZoomBottomSheet$scheduleAutoDismissAt$1`(
    private val scheduled: ScheduledDismiss,
    private val sheet: ZoomBottomSheetDialog,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private val step: suspend CoroutineScope.() -> Unit = {
        delay((scheduled.at - SystemClock.uptimeMillis()).coerceAtLeast(0L))
        if (sheet.generation == scheduled.generation && sheet.isResumed) {
            sheet.autoDismissAt = null
            sheet.dismissAllowingStateLoss()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (step as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}

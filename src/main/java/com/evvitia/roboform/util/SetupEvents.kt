package com.evvitia.roboform.util

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Set-up events the launcher waits for while a new install goes through onboarding; each one restarts its routing. */
object SetupEvents {
    private val flow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun events(): SharedFlow<Unit> = flow
}

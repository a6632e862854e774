package com.evvitia.roboform

import unnamed.aq3

/**
 * Marked suspend, so it can only be called from a coroutine.
 */
internal suspend fun cachedLoginMethodTypeSSO(jobLoadSecondData: aq3) {
    jobLoadSecondData.i()
}

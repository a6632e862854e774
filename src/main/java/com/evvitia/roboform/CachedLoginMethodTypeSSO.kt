/*
 * Suspends the caller until the given job has completed.
 */
package com.evvitia.roboform

import kotlinx.coroutines.Job

internal suspend fun cachedLoginMethodTypeSSO(jobLoadSecondData: Job) {
    jobLoadSecondData.join()
}

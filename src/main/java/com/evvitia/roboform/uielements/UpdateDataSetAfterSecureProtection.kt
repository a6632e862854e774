/*
 * Suspends while fileSystemProvider runs updateDataSetIfEmpty and does nothing else.
 */
package com.evvitia.roboform.uielements

internal suspend fun ProtectedFragmentsActivity.updateDataSetAfterSecureProtection() {
    fileSystemProvider.updateDataSetIfEmpty()
}

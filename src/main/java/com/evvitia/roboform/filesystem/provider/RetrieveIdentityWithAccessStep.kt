/*
 * Suspending DataSet step that only delegates to identityWithAccess().
 */
package com.evvitia.roboform.filesystem.provider

suspend fun FileSystemProvider.DataSet.retrieveIdentityWithAccessStep() {
    identityWithAccess()
}

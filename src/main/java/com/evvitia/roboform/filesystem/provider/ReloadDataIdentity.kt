/*
 * Suspending DataSet extension that reloads identities by delegating to identity().
 */
package com.evvitia.roboform.filesystem.provider

suspend fun FileSystemProvider.DataSet.reloadDataIdentity() {
    identity()
}

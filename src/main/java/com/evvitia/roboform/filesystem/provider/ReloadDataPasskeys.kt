/*
 * Suspending DataSet extension that reloads passkeys by delegating to passkeys().
 */
package com.evvitia.roboform.filesystem.provider

suspend fun FileSystemProvider.DataSet.reloadDataPasskeys() {
    passkeys()
}

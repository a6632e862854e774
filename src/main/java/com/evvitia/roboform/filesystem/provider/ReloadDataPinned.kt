/*
 * Suspending DataSet extension that reloads pinned items by delegating to pinned().
 */
package com.evvitia.roboform.filesystem.provider

suspend fun FileSystemProvider.DataSet.reloadDataPinned() {
    pinned()
}

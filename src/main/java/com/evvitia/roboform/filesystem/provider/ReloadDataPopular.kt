/*
 * Suspending DataSet extension that reloads popular items by delegating to popular().
 */
package com.evvitia.roboform.filesystem.provider

suspend fun FileSystemProvider.DataSet.reloadDataPopular() {
    popular()
}

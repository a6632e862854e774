/*
 * Suspending DataSet extension that reloads MRU data by delegating to mru().
 */
package com.evvitia.roboform.filesystem.provider

suspend fun FileSystemProvider.DataSet.reloadDataMru() {
    mru()
}

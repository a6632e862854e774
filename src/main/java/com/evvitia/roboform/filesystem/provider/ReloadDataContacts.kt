/*
 * Suspending DataSet extension that reloads contacts by delegating to contacts().
 */
package com.evvitia.roboform.filesystem.provider

suspend fun FileSystemProvider.DataSet.reloadDataContacts() {
    contacts()
}

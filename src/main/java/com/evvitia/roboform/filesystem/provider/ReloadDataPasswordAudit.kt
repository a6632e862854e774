/*
 * Suspending DataSet extension that reloads audit data by delegating to passwordAudit().
 */
package com.evvitia.roboform.filesystem.provider

suspend fun FileSystemProvider.DataSet.reloadDataPasswordAudit() {
    passwordAudit()
}

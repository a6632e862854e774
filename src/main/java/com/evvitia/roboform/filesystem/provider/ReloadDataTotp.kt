/*
 * Suspending DataSet extension that reloads TOTP data by delegating to totp().
 */
package com.evvitia.roboform.filesystem.provider

suspend fun FileSystemProvider.DataSet.reloadDataTotp() {
    totp()
}

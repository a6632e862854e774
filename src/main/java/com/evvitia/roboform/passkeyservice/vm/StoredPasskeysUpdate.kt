/*
 * Stores the current login data as a new login, then posts a usage update for its file item path.
 */
package com.evvitia.roboform.passkeyservice.vm

suspend fun PasskeyViewModel.updateStoredPasskeys() {
    getFileSystemProvider().run {
        storeNewLogin(data, "", false)
        postUpdateUsageAsync(data.toFileItem().path, false, true, "")
    }
}

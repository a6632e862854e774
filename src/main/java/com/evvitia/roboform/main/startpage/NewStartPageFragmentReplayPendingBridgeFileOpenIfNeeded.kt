/*
 * Passes the pending bridge file directly to openPendingBridgeFile, checking nothing first.
 */
package com.evvitia.roboform.main.startpage

import unnamed.PendingBridgeFileOpen

suspend fun NewStartPageFragment.replayPendingBridgeFileOpenIfNeeded(
    startPage: PendingBridgeFileOpen
) {
    openPendingBridgeFile(startPage)
}

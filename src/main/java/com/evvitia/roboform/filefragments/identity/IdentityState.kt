/*
 * A tab state holding a file path; equal paths give equal hashes.
 */
package com.evvitia.roboform.filefragments.identity

data class IdentityState(val fileItemPath: String) : TabState() {
    override fun hashCode(): Int {
        return 527 + fileItemPath.hashCode()
    }
}

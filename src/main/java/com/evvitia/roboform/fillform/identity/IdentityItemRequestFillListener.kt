/*
 * Callback receiving a requested identity path and a filled flag.
 */
package com.evvitia.roboform.fillform.identity

interface IdentityItemRequestFillListener {

    fun onFillRequested(identityPath: String?, filled: Boolean)
}

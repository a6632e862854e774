/*
 * Callback that receives optional arguments once the user confirms.
 */
package com.evvitia.roboform.sync.fragmentcallback

import android.os.Bundle

interface ConfirmationFragmentCallback {

    /**
     * Callback on confirmation
     */
    fun onConfirmed(args: Bundle?)
}

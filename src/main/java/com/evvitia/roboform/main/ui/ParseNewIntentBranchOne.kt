package com.evvitia.roboform.main.ui

class ParseNewIntentBranchOne(private val activity: MainActivity) {
    /**
     * Runs on the main thread for the INSTALL_PKI license state.
     */
    fun run() {
        activity.handleNewIntentExtra()
    }
}

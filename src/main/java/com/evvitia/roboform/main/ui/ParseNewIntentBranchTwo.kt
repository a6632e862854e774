package com.evvitia.roboform.main.ui

class ParseNewIntentBranchTwo(private val activity: MainActivity) {
    /**
     * Runs on the main thread for the FILL_PASSWORD license state.
     */
    fun run() {
        activity.handleNewIntentExtra()
    }
}

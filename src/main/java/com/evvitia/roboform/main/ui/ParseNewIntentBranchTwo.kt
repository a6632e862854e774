package com.evvitia.roboform.main.ui

class ParseNewIntentBranchTwo(private val activity: MainActivity) {
    /**
     * Runs on the main thread for the NO_INFO license state.
     */
    fun run() {
        activity.handleNewIntentExtra()
    }
}

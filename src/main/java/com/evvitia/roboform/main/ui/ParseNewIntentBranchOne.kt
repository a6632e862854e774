package com.evvitia.roboform.main.ui

class ParseNewIntentBranchOne(private val activity: MainActivity) {
    /**
     * Runs on the main thread for the OK license state.
     */
    fun run() {
        activity.handleNewIntentExtra()
    }
}

/*
 * Runs one startup step by invoking the given action from a suspending context.
 */
package com.evvitia.roboform

internal suspend fun continueStartup(action: ContinueStartupAction) {
    action()
}

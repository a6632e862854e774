package com.evvitia.roboform.main.ui

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.util.hideKeyboard

/**
 * MainActivity's small actions handed on as callbacks: 1 leaves the screen (downloads still
 * running were confirmed), 2 stays (the downloads go on), 3 prepares a layout recreate (the
 * keyboard is closed so it is not left bound to the views being torn down).
 */
class MainActivityAction(private val activity: MainActivity, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            1 -> activity.finish()
            2 -> RfLogger.log("MainActivity", "exit cancelled, downloads continue")
            3 -> hideKeyboard(activity.currentFocus)
            else -> throw IllegalArgumentException("MainActivityAction $action")
        }
    }
}

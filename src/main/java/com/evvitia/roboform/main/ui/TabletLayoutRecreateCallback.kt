/*
 * Callback that recreates the given activity whenever invoked.
 */
package com.evvitia.roboform.main.ui

class TabletLayoutRecreateCallback(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.recreate()
    }
}

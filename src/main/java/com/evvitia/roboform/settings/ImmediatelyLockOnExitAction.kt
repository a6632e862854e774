/*
 * A singleton lock-on-exit action with id 0, which actionForId maps back to this object.
 */
package com.evvitia.roboform.settings

import com.evvitia.roboform.R

internal object ImmediatelyLockOnExitAction : LockOnExitAction(0, R.string.immediately) {
    override fun toString(): String {
        return "Immediately Lock On Exit Action"
    }
}

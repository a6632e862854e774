/*
 * A singleton lock-on-exit action with id 2, which actionForId maps back to this object.
 */
package com.evvitia.roboform.settings

import com.evvitia.roboform.R

internal object NeverLockOnExitAction : LockOnExitAction(2, R.string.never) {
    override fun toString(): String {
        return "Never Lock On Exit Action"
    }
}

/*
 * Every duration shares id 1. Equality adds timeoutMillis to the id check and ignores titleRes, so
 * lookups match by duration alone.
 */
package com.evvitia.roboform.settings

class TimeoutLockOnExitAction(val timeoutMillis: Long, titleRes: Int) :
        LockOnExitAction(1, titleRes) {

    override fun equals(other: Any?): Boolean {
        if (other !is TimeoutLockOnExitAction) {
            return false
        }
        return super.equals(other) && timeoutMillis == other.timeoutMillis
    }

    override fun hashCode(): Int {
        // Example: 60000 ms hashes to 1 * 37 + 60000 = 60037.
        return super.hashCode() * 37 + timeoutMillis.toInt()
    }

    override fun toString(): String {
        return "Timeout Lock On Exit Action $timeoutMillis"
    }
}

/*
 * A sealed base whose equality and hash use only id, so actions sharing an id compare equal unless
 * overridden.
 */
package com.evvitia.roboform.settings

sealed class LockOnExitAction(val id: Int, val titleRes: Int) {

    override fun equals(other: Any?): Boolean {
        if (other !is LockOnExitAction) {
            return false
        }
        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }
}

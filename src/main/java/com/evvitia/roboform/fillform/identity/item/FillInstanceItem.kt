/*
 * Wraps an identity group or one of its instances as a selectable row. It remembers the selection
 * it started with, so callers can tell whether the user changed it, and resetChangeState makes the
 * current selection the new baseline.
 */
package com.evvitia.roboform.fillform.identity.item

import com.evvitia.roboform.rffs.identity.model.IdentityGroup
import com.evvitia.roboform.rffs.identity.model.IdentityInstance

class FillInstanceItem private constructor(
        val type: Type,
        val group: IdentityGroup,
        val instance: IdentityInstance?,
        private var selected: Boolean
) {

    var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    /**
     * Taken from the constructor value, so every item starts out unchanged.
     */
    private var originalSelected = selected

    val isChanged: Boolean
        get() = originalSelected != selected

    fun resetChangeState() {
        originalSelected = selected
    }

    companion object {

        fun fromGroup(group: IdentityGroup): FillInstanceItem {
            return FillInstanceItem(Type.GROUP_NAME, group, null, false)
        }

        fun fromInstance(instance: IdentityInstance): FillInstanceItem {
            return FillInstanceItem(Type.INSTANCE, instance.group, instance, instance.primary)
        }
    }

    enum class Type {
        GROUP_NAME,
        INSTANCE
    }
}

package com.evvitia.roboform.filefragments.identity.data

import com.evvitia.lib_util.data.GroupType
import unnamed.GroupItemBase

class IdentityGroupInstancesItem(@JvmField val items: List<IdentityInstanceItem>) : GroupItemBase() {

    /** Whether the list shows this group's instance rows; kept across refreshes by group id. */
    @JvmField
    var isExpanded: Boolean = false

    @JvmField
    var isSelected: Boolean = false

    val isSingle: Boolean
        get() = items.size == 1

    /**
     * items must not be empty: first() throws NoSuchElementException, and every property except
     * isSingle reads the first item.
     */
    val firstItem: IdentityInstanceItem
        get() = items.first()

    val displayName: String
        get() = firstItem.label

    val groupType: GroupType
        get() = firstItem.groupType

    val summary: String?
        get() = firstItem.formattedValue

    /** Groups are matched across refreshes by the type of their first instance. */
    val groupId: Int
        get() = groupType.ordinal

    val title: String
        get() = displayName

    /** The first instance's name; with the title it tells the list's entries apart. */
    val key: String
        get() = firstItem.instance.instanceName ?: ""

    fun hasSingleInstance(): Boolean = isSingle
}

package com.evvitia.roboform.filefragments.identity.data

import com.evvitia.roboform.rffs.identity.model.GroupType

class IdentityGroupInstancesItem(val items: List<IdentityInstanceItem>) {

    val isSingle: Boolean
        get() = items.size == 1

    /**
     * items must not be empty: first() throws NoSuchElementException, and every property except
     * isSingle reads the first item.
     */
    val firstItem: IdentityInstanceItem
        get() = items.first()

    val displayName: String
        get() = firstItem.displayName

    val groupType: GroupType
        get() = firstItem.groupType

    val summary: String?
        get() = firstItem.formattedValue
}

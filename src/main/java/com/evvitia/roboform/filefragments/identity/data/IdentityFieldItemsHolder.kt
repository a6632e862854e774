/*
 * Keeps identity field items in insertion order within a serializable holder.
 */
package com.evvitia.roboform.filefragments.identity.data

import java.io.Serializable

class IdentityFieldItemsHolder: Serializable{

    private val fieldItems = ArrayList<IdentityFieldItem>()

    fun addItem(item: IdentityFieldItem): Boolean {
        return fieldItems.add(item)
    }

    fun getFieldItems(): List<IdentityFieldItem> {
        // Returns the live backing list, so later additions appear to earlier callers.
        return fieldItems
    }
}

/*
 * Builds the IndexedContextMenuInfo for an item from its adapter position, id and view.
 */
package com.evvitia.lib_util.recyclerview

import android.view.View
import unnamed.IndexedContextMenuInfo

interface CustomContextMenuInfoCreator {
    fun createContextMenuInfo(position: Int, id: Long, view: View): IndexedContextMenuInfo
}

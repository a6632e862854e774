/*
 * Loads the blocked passcard list for a recycler view. Under a mutex, it clears the item list,
 * lets a native call that receives this provider refill it, then gives each item the dialog as
 * presenter and hands it to addItem.
 */
package com.evvitia.roboform.dataproviders

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.recyclerview.BaseRecyclerView
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.dialog.settings.BlockedListDialog
import com.evvitia.roboform.listableitems.BlockedPasscardItem
import com.evvitia.roboform.listview.UniversalDataProvider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.UniversalRecyclerAdapter

class BlockedPasscardListProvider(
    cv: UniversalRecyclerAdapter, val settings: BlockedListDialog,
    view: BaseRecyclerView
) : UniversalDataProvider(cv, settings, view) {

    private val mBlockedPasscardItems = ArrayList<BlockedPasscardItem>()

    override suspend fun loadItems(path: String?): Int {
        mutex.withLock {
            // Clearing first stops a repeated load from keeping items from the previous load.
            mBlockedPasscardItems.clear()
            // The native call fills mBlockedPasscardItems.
            RFlib.GetBlockedPasscards(this, SibErrorInfo())

            for (pcItem in mBlockedPasscardItems) {
                pcItem.presenter = this.settings
                addItem(pcItem)
            }

            // Returns how many items this load produced, read while the lock is still held.
            return mBlockedPasscardItems.size
        }
    }

    // Keeps concurrent fetches from interleaving on the item list.
    val mutex = Mutex()

}

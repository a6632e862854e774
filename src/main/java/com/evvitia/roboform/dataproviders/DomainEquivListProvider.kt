/*
 * Loads domain equivalence lines for a recycler view. Under a mutex, a native call refills the
 * item list, and each item gets the fragment as presenter and resolves its group name. The list is
 * then sorted, and each item is passed to addItem in order.
 */
package com.evvitia.roboform.dataproviders

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.recyclerview.BaseRecyclerView
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.listableitems.DomainEquivItem
import com.evvitia.roboform.listview.UniversalDataProvider
import com.evvitia.roboform.settings.domainequive.DomainEquivFragment
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.ItemComparator
import unnamed.UniversalRecyclerAdapter
import java.util.Collections

class DomainEquivListProvider(
    cv: UniversalRecyclerAdapter,
    val settings: DomainEquivFragment,
    view: BaseRecyclerView
) : UniversalDataProvider(cv, settings, view) {

    private val mDomainEquivItems = ArrayList<DomainEquivItem>()

    override suspend fun loadItems(path: String?): Int {
        mutex.withLock {
            mDomainEquivItems.clear()
            // The native call fills mDomainEquivItems.
            RFlib.GetDomainEquivLines(this, SibErrorInfo())

            for (item in mDomainEquivItems) {
                item.presenter = this.settings
                item.resolveGroupName()
            }

            // Sorting runs before addItem, so items reach the adapter in comparator order rather
            // than in the order the native call filled them.
            Collections.sort(mDomainEquivItems, ItemComparator(27))

            for (i in mDomainEquivItems) addItem(i)

            // The count is taken from the sorted list, which holds exactly the items added above.
            return mDomainEquivItems.size
        }
    }

    // Keeps concurrent fetches from interleaving on the item list.
    val mutex = Mutex()

}

/*
 * Shows the non-blank instances of every group of an Identity as one flat list, in group order and
 * then instance order. Each call to setIdentity rebuilds the list from scratch, and every row's
 * view holder gets the same click callback.
 */
package com.evvitia.roboform.filefragments.identity.adapters

import android.view.ViewGroup
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter
import unnamed.LayoutIds
import com.evvitia.roboform.filefragments.identity.data.IdentityInstanceItem
import com.evvitia.roboform.filefragments.identity.viewholders.IdentityInstanceItemViewHolder
import com.evvitia.roboform.rffs.identity.Identity

class IdentityGridInstanceRecyclerAdapter(
    private val callback: (IdentityInstanceItem) -> Unit
) : BaseRecyclerAdapter<IdentityInstanceItem>() {

    fun setIdentity(identity: Identity) {
        val list = ArrayList<IdentityInstanceItem>()
        identity.groupList.forEach { group ->
            val instances = group.instances.filter { !it.isBlank() }.map {
                IdentityInstanceItem(it, it.label)
            }

            list.addAll(instances)
        }

        setItemsAndRefresh(list)
    }

    /**
     * There is a single row type: every row uses the same layout and callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IdentityInstanceItemViewHolder {
        val view = createItemView(parent, LayoutIds.v_identity_single_instance_item)
        return IdentityInstanceItemViewHolder(view, callback)
    }
}

/*
 * Builds the view holders for a RecyclerView list of identity instances, and hands each holder the
 * callback given to the adapter.
 */
package com.evvitia.roboform.filefragments.identity.adapters

import android.view.ViewGroup
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.identity.data.IdentityInstanceItem
import com.evvitia.roboform.filefragments.identity.viewholders.IdentityInstanceItemViewHolder

class IdentityMultiplyInstanceAdapter(private val callback: (IdentityInstanceItem) -> Unit) : BaseRecyclerAdapter<IdentityInstanceItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IdentityInstanceItemViewHolder {
        // The is_tablet boolean resource decides the width; on phones the item keeps the width set
        // in its layout.
        val isTablet = parent.resources.getBoolean(R.bool.is_tablet)
        val view = createItemView(parent, unnamed.LayoutIds.v_identity_single_instance_item)
        if (isTablet) {
            //set fixed width for single identity item view on tablets
            val layoutParams = view.layoutParams
            // The dimension resource is converted to whole pixels, and the params are assigned
            // back so the view takes the new width.
            layoutParams.width = parent.resources.getDimensionPixelSize(R.dimen.identity_instance_item_width)
            view.layoutParams = layoutParams
        }
        return IdentityInstanceItemViewHolder(view, callback)
    }
}

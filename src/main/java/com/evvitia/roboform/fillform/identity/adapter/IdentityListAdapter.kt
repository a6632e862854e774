/*
 * Lists identity file items through the shared base adapter, using one row type.
 * onCreateViewHolder inflates the identity row layout into an IdentityViewHolder. onBindViewHolder
 * first sets up long click against the adapter's recyclerView. It then binds the item at that
 * position together with the listener given to the constructor.
 */
package com.evvitia.roboform.fillform.identity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem

class IdentityListAdapter(context: Context, itemClickListener: RecyclerItemClickListener<FileItem>) : BaseRecyclerAdapter<FileItem>(context, itemClickListener) {


    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        holder.bindLongClick(recyclerView)
        // The cast holds because onCreateViewHolder returns only IdentityViewHolder.
        val identityHolder = holder as IdentityViewHolder
        val item = getItem(position)
        identityHolder.bindItemClick(item, mItemClickListener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // parent is passed so that layout params come from it, and attachToRoot is false because
        // the RecyclerView adds the row itself.
        val rootView = layoutInflater.inflate(R.layout.v_identity_item, parent, false)
        return IdentityViewHolder(rootView)
    }
}

/*
 * Shows WeakItem entries with one row layout for every position. setItems replaces the list and
 * redraws all rows. onCreateViewHolder passes the parent's context to the holder, which reads the
 * strength-level text from it. onBindViewHolder gives each row its entry, the shared click
 * listener and its position.
 */
package com.evvitia.roboform.tools.securecenter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.passwordaudit.recycleritem.WeakItem
import com.evvitia.roboform.tools.securecenter.adapter.viewholder.SecurityCenterItemViewHolder

class SecurityCenterItemAdapter(private val itemClickListener: RecyclerItemClickListener<WeakItem>)
    : RecyclerView.Adapter<SecurityCenterItemViewHolder>() {

    private var items: List<WeakItem> = emptyList()

    override fun onBindViewHolder(holder: SecurityCenterItemViewHolder, position: Int) =
            holder.bind(items[position], itemClickListener, position)

    override fun getItemCount(): Int = items.size

    fun setItems(items: List<WeakItem>) {
        // The caller's list is kept as is, not copied.
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecurityCenterItemViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        // Passing false lets RecyclerView attach the row itself while still applying the parent's
        // layout params.
        val view = inflater.inflate(R.layout.v_security_center_item, parent, false)
        return SecurityCenterItemViewHolder(context, view)
    }
}

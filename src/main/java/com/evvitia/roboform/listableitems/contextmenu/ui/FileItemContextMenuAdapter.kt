/*
 * Shows file context-menu entries as icon-and-text rows and reports a tapped entry's menu id to
 * the callback given to the constructor. The delete entry is tinted red; every other entry takes
 * the theme's main control color.
 */
package com.evvitia.roboform.listableitems.contextmenu.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuItem
import com.evvitia.roboform.util.getColorOrDefault
import com.evvitia.roboform.util.resolveResourceId
import com.evvitia.roboform.util.getTintedDrawable

class FileItemContextMenuAdapter(private val clickCallback: (Int) -> Unit) :
    BaseRecyclerAdapter<FileItemContextMenuItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContextMenuItemViewHolder {
        val v = createItemView(parent, R.layout.v_icon_with_text)
        return ContextMenuItemViewHolder(v)
    }

    inner class ContextMenuItemViewHolder(view: View) : BaseViewHolder<FileItemContextMenuItem>(view) {

        private val iconImageView: ImageView = view.findViewById(R.id.iconImageView)
        private val titleTextView: TextView = view.findViewById(R.id.titleTextView)

        override fun bindItemClick(
            item: FileItemContextMenuItem,
            itemClickListener: RecyclerItemClickListener<FileItemContextMenuItem>?,
            position: Int
        ) {
            super.bindItemClick(item, itemClickListener, position)

            // One resource id tints both the icon and the title. When the theme does not resolve
            // controlMainColor, the resolver's null result makes the row fall back to the same red
            // used for delete.
            val color = if (item.idRes == R.id.menu_file_delete) {
                R.color.context_menu_red
            } else {
                context.resolveResourceId(R.attr.controlMainColor) ?: R.color.context_menu_red
            }

            iconImageView.setImageDrawable(
                context.getTintedDrawable(
                    item.iconRes,
                    color
                )
            )
            titleTextView.setTextColor(context.getColorOrDefault(color))
            titleTextView.setText(item.titleRes)

            // The callback gets the entry's menu id, not its adapter position, so the receiver
            // compares against ids such as R.id.menu_file_delete. Each bind replaces the listener,
            // so a recycled row reports the item it currently shows.
            itemView.setOnClickListener {
                clickCallback.invoke(item.idRes)
            }
        }
    }
}

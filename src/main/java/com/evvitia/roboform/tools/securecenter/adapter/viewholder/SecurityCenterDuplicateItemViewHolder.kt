/*
 * Binds a duplicate entry row: the file's display name, its path, a checkbox reflecting
 * isSelected, and a file icon fetched through the injected FileImageService. Clicks on the row and
 * clicks on the checkbox both send the same item and position to the listener. The holder never
 * writes isSelected back, so the checkbox shows the item's flag again only when the row is next
 * bound.
 */
package com.evvitia.roboform.tools.securecenter.adapter.viewholder

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.passwordaudit.recycleritem.CompleteDuplicateItem
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.util.view.SubscriptionImageView
import javax.inject.Inject

class SecurityCenterDuplicateItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Filled in by the init block, so it is set before bind can run.
     */
    @Inject
    lateinit var mImageService: FileImageService

    init {
        ComponentHolder.getContextComponents(null).inject(this)
    }

    fun bind(bindItem: CompleteDuplicateItem,
             itemClickListener: RecyclerItemClickListener<CompleteDuplicateItem>,
             position: Int) {
        itemView.setOnClickListener { itemClickListener.onItemClick(bindItem, position) }
        itemView.findViewById<TextView>(R.id.name).text = bindItem.passwordAuditItem.fileItem.displayName
        itemView.findViewById<TextView>(R.id.path).text = bindItem.passwordAuditItem.fileItem.Path
        // A programmatic isChecked change does not trigger the click listener set on the next
        // line.
        itemView.findViewById<CheckBox>(R.id.checkbox).isChecked = bindItem.isSelected
        itemView.findViewById<CheckBox>(R.id.checkbox).setOnClickListener { itemClickListener.onItemClick(bindItem, position) }
        loadIcon(bindItem.passwordAuditItem.fileItem, itemView.findViewById(R.id.icon))
    }

    /**
     * Runs on every bind, so a reused view first drops its old image request and then starts one
     * for the new file.
     */
    private fun loadIcon(item: FileItem, view: SubscriptionImageView) {
        // Drop the previous image subscription before the view is reused
        view.clearSubscription()
        // The request is prepared and configured before subscribe starts delivery to the view.
        val request = mImageService.createRequest(item)
        request.prepare()
        request.configure()

        // Kept on the view so that the next clearSubscription on rebind can stop it.
        view.setSubscription(request.subscribe(view))
    }
}

/*
 * Binds one downloadable file row for emergency data: it shows the file's display name, loads its
 * icon through the file image service, and picks one of three button, status and progress layouts
 * from the holder's view type. The view type, not a field of the item, decides the state, so a
 * state change must reach the adapter as a different view type. Only the not-downloaded state
 * wires the button to the listener.
 */
package com.evvitia.roboform.tools.emergencyaccess.adapter.viewholder

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.emergencydata.data.EmergencyDownloadTestatorDataItem
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.tools.emergencyaccess.adapter.EmergencyDownloadItemsAdapter
import com.evvitia.roboform.util.view.SubscriptionImageView

import unnamed.AppComponentHolder

class EmergencyDownloadItemViewHolder(itemView: View, viewType: Int) : RecyclerView.ViewHolder(itemView) {

    /** Set at construction, so it is there before the first bind. */
    val imageService: FileImageService = AppComponentHolder.get(itemView.context).fileImageServiceProvider.get()


    /**
     * In-progress layout: the button stays visible but disabled while the progress bar shows and
     * the status text is hidden.
     */
    private fun showProgressState() {
        itemView.findViewById<Button>(R.id.positiveButton).visibility = View.VISIBLE
        itemView.findViewById<Button>(R.id.positiveButton).isEnabled = false
        itemView.findViewById<TextView>(R.id.status).visibility = View.GONE
        itemView.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
    }

    /**
     * Downloaded layout: only the status text is shown.
     */
    private fun showDownloadedState() {
        itemView.findViewById<Button>(R.id.positiveButton).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.status).visibility = View.VISIBLE
        itemView.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    /**
     * Not-downloaded layout: the button is enabled and, when clicked, reports the item and the
     * position given at bind time.
     */
    private fun setDownloadState(bindItem: EmergencyDownloadTestatorDataItem, itemClickListener: RecyclerItemClickListener<EmergencyDownloadTestatorDataItem>, position: Int) {

        itemView.findViewById<Button>(R.id.positiveButton).setOnClickListener {
            itemClickListener.onItemClick(bindItem, position)
        }
        itemView.findViewById<Button>(R.id.positiveButton).isEnabled = true
        itemView.findViewById<Button>(R.id.positiveButton).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.status).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.status).visibility = View.GONE
    }

    fun bind(bindItem: EmergencyDownloadTestatorDataItem, itemClickListener: RecyclerItemClickListener<EmergencyDownloadTestatorDataItem>, position: Int) {
        itemView.findViewById<TextView>(R.id.name).text = bindItem.fileItem.getDisplayName()
        loadIcon(bindItem.fileItem, itemView.findViewById<SubscriptionImageView>(R.id.icon))


        // itemViewType is the type this holder was created for; a value matching none of the three
        // leaves only the name and icon updated.
        val state = itemViewType
        when (state) {
            EmergencyDownloadItemsAdapter.EmergencyDownloadViewType.DOWNLOADED.value -> showDownloadedState()
            EmergencyDownloadItemsAdapter.EmergencyDownloadViewType.NOT_DOWNLOADED.value -> setDownloadState(bindItem, itemClickListener, position)
            EmergencyDownloadItemsAdapter.EmergencyDownloadViewType.PROGRESS.value -> showProgressState()
        }
    }

    private fun loadIcon(fileItem: FileItem, icon: SubscriptionImageView) {
        // Drops the subscription from any earlier bind before a new load is stored, since
        // RecyclerView reuses this holder for other rows.
        icon.unsubscribe()
        val imageRequest = imageService.createRequest(fileItem)
        imageRequest.forListItem()
        icon.subscription = imageRequest.loadInto(icon)
    }
}

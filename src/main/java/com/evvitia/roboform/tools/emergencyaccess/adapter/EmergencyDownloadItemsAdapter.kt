/*
 * Backs a RecyclerView list of emergency-download entries. setItems replaces the whole list and
 * redraws it, and getItemViewType gives each row one of three view types. onCreateViewHolder
 * inflates the same layout for every type and hands the type to the view holder so it can vary the
 * row. Clicks go to the listener given at construction, which bind receives along with the row
 * position.
 */
package com.evvitia.roboform.tools.emergencyaccess.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.lib_util.recyclerview.RecyclerViewItemState
import com.evvitia.roboform.R
import com.evvitia.roboform.emergencydata.data.EmergencyDownloadTestatorDataItem
import com.evvitia.roboform.tools.emergencyaccess.adapter.viewholder.EmergencyDownloadItemViewHolder

class EmergencyDownloadItemsAdapter(
    private val itemClickListener: RecyclerItemClickListener<EmergencyDownloadTestatorDataItem>
) :
    RecyclerView.Adapter<EmergencyDownloadItemViewHolder>() {

    /**
     * Returns whatever list was last passed to setItems, the same reference and not a copy.
     */
    val items: List<EmergencyDownloadTestatorDataItem> get() = this.mList

    private var mList = listOf<EmergencyDownloadTestatorDataItem>()

    override fun onBindViewHolder(holder: EmergencyDownloadItemViewHolder, position: Int) {
        holder.bind(mList[position], itemClickListener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmergencyDownloadItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.v_emergency_download_item,
            parent,
            false
        )
        return EmergencyDownloadItemViewHolder(view, viewType)
    }

    fun setItems(items: List<EmergencyDownloadTestatorDataItem>) {
        // The caller's list is kept by reference, so later changes to it reach the rows only after
        // another notify call.
        this.mList = items

        // Redraws every row, since no per-item change is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        // PROGRESS state wins over the download flag; for example, a downloaded item in PROGRESS
        // state still gets view type 2.
        when (mList[position].state) {
            RecyclerViewItemState.PROGRESS -> return EmergencyDownloadViewType.PROGRESS.value
            else -> {}
        }

        return if (mList[position].isDownloaded) {
            EmergencyDownloadViewType.DOWNLOADED.value
        } else {
            EmergencyDownloadViewType.NOT_DOWNLOADED.value
        }
    }

    /**
     * The int values are the view types passed to onCreateViewHolder and on to the view holder.
     */
    enum class EmergencyDownloadViewType(val value: Int) {
        NOT_DOWNLOADED(0),
        DOWNLOADED(1),
        PROGRESS(2);
    }
}

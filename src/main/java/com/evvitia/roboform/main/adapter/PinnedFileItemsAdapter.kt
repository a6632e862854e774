/*
 * Feeds a RecyclerView whose first row is a feature strip and whose other rows show pinned file
 * items, drawn as tablet or phone cells depending on isTablet. setItems swaps the whole list and
 * redraws every row, and getItemCount and getItem both account for the extra leading row. Taps on
 * file rows are pushed into a subject that callers read through observeClicks, while long taps go
 * straight to the constructor callback. Holders that implement RecyclableViewHolder are told when
 * they are recycled.
 */
package com.evvitia.roboform.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.recyclerview.RecyclableViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.lib_util.recyclerview.RecyclerItemLongClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.dataproviders.viewholder.FileItemViewHolder
import com.evvitia.roboform.features.FeatureController2
import com.evvitia.roboform.features.listener.FeatureListener
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.databinding.FeatureRecyclerBinding
import com.evvitia.roboform.main.adapter.viewholder.FeatureRecyclerViewHolder
import com.evvitia.roboform.main.adapter.viewholder.TabletItemViewHolder
import rx.Observable
import rx.subjects.PublishSubject

class PinnedFileItemsAdapter(private val context: Context,
                             private val isTablet: Boolean,
                             private val featureController: FeatureController2,
                             private val featureListener: FeatureListener,
                             private val longClickCallback: (FileItem) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so a new adapter still reports one row, the feature strip.
     */
    private var items: List<FileItem> = emptyList()
    /**
     * A PublishSubject does not replay, so clicks emitted before anyone subscribes through
     * observeClicks are lost.
     */
    private val clickSubject: PublishSubject<FileItem> = PublishSubject.create()

    /**
     * Ordinals serve as the view type ints, so getItemViewType and onCreateViewHolder must both
     * map through this enum to agree.
     */
    enum class ViewType {
        PHONE, TABLE, FEATURE_RECYCLER
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? RecyclableViewHolder)?.onRecycled()
    }

    // Position 0 is the feature recycler, so file items are shifted by one
    fun getItem(position: Int): FileItem {
        // Example: position 1 reads items[0]. Passing 0, the feature row, gives index -1 and
        // throws.
        return items[position - 1]
    }

    /**
     * serialize wraps the subject so that onNext calls from different threads reach subscribers
     * one at a time.
     */
    fun observeClicks(): Observable<FileItem> = clickSubject.serialize()

    fun setItems(items: List<FileItem>) {
        this.items = items
        // Replaces the list without diffing, so every row is rebound, including the feature strip.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Adds one for the feature row at position 0. With three pinned items this returns 4.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> ViewType.FEATURE_RECYCLER.ordinal
            else -> if (isTablet) ViewType.TABLE.ordinal else ViewType.PHONE.ordinal
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Dispatch depends on the holder's runtime class, so a holder type not listed here is left
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FeatureRecyclerViewHolder -> {
                holder.bind(featureListener, featureController)
            }
            is FileItemViewHolder -> {
                // The position given to bind is the adapter position, not the index into items.
                // Both listeners forward only the file and ignore their own position argument.
                holder.bind(getItem(position), object : RecyclerItemClickListener<FileItem> {
                    override fun onItemClick(file: FileItem, position: Int) {
                        clickSubject.onNext(file)
                    }
                }, object : RecyclerItemLongClickListener<FileItem> {
                    override fun onItemLongClick(file: FileItem, position: Int) {
                        longClickCallback.invoke(file)
                    }
                }, position)
            }
            is TabletItemViewHolder -> {
                holder.bind(getItem(position), object : RecyclerItemClickListener<FileItem> {
                    override fun onItemClick(file: FileItem, position: Int) {
                        clickSubject.onNext(file)
                    }
                }, object : RecyclerItemLongClickListener<FileItem> {
                    override fun onItemLongClick(file: FileItem, position: Int) {
                        longClickCallback.invoke(file)
                    }
                }, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The feature row is inflated with data binding from the adapter's context, while file
        // rows inflate from the parent's context. Any other view type throws.
        return if (viewType == ViewType.FEATURE_RECYCLER.ordinal) {
            val binding = DataBindingUtil.inflate<FeatureRecyclerBinding>(LayoutInflater.from(context),
                    R.layout.v_start_page_feature_recycler, parent, false)
            FeatureRecyclerViewHolder(binding)
        } else if (viewType == ViewType.PHONE.ordinal) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.v_start_page_grid_item, parent, false)
            FileItemViewHolder(v)
        } else if (viewType == ViewType.TABLE.ordinal) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.v_start_page_tablet_item, parent, false)
            TabletItemViewHolder(parent.context, v)
        } else {
            throw IllegalArgumentException()
        }

    }
}

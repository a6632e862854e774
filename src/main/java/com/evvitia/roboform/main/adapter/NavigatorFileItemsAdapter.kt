/*
 * Shows file navigator entries in a RecyclerView, with feature panels and separators mixed in
 * among the file rows, and gives the index scroll bar its letter sections and jump targets.
 * setItems replaces the adapter's own item list, either with a full reload or with a computed
 * diff. getItemViewType and onCreateViewHolder share a set of view-type codes: 3 for features, 4
 * for separators, and the current spanCount for every other item. Taps on file rows are sent as
 * paths through liveData, while long presses and compromised-item events go straight to the
 * constructor callbacks. setViewType should be called before items are bound, because spanCount
 * decides which holder the factory builds.
 */
package com.evvitia.roboform.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.ui.IndexScrollBar
import com.evvitia.roboform.R
import com.evvitia.roboform.dataproviders.viewholders.ListViewHolder
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filenavigator.NavigatorPageViewType
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.main.adapter.viewholders.TabletViewHolderCompact
import com.evvitia.roboform.main.mvp.FileNavigatorItemRef
import startpage.GridViewHolder
import featurecontrol.SecureViewState
import forms.BaseFormViewHolder
import features.FeatureListener
import holderfactory.ViewHolderFactory
import itemdiff.ItemsDiffCallback
import navigatorholders.CardViewHolder
import navigatorholders.FeatureViewHolder
import navigatorholders.ItemViewHolder
import navigatorholders.SeparatorViewHolder
import liveevents.EventLiveData
import databinding.VSeparatorBinding
import databinding.VStartPageFeatureRecyclerBinding

class NavigatorFileItemsAdapter(private val context: Context,
                                private val isCompact: Boolean,
                                private val navigatorPageInfo: NavigatorPageInfo,
                                private val featureController: SecureViewState,
                                private val featureListener: FeatureListener,
                                private val compromisedListener: (String, Int) -> Unit,
                                private val longClickCallback: (String, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IndexScrollBar.Indexer {
    companion object

    /**
     * Owned and mutated only by this adapter, and the same ArrayList instance is kept for its
     * whole life.
     */
    private val items = ArrayList<FileNavigatorItemRef>()
    private var recyclerView: RecyclerView? = null

    private val itemActions = EventLiveData<String>()
    val liveData: LiveData<String> = itemActions

    /**
     * The row position is dropped, and only the path is passed to itemActions through o, which is
     * what liveData subscribers receive.
     */
    private val itemClickListener: (String, Int) -> Unit = { item: String, _: Int -> itemActions.o(item) }

    fun getItem(position: Int): FileNavigatorItemRef {
        return items[position]
    }

    /**
     * With forceReload the list is swapped and every row is rebound without animation; otherwise
     * only the changed rows are notified.
     */
    fun setItems(list: List<FileNavigatorItemRef>, forceReload: Boolean) {
        if (forceReload) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
            return
        }

        // The diff must be calculated before items is cleared, because the callback is given this
        // same ArrayList as the old list. Clearing it first would compare the new list with
        // itself.
        val diffUtilCallback = ItemsDiffCallback(items, list)
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)

        items.clear()
        items.addAll(list)
        // Dispatched after the contents are replaced, so that rebinding triggered by the
        // notifications reads the new items.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Also serves as the view-type code for file items, so its values must stay clear of the
     * feature (3) and separator (4) codes.
     */
    var spanCount: Int = 0

    // Maps the page layout to the view type used for file items
    fun setViewType(viewType: NavigatorPageViewType){
        // Only later calls to getItemViewType and onCreateViewHolder see the new value, because no
        // notify call is made here.
        spanCount = when (viewType) {
            NavigatorPageViewType.GRID -> 1
            NavigatorPageViewType.LIST -> 0
            NavigatorPageViewType.CONDENSED_LIST -> 2
            NavigatorPageViewType.GRID_COMPACT -> 5
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A feature or separator keeps its own code in every layout; for example, a file item in
     * GRID_COMPACT reports 5.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            FileNavigatorItemRef.Type.FEATURE -> 3
            FileNavigatorItemRef.Type.SEPARATOR -> 4
            else -> spanCount
        }
    }

    /**
     * Items without a path are skipped. Other names are grouped by the upper-cased first character
     * of their processed name, and empty processed names add no section. For example, "bank",
     * "Alpha" and "bill" give the letters ["A", "B"]. Both lists are sorted, and the sets remove
     * duplicates.
     */
    override fun getSections(): IndexScrollBar.Sections {
        val symbolsSet = HashSet<String>()
        val lettersSet = HashSet<String>()

        val filesName = items.mapNotNull { it.path }

        // files matched by isRfo are grouped under the "[ ]" section
        filesName.forEach { fileName ->
            if (FileItemInfoHelper.isRfo(fileName)) {
                symbolsSet.add("[ ]")
            } else {
                val with = FileItemInfoHelper.getProcessedName(fileName)
                if (with.isNotEmpty()) {
                    lettersSet.add(Character.toUpperCase(with[0]).toString())
                }
            }
        }

        return IndexScrollBar.Sections(symbolsSet.sorted(), lettersSet.sorted())
    }

    /**
     * Returns the index of the first item that matches, or -1 if the section is null or has no
     * match.
     */
    override fun getPositionForSection(section: String?, containKey: Boolean): Int {
        if (section == null) {
            return -1
        }

        if (section == "[ ]") {
            items.forEachIndexed { index, fileNavigatorItemRef ->
                if (fileNavigatorItemRef.path?.let { FileItemInfoHelper.isRfo(it) } == true) {
                    return index
                }
            }
            return -1
        }

        // An item matches if its stored section equals the one asked for, or if it is a non-RFO
        // path whose processed-name initial matches. This mirrors how getSections derives its
        // letters.
        items.forEachIndexed { index, item ->
            if (item.section == section || item.path?.let {
                        !FileItemInfoHelper.isRfo(it) && FileItemInfoHelper.getProcessedName(it).firstOrNull()?.let { c -> Character.toUpperCase(c).toString() } == section
                    } == true) {
                return index
            }
        }
        return -1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches are tested in order and the first matching holder type wins. Every file-row
        // branch returns early, leaving the holder unbound, when the item has no path.
        when (holder) {
            is FeatureViewHolder -> holder.bindFeatures(featureListener, featureController)
            is ListViewHolder -> {
                holder.setPageInfo(navigatorPageInfo)
                val item = getItem(position)
                val path = item.path ?: return
                holder.bind(path, itemClickListener, longClickCallback, compromisedListener, position)
            }
            is GridViewHolder -> {
                val item = getItem(position)
                val path = item.path ?: return
                holder.bindGrid(path, itemClickListener, longClickCallback, compromisedListener, position)
            }
            is CardViewHolder -> {
                val item = getItem(position)
                val path = item.path ?: return
                holder.bindCard(path, itemClickListener, longClickCallback, compromisedListener, position)
            }
            is TabletViewHolderCompact -> {
                holder.applyPageInfo(navigatorPageInfo)
                val item = getItem(position)
                val path = item.path ?: return
                holder.bind(path, itemClickListener, longClickCallback, compromisedListener, position)
            }
            is ItemViewHolder -> {
                val item = getItem(position)
                val path = item.path ?: return
                holder.bindItem(path, itemClickListener, longClickCallback, compromisedListener, position)
            }

            is SeparatorViewHolder -> {
                val item = getItem(position)
                holder.bindSeparator(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Features and separators are inflated here. Every other code is handed to the
            // factory, which receives spanCount rather than the viewType argument.
            3 -> {
                val binding: VStartPageFeatureRecyclerBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.v_start_page_feature_recycler, parent, false)
                FeatureViewHolder(binding)
            }
            4 -> {
                val binding: VSeparatorBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.v_separator, parent, false)
                SeparatorViewHolder(binding)
            }
            else -> ViewHolderFactory.create(context, parent, isCompact, spanCount)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? BaseFormViewHolder)?.onRecycled()
    }
}

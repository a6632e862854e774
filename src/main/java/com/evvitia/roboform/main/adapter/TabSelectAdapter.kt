/*
 * Adapter for tab previews: each row shows a tab's title, icon and a square-cropped snapshot, and
 * routes taps to OnTabClickedListener. Every bind subscribes to the tab's bitmap observable
 * through observeMain and tracks that subscription both on the view holder and in a shared
 * CompositeSubscription. This lets a rebind of a recycled holder drop its earlier stream, and
 * detaching from the list ends them all.
 */
package com.evvitia.roboform.main.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evvitia.roboform.R
import com.evvitia.roboform.main.adapter.viewholders.TabSelectViewHolder
import com.evvitia.roboform.util.rx.isActive
import com.evvitia.roboform.util.rx.observeMain
import com.evvitia.roboform.web.Tab

import kotlinx.android.synthetic.main.v_tab_preview.view.*

import rx.subscriptions.CompositeSubscription

class TabSelectAdapter(
    private val context: Context,
    private val itemWidth: Int,
    private val itemHeight: Int,
    val listener: OnTabClickedListener
) : RecyclerView.Adapter<TabSelectViewHolder>() {

    private var tabs: MutableList<Tab> = mutableListOf()
    private val subscriptions = CompositeSubscription()

    override fun getItemCount() = tabs.size

    override fun onBindViewHolder(viewHolder: TabSelectViewHolder, position: Int) {

        // A recycled holder may still hold the stream of the tab it showed before; removing it
        // from the composite unsubscribes it, so an old snapshot cannot land in this row.
        if (viewHolder.subscription.isActive) {
            subscriptions.remove(viewHolder.subscription)
        }

        val tab = tabs[position]

        val background = if (tabs[position].isCurrent()) R.drawable.bg_tab_current else R.drawable.bg_tab

        with(viewHolder.itemView){
            setBackgroundResource(background)
            tittle.text = tab.title
            icon.setImageDrawable(tab.icon)

            val bitmapObservable = tab.captureBitmapObservable
            viewHolder.subscription = bitmapObservable
                .observeMain()
                .subscribe {
                    contentImage.setImageBitmap(cropToSquare(it))
                }
            subscriptions.add(viewHolder.subscription)

            tittle.setOnClickListener {
                listener.onTabSelected(tab)
            }

            icon.setOnClickListener {
                listener.onTabSelected(tab)
            }

            closeButton.setOnClickListener {
                listener.onTabClosed(tab)
                // Drops its own listener after the first tap, so the same tab is not reported
                // closed twice before the row is rebound.
                it.setOnClickListener(null)
            }

            contentImage.setOnClickListener {
                listener.onTabSelected(tab)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabSelectViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.v_tab_preview, parent, false)
        val layoutParams = view.layoutParams
        // Every preview gets the fixed size passed to the constructor, whatever the parent's size.
        layoutParams.width = itemWidth
        layoutParams.height = itemHeight
        view.layoutParams = layoutParams

        return TabSelectViewHolder(view)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // clear unsubscribes every tracked snapshot stream, and the composite stays usable for
        // later binds.
        subscriptions.clear()
    }

    private fun cropToSquare(source: Bitmap?): Bitmap? {
        source ?: return null

        val dimension: Int = Math.min(source.width, source.height)

        // Portrait or square sources keep their top square, while wider ones are cut from the
        // centre: 800x600 gives a 600x600 crop starting at x = 100.
        return if (dimension == source.width) {
            Bitmap.createBitmap(source, 0, 0, dimension, dimension)
        } else {
            Bitmap.createBitmap(source, (source.width - source.height) / 2, 0, dimension, dimension)
        }
    }

    fun setTabs(items: MutableList<Tab>) {
        // Keeps the caller's list itself rather than a copy, and removeTab later changes that same
        // list.
        tabs = items
        notifyDataSetChanged()
    }

    fun removeTab(tab: Tab, refreshSelection: Boolean) {
        val position = tabs.indexOf(tab)
        tabs.remove(tab)
        notifyItemRemoved(position)
        // Rebinds the item that moved into the freed slot, or the new last item: removing position
        // 2 of 3 refreshes position min(1, 2) = 1.
        if (refreshSelection) {
            notifyItemChanged(Math.min(itemCount - 1, position))
        }
    }

    interface OnTabClickedListener {
        fun onTabSelected(tab: Tab)

        fun onTabClosed(tab: Tab)
    }

}

/*
 * Builds the parts a file-navigator RecyclerView needs: a view holder chosen by integer view type
 * and tablet flag, a grid or linear layout manager chosen by page view type, and a matching
 * background colour. Grid managers get two span counts, one for the short and one for the long
 * screen side. Each count is the number of fixed-width cells that fit on that side. A span lookup
 * gives one item type per supported adapter the span returned by N(), and every other item one
 * span.
 */
package com.evvitia.roboform.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.MetricsConverter
import com.evvitia.lib_util.resolveThemeColor
import com.evvitia.roboform.R
import com.evvitia.roboform.dataproviders.viewholders.GridViewHolder
import com.evvitia.roboform.dataproviders.viewholders.ListViewHolder
import com.evvitia.roboform.filenavigator.NavigatorPageViewType
import com.evvitia.roboform.main.adapter.NavigatorFileItemsAdapter
import com.evvitia.roboform.main.adapter.PinnedFileItemsAdapter
import com.evvitia.roboform.main.adapter.layoutmanager.RFGridLayoutManager
import com.evvitia.roboform.main.adapter.viewholders.CondensedListFileViewHolder
import com.evvitia.roboform.main.adapter.viewholders.TabletViewHolder

class NavigatorViewHelper {
    companion object {

        fun createViewHolder(context: Context, parent: ViewGroup, tablet: Boolean, viewType: Int): RecyclerView.ViewHolder {
            // 1 - grid, 2 - condensed list, anything else - plain list
            when (viewType) {
                2 -> {
                    val view = LayoutInflater.from(context).inflate(R.layout.v_start_page_condensed_item, parent, false)
                    return CondensedListFileViewHolder(context, view)
                }

                // Grid items use a separate tablet layout and holder when tablet is true; list and
                // condensed items ignore the flag.
                1 -> return if (tablet) {
                    val view = LayoutInflater.from(context).inflate(R.layout.v_start_page_tablet_item, parent, false)
                    TabletViewHolder(context, view)
                } else {
                    val view = LayoutInflater.from(context).inflate(R.layout.v_start_page_grid_item, parent, false)
                    GridViewHolder(view)
                }

                else -> {
                    val view = LayoutInflater.from(context).inflate(R.layout.v_start_page_list_item, parent, false)
                    return ListViewHolder(context, view, false)
                }
            }
        }

        /**
         * The tablet flag, adapter and display metrics are used only for the grid branch; every
         * other page view type gets a plain LinearLayoutManager.
         */
        fun createLayoutManager(context: Context, tablet: Boolean, viewType: NavigatorPageViewType, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, displayMetrics: DisplayMetrics): RecyclerView.LayoutManager {

            val layoutManager = if (viewType === NavigatorPageViewType.GRID)
                createGridLayoutManager(context, tablet, adapter, displayMetrics)
            else
                LinearLayoutManager(context)

            layoutManager.a(false)

            return layoutManager
        }

        fun getBackgroundColor(context: Context, viewType: NavigatorPageViewType): Int {
            // Every view type other than GRID falls to the secondary background colour.
            return if (viewType === NavigatorPageViewType.GRID)
                resolveThemeColor(context, R.attr.bgRfMainColor)
            else
                resolveThemeColor(context, R.attr.bgSecondaryColor)
        }

        /**
         * Always builds a grid manager, whatever the page view type; note that the parameter order
         * differs from the other createLayoutManager overload.
         */
        fun createLayoutManager(context: Context, tablet: Boolean, displayMetrics: DisplayMetrics, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>): RecyclerView.LayoutManager {
            return createGridLayoutManager(context, tablet, adapter, displayMetrics)
        }

        private fun createGridLayoutManager(context: Context, tablet: Boolean, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, displayMetrics: DisplayMetrics): RFGridLayoutManager {
            // Using the min and max of height and width makes both results independent of
            // orientation: minSpan is sized from the short side, maxSpan from the long side.
            val minDimension = Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels)
            val maxDimension = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels)

            val minSpan: Int
            minSpan = if (tablet) {
                // The span is the number of whole 196dp cells on tablets, or 84dp cells on phones,
                // that fit across the side. When not even one fits, integer division gives 0 and
                // the fallback of 4 is used (5 for maxSpan). Example: if dpToPx returns 252 for
                // 84dp, a 1080-pixel short side gives 1080/252 = 4 spans.
                if (minDimension / MetricsConverter.dpToPx(context, 196f) != 0) minDimension / MetricsConverter.dpToPx(context, 196f) else 4
            } else {
                if (minDimension / MetricsConverter.dpToPx(context, 84f) != 0) minDimension / MetricsConverter.dpToPx(context, 84f) else 4
            }
            val maxSpan: Int
            maxSpan = if (tablet) {
                if (maxDimension / MetricsConverter.dpToPx(context, 196f) != 0) maxDimension / MetricsConverter.dpToPx(context, 196f) else 5
            } else {
                if (maxDimension / MetricsConverter.dpToPx(context, 84f) != 0) maxDimension / MetricsConverter.dpToPx(context, 84f) else 5
            }
            val layoutManager = RFGridLayoutManager(context, minSpan, maxSpan)
            // The lookup captures the adapter and layoutManager, so the adapter's type is checked
            // again on every span query.
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when {
                        // Only these two adapter types are supported; any other adapter makes
                        // getSpanSize throw IllegalArgumentException. View type 3 in
                        // NavigatorFileItemsAdapter, and FEATURE_RECYCLER in
                        // PinnedFileItemsAdapter, get the span from N().
                        adapter is NavigatorFileItemsAdapter -> if (adapter.getItemViewType(position) == 3) layoutManager.N() else 1
                        adapter is PinnedFileItemsAdapter -> if (adapter.getItemViewType(position) == PinnedFileItemsAdapter.ViewType.FEATURE_RECYCLER.ordinal) layoutManager.N() else 1
                        else -> throw IllegalArgumentException()
                    }
                }
            })
            return layoutManager
        }
    }
}

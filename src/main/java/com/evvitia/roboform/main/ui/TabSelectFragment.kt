/*
 * Shows the open tabs as a grid of previews and forwards clicks and button presses to
 * TabSelectPresenter, which answers through the TabSelectView methods. The grid's column count and
 * item size are derived from the screen width in onViewCreated, which also creates the adapter.
 * showTabs and selectTab need that lateinit adapter, so they fail if called before onViewCreated.
 */
package com.evvitia.roboform.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BaseMVPFragment
import com.evvitia.roboform.main.adapter.TabSelectAdapter
import com.evvitia.roboform.main.mvp.TabSelectPresenter
import com.evvitia.roboform.main.mvp.TabSelectView
import com.evvitia.roboform.util.view.RecyclerViewPaddingDecoration
import com.evvitia.roboform.web.Tab

class TabSelectFragment : BaseMVPFragment<TabSelectView, TabSelectPresenter>(), TabSelectView, TabSelectAdapter.OnTabClickedListener {

    private lateinit var adapter: TabSelectAdapter

    companion object {
        fun newInstance(): TabSelectFragment {
            return TabSelectFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Column count is the largest n with minWidth * n strictly below the screen width; e.g.
        // 300px items on a 1080px screen give 3 columns (900 < 1080, 1200 is not), and on a 900px
        // screen give 2.
        val targetItemWidth = (resources.getDimensionPixelSize(R.dimen.tab_preview_item_min_width))
        val displayWidth = resources.displayMetrics.widthPixels
        var columnCount = 0
        while (targetItemWidth * (columnCount + 1) < displayWidth) {
            columnCount++
        }
        // A screen narrower than one item width still gets one column.
        columnCount = columnCount.coerceAtLeast(1)

        val itemPadding = resources.getDimensionPixelSize(R.dimen.tab_preview_item_padding)
        // Side padding is the configured item padding, capped at half the free width per column;
        // with 3 columns of 300 on 1080 the cap is (1080 - 900) / 6 = 30, so a padding of 16 stays
        // 16.
        val padding = itemPadding
            .coerceAtMost((displayWidth - targetItemWidth * columnCount) / (2 * columnCount))

        requireView().findViewById<RecyclerView>(R.id.tabRecycler).addItemDecoration(
            RecyclerViewPaddingDecoration(padding, itemPadding, padding, itemPadding))

        requireView().findViewById<RecyclerView>(R.id.tabRecycler).layoutManager = GridLayoutManager(requireContext(), columnCount)

        // Items stretch to fill the row after padding; with padding 16 and 3 columns, (1080 - 96)
        // / 3 = 328px wide, and the height adds the header height to that square.
        val itemWidth = (displayWidth - padding * 2 * columnCount) / columnCount
        val itemHeight = itemWidth + resources.getDimensionPixelSize(R.dimen.tab_preview_item_header_height)
        adapter = TabSelectAdapter(requireContext(), itemWidth, itemHeight, this)
        requireView().findViewById<RecyclerView>(R.id.tabRecycler).adapter = adapter
    }

    override fun showTabs(tabs: List<Tab>) {
        // The adapter receives a new list built from the given one.
        adapter.setTabs(tabs.asIterable().map{it})
    }

    override fun setNewTabButtonEnabled(enabled: Boolean) {
        // The new-tab button is hidden with GONE, not just disabled, when the presenter disallows
        // more tabs.
        requireView().findViewById<FloatingActionButton>(R.id.addTabButton).visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Closing the selector through MainActivity lets the manager show the current tab's content.
     */
    override fun refreshTabs() {
        (activity as MainActivity).closeTabSelect()
    }

    override fun getFragmentTag(): String {
        return "TabSelectFragment"
    }

    override fun createPresenter(): TabSelectPresenter {
        return TabSelectPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.f_tab_select, container, false)
    }

    override fun onTabClosed(tab: Tab) {
        presenter.onTabClosed(tab)
    }

    override fun selectTab(tab: Tab, show: Boolean) {
        // Forwards to the adapter's removeTab together with the show flag.
        adapter.removeTab(tab, show)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)

        requireView().findViewById<Button>(R.id.closeAllButton).setOnClickListener {
            presenter.resetTabs()
        }
        requireView().findViewById<FloatingActionButton>(R.id.addTabButton).setOnClickListener {
            presenter.openNewTab()
        }

        requireView().findViewById<Button>(R.id.doneButton).setOnClickListener {
            (activity as MainActivity).closeTabSelect()
        }

        // Asks the presenter for the tab list, which arrives back through showTabs.
        presenter.updateTabs()

        // Sets the status bar color to black while the tab selector is on screen.
        protectedActivity?.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.black))
    }

    override fun onTabSelected(tab: Tab) {
        presenter.onTabSelected(tab)
    }

}

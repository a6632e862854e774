/*
 * Shows the open tabs as a grid of previews, with buttons to close all tabs, add a tab and finish.
 * Column count, spacing and preview size are worked out from the root view's width whenever that
 * width or the configuration changes. The first pass creates the adapter, layout manager and
 * spacing decoration, and later passes only adjust them. The view model sends the tab list,
 * loading state, close and removal events as live data observed on the view lifecycle. Destroying
 * the view drops the adapter and geometry, so a new view starts over.
 */
package com.evvitia.roboform.main.ui.tabselect

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.evvitia.roboform.R
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.util.WindowSizeUtils
import com.evvitia.roboform.web.Tab
import unnamed.ClientTelemetry
import unnamed.ObserverWrapper
import unnamed.Geometry
import unnamed.SpacingItemDecoration
import unnamed.TabManagerBinding
import unnamed.TabPreviewAdapter
import unnamed.TabSelectClickListener
import unnamed.ToastHelper
import unnamed.ValueHolder
import unnamed.RemoveTabEvent

class TabSelectFragment : BaseFragment() {
    
    val viewModel : TabSelectViewModel by viewModels()
    
    private lateinit var binding: TabManagerBinding

    override fun getLogTag() = "TabSelectFragment"
    /**
     * Before reporting that a lock is needed, it asks the activity to open a new tab when none is
     * open; the cast assumes the host is MainActivity.
     */
    override fun isLockRequired(): Boolean {
        (activity as MainActivity).openNewTabIfEmpty()
        return true
    }

    /**
     * Holds no adapter until the first grid layout, so tab lists that arrive earlier are ignored
     * by showTabs.
     */
    private val adapterHolder = ValueHolder<TabPreviewAdapter>()
    /**
     * The last computed geometry, compared with each new one to skip unchanged work.
     */
    private var gridParams: Geometry? = null
    private var itemDecoration: SpacingItemDecoration? = null
    private var pageObserver: View.OnLayoutChangeListener? = null

    // region Fragment Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.f_tab_select, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clears every view-bound reference, so the next view builds a fresh adapter, decoration
        // and geometry.
        pageObserver?.let { binding.root.removeOnLayoutChangeListener(it) }
        pageObserver = null
        itemDecoration = null
        gridParams = null
        binding.tabRecycler.adapter = null
        adapterHolder.value = null
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Configuration changes can arrive before the view exists.
        if (!this::binding.isInitialized) return
        val width = WindowSizeUtils.getViewWidth(binding.root)
        WindowSizeUtils.getViewHeight(binding.root)
        updateGridLayout(width)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) viewModel.startTabLoading()
    }
    // endregion Fragment Lifecycle

    // region Implementation
    private fun updateGridLayout(viewWidth: Int) {
        val itemWidth = resources.getDimensionPixelSize(R.dimen.tab_preview_item_min_width)
        val spacing = resources.getDimensionPixelSize(R.dimen.tab_preview_item_padding)
        val headerHeight = resources.getDimensionPixelSize(R.dimen.tab_preview_item_header_height)
        val adaptedPadding = WindowSizeUtils.getViewPadding(binding.root)
        binding.tabRecycler.setPaddingRelative(
                adaptedPadding.start, binding.tabRecycler.paddingTop, adaptedPadding.end,
                binding.tabRecycler.paddingBottom
        )
        // Fit as many columns of the minimum item width as the recycler width allows
        val recyclerWidth = (viewWidth - adaptedPadding.start - adaptedPadding.end).coerceAtLeast(1)
        val logWidth = itemWidth.coerceAtLeast(1)
        // Subtracting 1 means an exact multiple gets one column fewer; for example, 900 wide with
        // 300 items gives 2, not 3.
        val columnCount = ((recyclerWidth - 1) / logWidth).coerceAtLeast(1)
        // The spacing is capped so the columns still fit: with 3 columns in 960 and padding 16,
        // the leftover is (960-900)/3/2=10, so the spacing is 10.
        val itemSpacing = minOf(spacing.coerceAtLeast(0), ((recyclerWidth - columnCount * logWidth) / columnCount / 2).coerceAtLeast(0))
        // The product is computed as a Long before dividing; in the example, (960-60)/3 gives
        // previews 300 wide.
        val previewWidth = ((recyclerWidth - 2L * columnCount * itemSpacing) / columnCount).toInt().coerceAtLeast(1)

        val newParams = Geometry(columnCount, itemSpacing, previewWidth)
        val oldParams = gridParams
        gridParams = newParams
        // These flags are true when the value is unchanged; on the first pass oldParams is null,
        // so all are false.
        val columnCountUpdated = oldParams?.spanCount == columnCount
        val spacingUpdated = oldParams?.itemEdgePadding == itemSpacing
        val adapterUpdated = oldParams == newParams

        val originalAdapter = adapterHolder.value
        if (originalAdapter == null) {
            // Each item is a header above a square preview.
            val adapter = TabPreviewAdapter(requireContext(), previewWidth, headerHeight + previewWidth, this)
            adapterHolder.value = adapter
            binding.tabRecycler.adapter = adapter
            // Tabs published before the first layout are shown now.
            showTabs(viewModel.mutableTabsView.value as List<*>?)
        } else {
            if (binding.tabRecycler.adapter != originalAdapter) binding.tabRecycler.adapter = originalAdapter
            // Items are rebound only when their size really changes.
            if (originalAdapter.itemWidth != previewWidth || originalAdapter.itemHeight != headerHeight + previewWidth) {
                originalAdapter.itemWidth = previewWidth
                originalAdapter.itemHeight = headerHeight + previewWidth
                originalAdapter.notifyDataSetChanged()
            }
        }

        val originalLayoutManager = binding.tabRecycler.layoutManager as? GridLayoutManager
        // The span count is set on an existing layout manager only when the column count differs.
        if (originalLayoutManager == null) binding.tabRecycler.layoutManager = GridLayoutManager(requireContext(), columnCount) else if (!columnCountUpdated) originalLayoutManager.spanCount = columnCount

        if (!spacingUpdated) {
            // The old decoration is removed so spacings don't stack.
            itemDecoration?.let { binding.tabRecycler.removeItemDecoration(it) }
            val newDecoration = SpacingItemDecoration(itemSpacing, spacing, itemSpacing, spacing)
            binding.tabRecycler.addItemDecoration(newDecoration)
            itemDecoration = newDecoration
        }

        // Layout is requested only when some part of the geometry changed.
        if (!adapterUpdated) binding.tabRecycler.requestLayout()
    }
    // endregion Implementation

    // region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The grid follows the root's width: each width change lays the previews out again.
        pageObserver = View.OnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft) updateGridLayout(right - left)
        }.also { binding.root.addOnLayoutChangeListener(it) }
        pendingMenuId = ToastHelper.getThemeColor(requireContext(), R.attr.colorSurface)

        binding.closeAllButton.setOnClickListener(TabSelectClickListener(this, 0))

        binding.addTabFab.setOnClickListener(TabSelectClickListener(this, 1))

        binding.doneButton.setOnClickListener(TabSelectClickListener(this, 2))

        viewModel.tabsLiveData.observe(viewLifecycleOwner, Observer<Any?> { closeTabSelector() })

        viewModel.mutableTabsView.observe(viewLifecycleOwner, Observer<Any?> { showTabs(it as List<*>?) })

        viewModel.loading.observe(viewLifecycleOwner, Observer<Any?> { setNewTabButtonEnabled(it == true) })

        // Any other selection value is ignored.
        viewModel.selection.observe(viewLifecycleOwner, Observer<Any?> { (it as? RemoveTabEvent)?.let(::removeTab) })
        viewModel.startTabLoading()
    }
    // endregion Lifecycle

    /** A tab was picked or the selection is done: the current tab's screen replaces the grid. */
    private fun closeTabSelector() {
        (activity as? MainActivity)?.openNewTabIfEmpty()
    }

    private fun showTabs(tabs: List<*>?) {
        val adapter = adapterHolder.value ?: return
        // The list is copied, and non-Tab entries are dropped; null gives an empty grid.
        adapter.tabs = ArrayList(tabs.orEmpty().filterIsInstance<Tab>())
        adapter.notifyDataSetChanged()
    }

    private fun setNewTabButtonEnabled(enabled: Boolean) {
        // While not loading, the button is hidden rather than disabled.
        binding.addTabFab.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /** A closed tab leaves the grid; when it was the current one, the preview now in its place is redrawn. */
    private fun removeTab(event: RemoveTabEvent) {
        val adapter = adapterHolder.value ?: return
        // The tab is looked up by equality; one not in the grid is ignored.
        val position = adapter.tabs.indexOf(event.tab)
        if (position < 0) return
        adapter.tabs.removeAt(position)
        adapter.notifyItemRemoved(position)
        if (event.currentTabChanged && adapter.itemCount > 0) {
            // Example: removing index 2 of 3 redraws index 1, the new last item; removing index 0
            // redraws the tab that moved into 0.
            adapter.notifyItemChanged(minOf(adapter.itemCount - 1, position))
        }
    }

    fun setPage(tab: Tab) {
        // The tab is selected first, then the tab source is reported to telemetry.
        viewModel.selectTab(tab)
        ClientTelemetry.addTelemetryFeature(viewModel.tabsSource)
    }
}

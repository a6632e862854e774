/*
 * Hosts a grid of pinned home items that the user reorders by dragging, then hands the new order
 * back to the activity. onAttach builds the adapter with the tab's engine. onViewCreated attaches
 * the drag helper and adapter, and starts a layout watcher that rebuilds the grid layout on every
 * size change. onSecureProtectionDone starts observing pinned items. onStop keeps a snapshot of
 * the order, and finishWithResult saves it and returns the scroll offset. pageAdapter is created
 * in onAttach, so every later callback depends on onAttach having run first.
 */
package com.evvitia.roboform.gridpage

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.gridpage.vm.ReorderHomeIconsViewModel
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.main.adapter.layoutmanager.RFGridLayoutManager
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.util.getAdaptiveWindowLayout
import com.evvitia.roboform.util.getContentSizeDp
import com.evvitia.roboform.util.getScreenSizeDp
import com.evvitia.roboform.util.getViewHeight
import com.evvitia.roboform.util.getViewWidth
import com.evvitia.roboform.util.isFragmentTablet
import com.evvitia.roboform.util.isLandscape
import unnamed.BindingInflater
import unnamed.DimenRes
import unnamed.GridSpanCalculator
import unnamed.ItemDragHelper
import unnamed.LayoutIds
import unnamed.LayoutWatcher
import unnamed.RecyclerViewUtils
import unnamed.ReorderGridBinding
import unnamed.ReorderItemTouchCallback
import unnamed.ReorderSpanSizeLookup
import unnamed.RoboFormListAdapter
import unnamed.AppComponents.TabComponents

class ReorderHomeIconsFragment : BaseFragment() {
    companion object {
        const val TAG = "ReorderHomeIconsFragment.TAG"

        const val EXTRA_SCROLL = "scroll_to"
    }

    override fun getLogTag(): String = TAG

    lateinit var viewBinding: ReorderGridBinding
    lateinit var pageAdapter: RoboFormListAdapter
    private var layoutWatcher: LayoutWatcher? = null

    /**
     * Evaluated once on first use; -1 is used as the tab id when no tab id
     * argument is present.
     */
    val jsRoboFormEngine: JSRoboFormEngine by lazy {
        // The lazy engine is first read in onAttach, so the tab id argument must be set before the
        // fragment is attached.
        TabComponents.forTab(arguments?.getLong("ReorderHomeIconsFragment.TAG.Bundle.TAB_ID") ?: -1L).component.jsRoboFormEngine
    }

    val viewModel: ReorderHomeIconsViewModel by viewModels()

    /**
     * Rather than asking for a lock, the fragment saves the current order and finishes the
     * activity, then reports that no lock is needed.
     */
    override fun isLockRequired(): Boolean {
        finishWithResult()
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A device counts as a tablet only when both sizes are positive, the width is at least 600
        // dp and the height is at least 480 dp. For example, 800x400 dp is treated as a phone
        // because 400 is below 480.
        val isTablet = context.getScreenSizeDp().run { width > 0 && height > 0 && width >= 600 && height >= 480 }
        pageAdapter = RoboFormListAdapter(
            context,
            isTablet,
            lifecycleScope,
            jsRoboFormEngine
        )
    }

    override fun onSecureProtectionDone() {
        super.onSecureProtectionDone()
        // This observes with viewLifecycleOwner, so it must run only after the view has been
        // created.
        viewModel.fileSystemProvider.pinnedItems().observe(viewLifecycleOwner, ReorderHomeItemsCallback(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = BindingInflater.inflate(
            inflater, LayoutIds.f_reorder_home_icons, container, false
        )
        return viewBinding.root
    }

    override fun onDestroyView() {
        layoutWatcher?.stop()
        layoutWatcher = null
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change can arrive before onCreateView has inflated the binding. This
        // check skips that case.
        if (this::viewBinding.isInitialized) {
            val containerWidth = viewBinding.root.getViewWidth()
            val containerHeight = viewBinding.root.getViewHeight()
            updateGridLayout(containerWidth, containerHeight)
        }
    }

    override fun onStop() {
        // The order is snapshotted only when the adapter's list differs from the view model's
        // list. It goes into a new ArrayList, so later adapter changes do not alter the saved
        // order.
        if (viewModel.items != pageAdapter.items) {
            viewModel.order = ArrayList()
            viewModel.order?.addAll(pageAdapter.items)
        }

        super.onStop()
    }

    fun finishWithResult() {
        val order = ArrayList<String>().apply {
            val size = pageAdapter.items.size
            for (i in 0 until size) {
                add(pageAdapter.items[i])
            }
        }

        // The reordered list and the view model's current items are both passed to
        // saveItemsPositions.
        viewModel.saveItemsPositions(order, viewModel.items)
        // The scroll offset is read before finish() and returned under EXTRA_SCROLL.
        val scrollY = viewBinding.recyclerView.computeVerticalScrollOffset()
        (activity as ReorderHomeIconsActivity).run {
            intent.putExtra(EXTRA_SCROLL, scrollY)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val itemTouchCallback = ReorderItemTouchCallback(pageAdapter)
        val itemTouchHelper = ItemDragHelper(itemTouchCallback)
        // The adapter is given the helper before the helper is attached to the RecyclerView.
        pageAdapter.touchHelper = itemTouchHelper
        viewBinding.recyclerView.adapter = pageAdapter
        // The watcher is stopped and cleared in onDestroyView.
        layoutWatcher = LayoutWatcher(viewBinding.root) { width, height ->
            updateGridLayout(width, height)
        }.also { it.start() }
        itemTouchHelper.attachToRecyclerView(viewBinding.recyclerView)

        // The menu is tied to the view lifecycle, so it goes away with the view.
        requireActivity().addMenuProvider(ReorderHomeIconsMenu(this), viewLifecycleOwner)
    }

    private fun updateGridLayout(containerWidth: Int, containerHeight: Int) {
        val containerSize = viewBinding.root.getContentSizeDp(containerWidth, containerHeight)
        val isTablet = isFragmentTablet()
        val selection = pageAdapter.selection
        var isHeaderChanged = false
        // When the tablet flag kept in selection.flashStopPending flips, the adapter is reset, but
        // only after the new layout manager has been installed.
        if (selection.flashStopPending != isTablet) {
            selection.flashStopPending = isTablet
            isHeaderChanged = true
        }
        val recyclerView = viewBinding.recyclerView
        val context = recyclerView.context
        val spans = GridSpanCalculator.calculate(containerSize.width, containerSize.height, isTablet)
        // A new layout manager is built on every call, with portrait and alternate column counts.
        val gridLayoutManager = RFGridLayoutManager(context, spans.columns, spans.alternateColumns)
        gridLayoutManager.spanSizeLookup = ReorderSpanSizeLookup(pageAdapter, gridLayoutManager)
        recyclerView.layoutManager = gridLayoutManager
        if (isHeaderChanged) {
            RecyclerViewUtils.resetAdapter(recyclerView, pageAdapter)
        }
        val padding = when {
            isTablet -> {
                val layoutManager = recyclerView.layoutManager as RFGridLayoutManager
                // In landscape the alternate span count sets the grid width.
                val columns = if (layoutManager.context.isLandscape()) {
                    layoutManager.alternateSpanCount
                } else {
                    layoutManager.spanCount
                }
                val itemWidth = recyclerView.resources.getDimensionPixelSize(DimenRes.start_page_tablet_grid_item_width)
                val windowLayout = viewBinding.root.getAdaptiveWindowLayout(containerWidth, containerHeight)
                val gridWidth = itemWidth * columns
                // Centre the grid, but never go below the window's minimum side paddings
                val startPadding = maxOf((windowLayout.widthPx - gridWidth) / 2 + windowLayout.startInsetPx, windowLayout.startInsetPx)

                // The end padding is whatever width remains after the grid and the start padding.
                // For a 1200 px container that is 1200-900-174 = 126, but never less than the end
                // inset.
                Pair(startPadding, maxOf(containerWidth - gridWidth - startPadding, windowLayout.endInsetPx))
            }
            else -> Pair(0, 0)
        }
        // Only the left and right padding change, and the top and bottom padding are kept.
        recyclerView.setPadding(padding.first, recyclerView.paddingTop, padding.second, recyclerView.paddingBottom)
    }
}

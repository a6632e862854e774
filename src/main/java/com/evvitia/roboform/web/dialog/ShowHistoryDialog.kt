/*
 * Shows one tab's browsing history as a list with a search field, a clear-all button and per-item
 * context menus. The tab id is read from the arguments in onCreate. onViewCreated creates the
 * adapter, attaches helper listeners that call back into this fragment, observes the view model's
 * status and history, and requests the first page. A context menu is built by the list item at the
 * pressed position, and a chosen entry is handed back to that item together with a callback into
 * the view model. Opening an entry in a new tab also sets the status to Dismiss.
 */
package com.evvitia.roboform.web.dialog

import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.lib_util.recyclerview.BaseRecyclerView
import kotlinx.coroutines.launch
import unnamed.BackupListAdapter
import unnamed.BaseProtectedFragment
import unnamed.BindingInflater
import unnamed.BundleHelper
import unnamed.CallbackDispatcher2
import unnamed.ClickDispatcher4
import unnamed.ClickHandler2
import unnamed.ContextMenuBinder
import unnamed.DismissCallback
import unnamed.DismissListener
import unnamed.DrawableResources
import unnamed.ExceptionHandlerAdapter
import unnamed.FocusChangeDispatcher
import unnamed.HistoryChangeListener
import unnamed.IndexedContextMenuInfo
import unnamed.LayoutIds
import unnamed.MenuItemClickHandler
import unnamed.ObserverAdapter
import unnamed.SearchHistoryBinding
import unnamed.StringIds
import unnamed.TouchHandler
import unnamed.ViewIds
import unnamed.ViewModelFactory

class ShowHistoryDialog : BaseProtectedFragment() {

    override fun getLogTag(): String = "ShowHistoryDialog"

    private lateinit var binding: SearchHistoryBinding
    /**
     * Fragment-scoped and built through a factory, so the history state lasts as long as this
     * fragment rather than the activity.
     */
    private val historyViewModel: HistoryViewModel by viewModels(factoryProducer = ViewModelFactory(21, this))
    private var historyAdapter: BackupListAdapter? = null
    /**
     * Holds -1 until onCreate reads the argument.
     */
    private var tabId: Long = -1
    private var dismissCallback: DismissCallback? = null
    private var menuHandler: DismissListener? = null

    fun getBinding() = binding
    fun getHistoryViewModel() = historyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate, so the id is set before any view is created.
        tabId = BundleHelper.getLong(arguments, "ShowHistoryDialog.Bundle.TAB_ID")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the detached root is returned for the fragment to attach.
        binding = BindingInflater.inflate(inflater, LayoutIds.browser_history_fragment, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = BackupListAdapter()
        // All four observers use the same listener type and differ only in its second argument.
        adapter.clickEvents.observe(viewLifecycleOwner, ObserverAdapter(24, HistoryChangeListener(this, 0)))
        adapter.actionEvents.observe(viewLifecycleOwner, ObserverAdapter(24, HistoryChangeListener(this, 1)))
        // Kept in a field so the context-menu methods can look up items by position.
        historyAdapter = adapter
        val binding: SearchHistoryBinding = getBinding()
        binding.touchInterceptor.setOnTouchListener(TouchHandler(5, this))

        val listView: BaseRecyclerView = binding.historyListView
        listView.adapter = historyAdapter
        listView.layoutManager = LinearLayoutManager(activity)

        val toolbar: Toolbar = binding.toolbar
        toolbar.setTitle(StringIds.browser_history_title)
        toolbar.setNavigationIcon(DrawableResources.ic_cross)
        toolbar.setNavigationOnClickListener(ClickDispatcher4(4, this))

        val clearAllButton = binding.clearAllButton
        clearAllButton.setOnClickListener(ClickHandler2(10, binding, this))

        // Registers this fragment as the list's context-menu creator, so onCreateContextMenu below
        // runs for list items.
        listView.setOnCreateContextMenuListener(this)
        // The first visible row is kept in the view model while the list scrolls.
        listView.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                // A missing layout manager records 0. For example, after scrolling until row 12 is
                // topmost, firstVisiblePosition becomes 12.
                val layoutManager = binding.historyListView.layoutManager as LinearLayoutManager?
                historyViewModel.firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
            }
        })

        dismissCallback = DismissCallback(11, this)

        getBinding().searchField.setOnFocusChangeListener(FocusChangeDispatcher(12, this))

        historyViewModel.status.observe(viewLifecycleOwner, ObserverAdapter(24, HistoryChangeListener(this, 2)))
        historyViewModel.history.observe(viewLifecycleOwner, ObserverAdapter(24, HistoryChangeListener(this, 3)))
        // Requests page 0; the results arrive through the history observer registered above.
        historyViewModel.fetchHistoryPage(0)
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        // Without menuInfo nothing is added to the menu.
        if (menuInfo != null) {
            // The clicked item fills the menu, then every entry reports back to this dialog
            lifecycleScope.launch {
                val info: IndexedContextMenuInfo? = menuInfo as? IndexedContextMenuInfo
                val index: Int? = info?.position
                // A menuInfo of another type, or one without a position, ends the coroutine and
                // leaves the menu empty.
                val position: Int = index ?: return@launch
                val list: List<ContextMenuBinder> = historyAdapter?.items ?: emptyList()
                // getOrNull returns null for a position outside the current items, for example
                // after the list has shrunk, and then nothing is built.
                val item: ContextMenuBinder? = list.getOrNull(position)
                item?.buildMenu(menu, v, menuInfo)
                val itemCount = menu.size()
                var i = 0
                // Listeners are attached after buildMenu, so every entry in the menu at that point
                // gets one.
                while (i < itemCount) {
                    val menuItem: MenuItem = menu.getItem(i)
                    menuItem.setOnMenuItemClickListener(MenuItemClickHandler(0, this@ShowHistoryDialog))
                    i++
                }
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val menuInfo = item.menuInfo
        if (menuInfo is IndexedContextMenuInfo) {
            val position = menuInfo.position
            val vm = getHistoryViewModel()
            // Uses get, so the position must lie within the adapter's current items.
            val handler: ContextMenuBinder? = historyAdapter?.items?.get(position)
            // The item receives the view model through the wrapped callback, so its action can
            // change the history state.
            handler?.onContextItemClicked(ExceptionHandlerAdapter(CallbackDispatcher2(16, vm)), item)
            // Only open-in-new-tab dismisses the dialog; other actions leave it open.
            if (item.itemId == ViewIds.menu_open_in_new_tab) {
                vm.mutableStatus.value = ShowHistoryVM.HistoryStatus.Dismiss
            }
        }
        // Returns true for every item, marking the selection as handled.
        return true
    }
}

package com.evvitia.roboform.tools.securecenter.ui.reused

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.evvitia.roboform.tools.securecenter.CurrentSortType
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterBaseTabFragment
import unnamed.AppComponents
import unnamed.AuditItem
import unnamed.DeviceNameMatcher
import unnamed.FileListViewModel
import unnamed.MutableListHolder
import unnamed.ObserverAdapter
import unnamed.SecurityCenterAdapter
import unnamed.SecurityTabCallback
import unnamed.SortTypeListener

class SecurityCenterReusedTabFragment : SecurityCenterBaseTabFragment<AuditItem>(),
    SortTypeListener {
    private val viewModelDelegate = viewModels<FileListViewModel> {
        defaultViewModelProviderFactory
    }

    private var presenter: SecurityCenterAdapter? = null

    override fun getLogTag(): String = "SCReusedTabFragment"

    override fun getTimer(): DeviceNameMatcher = viewModelDelegate.value

    override fun getTabAdapter(): MutableListHolder {
        // Built on first read and again after onTabViewDestroyed clears it, so one adapter
        // serves the tab until it is released.
        if (presenter == null) {
            // last argument is the adapter mode: 1 for reused, 0 for weak
            presenter = SecurityCenterAdapter(
                jsRoboFormEngine,
                recyclerItemClickListener,
                recyclerItemLongClickListener, null, 1
            )
        }
        return presenter!!
    }

    override fun onTabViewDestroyed() {
        // Dropping the reference makes the next getTabAdapter call build a new adapter with the
        // current engine and listeners.
        presenter = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A visibility change passes a null sort type, but only when isAdded() holds, the same check
        // onSortTypeChanged uses.
        if (isAdded()) {
            viewModelDelegate.value.setSortType(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter built in getTabAdapter takes this engine, which comes from the components for
        // this tabId.
        jsRoboFormEngine = AppComponents.tabComponents(tabId).component.jsRoboFormEngine
    }

    override fun onResume() {
        super.onResume()
        if (isAdded()) {
            viewModelDelegate.value.setSortType(null)
        }
    }

    override fun onSortTypeChanged(type: CurrentSortType) {
        if (isAdded()) {
            viewModelDelegate.value.setSortType(type)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fileListViewModel = viewModelDelegate.value
        // All observers use viewLifecycleOwner, so they detach with the view and each
        // onViewCreated adds one set rather than stacking.
        fileListViewModel.itemsEventAlias.observe(
            viewLifecycleOwner,
            ObserverAdapter(9, SecurityTabCallback(this, 0))
        )
        fileListViewModel.emptyEventAlias.observe(
            viewLifecycleOwner,
            ObserverAdapter(9, SecurityTabCallback(this, 1))
        )
        fileListViewModel.errorEventAlias.observe(
            viewLifecycleOwner,
            ObserverAdapter(9, SecurityTabCallback(this, 2))
        )
        // Each new audit makes the view model rebuild the list.
        securityViewModel.fileSystemProvider.passwordAuditFlow().observe(
            viewLifecycleOwner,
            Observer {
                fileListViewModel.listWasChanged(it)
            }
        )
    }
}

package com.evvitia.roboform.tools.securecenter.ui.weak

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.evvitia.roboform.passwordaudit.PasswordItem
import com.evvitia.roboform.tools.securecenter.CurrentSortType
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterBaseTabFragment
import unnamed.AppComponents
import unnamed.DeviceNameMatcher
import unnamed.MutableListHolder
import unnamed.SecureCenterViewModel
import unnamed.SecurityCenterAdapter
import unnamed.SortTypeListener

class SecurityCenterWeakTabFragment : SecurityCenterBaseTabFragment<PasswordItem>(),
    SortTypeListener {

    private val viewModelDelegate = viewModels<SecureCenterViewModel> {
        defaultViewModelProviderFactory
    }

    private var presenter: SecurityCenterAdapter? = null

    override fun getLogTag(): String = "SCWeakTabFragment"

    override fun getTimer(): DeviceNameMatcher = viewModelDelegate.value

    override fun getTabAdapter(): MutableListHolder {
        // Built on first read and again after onTabViewDestroyed, so the same adapter is
        // reused until released.
        if (presenter == null) {
            // last argument is the adapter mode: 0 for weak, 1 for reused
            presenter = SecurityCenterAdapter(
                jsRoboFormEngine,
                recyclerItemClickListener,
                recyclerItemLongClickListener,
                null, 0
            )
        }
        return presenter!!
    }

    override fun onTabViewDestroyed() {
        // The next getTabAdapter call then builds a new adapter with the current engine and
        // listeners.
        presenter = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isAdded()) {
            viewModelDelegate.value.setSortType(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getTabAdapter passes this engine to the adapter; it comes from the components for this
        // tabId.
        jsRoboFormEngine = AppComponents.tabComponents(tabId).component.jsRoboFormEngine
    }

    override fun onResume() {
        super.onResume()
        // On resume the sort type is reset to null, gated by isAdded() like the other sort calls.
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
        val secCenterViewModel = viewModelDelegate.value
        // Bound to viewLifecycleOwner, so these observers end with the view and are not duplicated
        // when it is recreated.
        secCenterViewModel.visibleItemsView.observe(viewLifecycleOwner, Observer<Any?> {
            updateList(it as List<PasswordItem>) })
        secCenterViewModel.noItemsNotifierView.observe(viewLifecycleOwner, Observer<Any?> { showSearchEmptyView() })
        secCenterViewModel.noResultsNotifierView.observe(viewLifecycleOwner, Observer<Any?> { showEmptyView() })
        // Each new audit makes the view model recompute its list.
        securityViewModel.fileSystemProvider.passwordAuditFlow().observe(
            viewLifecycleOwner,
            Observer {
                secCenterViewModel.listWasChanged(it)
            }
        )
    }
}

/*
 * Shows the security center tab that lists every audited password item, fed by a fragment-scoped
 * PasswordAuditViewModel. onCreate takes the RoboForm engine for this tabId, and getTabAdapter
 * later builds the list adapter with it, so onCreate must run first. onViewCreated routes the view
 * model's items, empty-state and loading data to callbacks, and passes each audit result from the
 * shared securityViewModel into the view model. Whenever the tab becomes visible or resumes while
 * visible, setSortType(null) is called; sort changes are only forwarded while the tab is visible.
 */
package com.evvitia.roboform.tools.securecenter.ui.all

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
import unnamed.ObserverAdapter
import unnamed.PasswordAuditViewModel
import unnamed.SecurityCenterAdapter
import unnamed.SecurityCenterTabCallback
import unnamed.SortTypeListener

class SecurityCenterAllTabFragment : SecurityCenterBaseTabFragment<PasswordItem>(), SortTypeListener {

    /**
     * Scoped to this fragment, so each tab instance has its own view model.
     */
    private val passwordAuditViewModel by viewModels<PasswordAuditViewModel> { defaultViewModelProviderFactory }

    private var listAdapter: SecurityCenterAdapter? = null

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This runs both here and in onResume, because either one can be the moment this tab
        // becomes the visible one.
        if (isFragmentVisible()) passwordAuditViewModel.setSortType(null)
    }

    override fun getLogTag(): String = "SCAllTabFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter in getTabAdapter is built from this engine, so it must be set before the
        // first getTabAdapter call.
        jsRoboFormEngine = AppComponents.tabComponents(tabId).component.jsRoboFormEngine
    }

    override fun getTimer(): DeviceNameMatcher {
        // The view model itself serves as the base class's DeviceNameMatcher.
        return passwordAuditViewModel
    }

    override fun onResume() {
        super.onResume()

        if (isFragmentVisible()) passwordAuditViewModel.setSortType(null)
    }

    /**
     * Built lazily and reused until onTabViewDestroyed drops it; the next call then builds a
     * fresh adapter.
     */
    override fun getTabAdapter(): MutableListHolder {
        if (listAdapter == null) {
            listAdapter = SecurityCenterAdapter(
                jsRoboFormEngine, recyclerItemClickListener,
                recyclerItemLongClickListener, null, 0
            )
        }

        // This is non-null because the branch above has just assigned it if it was null.
        return listAdapter!!
    }

    override fun onTabViewDestroyed() {
        listAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These observers are bound to viewLifecycleOwner, so they stop with the view. A later
        // onViewCreated then registers fresh ones without stacking duplicates.
        passwordAuditViewModel.itemsData.observe(
            viewLifecycleOwner,
            ObserverAdapter(9, SecurityCenterTabCallback(this, 0))
        )
        passwordAuditViewModel.emptyStateData.observe(
            viewLifecycleOwner,
            ObserverAdapter(9, SecurityCenterTabCallback(this, 1))
        )
        passwordAuditViewModel.loadingData.observe(
            viewLifecycleOwner,
            ObserverAdapter(9, SecurityCenterTabCallback(this, 2))
        )
        // Each audit result is passed unchanged to onFileSystemRefreshed.
        securityViewModel.fileSystemProvider.passwordAuditFlow().observe(
            viewLifecycleOwner,
            Observer(passwordAuditViewModel::onFileSystemRefreshed)
        )
    }

    override fun onSortTypeChanged(type: CurrentSortType) {
        // Hidden tabs ignore the change, so only the visible tab re-sorts.
        if (isFragmentVisible()) passwordAuditViewModel.setSortType(type)
    }
}

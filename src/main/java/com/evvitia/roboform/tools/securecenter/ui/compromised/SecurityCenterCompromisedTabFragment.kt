/*
 * Shows the compromised-logins tab of the security center, backed by a fragment-scoped
 * PasswordAuditViewModel3. onCreate fetches the RoboForm engine for this tabId, and getTabAdapter
 * needs it when it lazily builds the list adapter. onViewCreated wires the view model's items,
 * emptyEvent and noResults data, plus the shared audit flow, to CompromisedTabCallback instances.
 * Becoming visible or resuming republishes filteredItems. A sort change flips the ascending flag
 * and republishes. The adapter lives until onTabViewDestroyed clears it, and the next
 * getTabAdapter call builds a new one.
 */
package com.evvitia.roboform.tools.securecenter.ui.compromised

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.evvitia.roboform.passwordaudit.PasswordItem
import com.evvitia.roboform.tools.securecenter.CurrentSortType
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterBaseTabFragment
import unnamed.AppComponents
import unnamed.CompromisedTabCallback
import unnamed.DeviceNameMatcher
import unnamed.MutableListHolder
import unnamed.ObserverAdapter
import unnamed.PasswordAuditViewModel3
import unnamed.SecurityCenterAdapter
import unnamed.SortTypeListener

class SecurityCenterCompromisedTabFragment : SecurityCenterBaseTabFragment<PasswordItem>(),
    SortTypeListener {

    val viewModel by viewModels<PasswordAuditViewModel3> { defaultViewModelProviderFactory }

    private var listAdapter: SecurityCenterAdapter? = null

    /**
     * Only the active tab republishes the current filteredItems, always with false (an empty result is no search result).
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isFragmentVisible()) viewModel.run {
            publishResults(filteredItems, false)
        }
    }

    override fun getLogTag(): String = "SCCompromisedTabFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before getTabAdapter, which passes this engine into the adapter.
        jsRoboFormEngine = AppComponents.tabComponents(tabId).component.jsRoboFormEngine
    }

    override fun getTimer(): DeviceNameMatcher {
        // The view model itself is handed to the base class as its DeviceNameMatcher.
        return viewModel
    }

    override fun onResume() {
        super.onResume()

        if (isFragmentVisible()) viewModel.run {
            // This repeats the republish from setUserVisibleHint, so returning to a visible tab
            // also refreshes its list.
            publishResults(filteredItems, false)
        }
    }

    override fun getTabAdapter(): MutableListHolder {
        if (listAdapter == null) {
            listAdapter = SecurityCenterAdapter(
                jsRoboFormEngine, recyclerItemClickListener,
                recyclerItemLongClickListener, null, 0
            )
        }
        // This is non-null because the branch above fills it whenever it was null.
        return listAdapter!!
    }

    override fun onTabViewDestroyed() {
        // Dropping the reference makes the next getTabAdapter call build a new adapter for the new
        // view.
        listAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.run {
            // These observers are bound to viewLifecycleOwner, so they end with the view, and
            // re-creating the view does not duplicate them.
            items.observe(viewLifecycleOwner, ObserverAdapter(9,
                CompromisedTabCallback(this@SecurityCenterCompromisedTabFragment, 0)))
            emptyEvent.observe(viewLifecycleOwner, ObserverAdapter(9,
                CompromisedTabCallback(this@SecurityCenterCompromisedTabFragment, 1)))
            noResults.observe(viewLifecycleOwner, ObserverAdapter(9,
                CompromisedTabCallback(this@SecurityCenterCompromisedTabFragment, 2)))
        }
        // Each finished audit replaces the tab's items with its compromised, non-excluded logins.
        securityViewModel.fileSystemProvider.passwordAuditFlow().observe(viewLifecycleOwner,
            ObserverAdapter(9, CompromisedTabCallback(this, 3)))
    }

    override fun onSortTypeChanged(type: CurrentSortType) {
        // A hidden tab leaves ascending untouched, so only the visible tab changes its order.
        if (isFragmentVisible()) viewModel.run {
            // The flag flips on every call whatever type arrives. For example, true becomes false,
            // and a second change restores true, so two changes in a row return the original
            // order.
            ascending = !ascending
            publishResults(filteredItems, false)
        }
    }
}

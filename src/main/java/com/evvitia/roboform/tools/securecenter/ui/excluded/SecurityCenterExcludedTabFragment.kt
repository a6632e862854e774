/*
 * Shows the excluded-passwords tab, whose items are left out of the security score, through a
 * PasswordSearchViewModel. New audit results go straight to the view model's
 * onPasswordListChanged. Resuming or becoming visible calls setSortType with null. A picked sort
 * type is passed to setSortType, and nothing is written to Preferences here. The row menu offers
 * show and include-in-score actions.
 */
package com.evvitia.roboform.tools.securecenter.ui.excluded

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
import unnamed.PasswordSearchViewModel
import unnamed.SecurityCenterAdapter
import unnamed.SortTypeListener

class SecurityCenterExcludedTabFragment : SecurityCenterBaseTabFragment<PasswordItem>(), SortTypeListener {

    private val viewModel: PasswordSearchViewModel by viewModels { defaultViewModelProviderFactory }

    private var adapter: SecurityCenterAdapter? = null

    override fun getLogTag(): String = "SCExcludedTabFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        jsRoboFormEngine = AppComponents.tabComponents(tabId).component.jsRoboFormEngine
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers take Any?, so the value is cast to List<PasswordItem>; a value that is not
        // a List would throw ClassCastException here.
        viewModel.visibleItemsLiveData.observe(viewLifecycleOwner, Observer<Any?> {
            updateList(it as List<PasswordItem>)
        })

        // Here emptyStateLive shows the search-empty view and noResultsEventLive the plain empty
        // view; neither reads the event's value.
        viewModel.emptyStateLive.observe(viewLifecycleOwner, Observer<Any?> {
            showSearchEmptyView()
        })

        viewModel.noResultsEventLive.observe(viewLifecycleOwner, Observer<Any?> {
            showEmptyView()
        })

        // The emitted audit value is passed on as is, so the view model rebuilds its list from it.
        securityViewModel
                .fileSystemProvider
                .passwordAuditFlow()
                .observe(viewLifecycleOwner, Observer {
                    // Audit results go to the view model's own password-list handler rather than to
                    // a sort refresh.
                    viewModel.onPasswordListChanged(it)
                })
    }

    override fun getTimer(): DeviceNameMatcher = viewModel

    /** An excluded item goes back into the security score. */
    override val menuItems: ArrayList<Int>
        get() = arrayListOf(unnamed.ViewIds2.menu_file_show, unnamed.ViewIds2.includeInSecurityScore)

    override fun onTabViewDestroyed() {
        // Dropping the adapter with the view makes getTabAdapter build a fresh one next time.
        adapter = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isFragmentVisible()) {
            // Runs only when isFragmentVisible holds; onResume repeats the same call.
            viewModel.setSortType(null)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFragmentVisible()) {
            viewModel.setSortType(null)
        }
    }

    override fun getTabAdapter(): MutableListHolder {
        // The final arguments are null and 0, passed as they stand.
        if (adapter == null) {
            // Built once and reused until onTabViewDestroyed clears it.
            adapter = SecurityCenterAdapter(jsRoboFormEngine,
                    recyclerItemClickListener,
                    recyclerItemLongClickListener,
                    null,
                    0)
        }
        return adapter!!
    }

    override fun onSortTypeChanged(sortType: CurrentSortType) {
        // While the tab is hidden, picks are ignored; otherwise the view model applies the new
        // type.
        if (isFragmentVisible()) {
            viewModel.setSortType(sortType)
        }
    }
}

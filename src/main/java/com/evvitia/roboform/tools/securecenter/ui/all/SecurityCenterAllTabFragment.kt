package com.evvitia.roboform.tools.securecenter.ui.all

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.evvitia.roboform.passwordaudit.PasswordItem
import com.evvitia.roboform.tools.securecenter.CurrentSortType
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterBaseTabFragment
import unnamed.AppComponents
import unnamed.MutableListHolder
import unnamed.PasswordAuditViewModel
import unnamed.Searchable
import unnamed.SecurityCenterAdapter
import unnamed.SortTypeListener

class SecurityCenterAllTabFragment : SecurityCenterBaseTabFragment<PasswordItem>(), SortTypeListener {

    private val passwordAuditViewModel by viewModels<PasswordAuditViewModel> { defaultViewModelProviderFactory }

    private var listAdapter: SecurityCenterAdapter? = null

    /**
     * Runs on every visibility change, but only the active tab pushes a null sort type to the view
     * model.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isFragmentActive()) passwordAuditViewModel.setSortType(null)
    }

    override fun getLogTag(): String = "SCAllTabFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        jsRoboFormEngine = AppComponents.from(requireApp()).component.jsRoboFormEngine()
    }

    override fun getSearchable(): Searchable {
        return passwordAuditViewModel
    }

    /**
     * Repeats the visibility reset for a tab that is already visible when the fragment resumes.
     */
    override fun onResume() {
        super.onResume()

        if (isFragmentActive()) passwordAuditViewModel.setSortType(null)
    }

    /**
     * Built lazily and reused until releaseTabResources drops it; the next call then builds a
     * fresh adapter.
     */
    override fun getTabAdapter(): MutableListHolder {
        if (listAdapter == null) {
            listAdapter = SecurityCenterAdapter(
                jsRoboFormEngine, recyclerItemLongClickListener,
                recyclerItemClickListener, itemsObserver
            )
        }

        return listAdapter!!
    }

    override fun releaseTabResources() {
        listAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are not added twice when it is recreated.
        passwordAuditViewModel.items.observe(
            viewLifecycleOwner,
            Observer(this::onItemsUpdated)
        )
        passwordAuditViewModel.emptyEvent.observe(
            viewLifecycleOwner,
            Observer(this::onEmptyModelReceived)
        )
        passwordAuditViewModel.noResults.observe(
            viewLifecycleOwner,
            Observer(this::onSearchResultsEmpty)
        )
        securityViewModel.fileSystemProvider.r().observe(
            viewLifecycleOwner,
            Observer(passwordAuditViewModel::onFileSystemRefreshed)
        )
    }

    /**
     * Sort changes are ignored while this tab is not active.
     */
    override fun onSortTypeChanged(type: CurrentSortType) {
        if (isFragmentActive()) passwordAuditViewModel.setSortType(type)
    }
}

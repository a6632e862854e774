package com.evvitia.roboform.tools.securecenter.ui.compromised

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.evvitia.roboform.passwordaudit.PasswordItem
import com.evvitia.roboform.tools.securecenter.CurrentSortType
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterBaseTabFragment
import unnamed.AppComponents
import unnamed.MutableListHolder
import unnamed.PasswordAuditViewModel3
import unnamed.Searchable
import unnamed.SecurityCenterAdapter
import unnamed.SortTypeListener

class SecurityCenterCompromisedTabFragment : SecurityCenterBaseTabFragment<PasswordItem>(),
    SortTypeListener {

    private val viewModel by viewModels<PasswordAuditViewModel3> { defaultViewModelProviderFactory }

    private var listAdapter: SecurityCenterAdapter? = null

    /**
     * Only the active tab republishes the current filteredItems, always with isClear = false.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isFragmentActive()) viewModel.run {
            publishResults(filteredItems, isClear = false)
        }
    }

    override fun getLogTag(): String = "SCCompromisedTabFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        jsRoboFormEngine = AppComponents.from(requireApp()).component.jsRoboFormEngine()
    }

    override fun getSearchable(): Searchable {
        return viewModel
    }

    override fun onResume() {
        super.onResume()

        if (isFragmentActive()) viewModel.run {
            publishResults(filteredItems, isClear = false)
        }
    }

    /**
     * Unlike the All tab, no items observer is handed to the adapter; the fourth argument is null.
     */
    override fun getTabAdapter(): MutableListHolder {
        if (listAdapter == null) {
            listAdapter = SecurityCenterAdapter(
                jsRoboFormEngine, recyclerItemLongClickListener,
                recyclerItemClickListener, null
            )
        }
        return listAdapter!!
    }

    override fun releaseTabResources() {
        listAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside run, this is the view model, so fragment callbacks need the labelled this.
        viewModel.run {
            items.observe(viewLifecycleOwner, Observer(this@SecurityCenterCompromisedTabFragment::onItemsUpdated))
            emptyEvent.observe(viewLifecycleOwner, Observer(this@SecurityCenterCompromisedTabFragment::onEmptyModelReceived))
            noResults.observe(viewLifecycleOwner, Observer(this@SecurityCenterCompromisedTabFragment::onSearchResultsEmpty))
        }
        // The emitted value is ignored; any file system refresh just triggers onFileSystemChanged.
        securityViewModel.fileSystemProvider.r().observe(viewLifecycleOwner, Observer {
            viewModel.onFileSystemChanged()
        })
    }

    /**
     * The passed type is ignored: each call flips ascending, so true becomes false and a second
     * call restores true, then the filtered list is republished.
     */
    override fun onSortTypeChanged(type: CurrentSortType) {
        if (isFragmentActive()) viewModel.run {
            ascending = !ascending
            publishResults(filteredItems, isClear = false)
        }
    }
}

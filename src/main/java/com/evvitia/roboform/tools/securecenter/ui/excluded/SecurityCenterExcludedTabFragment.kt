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

/**
 * Tab listing excluded password items. Sorting and refreshing go through the shared
 * PasswordSearchViewModel.
 */
class SecurityCenterExcludedTabFragment : SecurityCenterBaseTabFragment<PasswordItem>(), SortTypeListener {

    private val viewModel: PasswordSearchViewModel by viewModels { defaultViewModelProviderFactory }

    private var adapter: SecurityCenterAdapter? = null

    override fun getLogTag(): String = "SCExcludedTabFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        jsRoboFormEngine = AppComponents.getComponents(tabId).appComponent.jsRoboFormEngine()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.visibleItemsLiveData.observe(viewLifecycleOwner, Observer {
            showListData(it)
        })

        viewModel.emptyStateLive.observe(viewLifecycleOwner, Observer {
            showEmptyState(it)
        })

        viewModel.noResultsEventLive.observe(viewLifecycleOwner, Observer {
            showNoResults(it)
        })

        getSecurityViewModel()
                .getFileSystemProvider()
                .getChangesLiveData()
                .observe(viewLifecycleOwner, Observer {
                    // File changes go to the view model's own password-list handler rather than to
                    // a sort refresh.
                    viewModel.onPasswordListChanged()
                })
    }

    override fun getTimer(): DeviceNameMatcher = viewModel

    override fun releaseTabResources() {
        adapter = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isFragmentVisible()) {
            // Shown and resumed tabs call setSortType with null; only onSortTypeChanged passes an
            // actual type.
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
        if (adapter == null) {
            // Built once and reused until releaseTabResources clears it.
            adapter = SecurityCenterAdapter(jsRoboFormEngine,
                    recyclerItemLongClickListener,
                    recyclerItemClickListener,
                    null,
                    0)
        }
        return adapter!!
    }

    override fun onSortTypeChanged(sortType: CurrentSortType?) {
        // The type goes straight to the view model; unlike the duplicates tab, nothing toggles the
        // direction here.
        if (isFragmentVisible()) {
            viewModel.setSortType(sortType)
        }
    }
}

package com.evvitia.roboform.tools.securecenter.ui.reused

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.evvitia.roboform.tools.securecenter.CurrentSortType
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterBaseTabFragment
import unnamed.AppComponents
import unnamed.BaseTimer
import unnamed.FileListViewModel
import unnamed.MutableListHolder
import unnamed.SecurityCenterAdapter
import unnamed.SecurityTabBinding
import unnamed.SortTypeListener

class SecurityCenterReusedTabFragment : SecurityCenterBaseTabFragment<SecurityTabBinding>(),
    SortTypeListener {
    private val viewModelDelegate = viewModels<FileListViewModel> {
        defaultViewModelProviderFactory
    }

    private var presenter: SecurityCenterAdapter? = null

    override fun getLogTag(): String = "SCReusedTabFragment"

    override val timer: BaseTimer
        get() = viewModelDelegate.value

    override val tabAdapter: MutableListHolder
        get() {
            // Built on first read and again after releaseTabResources clears it, so one adapter
            // serves the tab until it is released.
            if (presenter == null) {
                // last argument is the adapter mode: 1 for reused, 0 for weak
                presenter = SecurityCenterAdapter(
                    jsRoboFormEngine,
                    recyclerItemLongClickListener,
                    recyclerItemClickListener, itemsObserver, 1
                )
            }
            return presenter!!
        }

    override fun releaseTabResources() {
        // Dropping the reference makes the next tabAdapter read build a new adapter with the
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
        // The adapter built in tabAdapter takes this engine, which comes from the components for
        // this tabId.
        jsRoboFormEngine = AppComponents.get(tabId).component.createJsRoboFormEngine()
    }

    override fun onResume() {
        super.onResume()
        if (isAdded()) {
            viewModelDelegate.value.setSortType(null)
        }
    }

    override fun onSortTypeChanged(type: CurrentSortType?) {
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
            Observer(::setItems)
        )
        fileListViewModel.emptyEventAlias.observe(
            viewLifecycleOwner,
            Observer { showEmptyState() }
        )
        fileListViewModel.errorEventAlias.observe(
            viewLifecycleOwner,
            Observer { showErrorState() }
        )
        // Any file system event makes the view model rebuild the list.
        securityViewModel.fileSystemProvider.fileSystemEvent().observe(
            viewLifecycleOwner,
            Observer {
                fileListViewModel.listWasChanged()
            }
        )
    }
}

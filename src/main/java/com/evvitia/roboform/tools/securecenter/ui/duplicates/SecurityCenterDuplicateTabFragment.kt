/*
 * Shows the Security Center's duplicate-password tab as a fragment that redraws its list from a
 * view model's live data and builds its adapter on demand. Four triggers re-run
 * viewModel.refreshList over the view model's current duplicateItems: a new password-audit result,
 * resuming while visible, becoming visible, and a sort change. A sort change first writes the
 * chosen type or flipped direction to Preferences. Empty and no-results events switch to the
 * matching empty views.
 */
package com.evvitia.roboform.tools.securecenter.ui.duplicates

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.evvitia.roboform.passwordaudit.PasswordItem
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.tools.securecenter.CurrentSortType
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterBaseTabFragment
import com.google.android.material.snackbar.Snackbar
import unnamed.AppComponents
import unnamed.DeviceNameMatcher
import unnamed.DuplicateListAdapter
import unnamed.MutableListHolder
import unnamed.PasswordItemState
import unnamed.SortTypeListener

class SecurityCenterDuplicateTabFragment : SecurityCenterBaseTabFragment<PasswordItemState>(), SortTypeListener {

    var tabHelper: Snackbar? = null

    /**
     * Scoped to this fragment through viewModels with the default factory; getTimer also returns
     * it.
     */
    private val viewModel: SecurityCenterDuplicateViewModel by viewModels { defaultViewModelProviderFactory }

    private var adapter: DuplicateListAdapter? = null

    override fun getLogTag(): String = "SCDuplicateTabFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The engine comes from this tab's components and is set before any view exists;
        // getTabAdapter hands it to the adapter.
        jsRoboFormEngine = AppComponents.tabComponents(tabId).component.jsRoboFormEngine
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they stop with the view and are not stacked
        // when the view is rebuilt.
        viewModel.visibleItemsLiveData.observe(viewLifecycleOwner, Observer {
            updateList(it)
        })

        // Only the event matters here; its value is ignored.
        viewModel.emptyStateLive.observe(viewLifecycleOwner, Observer {
            showEmptyView()
        })

        viewModel.noResultsEventLive.observe(viewLifecycleOwner, Observer {
            showSearchEmptyView()
        })

        // The emitted audit value is not read; it only prompts a refresh over the duplicateItems
        // already held.
        securityViewModel.fileSystemProvider.passwordAuditFlow().observe(viewLifecycleOwner,
                Observer {
                    viewModel.refreshList(viewModel.duplicateItems)
                })
    }

    override fun onPause() {
        super.onPause()
        // A shown undo bar (tabHelper) is dismissed when the fragment pauses. If tabHelper was
        // never set, nothing happens.
        tabHelper?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Hidden tabs skip the refresh, so only the tab on screen does the work.
        if (isFragmentVisible()) {
            viewModel.refreshList(viewModel.duplicateItems)
        }
    }

    override fun getTimer(): DeviceNameMatcher = viewModel

    override fun onTabViewDestroyed() {
        // Clearing it makes the next getTabAdapter call build a new adapter for the new view.
        adapter = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isFragmentVisible()) {
            viewModel.refreshList(viewModel.duplicateItems)
        }
    }

    override fun getTabAdapter(): MutableListHolder {
        // The click lambda drops the position argument and passes only the item.
        if (adapter == null) {
            // A row tap opens the login; a long press opens the file context menu.
            adapter = DuplicateListAdapter(jsRoboFormEngine, { item: PasswordItem, _: Int -> recyclerItemClickListener(item) },
                recyclerItemLongClickListener, null)
        }
        return adapter!!
    }

    override fun onSortTypeChanged(sortType: CurrentSortType) {
        // Sort choices made while the tab is not visible are ignored entirely, including the
        // Preferences update. For example, if the stored type is A and A is picked again,
        // passwordAuditSort flips from true to false; picking B stores B and keeps the direction.
        if (isFragmentVisible()) {
            // Selecting the current sort type again flips the sort direction
            if (sortType == Preferences.passwordAuditSortType) {
                Preferences.passwordAuditSort = !Preferences.passwordAuditSort
            } else {
                Preferences.passwordAuditSortType = sortType
            }

            viewModel.refreshList(viewModel.duplicateItems)

        }
    }
}

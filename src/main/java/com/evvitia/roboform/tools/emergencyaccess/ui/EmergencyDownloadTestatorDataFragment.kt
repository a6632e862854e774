/*
 * Shows a testator's emergency data items as a searchable list with an action button that hands
 * the list's items to the view model for download. When the view is created, the fragment inflates
 * its layout, shows a progress message, passes item clicks and search text to the fragment-scoped
 * view model, and subscribes six of that view model's LiveData streams. The activity-scoped host
 * view model holds the selected item, which the up action and isLockRequired use to reopen the
 * testator screen. The binding is set in onCreateView, so setActivityFlag must not run before
 * then.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.emergencydata.data.EmergencyDownloadTestatorDataItem
import com.evvitia.roboform.tools.emergencyaccess.adapter.EmergencyDownloadItemsAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.DownloadTestatorDataObserver
import unnamed.EmergencyAccessHostViewModel
import unnamed.ItemBinding2
import unnamed.LayoutIds
import unnamed.MenuResourceIds2
import unnamed.ObserverWrapper3
import unnamed.StringIds
import unnamed.ViewIds2
import unnamed.ViewModelFactoryProducer
import unnamed.ViewUtil

class EmergencyDownloadTestatorDataFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemBinding2

    /**
     * Scoped to the activity, so the selected item it holds is shared with the other fragments of
     * the same activity.
     */
    val activityViewModel: EmergencyAccessHostViewModel by activityViewModels()
    /**
     * Scoped to this fragment and built through the given factory producer, so it is kept while
     * the fragment sits on the back stack without a view.
     */
    val viewModel: EmergencyDownloadTestatorDataViewModel by viewModels(
        factoryProducer = ViewModelFactoryProducer(23, this)
    )

    /**
     * Recreated on every onViewCreated; the action button reads its items when tapped, not when
     * the listener is set.
     */
    var adapter: EmergencyDownloadItemsAdapter? = null

    override fun getLogTag(): String = "EmergencyDownloadTestatorDataFragment"

    /**
     * With a current item, its testator screen opens again and a lock is required. With none,
     * it is reported, and false means no lock.
     */
    override fun isLockRequired(): Boolean {
        activityViewModel.itemState.selectedItem.value?.let {
            activityViewModel.openTestator(it)
        } ?: run {
            RfLogger.report("EmergencyDataItem cannot be null")
            return false
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.f_download_testator_data, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model can outlive the view, so it is told separately each time the view goes
        // away.
        viewModel.onDestroyView()
    }

    override fun setActivityFlag(flag: Boolean) {
        // The container's visibility follows the flag, which needs the binding to be inflated
        // already.
        ViewUtil.setVisible(binding.containerLayout, flag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The type check means toolbar elevation is set only when this fragment is hosted by
        // EmergencyAccessHostFragment.
        if (parentFragment is EmergencyAccessHostFragment) {
            (parentFragment as? EmergencyAccessHostFragment)?.setToolbarElevation()
        }
        // Because it is bound to viewLifecycleOwner, the menu provider is removed when the view is
        // destroyed.
        // The search filters the items by name; up goes back to the testator.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // The view model itself is the query listener, so every change in the search text
                // goes straight to it.
                menuInflater.inflate(MenuResourceIds2.emergency_get_data, menu)
                (menu.findItem(ViewIds2.action_search_view)?.actionView as? SearchView)
                    ?.setOnQueryTextListener(viewModel)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // For the up arrow, the result of isLockRequired is returned, so the event counts
                // as handled only when a selected item exists.
                if (menuItem.itemId == android.R.id.home) {
                    return isLockRequired()
                }
                // Returning false leaves every other menu item to other providers or to the
                // activity.
                return false
            }
        }, viewLifecycleOwner)
        // The request text is shown before any observer is attached.
        showProgress(StringIds.cm_EmergencyAccess_GetData_Request_Text)
        // Each tapped item is forwarded to the view model together with its adapter position.
        adapter = EmergencyDownloadItemsAdapter(object : RecyclerItemClickListener<EmergencyDownloadTestatorDataItem> {
            override fun onItemClick(key: EmergencyDownloadTestatorDataItem, position: Int) {
                viewModel.recyclerItemClickListener(key, position)
            }
        })
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            // The qualified this is needed because inside apply a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@EmergencyDownloadTestatorDataFragment.adapter
        }
        // Downloads every item not downloaded yet.
        binding.actionButton.setOnClickListener { viewModel.processReadyItems(adapter?.items) }
        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Subscriptions are made last, after the adapter and recycler view are in place.
        observeViewModel()
    }

    /**
     * Each stream gets its own DownloadTestatorDataObserver, made from this fragment and a
     * distinct index from 0 to 5 and wrapped in ObserverWrapper3. Because the observers are bound
     * to viewLifecycleOwner, they are removed when the view is destroyed, and a recreated view
     * gets a fresh set.
     */
    private fun observeViewModel() {
        with(viewModel) {
            title.observe(
                viewLifecycleOwner,
                ObserverWrapper3(9, DownloadTestatorDataObserver(this@EmergencyDownloadTestatorDataFragment, 0))
            )
            displayedItems.observe(
                viewLifecycleOwner,
                ObserverWrapper3(9, DownloadTestatorDataObserver(this@EmergencyDownloadTestatorDataFragment, 1))
            )
            itemState.observe(
                viewLifecycleOwner,
                ObserverWrapper3(9, DownloadTestatorDataObserver(this@EmergencyDownloadTestatorDataFragment, 2))
            )
            empty.observe(
                viewLifecycleOwner,
                ObserverWrapper3(9, DownloadTestatorDataObserver(this@EmergencyDownloadTestatorDataFragment, 3))
            )
            error.observe(
                viewLifecycleOwner,
                ObserverWrapper3(9, DownloadTestatorDataObserver(this@EmergencyDownloadTestatorDataFragment, 4))
            )
            loading.observe(
                viewLifecycleOwner,
                ObserverWrapper3(9, DownloadTestatorDataObserver(this@EmergencyDownloadTestatorDataFragment, 5))
            )
        }
    }

    companion object {
        const val REQUEST_ID = 0
    }
}

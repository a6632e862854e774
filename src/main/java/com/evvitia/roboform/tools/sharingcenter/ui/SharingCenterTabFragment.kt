/*
 * Shows one sharing center page as a list fed by SharingCenterTabViewModel, whose mergedItemsLive
 * resources switch the screen between the loading, empty and list views. The page type and tab id
 * arrive as arguments from create. onCreate builds the view model and sets filterOwned only for
 * SHARED_BY_ME. Depending on restrictions, the action button opens a purchase dialog, starts the
 * upgrade screen, or shows a share dialog that launches SharingActivity, and the list reloads when
 * that activity returns. Submitted searches go to an optional outside listener and to the view
 * model, whose query is mirrored back into the menu's SearchView.
 */
package com.evvitia.roboform.tools.sharingcenter.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.databinding.FSharingCenterSlideBinding
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.license.License
import com.evvitia.roboform.license.purchase.dialog.PurchaseDialogFragment
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.sharing.SharingActivity
import com.evvitia.roboform.sharing.dialog.ShareFileDialogFragment
import com.evvitia.roboform.tools.host.ui.ToolsActivity
import com.evvitia.roboform.tools.sharingcenter.adapter.SharingCenterFilesAdapter
import com.evvitia.roboform.tools.sharingcenter.viewmodel.SharingCenterTabViewModel
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.upgrade_account.ui.UpgradeAccountActivity
import com.evvitia.roboform.util.KindleDetector
import com.evvitia.roboform.web.TabControl
import kotlinx.coroutines.launch
import unnamed.AppComponentHolder

class SharingCenterTabFragment : BaseFragment(), SearchView.OnQueryTextListener {
    private lateinit var binding: FSharingCenterSlideBinding

    private lateinit var viewModel: SharingCenterTabViewModel

    private var searchView: SearchView? = null

    private var searchListener: SearchView.OnQueryTextListener? = null

    private var adapter: SharingCenterFilesAdapter? = null

    lateinit var restrictionManager: RestrictionManager

    lateinit var tabControl: TabControl

    override fun getLogTag(): String {
        return "shared_with_me_fragment_tag"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Both must be set before restrictionManager or tabControl is used.
        val component = AppComponentHolder.get(requireContext())
        restrictionManager = component.restrictionManagerProvider.get()
        tabControl = component.tabControlProvider.get()

        // Without arguments, which happens when create got a null type, the tab id falls back to
        // -1.
        val tabId = arguments?.getLong(TAB_ID_BUNDLE) ?: -1L
        val application = requireActivity().application
        // ViewModelProvider reuses an existing instance for this fragment, so the initializer
        // runs, and takes the tab id, only when none exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory {
            initializer { SharingCenterTabViewModel(application, tabId) }
        }).get(SharingCenterTabViewModel::class.java)

        // The stored ordinal indexes values(). With no arguments fragmentType is null, so
        // filterOwned ends up false, just as for SHARED_WITH_ME.
        val fragmentType = arguments?.let { bundle ->
            val value = bundle.getInt(SHARING_CENTER_SLIDE_FRAGMENT_BUNDLE)

            SharingCenterSlideFragmentType.values()[value]
        }

        viewModel.filterOwned = fragmentType == SharingCenterSlideFragmentType.SHARED_BY_ME
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.f_sharing_center_slide, container, false)

        return binding.root
    }

    private fun setupActionButton() {
        // The button is hidden only when creating shares is restricted and
        // KindleDetector.isKindleDevice() returns true. In every other case it stays visible.
        binding.actionButton.visibility =
                if (restrictionManager.disableCreateSharingRestriction.isRestricted())
                    if (KindleDetector.isKindleDevice()) View.GONE else View.VISIBLE
                else View.VISIBLE

        binding.actionButton.setOnClickListener {
            if (restrictionManager.disableCreateSharingRestriction.isRestricted()) {
                // The check runs in a coroutine on the view's lifecycle scope, which is cancelled
                // with the view. A null canBuy value, or any state other than CAN_BUY or
                // ALREADY_BOUGHT, shows nothing.
                viewLifecycleOwner.lifecycleScope.launch {
                    if (restrictionManager.isPurchaseLicenseRequired()) {
                        restrictionManager.canBuy.value?.let {
                            when (it) {
                                License.CanBuyRFSubscriptionState.CAN_BUY ->
                                    showDialog(PurchaseDialogFragment.newInstance(R.layout.d_sharing_purchase))
                                License.CanBuyRFSubscriptionState.ALREADY_BOUGHT ->
                                    showDialog(PurchaseDialogFragment.newInstance(R.layout.d_purchase_in_process))
                                else -> {
                                }
                            }
                        }
                    }
                }
            } else if (restrictionManager.disableCreateSharingRestriction.isUpgradeRequired()) {
                // This branch is reached only when creating shares is not restricted. If the
                // fragment is detached, activity is null and nothing starts.
                activity?.let {
                    UpgradeAccountActivity.start(it)
                }
            } else {
                showShareDialog()
            }
        }
    }

    private fun showShareDialog() {
        val dialogFragment = ShareFileDialogFragment.newInstance(false).apply {
            setOnShareListener(object : ShareFileDialogFragment.OnShareListener {
                override fun onShare(path: String, withPassword: Boolean) {
                    // The picked path is made absolute for the file factory. For example, "docs/a"
                    // becomes "/docs/a". Its sharing screen opens; the list reloads on return.
                    val intent = Intent(requireContext(), SharingActivity::class.java)
                        .putExtra("SharingActivity.file_item_extra", FileItemFactory.fromPath("/$path"))
                        .putExtra("SharingActivity.is_enterprise_sharing_group", withPassword)
                    // SHARING_REQUEST_CODE routes the result to onActivityResult, which reloads
                    // the list.
                    startActivityForResult(intent, SHARING_REQUEST_CODE)
                }
            })
        }
        // The child fragment manager makes the dialog belong to this fragment.
        dialogFragment.show(childFragmentManager, dialogFragment.dialogTag)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupActionButton()

        // Clicks cast the item to SharedItemInfo and ignore the second argument.
        adapter = SharingCenterFilesAdapter(requireContext(), { item, _ ->
                openFileTab(item as RFlib.SharedItemInfo)
        }, viewLifecycleOwner.lifecycleScope)

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = this@SharingCenterTabFragment.adapter
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view gets a single fresh subscription.
        viewModel.mergedItemsLive.observe(viewLifecycleOwner, itemsObserver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // resultCode is not checked, so invalidate also runs when the sharing screen is cancelled.
        if (requestCode == SHARING_REQUEST_CODE || requestCode == RF_REGISTERED_REQUEST_CODE)
            viewModel.invalidate()
    }

    fun setSearchListener(listener: SearchView.OnQueryTextListener) {
        searchListener = listener
    }

    override fun onPrepareOptionsMenu(optionsMenu: Menu) {
        // This method can run many times. Observing again with the same observer and owner is
        // ignored by LiveData, so no duplicate observer is added.
        searchView = optionsMenu.findItem(R.id.action_search_view)?.actionView as SearchView?

        viewModel.searchQueryLive.observe(viewLifecycleOwner, queryObserver)

        searchView?.setOnQueryTextListener(this)

        // The main screen's items have no place on a sharing center page.
        val canShowMenuItems = false
        optionsMenu.findItem(R.id.action_tab_select)?.isVisible = canShowMenuItems
        optionsMenu.findItem(R.id.action_sync)?.isVisible = canShowMenuItems
        optionsMenu.findItem(R.id.action_settings)?.isVisible = canShowMenuItems
        optionsMenu.findItem(R.id.action_logout)?.isVisible = canShowMenuItems

        super.onPrepareOptionsMenu(optionsMenu)
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Returning false leaves typing to the SearchView's default handling, so the query reaches
        // the view model only on submit.
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // The outside listener is told before the view model, and returning true marks the submit
        // as handled.
        searchListener?.onQueryTextSubmit(query)

        viewModel.updateSearchQuery(query)

        return true
    }

    private fun showErrorMessage(error: Throwable?) {
        // A null error, or one with a null message, shows an empty error text.
        Toster.showError(context, error?.message ?: "")
    }

    /** The item opens on the main screen, in the tab that opened the sharing center. */
    private fun openFileTab(item: RFlib.SharedItemInfo) {
        (activity as? ToolsActivity)?.openFileItem(FileItemFactory.fromPath(item.path))
    }

    private val queryObserver = Observer<String> {
        searchView?.let { searchView ->
            if (searchView.query != it) {
                searchView.setQuery(it, false)
                searchView.isIconified = false
            }
        }
    }

    private fun showLoading() {
        binding.progress.visibility = View.VISIBLE
        binding.recycler.visibility = View.GONE
        binding.empty.visibility = View.GONE
    }

    private fun showEmpty() {
        binding.empty.visibility = View.VISIBLE
        binding.recycler.visibility = View.GONE
        binding.progress.visibility = View.GONE
    }

    private fun showItems(items: List<RFlib.SharedItemInfo>) {
        adapter?.setItems(items)

        binding.recycler.visibility = View.VISIBLE
        binding.empty.visibility = View.GONE
        binding.progress.visibility = View.GONE
    }

    private val itemsObserver = Observer<Resource<List<RFlib.SharedItemInfo>>> {
        when (it.status) {
            // SUCCESS with null or empty data shows the empty view. ERROR only shows a toast and
            // leaves the views as they were.
            Status.SUCCESS -> {
                it.data?.let { items ->
                    if (items.isEmpty()) showEmpty()
                    else showItems(items)
                } ?: showEmpty()
            }
            Status.LOADING -> {
                showLoading()
            }
            Status.ERROR -> {
                showErrorMessage(it.error)
            }
            else -> {
            }
        }
    }

    /** The pages in tab order, each with its tab's title. */
    enum class SharingCenterSlideFragmentType(val title: Int) {
        SHARED_WITH_ME(R.string.cm_iphone_shared_with_me),

        SHARED_BY_ME(R.string.cm_iphone_shared_by_me)
    }

    companion object Factory {
        private const val SHARING_CENTER_SLIDE_FRAGMENT_BUNDLE = "sharing_center_slide_fragment_bundle"
        private const val TAB_ID_BUNDLE = "tab_id_bundle"
        private const val SHARING_REQUEST_CODE = 29
        private const val RF_REGISTERED_REQUEST_CODE = 777

        /**
         * A null type leaves arguments unset, so the id is dropped too, and onCreate then uses -1
         * with no page type.
         */
        fun create(type: SharingCenterSlideFragmentType?, id: Long): SharingCenterTabFragment {
            return SharingCenterTabFragment().apply {
                type?.let {
                    val args = Bundle()
                    // The page type is stored as an ordinal, so reordering the enum changes which
                    // page a saved argument restores.
                    args.putInt(SHARING_CENTER_SLIDE_FRAGMENT_BUNDLE, it.ordinal)
                    args.putLong(TAB_ID_BUNDLE, id)
                    arguments = args
                }
            }
        }
    }
}

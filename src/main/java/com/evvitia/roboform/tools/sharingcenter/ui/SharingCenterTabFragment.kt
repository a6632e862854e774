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
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.lib_util.DialogUtils
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status
import com.evvitia.lib_util.recyclerview.RecyclerItemListener
import com.evvitia.roboform.R
import com.evvitia.roboform.dagger.AppComponent
import com.evvitia.roboform.databinding.FSharingCenterSlideBinding
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.license.License
import com.evvitia.roboform.license.purchase.dialog.PurchaseDialogFactory
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.sharing.dialog.ShareFileDialogFragment
import com.evvitia.roboform.tools.sharingcenter.adapter.SharingCenterFilesAdapter
import com.evvitia.roboform.tools.sharingcenter.data.FileItemWithSharedInfo
import com.evvitia.roboform.tools.sharingcenter.viewmodel.SharingCenterTabViewModel
import com.evvitia.roboform.upgrade_account.ui.UpgradeAccountActivity
import com.evvitia.roboform.util.FragmentArgs
import com.evvitia.roboform.uielements.ProtectedFragment
import com.evvitia.roboform.web.TabControl
import javax.inject.Inject

class SharingCenterTabFragment : ProtectedFragment(), SearchView.OnQueryTextListener {
    private lateinit var binding: FSharingCenterSlideBinding

    private lateinit var viewModel: SharingCenterTabViewModel

    private var searchView: SearchView? = null

    private var searchListener: SearchView.OnQueryTextListener? = null

    private var adapter: SharingCenterFilesAdapter? = null

    @Inject
    lateinit var restrictionManager: RestrictionManager

    @Inject
    lateinit var tabControl: TabControl

    override fun getFragmentTag(): String {
        return "shared_with_me_fragment_tag"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Injection must happen before restrictionManager or tabControl is used.
        AppComponent.getComponent().inject(this)

        viewModel = ViewModelProvider(this).get(SharingCenterTabViewModel::class.java)

        // The type comes back from the ordinal written by create, so reordering the enum changes
        // the meaning of saved arguments. With no arguments the type is null and the fragment acts
        // as "shared with me".
        val fragmentType = arguments?.let { bundle ->
            val value = bundle.getInt(SHARING_CENTER_SLIDE_FRAGMENT_BUNDLE)

            SharingCenterSlideFragmentType.values()[value]
        }

        viewModel.setSharedByMe(fragmentType == SharingCenterSlideFragmentType.SHARED_BY_ME)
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
        // When sharing is restricted, the button is hidden only on Kindle devices. Elsewhere it
        // stays visible so a tap can lead to a purchase prompt.
        binding.actionButton.visibility =
                if (restrictionManager.disableCreateSharingRestriction.isRestricted())
                    if (restrictionManager.isKindleDevice) View.GONE else View.VISIBLE
                else View.VISIBLE

        binding.actionButton.setOnClickListener {
            // Checks run in order: restriction, then upgrade, then sharing. A restricted tap with
            // no purchase required, or with an unknown canBuy state, does nothing.
            if (restrictionManager.disableCreateSharingRestriction.isRestricted()) {
                if (restrictionManager.isPurchaseLicenseRequired) {
                    restrictionManager.canBuy.value?.let {
                        when (it) {
                            License.CanBuyRFSubscriptionState.CAN_BUY ->
                                showDialog(PurchaseDialogFactory.create(R.layout.d_sharing_purchase))
                            License.CanBuyRFSubscriptionState.ALREADY_BOUGHT ->
                                showDialog(PurchaseDialogFactory.create(R.layout.d_purchase_in_process))
                            else -> {
                            }
                        }
                    }
                }
            } else if (restrictionManager.disableCreateSharingRestriction.isUpgradeRequired()) {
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
                    val tabId = FragmentArgs.getLong(this@SharingCenterTabFragment.arguments, TAB_ID_BUNDLE)
                    val currentTab = tabControl.getTabById(tabId)
                    // The picked path is made absolute for the file factory. For example, "docs/a"
                    // becomes "/docs/a".
                    currentTab.fileOpener.openFile(SHARING_REQUEST_CODE,
                            FileItem.FACTORY.fromPath("/$path"),
                            withPassword)
                }
            })
        }
        dialogFragment.show(childFragmentManager, dialogFragment.dialogTag)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Setup happens here rather than in onCreate because binding only exists after
        // onCreateView.
        setupActionButton()

        adapter = SharingCenterFilesAdapter(requireContext(), object : RecyclerItemListener<FileItemWithSharedInfo>() {
            override fun onItemClick(item: FileItemWithSharedInfo, position: Int) {
                openFileTab(item)

            }
        })

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = this@SharingCenterTabFragment.adapter
        }

        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed but
        // the fragment lives on.
        viewModel.items.observe(viewLifecycleOwner, itemsObserver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reloads the list after the share flow or the registration flow returns.
        if (requestCode == SHARING_REQUEST_CODE || requestCode == RF_REGISTERED_REQUEST_CODE)
            viewModel.refresh()
    }

    fun setSearchListener(listener: SearchView.OnQueryTextListener) {
        searchListener = listener
    }

    override fun onPrepareOptionsMenu(optionsMenu: Menu) {
        // The menu may have no search item, so searchView can be null and is only used through
        // safe calls.
        searchView = optionsMenu.findItem(R.id.action_search_view)?.actionView as SearchView?

        viewModel.query.observe(viewLifecycleOwner, queryObserver)

        searchView?.setOnQueryTextListener(this)

        val canShowMenuItems = AppPreferences.canShowMenuItems()
        optionsMenu.findItem(R.id.action_tab_select)?.isVisible = canShowMenuItems
        optionsMenu.findItem(R.id.action_sync)?.isVisible = canShowMenuItems
        optionsMenu.findItem(R.id.action_settings)?.isVisible = canShowMenuItems
        optionsMenu.findItem(R.id.action_logout)?.isVisible = canShowMenuItems

        super.onPrepareOptionsMenu(optionsMenu)
    }

    /**
     * Typing does not filter the list; only a submitted query triggers a search.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // The outer listener hears the query before the view model searches. Returning true marks
        // the submit as handled.
        searchListener?.onQueryTextSubmit(query)

        viewModel.search(query)

        return true
    }

    private fun showErrorMessage(error: Throwable?) {
        DialogUtils.showError(context, error?.message)
    }

    private fun openFileTab(item: FileItemWithSharedInfo) {
        val tabId = FragmentArgs.getLong(arguments, TAB_ID_BUNDLE)
        val currentTab = tabControl.getTabById(tabId)
        currentTab.fileOpener.openFile(SHARING_REQUEST_CODE, item.fileItem, item.fileItem.isSharedGroup)
    }

    private val queryObserver = Observer<String> {
        searchView?.let { searchView ->
            if (searchView.query != it) {
                searchView.setQuery(it, false)
                searchView.isIconified = false
            }
        }
    }

    /**
     * Progress, empty placeholder and list are mutually exclusive; each show method sets all
     * three.
     */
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

    private fun showItems(items: List<FileItemWithSharedInfo>) {
        adapter?.setItems(items)

        binding.recycler.visibility = View.VISIBLE
        binding.empty.visibility = View.GONE
        binding.progress.visibility = View.GONE
    }

    private val itemsObserver = Observer<Resource<List<FileItemWithSharedInfo>>> {
        when (it.status) {
            Status.SUCCESS -> {
                // A null payload and an empty list both show the empty placeholder.
                it.data?.let { items ->
                    if (items.isEmpty()) showEmpty()
                    else showItems(items)
                } ?: showEmpty()
            }
            Status.LOADING -> {
                showLoading()
            }
            Status.ERROR -> {
                // An error leaves the current views as they were and only shows a dialog.
                showErrorMessage(it.error)
            }
            else -> {
            }
        }
    }

    enum class SharingCenterSlideFragmentType {
        SHARED_WITH_ME,

        SHARED_BY_ME
    }

    companion object Factory {
        private const val SHARING_CENTER_SLIDE_FRAGMENT_BUNDLE = "sharing_center_slide_fragment_bundle"
        private const val TAB_ID_BUNDLE = "tab_id_bundle"
        /**
         * The request codes let onActivityResult tell these flows apart from other results.
         */
        private const val SHARING_REQUEST_CODE = 29
        private const val RF_REGISTERED_REQUEST_CODE = 777

        fun create(type: SharingCenterSlideFragmentType?, id: Long): SharingCenterTabFragment {
            return SharingCenterTabFragment().apply {
                // With a null type no arguments are set at all, so the tab id is missing as well.
                type?.let {
                    val args = Bundle()
                    args.putInt(SHARING_CENTER_SLIDE_FRAGMENT_BUNDLE, it.ordinal)
                    args.putLong(TAB_ID_BUNDLE, id)
                    arguments = args
                }
            }
        }
    }
}

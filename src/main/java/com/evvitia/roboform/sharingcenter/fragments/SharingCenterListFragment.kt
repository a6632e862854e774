/*
 * Shows one list of shared files, either those shared with the user or those shared by the user,
 * chosen by an enum ordinal stored in the fragment arguments. A SharingCenterPresenter built in
 * onCreate drives loading. This fragment implements SharingCenterView, attaching itself and
 * loading when the activity is created, then detaching and cancelling the subscription when its
 * view is destroyed. Loaded items go to a SharedFilesRecyclerAdapter, which the options-menu
 * SearchView filters on every text change. Tapping an item, or confirming the create-folder dialog
 * from the floating button, opens SharingActivity for a result, and returning from it reloads the
 * list.
 */
package com.evvitia.roboform.sharingcenter.fragments

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.evvitia.lib_util.BaseDialog
import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.Tracer
import com.evvitia.lib_util.recyclerview.BaseRecyclerView
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.license.purchase.dialog.PurchaseDialogFragment
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.sharing.SharingActivity
import com.evvitia.roboform.sharing.dialog.SharedFolderCreateDialog
import com.evvitia.roboform.sharingcenter.FileItemWithSharedInfo
import com.evvitia.roboform.sharingcenter.adapters.SharedFilesRecyclerAdapter
import com.evvitia.roboform.sharingcenter.presenters.SharingCenterPresenter
import com.evvitia.roboform.sharingcenter.views.SharingCenterView
import com.evvitia.roboform.uielements.BaseFragment
import java.io.Serializable
import javax.inject.Inject

class SharingCenterListFragment : BaseFragment(), SearchView.OnQueryTextListener,
        SharingCenterView {

    @Inject
    lateinit var restrictionManager: RestrictionManager

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    private var adapter: SharedFilesRecyclerAdapter? = null
    private var presenter: SharingCenterPresenter? = null
    /**
     * Assigned in onCreate before any view exists; setupFab and the presenter both depend on it.
     */
    private lateinit var slideFragmentType: SharingCenterSlideFragmentType

    /**
     * Injection runs at construction, ahead of onCreate, which hands fileSystemProvider to the
     * presenter.
     */
    init {
        ComponentHolder.getComponent(context).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The stored ordinal indexes the enum, so SHARED_BY_ME saved as 1 maps back to
            // values()[1]. Arguments without the key yield getInt's default 0, which is
            // SHARED_WITH_ME. An index outside the enum throws.
            slideFragmentType = SharingCenterSlideFragmentType.values()[it.getInt(SHARING_CENTER_SLIDE_FRAGMENT_BUNDLE)]
        } ?: run { slideFragmentType = SharingCenterSlideFragmentType.SHARED_WITH_ME }
        presenter = SharingCenterPresenter(fileSystemProvider, slideFragmentType)

        // Without this call onCreateOptionsMenu is never invoked, and the search view never gets a
        // listener.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(2131427518, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Item clicks are routed to onItemSelected; with no activity attached the adapter stays
        // null.
        adapter = activity?.let {
            SharedFilesRecyclerAdapter(it, object : RecyclerItemClickListener<FileItemWithSharedInfo> {
                override fun onItemClick(item: FileItemWithSharedInfo, position: Int) {
                    onItemSelected(item)
                }
            })
        }
        val recycler = requireView().findViewById<BaseRecyclerView>(R.id.recycler)
        recycler.adapter = adapter
        val recycler2 = requireView().findViewById<BaseRecyclerView>(R.id.recycler)
        recycler2.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        setupFab()

        // The view must be attached before load so the presenter's callbacks reach onItemsLoaded,
        // setLoading and onError.
        presenter?.addView(this)
        presenter?.load()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items already in the menu, so only this fragment's menu is shown.
        menu.clear()
        inflater.inflate(2131492897, menu)
        val searchMenuItem = menu.findItem(R.id.action_search)
        // This fragment is the query listener, so typing reaches onQueryTextChange.
        val searchView = searchMenuItem.actionView as SearchView
        searchView.setOnQueryTextListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching the view and cancelling the subscription stop results from reaching a
        // destroyed view.
        presenter?.removeView(this)
        presenter?.cancelSubscription()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both request codes reload the list whatever the result code; any other request code is
        // ignored.
        when (requestCode) {
            SHARING_DETAILS_REQUEST_CODE -> {
                presenter?.load()
            }
            777 -> {
                presenter?.load()
            }
        }
    }

    override fun createDialog(dialogId: Int): BaseDialog? {
        Tracer.trace()
        return when (dialogId) {
            CREATE_SHARED_FOLDER_DIALOG_ID -> {
                // The false argument is passed straight to SharedFolderCreateDialog.newInstance.
                val dialog: BaseDialog? = SharedFolderCreateDialog.newInstance(false)
                (dialog as SharedFolderCreateDialog).setOnOkClickListener(object : SharedFolderCreateDialog.OnOkCLickListener {
                    override fun onOkClick(folderName: String?, isTeamSharing: Boolean) {
                        val intent = Intent()
                        intent.setClass(context, SharingActivity::class.java)
                        // The typed name becomes a root path, so "Work" gives
                        // FileItem.fromPath("/Work").
                        val folder = FileItem.fromPath("/$folderName")
                        intent.putExtra(SharingActivity.FILE_ITEM_EXTRA, folder as Serializable)
                        intent.putExtra(SharingActivity.TEAM_SHARING_EXTRA, isTeamSharing)
                        // Using the sharing-details request code means returning from
                        // SharingActivity reloads the list through onActivityResult.
                        startActivityForResult(intent, SHARING_DETAILS_REQUEST_CODE)
                    }
                })
                dialog
            }
            else -> super.createDialog(dialogId) as BaseDialog?
        }
    }

    override fun onItemsLoaded(newItems: List<FileItemWithSharedInfo>) {
        // An empty result swaps the recycler for the empty-state text; otherwise the items go to
        // the adapter.
        if (newItems.isEmpty()) {
            showEmptyState()
        } else {
            showItems(newItems)
        }
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    override fun onError() {
        // After the toast, hideLoading hides the progress bar and shows the recycler again.
        Toster.showToast(context, 2131755455)
        hideLoading()
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Returning false leaves submit handling to the SearchView, since filtering already
        // happens on every text change.
        return false
    }

    private fun onItemSelected(fileItem: FileItemWithSharedInfo) {
        val intent = Intent()
        intent.setClass(context, SharingActivity::class.java)
        intent.putExtra(SharingActivity.FILE_ITEM_EXTRA, fileItem.item as Serializable)
        // The team-sharing flag is read from the item itself, whereas a new folder takes it from
        // the dialog.
        intent.putExtra(SharingActivity.TEAM_SHARING_EXTRA, fileItem.item.isTeamShared())
        startActivityForResult(intent, SHARING_DETAILS_REQUEST_CODE)
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Returning true tells the SearchView the change was handled here.
        adapter?.filterItems(newText)
        return true
    }

    private fun showEmptyState() {
        val emptyView = requireView().findViewById<TextView>(R.id.empty)
        emptyView.visibility = View.VISIBLE

        val recycler = requireView().findViewById<BaseRecyclerView>(R.id.recycler)
        recycler.visibility = View.GONE
    }

    private fun showItems(newItems: List<FileItemWithSharedInfo>) {
        // The adapter's filtered list and full list both receive the same new items.
        adapter?.setFilteredItems(newItems)
        adapter?.setItems(newItems)
        val recycler = requireView().findViewById<BaseRecyclerView>(R.id.recycler)
        recycler.visibility = View.VISIBLE

        val emptyView = requireView().findViewById<TextView>(R.id.empty)
        emptyView.visibility = View.GONE
    }

    private fun showLoading() {
        val recycler = requireView().findViewById<BaseRecyclerView>(R.id.recycler)
        recycler.visibility = View.GONE

        val progress = requireView().findViewById<ProgressBar>(R.id.progress)
        progress.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        // Showing the recycler here does not check whether the empty state is currently displayed.
        val progress = requireView().findViewById<ProgressBar>(R.id.progress)
        progress.visibility = View.GONE

        val recycler = requireView().findViewById<BaseRecyclerView>(R.id.recycler)
        recycler.visibility = View.VISIBLE
    }

    private fun setupFab() {
        // The list type decides the floating button: shared-with-me hides it, shared-by-me shows
        // it unless a restriction applies.
        when (slideFragmentType) {
            SharingCenterSlideFragmentType.SHARED_WITH_ME -> {
                val fab = requireView().findViewById<FloatingActionButton>(R.id.fab)
                fab.visibility = View.GONE
            }
            SharingCenterSlideFragmentType.SHARED_BY_ME -> {
                val restriction = restrictionManager.disableCreateSharingRestriction
                val isRestricted = restriction.isActive()
                val fab = requireView().findViewById<FloatingActionButton>(R.id.fab)
                // Unrestricted: visible. Restricted on a Kindle device: hidden. Restricted
                // anywhere else: visible, but a tap then leads to the purchase path below.
                fab.visibility = if (isRestricted)
                    if (restrictionManager.isKindleDevice) View.GONE else View.VISIBLE
                else View.VISIBLE
                requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
                    // isRestricted is read once when setupFab runs, so every later click uses that
                    // value rather than re-checking the restriction.
                    if (isRestricted) {
                        // A restricted tap opens the purchase dialog only when a license purchase
                        // is required; otherwise it does nothing.
                        if (restrictionManager.isPurchaseLicenseRequired) {
                            val purchaseDialog =
                                    PurchaseDialogFragment.newInstance(2131427433)
                            showDialog(purchaseDialog)
                        }
                        return@setOnClickListener
                    }
                    showDialogById(CREATE_SHARED_FOLDER_DIALOG_ID)
                }
            }
        }
    }

    override fun getFragmentTag(): String = "shared_with_me_fragment_tag"

    /**
     * newInstance stores the ordinal and onCreate indexes values() with it, so reordering these
     * constants changes which list a stored argument selects.
     */
    enum class SharingCenterSlideFragmentType {
        SHARED_WITH_ME,
        SHARED_BY_ME
    }

    companion object {

        private const val SHARING_CENTER_SLIDE_FRAGMENT_BUNDLE =
                "sharing_center_slide_fragment_bundle"

        private const val SHARING_DETAILS_REQUEST_CODE = 29

        private const val CREATE_SHARED_FOLDER_DIALOG_ID = 74

        /**
         * A null type leaves the arguments unset, and onCreate then falls back to SHARED_WITH_ME.
         */
        fun newInstance(type: SharingCenterSlideFragmentType?): SharingCenterListFragment {
            val fragment = SharingCenterListFragment()
            if (type != null) {
                val bundle = Bundle()
                bundle.putInt(SHARING_CENTER_SLIDE_FRAGMENT_BUNDLE, type.ordinal)
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}

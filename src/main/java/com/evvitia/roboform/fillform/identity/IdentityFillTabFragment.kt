/*
 * Fragment that shows an identity fill tab, with a vertical item list, a horizontal search list
 * and two buttons. onCreateView inflates the layout and subscribes to the fragment's own view
 * model. onViewCreated then builds the list adapters, attaches the button listeners and subscribes
 * to two activity-scoped view models. Choosing an entry in the search list turns its path into a
 * file item and passes it to the view model as the selection. The binding is only set in
 * onCreateView, so setActivityFlag and showEmptyState must not be called before that.
 */
package com.evvitia.roboform.fillform.identity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.GroupType
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.uielements.BaseFragment
import kotlinx.coroutines.launch
import unnamed.AppComponentHolder
import unnamed.BindingInflater
import unnamed.FFillFromIdentityTabBinding
import unnamed.FillFormViewModel
import unnamed.FunctionObserver
import unnamed.IdentityFillTabAction
import unnamed.ItemListAdapter
import unnamed.Layouts
import unnamed.SharedFillViewModel
import unnamed.TabState
import unnamed.ViewModelFactoryProducer
import com.evvitia.roboform.util.setVisible

class IdentityFillTabFragment : BaseFragment() {

    private lateinit var binding: FFillFromIdentityTabBinding
    /**
     * Scoped to this fragment, while sharedViewModel and fillViewModel are scoped to the activity
     * and so share their data with other fragments of the same activity.
     */
    val viewModel: FillFromIdentityViewModel by viewModels(factoryProducer = ViewModelFactoryProducer(5, this))
    private val sharedViewModel by activityViewModels<SharedFillViewModel>()
    private val fillViewModel by activityViewModels<FillFormViewModel>()

    /**
     * Both adapters stay null until onViewCreated assigns them.
     */
    private var workerAdapter: ItemListAdapter? = null
    private var groupTypeAdapter: ItemListAdapter? = null
    private var webPageFragment: WebPageFragment? = null
    private var tempState: TabState? = null
    override fun getLogTag(): String = "IdentityFillTabFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fileImageService = AppComponentHolder.appComponent().fileImageService.get() as FileImageService
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater comes from the hosting activity rather than the inflater parameter, and the
        // view is not attached to the container, so the returned root is left for the fragment
        // framework to attach.
        val inf = LayoutInflater.from(activity)
        binding = BindingInflater.inflate(inf, Layouts.f_fill_from_identity_tab, null, false)
        viewModel.apply {
            // Every observer is tied to viewLifecycleOwner. It stops when the view is destroyed
            // and is added again each time the view is recreated.
            savingStatusLiveData.observe(viewLifecycleOwner, FunctionObserver(24, IdentityFillTabAction(this@IdentityFillTabFragment, 2)))
            fillEnabledLiveData.observe(viewLifecycleOwner, FunctionObserver(24, IdentityFillTabAction(this@IdentityFillTabFragment, 3)))
            selectedFileItemLiveData.observe(viewLifecycleOwner, FunctionObserver(24, IdentityFillTabAction(this, this@IdentityFillTabFragment)))
            fillItemsLiveData.observe(viewLifecycleOwner, FunctionObserver(24, IdentityFillTabAction(this@IdentityFillTabFragment, 5)))
            loadingStateLiveData.observe(viewLifecycleOwner, FunctionObserver(24, IdentityFillTabAction(this@IdentityFillTabFragment, 6)))
            pendingState.observe(viewLifecycleOwner, FunctionObserver(24, IdentityFillTabAction(this@IdentityFillTabFragment, 7)))
            identityResultLiveData.observe(viewLifecycleOwner, FunctionObserver(24, IdentityFillTabAction(this@IdentityFillTabFragment, 8)))
            fillResultLiveData.observe(viewLifecycleOwner, FunctionObserver(24, IdentityFillTabAction(this@IdentityFillTabFragment, 9)))
        }
        return binding.root
    }

    /**
     * The two views are switched in opposite directions. With true, the progress bar is shown and
     * the content is hidden, and false does the reverse.
     */
    override fun setActivityFlag(isActive: Boolean) {
        binding.progressBar.setVisible(isActive)
        binding.contentLayout.setVisible(!isActive)
    }

    fun getGroupTypes(): List<GroupType> {
        // A missing argument or a value that is not a List gives an empty list. Elements that are
        // not GroupType are dropped, so [A, "x", null] becomes [A].
        val types = (arguments?.getSerializable("GROUP_TYPES_BUNDLE") as? List<*>)?.mapNotNull {
            it as? GroupType?
        }
        return types ?: emptyList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The item list gets an adapter only while a context is attached.
        context?.let {
            workerAdapter = ItemListAdapter(it, IdentityFillTabAction(this, 10), 4)
            binding.itemList.adapter = workerAdapter
        }

        binding.actionButton.setOnClickListener(IdentityFillTabClickListener(this, 0))
        binding.secondaryButton.setOnClickListener(IdentityFillTabClickListener(this, 1))

        groupTypeAdapter =
            ItemListAdapter(requireContext(), { path: String ->
                // Resolves the chosen path to a file item and selects it
                lifecycleScope.launch {
                    val errorInfo = SibErrorInfo()
                    val fileItem = FileItemFactory.createFromPathAsync(path, errorInfo)

                    // A null result leaves the current selection unchanged.
                    fileItem?.let {
                        viewModel.setSelectedFileItem(it)
                    }
                }
            }, 5)
        binding.searchList.apply {
            adapter = groupTypeAdapter
            // Lays the search entries out in a single horizontal row.
            setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        }

        sharedViewModel.groupTypes.observe(viewLifecycleOwner, FunctionObserver(24, IdentityFillTabAction(this, 0)))
        fillViewModel.filePath.observe(viewLifecycleOwner, FunctionObserver(24, IdentityFillTabAction(this, 1)))
        viewModel.fileSystemProvider.identityFlow().observe(viewLifecycleOwner, FunctionObserver(24, IdentitiesUpdateAction(this)))
    }

    fun showEmptyState() {
        binding.emptyView.emptyLayout.setVisible(true)
        // GONE removes the list from layout entirely, so the empty layout can take its space.
        binding.itemList.visibility = View.GONE
    }
}

/*
 * Shows the pinned file items of one tab in a grid RecyclerView. onCreate reads the tab id from
 * the arguments, builds a PinnedViewModel in the fragment's own store, and creates the
 * StartPageAdapter. Because of that, onCreate must run before onViewCreated, which wires every
 * observer to viewLifecycleOwner. updateItems turns the pinned paths into adapter entries, and
 * setupLayoutManager rebuilds the grid whenever the size changes. Context-menu opens go through
 * the activity-scoped contextMenuViewModel, tagged "PinnedFragment", so only this fragment answers
 * the resulting open request.
 */
package com.evvitia.roboform.main.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.AutofillAndCredentialsHelper
import com.evvitia.roboform.R
import com.evvitia.roboform.features.FeatureController
import com.evvitia.roboform.filenavigator.TabType
import com.evvitia.roboform.filesystem.fileitem.getFileItem
import com.evvitia.roboform.listableitems.contextmenu.ui.FileItemContextMenuDialog
import com.evvitia.roboform.main.adapter.layoutmanager.RFGridLayoutManager
import com.evvitia.roboform.main.mvp.FileNavigatorItemRef
import com.evvitia.roboform.main.adapter.TabFragment
import com.evvitia.roboform.main.mvp.PinnedViewModel
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.AdaptiveWindowLayouts
import com.evvitia.roboform.util.WindowSizeUtils
import com.evvitia.roboform.util.setVisible
import com.evvitia.roboform.util.statistics.AnalyticsSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CompromisedDialog
import com.evvitia.roboform.uielements.BoundCallback
import unnamed.CallbackWrapper
import unnamed.ContextMenuViewModel
import unnamed.GridSpanSizeLookup
import unnamed.GridSpecs
import unnamed.DiffCallback
import unnamed.LayoutChangeWatcher
import unnamed.NotificationFeatureCallback
import unnamed.ObserverAdapter
import unnamed.OpenItemRequest
import unnamed.PinnedClickListener
import unnamed.PinnedFragmentAction
import unnamed.PinnedFragmentCallback
import unnamed.FragmentPinnedBinding
import unnamed.IndexedContextMenuInfo
import unnamed.RecyclerContextMenuInfoCreator
import unnamed.RecyclerViewUtils
import unnamed.FolderChoiceCallback
import unnamed.ResultContract
import unnamed.AppViewModel3
import unnamed.SearchViewModel
import unnamed.StartPageAdapter
import unnamed.TabViewModelFactory

/**
 * Tab fragment for the pinned list; its adapter lives from onCreate, while binding and observers
 * follow the view lifecycle.
 */
class PinnedFragment : TabFragment() {
    /**
     * Set in onCreateView, so any use before the view exists throws; onConfigurationChanged checks
     * isInitialized first for this reason.
     */
    lateinit var binding: FragmentPinnedBinding
    /**
     * Created in onCreate, not with the view, so the same adapter instance outlives each recreated
     * view.
     */
    lateinit var adapter: StartPageAdapter
    @JvmField
    val notificationHelper = FeatureController(this)
    /**
     * Assigned only when activity is non-null; onCreate reads viewModel right afterwards, so a
     * missing activity there ends in an uninitialized-property error.
     */
    lateinit var viewModel: PinnedViewModel

    @JvmField
    var tabId: Long = -1

    val scrollViewModel: AppViewModel3 by activityViewModels()
    val actionsViewModel: CompromisedDialog by activityViewModels()
    private val contextMenuViewModel: ContextMenuViewModel by activityViewModels()
    private val searchViewModel: SearchViewModel by activityViewModels()

    /**
     * Registered anew in each onViewCreated with a result contract and folder-choice callback.
     */
    var pickerLauncher: ActivityResultLauncher<String>? = null
    /**
     * Started in onViewCreated and stopped and cleared in onDestroyView, so at most one watcher
     * runs per view.
     */
    var keyboardWatcher: LayoutChangeWatcher? = null

    /**
     * Counts adapter entries, not files: one pinned path gives header, file and footer (3
     * entries), so true; no paths give 0 entries, so false.
     */
    val hasSubItems: Boolean
        get() = adapter.items.size > 1
    override val tabType: TabType
        get() = TabType.PINNED

    override fun getLogTag(): String {
        return "PinnedFragment"
    }

    override fun getTabId(): Long {
        // Bundle.getLong yields 0 when arguments exist but lack the key; -1 comes back only when
        // there are no arguments at all.
        return arguments?.getLong("PinnedFragment.Bundle.TAB_ID") ?: -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabId = arguments?.getLong("PinnedFragment.Bundle.TAB_ID") ?: -1

        activity?.let {
            // The tab id goes into the factory, and the provider uses this fragment's
            // viewModelStore, so the view model is scoped to this fragment instance.
            val factory = TabViewModelFactory(it.application, tabId, 2)
            viewModel = ViewModelProvider(
                viewModelStore,
                factory,
                defaultViewModelCreationExtras
            )[PinnedViewModel::class]
        }

        WindowSizeUtils.updateScreenSize(requireContext())
        val isTabletMode = WindowSizeUtils.isFragmentTablet(this)
        // The adapter gets callbacks for item actions, the notification feature and two path-based
        // lambdas; the notification provider and schedule come from viewModel, so viewModel must
        // already exist here.
        adapter = StartPageAdapter(
            requireContext(),
            jsRoboFormEngine,
            isTabletMode,
            notificationHelper,
            lifecycleScope,
            PinnedFragmentCallback(this, 0),
            NotificationFeatureCallback(
                this,
                viewModel.notificationFeatureSource.provider,
                viewModel.notificationSchedule,
                1
            ),
            { path: String ->
                // Resolves the item by its path and keeps it as the selected one
                lifecycleScope.launch {
                    // Each lookup uses a fresh SibErrorInfo; a null item is silently ignored and
                    // the pending item keeps its old value.
                    val item = getFileItem(path, SibErrorInfo())
                    if (item != null) {
                        viewModel.pendingFileItem = item
                    }
                }
            },
            PinnedFragmentAction(this, 1),
            { path: String ->
                // Resolves the item by its path and opens its context menu
                lifecycleScope.launch {
                    val item = getFileItem(path, SibErrorInfo())
                    if (item != null) {
                        // Given how updateItems builds the list, any non-empty pinned list has at
                        // least 3 entries, so this is true whenever one file is pinned.
                        val fromPinned = adapter.items.size > 2
                        val dialog = FileItemContextMenuDialog()
                        val bundle = Bundle()
                        bundle.putString("file_item_path_bundle", item.path)
                        bundle.putBoolean("from_pinned_bundle", fromPinned)
                        dialog.arguments = bundle
                        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                        // commitAllowingStateLoss avoids an exception if the state was already
                        // saved, at the cost that the dialog may not be restored.
                        childFragmentManager.beginTransaction().apply {
                            setReorderingAllowed(true)
                            add(dialog, "file_item_context_menu_dialog")
                            commitAllowingStateLoss()
                        }
                        // The open-item observer in onViewCreated acts only when this tag matches,
                        // so menus opened from other screens are left alone.
                        contextMenuViewModel.sourceTag = "PinnedFragment"
                        // Stores how far the list is scrolled past status, clamped at zero: offset
                        // 500 with status 120 gives 380, and offset 100 gives 0.
                        val scrollOffset = binding.recyclerView.computeVerticalScrollOffset()
                        scrollViewModel.count =
                            if (scrollOffset > scrollViewModel.status) {
                                scrollOffset - scrollViewModel.status
                            } else {
                                0
                            }
                    }
                }
            },
            PinnedFragmentAction(this, 2)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.f_pinned_list, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is detached because it belongs to the fragment and outlives the view; this
        // drops the old RecyclerView's hold on it.
        keyboardWatcher?.stop()
        keyboardWatcher = null
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The view may not exist yet when the configuration changes; in that case the grid is
        // built later, when a size is known.
        if (::binding.isInitialized) {
            setupLayoutManager(
                WindowSizeUtils.getViewWidth(binding.root),
                WindowSizeUtils.getViewHeight(binding.root)
            )
        }
    }

    override fun onResume() {
        super.onResume()

        (activity as ProtectedFragmentsActivity?)?.let {
            notificationHelper.checkForUpdates(it)
        }

        // Every resume clears the shared search query, so a filter typed elsewhere does not carry
        // over.
        searchViewModel.query.value = ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val resultContract = ResultContract(9, this)
        val resultCallback = FolderChoiceCallback(2, this, resultContract)
        pickerLauncher =
            registerForActivityResult(resultContract, resultCallback)

        binding.run {
            recyclerView.setCustomContextMenuInfoCreator(RecyclerContextMenuInfoCreator())
            // Observing with viewLifecycleOwner ends the subscription with the view, even though
            // the adapter lives on.
            this@PinnedFragment.adapter.itemsFlowReadOnly.observe(
                viewLifecycleOwner,
                ObserverAdapter(14, PinnedFragmentCallback(this@PinnedFragment, 8))
            )
            // Focusable in touch mode so keyboard navigation can land on the list.
            recyclerView.isFocusable = true
            recyclerView.isFocusableInTouchMode = true
            recyclerView.adapter = this@PinnedFragment.adapter
            keyboardWatcher = LayoutChangeWatcher(root, PinnedFragmentAction(this@PinnedFragment, 0))
                .apply { start() }
        }

        // Uses the same notification source whose provider was handed to the adapter in onCreate.
        notificationHelper.setSource(viewModel.notificationFeatureSource)
        scrollViewModel.liveData.observe(
            viewLifecycleOwner,
            ObserverAdapter(14, BoundCallback(18, binding, this))
        )

        binding.run {
            actionButton.setOnClickListener(PinnedClickListener(this@PinnedFragment, 0))
            secondaryButton.setOnClickListener(PinnedClickListener(this@PinnedFragment, 1))
            tertiaryButton.setOnClickListener(PinnedClickListener(this@PinnedFragment, 2))
        }

        viewModel.run {
            initLiveData.observe(
                viewLifecycleOwner,
                ObserverAdapter(14, PinnedFragmentCallback(this@PinnedFragment, 4))
            )

            selectionEvents.observe(
                viewLifecycleOwner,
                ObserverAdapter(14, PinnedFragmentCallback(this@PinnedFragment, 5))
            )

            fileSystemProvider.pinnedItems().observe(
                viewLifecycleOwner,
                ObserverAdapter(14, PinnedFragmentCallback(this@PinnedFragment, 6))
            )

            doneEvents.observe(
                viewLifecycleOwner,
                ObserverAdapter(14, PinnedFragmentCallback(this@PinnedFragment, 7))
            )

            pathIdEvents.observe(
                viewLifecycleOwner,
                ObserverAdapter(14, PinnedFragmentCallback(this@PinnedFragment, 9))
            )

            errorEvents.observe(
                viewLifecycleOwner,
                ObserverAdapter(14, PinnedFragmentCallback(this@PinnedFragment, 10))
            )

            // The emitted value is ignored; each event only asks the activity to turn on the
            // autofill service, with the notification as its analytics context.
            itemsEvents.observe(viewLifecycleOwner) {
                lifecycleScope.launch {
                    AutofillAndCredentialsHelper.turnOnRoboformService(
                        requireActivity(),
                        AnalyticsSender.EnableAutofillContext.NOTIFICATION
                    )
                }
            }
        }

        contextMenuViewModel.openItemEvents.observe(viewLifecycleOwner) { request: OpenItemRequest ->
            if (contextMenuViewModel.sourceTag != "PinnedFragment") return@observe
            // Clearing the tag makes the event run once; a repeat without a new context-menu open
            // is dropped by the check above.
            contextMenuViewModel.sourceTag = null
            // Resolves the requested item off the UI and opens it on the main thread
            lifecycleScope.launch {
                val item = getFileItem(request.path, SibErrorInfo())
                if (item != null) {
                    withContext(Dispatchers.Main) {
                        // If the fragment has detached meanwhile, or no listable item can be made,
                        // nothing is opened.
                        context?.let { context ->
                            PasscardDataCommon.createListableItem(item, context, false)?.open(
                                CallbackWrapper(PinnedFragmentCallback(this@PinnedFragment, 11)),
                                request.openParams
                            )
                        }
                    }
                }
            }
        }

        actionsViewModel.run {
            primaryRef.observe(
                viewLifecycleOwner,
                ObserverAdapter(14, PinnedFragmentCallback(this@PinnedFragment, 1))
            )

            secondaryRef.observe(
                viewLifecycleOwner,
                ObserverAdapter(14, PinnedFragmentCallback(this@PinnedFragment, 2))
            )

            neutralRef.observe(
                viewLifecycleOwner,
                ObserverAdapter(14, PinnedFragmentCallback(this@PinnedFragment, 3))
            )
        }
    }

    /**
     * Rebuilds the entries from the paths: ["a","b"] becomes FEATURE, FILE a, FILE b, CREATE_NEW
     * (4 entries), and [] becomes none. The call returns early while busyLiveData is true, so
     * those paths are dropped and not queued.
     */
    fun updateItems(paths: List<String>, forceReload: Boolean) {
        if (viewModel.busyLiveData.value == true) {
            return
        }
        searchViewModel.editModeEnabled.value = viewModel.selectionMode

        // The feature header and the "create new" footer are only shown around a non-empty list
        val items = ArrayList<FileNavigatorItemRef>()
        if (paths.isNotEmpty()) {
            items.add(FileNavigatorItemRef(FileNavigatorItemRef.Type.FEATURE))
        }
        items.addAll(paths.map { FileNavigatorItemRef(FileNavigatorItemRef.Type.FILE, it) })
        if (paths.isNotEmpty()) {
            items.add(FileNavigatorItemRef(FileNavigatorItemRef.Type.CREATE_NEW))
        }

        // DiffUtil runs only when the entry count is unchanged and no reload is forced: 4 to 4
        // entries is diffed, but 4 to 5 takes a full notifyDataSetChanged.
        if (adapter.items.size == items.size && !forceReload) {
            val diffResult = DiffUtil.calculateDiff(DiffCallback(adapter.items, items, 1))
            // The new list must be in place before the diff is dispatched, so that rebinding reads
            // the new entries.
            adapter.items = items
            diffResult.dispatchUpdatesTo(adapter)
        } else {
            adapter.items = items
            adapter.notifyDataSetChanged()
        }

        binding.run {
            recyclerView.setVisible(true)
            progressBar.visibility = View.GONE
            emptyView.visibility = View.GONE
        }

        // The provider is removed before it is re-added, so repeated updates do not register it
        // twice; while not resumed the menu is left unchanged.
        if (isResumed) {
            val activity = requireActivity()
            activity.removeMenuProvider(menuProvider)
            activity.addMenuProvider(menuProvider, viewLifecycleOwner)
        }

        // Follows the same selectionMode that was pushed to the search view model above.
        binding.editModeBar.visibility = if (viewModel.selectionMode) View.VISIBLE else View.GONE
    }

    /**
     * Shows only the progress bar; updateItems later switches back to the list.
     */
    fun showProgress() {
        binding.run {
            recyclerView.visibility = View.GONE
            progressBar.setVisible(true)
            emptyView.visibility = View.GONE
        }
    }

    /**
     * Returns early without a context. Each call makes a new grid layout manager from the content
     * size, whether or not the size has changed.
     */
    fun setupLayoutManager(width: Int, height: Int) {
        val context = context ?: return
        val contentSize = WindowSizeUtils.getContentSizeDp(binding.root, width, height)
        val isTablet = WindowSizeUtils.isFragmentTablet(this)
        val layoutMode = adapter.layoutMode
        // Only a change in the tablet flag counts as a mode change, and the new flag is written
        // into the adapter's layoutMode.
        val layoutModeChanged = if (layoutMode.isTablet == isTablet) {
            false
        } else {
            layoutMode.isTablet = isTablet
            true
        }

        val recyclerView = binding.recyclerView
        val gridSpec = GridSpecs.calculate(contentSize.width, contentSize.height, isTablet)
        val manager = RFGridLayoutManager(context, gridSpec.spanCount, gridSpec.itemSize)
        // The lookup reads the adapter, so header and footer entries can take different spans than
        // file entries.
        manager.spanSizeLookup = GridSpanSizeLookup(adapter, manager)
        recyclerView.layoutManager = manager
        // The adapter is reset only on a mode change, so view holders are rebuilt for the new
        // layout; a plain resize keeps them.
        if (layoutModeChanged) {
            RecyclerViewUtils.resetAdapter(recyclerView, adapter)
        }

        val paddings = AdaptiveWindowLayouts.getWindowLayout(width, height, binding.root, isTablet)
        // Only the start and end padding come from the window layout; the top and bottom padding
        // stay as they were.
        recyclerView.setPaddingRelative(
            paddings.startInsetPx,
            recyclerView.paddingTop,
            paddings.endInsetPx,
            recyclerView.paddingBottom
        )
    }

    /** Context-menu info of a pinned row: the list items offer their pinned-only entries (create folder) on it. */
    class PinnedFragmentContextInfoMenu(position: Int) : IndexedContextMenuInfo(position)

    companion object {
        /** The pinned list of the given tab; getTabId and onCreate read the id back. */
        fun create(tabId: Long): PinnedFragment {
            return PinnedFragment().apply {
                arguments = Bundle().apply {
                    putLong("PinnedFragment.Bundle.TAB_ID", tabId)
                }
            }
        }
    }
}

/*
 * Shows one tab's list of file items on the start page and keeps it in step with a
 * NavigatorTabViewModel presenter that each subclass supplies. onCreate builds a single
 * NavigatorListAdapter whose callbacks send row taps, selection toggles and long presses back to
 * the presenter or to the context menu. onViewCreated attaches that adapter to the recycler and
 * observes the presenter's LiveData to switch between the progress, data and empty states. Layout
 * changes, configuration changes and page view type changes all go through onPageViewTypeChanged
 * into updateLayout, which picks the adapter view type, layout manager and list padding.
 * Activity-scoped view models carry requests shared between pages, such as refresh, scroll to top
 * and context menu opens.
 */
package com.evvitia.roboform.main.ui.filesfragment

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.ui.IndexScrollBar
import com.evvitia.roboform.AutofillAndCredentialsHelper
import com.evvitia.roboform.R
import com.evvitia.roboform.features.FeatureController
import com.evvitia.roboform.features.FeatureItem
import com.evvitia.roboform.features.listener.FeatureItemClickListener
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filenavigator.NavigatorPageViewType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuHelper
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuProvider
import com.evvitia.roboform.listableitems.contextmenu.ui.FileItemContextMenuDialog
import com.evvitia.roboform.main.adapter.TabFragment
import com.evvitia.roboform.main.mvp.NavigatorTabViewModel
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.AdaptiveWindowLayouts
import com.evvitia.roboform.util.WindowSizeUtils
import com.evvitia.roboform.util.statistics.AnalyticsSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppBarOffsetListener
import unnamed.AppLogger
import unnamed.CallbackWrapper
import unnamed.ContextMenuViewModel
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.FileItemsHost
import unnamed.FileListBinding
import unnamed.LayoutChangeWatcher
import unnamed.NavigatorListAdapter
import unnamed.PasscardViewModel
import unnamed.RecyclerScrollListener
import unnamed.UiEvent
import unnamed.RecyclerViewUtils
import unnamed.ResultContract
import unnamed.SearchViewModel
import unnamed.ViewHolderFactory
import unnamed.ToastHelper
import com.evvitia.roboform.util.setVisible

/**
 * Subclasses supply the presenter, feature controller, page info and fragmentName; everything else
 * here is shared list behaviour built on those four members.
 */
abstract class FileItemsFragment : TabFragment() {

    companion object {
        private const val LOG_TAG = "FileItemsFragment"
        private const val TAB_ID = "FileItemsFragment.Bundle.TAB_ID"

        /** The start page's tabs (StartPageAdapter) build their list pages through these. */
        fun createAll(tabId: Long): FileItemsFragment = withTabId(AllItemsFragment(), tabId)

        fun createLogins(tabId: Long): FileItemsFragment = withTabId(LoginsFragment(), tabId)

        fun createSafenotes(tabId: Long): FileItemsFragment = withTabId(SafeNotesFragment(), tabId)

        /**
         * Stores the tab id in the arguments Bundle so that getTabId can still read it after the
         * system recreates the fragment.
         */
        private fun withTabId(fragment: FileItemsFragment, tabId: Long): FileItemsFragment {
            fragment.arguments = Bundle().apply { putLong(TAB_ID, tabId) }
            return fragment
        }
    }

    abstract val presenter: NavigatorTabViewModel

    /** While true, scrolling leaves the presenter's stored first visible row as it is. */
    @JvmField
    var ignoreScrollUpdates = false
    abstract val featureManager: FeatureController
    abstract val pageInfo: NavigatorPageInfo
    abstract val fragmentName: String

    /** The tab menu (TabFragment) reads the presenter under this name. */
    val viewModel: NavigatorTabViewModel
        get() = presenter

    var showHomeButton: Boolean = false
    var folderId: Long = -1L
    /**
     * With no arguments the result is -1. If arguments exist but lack the key, Bundle.getLong
     * returns 0 instead. The literal key is the same string as TAB_ID.
     */
    override fun getTabId(): Long = arguments?.getLong("FileItemsFragment.Bundle.TAB_ID") ?: -1L
    /**
     * Counts the adapter's rows, so a missing adapter or an empty list both give false.
     */
    val hasMultipleItems: Boolean
        get() = (fileListAdapter?.items?.size ?: 0) > 1
    override fun getLogTag(): String = LOG_TAG

    private val pageViewModel by activityViewModels<PasscardViewModel>()

    private val fileItemsViewModel by activityViewModels<FileItemsViewModel>()
    private val contextMenuViewModel by activityViewModels<ContextMenuViewModel>()
    private val searchViewModel by activityViewModels<SearchViewModel>()

    private lateinit var binding: FileListBinding
    private lateinit var fastScroller: IndexScrollBar
    private var layoutListener: LayoutChangeWatcher? = null
    private var offsetListener: AppBarOffsetListener? = null

    private var contactsObserver: ActivityResultLauncher<*>? = null
    private var folderPicker: ActivityResultLauncher<String>? = null

    private var fileListAdapter: NavigatorListAdapter? = null

    /**
     * Returning true tells the caller that back was consumed: it only leaves selection mode and
     * does not navigate.
     */
    override fun onBackPressed(): Boolean {
        return if (presenter.multiSelect) {
            presenter.setSelectionMode(false)
            true
        } else {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        val engine = jsRoboFormEngine
        val windowSize = WindowSizeUtils.getScreenSizeDp(requireContext())
        // Both sides must pass. For example, a 411 x 891 dp window fails on width (411 < 600),
        // while 800 x 480 passes.
        val isLargeScreen = windowSize.width > 0 && windowSize.height > 0 &&
            windowSize.width >= 600 && windowSize.height >= 480
        val pageInfo = this.pageInfo
        val featureManager = this.featureManager
        val notificationFeatures = presenter.notificationFeatureSource
        val notificationSchedule = presenter.notificationSchedule

        // The adapter is built once per fragment instance, not once per view. Its lambdas read
        // presenter state when they run, so they see the selection at the moment each row binds.
        fileListAdapter = NavigatorListAdapter(
            context,
            engine,
            isLargeScreen,
            pageInfo,
            featureManager,
            lifecycleScope,
            // Each row's selection by path: unticked or ticked in selection mode, null (no checkbox)
            // outside it. A tapped row comes back as the adapter's state (observed in onViewCreated).
            { path: String -> if (presenter.multiSelect) presenter.selection.value.orEmpty().contains(path) else null },
            // The feature row's listener: a tapped card is dismissed from the source.
            object : FeatureItemClickListener(notificationFeatures.provider, notificationSchedule) {
                // Dismissal goes through the same source and schedule that were handed to the
                // listener's constructor.
                override fun onFeatureClicked(item: FeatureItem) {
                    notificationFeatures.dismiss(item, notificationSchedule)
                }
            },
            { path: String -> openFileFromPath(path) },
            { picked: Pair<String, Boolean> -> presenter.toggleSelection(FileItem.newFileItemFromPath(picked.first)) },
            { path: String -> showContextMenu(path) },
            // No create-new rows here: setItems adds file rows only.
            null
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.f_files_item, container, false)

        return binding.root
    }

    /**
     * Unregisters the watcher and the app bar listener before the view goes away. The app bar
     * belongs to the parent fragment and outlives this view, so a listener left on it would keep
     * the old binding alive.
     */
    override fun onDestroyView() {
        layoutListener?.stop()
        layoutListener = null

        offsetListener?.let { listener ->
            parentFragment?.view?.findViewById<AppBarLayout>(R.id.appBarLayout)
                ?.removeOnOffsetChangedListener(listener)
        }
        offsetListener = null

        binding.learnHowButton.setOnClickListener(null)
        binding.moveLayout.setOnClickListener(null)
        binding.cloneLayout.setOnClickListener(null)
        binding.deleteLayout.setOnClickListener(null)

        // Detaching the adapter stops the destroyed RecyclerView from holding it while the same
        // adapter is attached to a new view later.
        binding.fileItemRecycler.adapter = null
        // The adapter is only ever built in onCreate, so it is kept for the next view.
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change can arrive before onCreateView has set the binding, and
        // updateLayout reads the binding.
        if (::binding.isInitialized) {
            val pageViewType = presenter.currentPageViewType()
            onPageViewTypeChanged(pageViewType)
        }
    }

    override fun onResume() {
        super.onResume()

        (activity as ProtectedFragmentsActivity?)?.let {
            featureManager.checkForUpdates(it)
        }

        lifecycleScope.launch(Dispatchers.Main) {
            val licenseInfoHelper = (activity as ProtectedFragmentsActivity?)?.accountLicenseInfoHelper
            val pref = AppPreferences.preferences

            // The flag makes this a one-time toast. It shows only if the flag is unset and at
            // least one license check returns true, and the flag is then saved so later resumes
            // skip it.
            if (!pref.getBoolean("first_security_check_succeed", false) &&
                (licenseInfoHelper?.isLicenseOk() == true ||
                    licenseInfoHelper?.hasOneFreeDevice() == true ||
                    licenseInfoHelper?.isClientReadonly() == true)
            ) {
                ToastHelper.showShortToast(context, this@FileItemsFragment.context?.getString(R.string.homepage_empty_title))
                pref.edit().putBoolean("first_security_check_succeed", true).apply()
            }

            val presenter = this@FileItemsFragment.presenter
            // Re-posting the same pageInfo makes the pageInfoEvent observer run again, which
            // recomputes the fast scroller's visibility on each resume.
            presenter.pageInfoEvent.value = presenter.pageInfo
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (parentFragment as? FileItemsHost)?.let {
            if (this.view != null) {
                requireActivity().removeMenuProvider(menuProvider)
            }
            // Inside the start page host, selection mode follows the host's current mode, so a
            // recreated page matches the host.
            presenter.setSelectionMode(it.isMultiSelectMode)
        }
        // The list starts hidden behind the progress bar until the presenter's items or emptyState
        // observers replace it.
        showProgress()

        // Any launcher from an earlier view is unregistered before a new one is registered, so
        // only one callback stays bound.
        contactsObserver?.unregister()
        val contactsCallback = ActivityResultCallback<Uri?> { uri -> contactsObserverCallback(uri) }
        val contactsContract = ActivityResultContracts.PickContact()
        // The key includes folderId, so pages for different folders get separate registry entries.
        contactsObserver = if (parentFragment is FileItemsHost) {
            // Inside the start page the launcher is registered in the activity registry under a per-folder key
            requireActivity().activityResultRegistry.register(
                "NewStartPage.Contacts.folder.$folderId",
                this,
                contactsContract,
                contactsCallback
            )
        } else {
            registerForActivityResult(contactsContract, contactsCallback)
        }
        // The edit bar's move and clone pick their destination through the save-folder chooser.
        folderPicker?.unregister()
        // One contract instance is shared by the launcher and the callback, so the callback can
        // read the pendingAction stored on it.
        val folderContract = ResultContract(9, this)
        // The pending action is read and then cleared before use. A null folder result, or an
        // action other than "move" or "clone", does nothing.
        folderPicker = registerForActivityResult(folderContract) { folder ->
            val action = folderContract.pendingAction
            folderContract.pendingAction = null
            if (folder != null) {
                when (action) {
                    "move" -> presenter.moveSelected(folder)
                    "clone" -> presenter.cloneSelected(folder)
                }
            }
        }
        presenter.folderPickRequest.observe(viewLifecycleOwner) { action ->
            action ?: return@observe
            // Clearing the request before launching means an observer that re-attaches, for
            // example after view recreation, does not open the picker again for the same request.
            presenter.folderPickRequest.value = null
            folderPicker?.launch(action)
        }
        val recyclerView = binding.fileItemRecycler
        recyclerView.adapter = fileListAdapter
        // No item animator, so rows swap without animation when setItems replaces the list.
        recyclerView.itemAnimator = null
        fastScroller = binding.fastScroller
        val appBarLayout = parentFragment?.view?.findViewById<AppBarLayout>(R.id.appBarLayout)
        // The scroll bar gets the parent's app bar, which may be null outside a host that has one.
        fastScroller.setRecyclerView(recyclerView, appBarLayout)

        // Every size change of the root layout re-runs updateLayout with the new measured width
        // and height.
        layoutListener = LayoutChangeWatcher(binding.rootLayout) {
            layoutChanged()
        }.apply { start() }

        fileListAdapter?.itemClickHandler?.observe(viewLifecycleOwner) { fileItem ->
            presenter.selectedItem = fileItem
        }
        // The adapter emits the tapped path, which is matched against the presenter's current
        // items. A path with no matching item is ignored.
        fileListAdapter?.state?.observe(viewLifecycleOwner) { path ->
            presenter.items.value?.firstOrNull { it.path == path }?.let { presenter.onItemClick(it) }
        }

        recyclerView.addOnScrollListener(RecyclerScrollListener(0, this, binding))

        // The feature controller and the adapter's feature listener read from the same
        // notification source.
        featureManager.setSource(presenter.notificationFeatureSource)
        val presenter = this.presenter
        presenter.pageInfoEvent.value = presenter.pageInfo

        (parentFragment?.view?.run {
            findViewById<AppBarLayout>(R.id.appBarLayout)
        })?.addOnOffsetChangedListener(
            AppBarOffsetListener(binding).also { offsetListener = it }
        )

        binding.learnHowButton.setOnClickListener { presenter.onLearnHowClicked() }
        binding.moveLayout.setOnClickListener { presenter.moveSelected() }
        binding.cloneLayout.setOnClickListener { presenter.cloneSelected() }
        binding.deleteLayout.setOnClickListener { presenter.deleteSelected() }

        with(presenter) {
            // Each new list replaces the progress or empty view with the recycler.
            items.observe(viewLifecycleOwner) { list ->
                showData(list)
            }
            // An empty list also disables the move, clone and delete controls; a false value
            // re-enables them but leaves the visible views as they are.
            emptyState.observe(viewLifecycleOwner) { show ->
                if (show) {
                    showEmpty()
                }
                setControlsEnabled(!show)
            }
            showLearnHow.observe(viewLifecycleOwner) { show ->
                binding.learnHowGroup.visibility = if (show) View.VISIBLE else View.GONE
            }
            path.observe(viewLifecycleOwner) { text ->
                binding.path.text = text
            }
            pageViewType.observe(viewLifecycleOwner) { viewType ->
                viewType?.let { onPageViewTypeChanged(it) }
            }
            // The launch lets showFastScroller run in a coroutine from inside the observer.
            pageInfoEvent.observe(viewLifecycleOwner) {
                lifecycleScope.launch {
                    fastScroller.setShow(showFastScroller())
                }
            }
            layoutRequest.observe(viewLifecycleOwner) {
                binding.path.requestLayout()
            }
            // Only true is acted on. Hiding the progress bar is left to showData and showEmpty.
            loading.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) showProgress()
            }
            enableAutofillRequest.observe(viewLifecycleOwner) {
                lifecycleScope.launch {
                    AutofillAndCredentialsHelper.turnOnRoboformService(
                        requireActivity(),
                        AnalyticsSender.EnableAutofillContext.NOTIFICATION
                    )
                }
            }
        }

        // The tag check matters because the context menu view model is activity-scoped and shared.
        // Clearing the tag right away means a second event is ignored until showContextMenu sets
        // it again.
        contextMenuViewModel.openItemEvents.observe(viewLifecycleOwner) { request ->
            // Every list page observes the activity's menu: only the page that opened it takes the request.
            if (contextMenuViewModel.sourceTag != fragmentName) return@observe
            contextMenuViewModel.sourceTag = null
            lifecycleScope.launch {
                // An unresolvable path yields null and the request is dropped without opening
                // anything.
                val fileItem = FileItemFactory.createFromPathAsync(request.path, SibErrorInfo()) ?: return@launch
                withContext(Dispatchers.Main) {
                    // If the fragment has detached while the item was loading, context is null and
                    // nothing opens.
                    context?.let { context ->
                        PasscardDataCommon.createListableItem(fileItem, context, false)
                            ?.open(CallbackWrapper { presenter.tab.postNavigationEvent(it as UiEvent) }, request.openParams)
                    }
                }
            }
        }

        // These three events come from the activity-scoped FileItemsViewModel, so one request
        // reaches every list page currently observing it.
        fileItemsViewModel.controlsEnabled.observe(viewLifecycleOwner) { enabled ->
            setControlsEnabled(enabled)
        }
        fileItemsViewModel.scrollToTop.observe(viewLifecycleOwner) {
            binding.fileItemRecycler.smoothScrollToPosition(0)
        }
        fileItemsViewModel.refresh.observe(viewLifecycleOwner) {
            presenter.reload()
        }

        // The up arrow is shown when the page asks for a home button or when selection mode is on
        // at view creation.
        val state = showHomeButton || presenter.multiSelect
        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.run {
            setDisplayHomeAsUpEnabled(state)
            setDisplayShowHomeEnabled(state)
        }
    }

    private fun showEmpty() {
        binding.progressBar.setVisible(false)
        binding.fileItemRecycler.visibility = View.GONE
        binding.emptyViewGroup.visibility = View.VISIBLE
    }

    /**
     * After the rows are set, the fast scroller's visibility is recomputed for the new list.
     */
    private fun showData(items: List<FileItem>) {
        binding.progressBar.setVisible(false)
        binding.fileItemRecycler.visibility = View.VISIBLE
        binding.emptyViewGroup.visibility = View.GONE
        fileListAdapter?.setItems(items)
        lifecycleScope.launch {
            fastScroller.setShow(presenter.showFastScroller())
        }
    }

    private fun layoutChanged() {
        onPageViewTypeChanged(presenter.currentPageViewType())
    }

    /**
     * Width and height come from the root layout's current size, so before the first layout pass
     * they are whatever WindowSizeUtils reports for an unmeasured view.
     */
    fun onPageViewTypeChanged(viewType: NavigatorPageViewType) {
        updateLayout(
            viewType,
            WindowSizeUtils.getViewWidth(binding.rootLayout),
            WindowSizeUtils.getViewHeight(binding.rootLayout)
        )
    }

    private fun updateLayout(pageViewType: NavigatorPageViewType, width: Int, height: Int) {
        // The background is reapplied on every layout update so a theme change during a
        // configuration change takes effect.
        val backgroundColor = ToastHelper.getThemeColor(requireContext(), R.attr.mainElementsBackground)
        binding.rootLayout.setBackgroundColor(backgroundColor)

        // Without an adapter only the background is updated.
        val adapter = fileListAdapter ?: return

        // Adapter view type code for each page view type
        val currentViewType = when (pageViewType.ordinal) {
            0 -> 1
            1 -> 0
            2 -> 2
            3 -> 5
            else -> throw NoWhenBranchMatchedException()
        }

        // Set when the adapter's view type or its tablet flag changed. In either case the bound
        // rows are stale and the adapter must be re-attached.
        var updateEmptyPadding = false
        if (adapter.viewType != currentViewType) {
            adapter.viewType = currentViewType
            updateEmptyPadding = true
        }
        val contentSize = WindowSizeUtils.getContentSizeDp(binding.rootLayout, width, height)
        val isTablet = WindowSizeUtils.isFragmentTablet(this)
        if (adapter.screenParams.isTablet != isTablet) {
            adapter.screenParams.isTablet = isTablet
            updateEmptyPadding = true
        }

        val context = requireContext()
        // GRID_COMPACT gets a grid only on tablets, and it is forced to tablet mode there. GRID
        // always gets a grid sized for the device. Everything else, including GRID_COMPACT on a
        // phone, uses a vertical list.
        binding.fileItemRecycler.layoutManager = when {
            pageViewType == NavigatorPageViewType.GRID_COMPACT && isTablet -> {
                ViewHolderFactory.createGridLayoutManager(context, true, pageViewType, adapter, contentSize.width, contentSize.height)
            }
            pageViewType == NavigatorPageViewType.GRID -> {
                ViewHolderFactory.createGridLayoutManager(context, isTablet, pageViewType, adapter, contentSize.width, contentSize.height)
            }
            else -> LinearLayoutManager(context)
        }

        // The layout manager is replaced on every call, but the adapter is reset only when its
        // view type or tablet flag changed.
        if (updateEmptyPadding) RecyclerViewUtils.resetAdapter(binding.fileItemRecycler, adapter)

        // Padding and the scroll bar index run last, so they measure against the layout manager
        // just chosen.
        updateListPadding(pageViewType, width, height)
        binding.fastScroller.updateIndex()
    }

    private fun updateListPadding(pageViewType: NavigatorPageViewType, width: Int, height: Int) {
        val isTablet = WindowSizeUtils.isFragmentTablet(this)
        // A visible scroll bar that has not been measured yet (width 0) falls back to the
        // margin_24dp dimension. A hidden scroll bar takes no room.
        val scrollerWidth: Int = if (binding.fastScroller.visibility == View.VISIBLE) {
            binding.fastScroller.width.takeIf { it > 0 } ?: resources.getDimensionPixelSize(R.dimen.margin_24dp)
        } else {
            0
        }

        // Only a GRID page on a tablet asks for the grid variant of the window layout.
        val contentSize = AdaptiveWindowLayouts.getWindowLayout(width, height, binding.rootLayout, isTablet && pageViewType == NavigatorPageViewType.GRID)

        contentSize.run {
            // The end inset is reduced by the scroll bar width, but it never goes below the root
            // layout's own end padding. For example, end 96 and scroller 24 give 72; end 32 and
            // scroller 24 give 8, which becomes a default of 16.
            val finalEnd = end - scrollerWidth

            val defaultPadding = WindowSizeUtils.getViewPadding(binding.rootLayout).end

            binding.fileItemRecycler.updatePadding(
                left = this.start,
                right = if (finalEnd < defaultPadding) defaultPadding else finalEnd
            )
        }
    }

    /**
     * Only the edit bar's icons and labels are toggled; their click listeners stay attached. The
     * host is told so it can update its own controls.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        binding.run {
            moveIcon.isEnabled = enabled
            moveText.isEnabled = enabled
            cloneIcon.isEnabled = enabled
            cloneText.isEnabled = enabled
            deleteIcon.isEnabled = enabled
            deleteText.isEnabled = enabled
        }
        (parentFragment as? FileItemsHost)?.onControlsStateChanged(this)
    }

    /**
     * Hides the recycler, empty view and learn-how group, so no stale content shows while loading.
     */
    private fun showProgress() {
        AppLogger.d(LOG_TAG, "showProgress")
        binding.fileItemRecycler.visibility = View.GONE
        binding.progressBar.setVisible(true)
        binding.emptyViewGroup.visibility = View.GONE
        binding.learnHowGroup.visibility = View.GONE
        binding.fileItemRecycler.requestLayout()
    }

    /**
     * A null uri means nothing was picked and no passcard is added.
     */
    private fun contactsObserverCallback(uri: Uri?) {
        uri?.let {
            lifecycleScope.launch {
                fileItemsViewModel.addNewPasscardToContacts(uri)
            }
        }
    }

    /**
     * The item is resolved off the click path. A null result leaves presenter.selectedItem
     * unchanged.
     */
    private fun openFileFromPath(path: String) {
        lifecycleScope.launch {
            FileItemFactory.createFromPathAsync(path, SibErrorInfo())?.run {
                presenter.selectedItem = this
            }
        }
    }

    /**
     * The dialog is added only if the menu helper reports at least one visible action for this
     * file type. Otherwise the long press has no effect.
     */
    private fun showContextMenu(path: String) {
        lifecycleScope.launch {
            val fileItem = FileItemFactory.createFromPathAsync(path, SibErrorInfo()) ?: return@launch
            val menuHelper = FileItemContextMenuHelper(fileItem)
            val actions = FileItemContextMenuProvider().getMenuItems(fileItem.fileType)
            // The menu is shown only when at least one of its actions applies to the item
            val hasActions = actions.any { action ->
                menuHelper.isVisible(action.idRes)
            }
            if (hasActions) {
                val dialog = FileItemContextMenuDialog()
                dialog.arguments = Bundle().apply {
                    putString("file_item_path_bundle", fileItem.path)
                    putBoolean("from_pinned_bundle", false)
                    putLong("tab_id_bundle", getTabId())
                }
                dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                // commitAllowingStateLoss lets the dialog be added even after the state has been
                // saved, at the cost that it is not restored.
                parentFragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .add(dialog, "file_item_context_menu_dialog")
                    .commitAllowingStateLoss()
                // The tag is set after the dialog is added, so the openItemEvents observer of this
                // page, and no other page, handles the chosen action.
                contextMenuViewModel.sourceTag = fragmentName
            }
        }
    }
}

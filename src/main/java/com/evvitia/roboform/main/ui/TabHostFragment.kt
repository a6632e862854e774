/*
 * Hosts one browser tab's screens as child fragments (a start page or a web page) above a bottom
 * navigation bar, with the tab chosen by the id in the fragment's arguments. onCreate builds the
 * tab's view model from the arguments. onViewCreated then takes the tab list, file system provider
 * and JS engine, looks up the Tab, wires the bar, swipe handling and many LiveData observers, and
 * shows the tab's first screen. Back and forward steps go through isLockRequired and
 * hasBackAction, which ask the visible child first and then the tab's history, and each refreshes
 * the bar through the debounced updateNavigationButtons. Child screens are swapped by the
 * companion addFragment, which stores the outgoing child's state in the Tab and seeds the incoming
 * one from the tab's current history entry.
 */
package com.evvitia.roboform.main.ui

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.App
import com.evvitia.lib_util.MetricsConverter
import com.evvitia.roboform.tools.host.ui.ToolsActivity
import com.evvitia.roboform.R
import com.evvitia.roboform.databinding.FTabHostBinding
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filefragments.identity.repository.IdentityRepository
import com.evvitia.roboform.filenavigator.TabType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.main.startpage.NewStartPageFragment
import com.evvitia.roboform.main.ui.swipelayout.SwipeLayoutToHideAndShow
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
import com.evvitia.roboform.main.vm.TabHostViewModel
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.util.ErrorDialog
import com.evvitia.roboform.web.HistoryEntry
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.TabControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponentHolder
import unnamed.AppComponents
import unnamed.WebComponent
import com.evvitia.lib_util.util.logs.RfLogger as AppLogger
import unnamed.AppViewModel3
import unnamed.IdentityEventViewModel
import unnamed.ChildFragmentCallback
import unnamed.ChildFragmentListener
import unnamed.ToastHelper
import unnamed.CompromisedDialog
import unnamed.DrawableUtils
import unnamed.FileNameSanitizer
import com.evvitia.roboform.web.HistoryEntry.FragmentInfo
import com.evvitia.lib_util.util.logs.RfLogger as Logger
import unnamed.ObservableLiveData
import unnamed.ObserverAdapter
import unnamed.OpenWebBrowserData
import unnamed.PasscardViewModel
import unnamed.Providers
import unnamed.RestrictedEvent
import unnamed.SharedActivityViewModel
import unnamed.StartPageSettings
import com.evvitia.roboform.preferences.StartPageVariant
import unnamed.DeferredAction
import unnamed.StatusBarColors
import unnamed.SwipeAction
import unnamed.SwipeGestureListener
import unnamed.SwipeTouchListener
import unnamed.TabHostClickListener
import unnamed.TabHostHandler
import unnamed.TabHostFragmentHolder
import unnamed.TabHostViewModelFactory
import unnamed.TabListViewModel
import com.evvitia.roboform.settings.SettingsProvider
import unnamed.TabTypeRequest
import kotlin.time.Duration.Companion.milliseconds

/**
 * One instance serves one tab; everything tab-specific is reached through tabId, so two hosts with
 * the same id would drive the same Tab and per-tab component.
 */
class TabHostFragment : BaseFragment() {

    companion object {
        private const val TAG = "TabHostFragment"

        /**
         * Read back by tabId; the start page fragments get the same id under their own argument
         * keys in showStartPageFragment.
         */
        const val BUNDLE_TAB_ID = "TabHostFragment.Bundle.TAB_ID"
        private const val BUNDLE_AUTOSUBMIT = "TabHostFragment.autosubmit"
        private const val BUNDLE_FILE_ITEM = "TabHostFragment.shortcut_file_item"

        /**
         * The move and clone results carry the item and the target folder under these two keys;
         * onActivityResult ignores a result without the item.
         */
        private const val EXTRA_FILE_ITEM = "com.evvitia.roboform.filefragments.bundle_file_item"
        private const val EXTRA_CHOSEN_FOLDER = "ChoiceSaveFolderActivity.EXTRA_CHOSEN_FOLDER"

        /**
         * Matched in onActivityResult; any other request code goes to the superclass.
         */
        private const val REQUEST_CODE_MOVE = 1018
        private const val REQUEST_CODE_CLONE = 1019

        private const val DIALOG_ERROR = 901

        /**
         * Swaps the host's single visible child. It returns silently while the host is not
         * attached. It computes the incoming child's saved state, stores the outgoing top child's
         * state in the Tab, drops back-stack entries named by the new tag, and replaces the
         * container without adding to the back stack. An IllegalStateException from the fragment
         * manager is only logged, and then no new child is shown.
         */
        fun addFragment(
            fragment: TabHostFragment,
            newFragment: BaseFragment
        ) {
            if (!fragment.isAdded) {
                AppLogger.logVerbose(
                    TAG,
                    "addFragment: TabHostFragment not attached yet!!!"
                )
                return
            }
            val newTag = newFragment.getLogTag()

            Logger.logDebug(
                TAG,
                "Add fragment $newTag, with backstack:false, skip save for Tag " +
                        " , child fragment manager: ${fragment.childFragmentManager}"
            )
            Logger.logDebug(TAG, "Add fragment -- after save")

            // The saved state comes from the tab's current history entry; it stays null when
            // historyIndex is outside the history (getOrNull) or the entry holds nothing for this
            // fragment.
            val initialState = fragment.tab.history.getOrNull(fragment.tab.historyIndex)
                ?.toFragmentInfo()
                ?.getSavedState(newFragment)
            // Here the state is applied only when a BaseFragment child already exists; the
            // transaction block below applies it again whenever it is not null.
            if (fragment.childFragmentManager.fragments.any { it is BaseFragment }) {
                if (initialState != null) {
                    newFragment.setInitialSavedState(initialState)
                }
            }

            if (fragment.childFragmentManager.fragments.isNotEmpty()) {
                with(fragment.childFragmentManager.fragments.last()) {
                    // Only a BaseFragment with a non-empty log tag has its state kept, and only
                    // when the fragment manager returns a non-null state for it.
                    if (this is BaseFragment && "" != this.getLogTag()) {
                        val oldState = fragment.childFragmentManager.saveFragmentInstanceState(this)
                        if (oldState != null) {
                            fragment.tab.saveFragmentState(this, oldState)
                        }
                    }
                }
            }

            try {
                // POP_BACK_STACK_INCLUSIVE drops the entry named by the new tag and every entry
                // above it; popBackStack itself is asynchronous and runs with the pending
                // transactions.
                fragment.childFragmentManager.popBackStack(
                    newFragment.getLogTag(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                val transaction = fragment.childFragmentManager.beginTransaction()
                if (initialState != null) {
                    newFragment.setInitialSavedState(initialState)
                }
                // The log tag doubles as the fragment tag, so a later addFragment with the same
                // tag finds and pops it.
                transaction.replace(R.id.container, newFragment, newFragment.getLogTag())
                transaction.commit()
            } catch (ise: IllegalStateException) {
                Logger.logErrorDetail(TAG, ise)
            }
        }
    }

    /**
     * Started for the home icons reorder screen. -1 is Activity.RESULT_OK; a cancelled result or
     * missing data emits no scroll event, and a missing scroll_to extra emits 0.
     */
    @JvmField
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == -1) {
                val data: Intent? = result.data
                if (data != null) {
                    navigationViewModel.liveData.setValue(data.getIntExtra("scroll_to", 0))
                }
            }
        }

    /**
     * Created in onCreate only when the fragment has an activity; any member that reads it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TabHostViewModel

    /**
     * These are filled in onViewCreated before super.onViewCreated; isLockRequired, hasBackAction
     * and the nav refresh read tabControl, so none of them may run before the first onViewCreated.
     */
    lateinit var tabControl: TabControl
    lateinit var fileSystemProvider: FileSystemProvider
    lateinit var navigationComponents: TabHostFragmentHolder
    lateinit var tabSettings: SettingsProvider
    lateinit var identityRepository: IdentityRepository
    lateinit var jsRoboFormEngine: JSRoboFormEngine
    /**
     * Looked up once per view creation; much of the code still calls tabControl.getTab(tabId)
     * again rather than using this field.
     */
    lateinit var tab: Tab

    /**
     * The latest bar refresh; each updateNavigationButtons call cancels the one before it.
     */
    var navigationButtonsJob: Job? = null

    /** The home icons' state: its value is the scroll offset the reorder screen last handed back. */
    val navigationViewModel: AppViewModel3 by activityViewModels()
    /** The activity's identity events; an identity picked in this tab is posted to its events. */
    val identityViewModel: IdentityEventViewModel by activityViewModels()
    /**
     * These come from activityViewModels, so every fragment of the activity shares the same
     * instances, including the other tab hosts.
     */
    private val startPageViewModel: PasscardViewModel by activityViewModels()
    val webViewModel: CompromisedDialog by activityViewModels()
    private val tabListViewModel: TabListViewModel by activityViewModels()
    private val sharedActivityViewModel: SharedActivityViewModel by activityViewModels()

    /**
     * Read once in onCreate and then removed from the arguments, so any later read, also after
     * recreation, gives null.
     */
    private val shortcutFileItem: FileItem?
        get() = arguments?.getParcelable(BUNDLE_FILE_ITEM)

    /**
     * Gives -1 only when there are no arguments; arguments without the key give 0, the
     * Bundle.getLong default.
     */
    val tabId: Long
        get() = arguments?.getLong(BUNDLE_TAB_ID) ?: -1L

    /**
     * Each posted value is cast to ToolsActivity.ToolFragment by the observer in onViewCreated, so
     * any other value throws there.
     */
    val pendingEvents = ObservableLiveData<Any?>()

    lateinit var binding: FTabHostBinding

    /**
     * Serves as the tab's back step and returns true when the step was taken. The order is fixed:
     * the visible child's own isLockRequired, then goBack in the tab's history, then a pop of the
     * child back stack. Each taken step schedules a bar refresh, and a detached host always
     * returns false.
     */
    override fun isLockRequired(): Boolean {
        if (isAdded) {
            // The topmost visible child; a child that is not a BaseFragment gives null and skips
            // the first step.
            val currentFragment = childFragmentManager.fragments.lastOrNull { it.isVisible } as? BaseFragment
            if (currentFragment != null && currentFragment.isLockRequired()) {
                updateNavigationButtons()
                return true
            }
            if (tabControl.getTab(tabId).canGoBack()) {
                tabControl.getTab(tabId).goBack()
                updateNavigationButtons()
                return true
            }
            // Only more than one entry is popped, so the last back-stack entry always stays.
            if (childFragmentManager.backStackEntryCount > 1) {
                childFragmentManager.popBackStackImmediate()
                updateNavigationButtons()
                return true
            }
            return false
        }
        return false
    }

    /**
     * Whether a back step stays inside this tab (TabHostFragmentManager asks before handing it
     * on): the top child fragment, the tab's history or the child back stack can take it. Unlike
     * isLockRequired, nothing is popped or updated.
     */
    fun canGoBackInTab(): Boolean {
        if (!isAdded) return false
        val currentFragment = childFragmentManager.fragments.lastOrNull { it.isVisible } as? BaseFragment
        // Unlike isLockRequired, the child is asked through canGoBack here, so the two can
        // disagree for the same child.
        return currentFragment?.canGoBack() == true ||
                tabControl.getTab(tabId).canGoBack() ||
                childFragmentManager.backStackEntryCount > 1
    }

    /**
     * The forward step: the visible child's hasBackAction first, then goForward in the tab's
     * history; there is no back-stack step, and a detached host returns false.
     */
    override fun hasBackAction(): Boolean {
        if (isAdded) {
            val currentFragment = childFragmentManager.fragments.lastOrNull { it.isVisible } as? BaseFragment
            if (currentFragment != null && currentFragment.hasBackAction()) {
                updateNavigationButtons()
                return true
            }
            if (tabControl.getTab(tabId).canGoForward()) {
                tabControl.getTab(tabId).goForward()
                updateNavigationButtons()
                return true
            }
            return false
        }
        return false
    }

    /**
     * For example, tabId 5 gives "TAG:5".
     */
    override fun getLogTag(): String = "TAG:$tabId"

    /**
     * Only DIALOG_ERROR yields a dialog, and every other id gives null. Null arguments become an
     * empty Bundle, so the title and message are then both null.
     */
    override fun createDialogWithArgs(id: Int, arguments: Bundle?): BaseDialog? {
        val args = arguments ?: Bundle()
        AppLogger.logMethodEnter()
        if (id == DIALOG_ERROR) {
            val dialog = ErrorDialog()
            dialog.setTitleAndMessage(args.getString("title"), args.getString("message"))
            return dialog
        }
        return null
    }

    /**
     * Neither branch looks at resultCode; a result counts only when its data carries the file item
     * and a chosen folder.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_MOVE -> {
                if (data != null && data.hasExtra(EXTRA_FILE_ITEM)) {
                    val fileItem = data.getParcelableExtra<FileItem>(EXTRA_FILE_ITEM)
                    val chosenFolder = data.getStringExtra(EXTRA_CHOSEN_FOLDER)
                    if (chosenFolder != null) {
                        val currentActivity = activity
                        // The pinned-shortcut check runs before the move, on the old path; with no
                        // activity, or a null path checked as "", it can only be false.
                        val hasShortcut = if (currentActivity != null) {
                            com.evvitia.roboform.util.ShortcutManager.getInstance().isShortcutPinned(currentActivity, fileItem?.path ?: "")
                        } else {
                            false
                        }
                        if (fileItem != null) {
                            val path = fileItem.path
                            if (path != null) {
                                // A name RFlib rejects is sanitized on the item itself before
                                // newPath is built, so the item lands under the cleaned name.
                                if (!RFlib.IsGoodFileName(fileItem.getDisplayName())) {
                                    FileNameSanitizer.sanitizeFileName(fileItem)
                                }
                                val newPath = FileItem.makePath(chosenFolder, fileItem.getDisplayName(), fileItem.fileType)
                                // The move runs on the app-wide scope and not on the fragment's
                                // lifecycle, so it finishes after the fragment is gone; activity
                                // is read when the toast or shortcut call runs and may be null
                                // then.
                                App.appScope.launch(Dispatchers.Main) {
                                    try {
                                        fileSystemProvider.moveItem(fileItem.isDirectory(), path, newPath, null)
                                        // Shortcuts are re-pointed from the old path to the new
                                        // one only after moveItem returns without throwing.
                                        if (hasShortcut) {
                                            com.evvitia.roboform.util.ShortcutManager.getInstance().replaceShortcuts(activity, path, newPath)
                                        }
                                    } catch (e: Exception) {
                                        ToastHelper.showError(activity, e.message)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            REQUEST_CODE_CLONE -> {
                if (data != null && data.hasExtra(EXTRA_FILE_ITEM)) {
                    val fileItem = data.getParcelableExtra<FileItem>(EXTRA_FILE_ITEM)
                    val chosenFolder = data.getStringExtra(EXTRA_CHOSEN_FOLDER)
                    if (chosenFolder != null && fileItem != null) {
                        val path = fileItem.path
                        if (path != null) {
                            if (!RFlib.IsGoodFileName(fileItem.getDisplayName())) {
                                FileNameSanitizer.sanitizeFileName(fileItem)
                            }
                            val newPath = FileItem.makePath(chosenFolder, fileItem.getDisplayName(), fileItem.fileType)
                            // The application context is taken before launching, so the strings
                            // still resolve after the fragment detaches, when requireContext would
                            // throw.
                            val appContext = requireContext().applicationContext
                            App.appScope.launch(Dispatchers.Main) {
                                try {
                                    fileSystemProvider.copyItem(fileItem.isDirectory(), path, newPath)
                                    val currentActivity = activity
                                    // An empty parent path or chosen folder stands for the home
                                    // folder and is shown under the homedir_title string.
                                    val sourceFolder = fileItem.parentPath.ifEmpty { appContext.getString(R.string.homedir_title) }
                                    val targetFolder = chosenFolder.ifEmpty { appContext.getString(R.string.homedir_title) }
                                    ToastHelper.show(
                                        currentActivity,
                                        appContext.getString(
                                            R.string.cm_Notification_ItemHasBeenCloned,
                                            fileItem.getDisplayName(),
                                            sourceFolder,
                                            targetFolder
                                        )
                                    )
                                } catch (e: Exception) {
                                    ToastHelper.showError(activity, e.message)
                                }
                            }
                        }
                    }
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The view model lives in this fragment's own store, so a configuration change returns the
     * existing instance and the factory's tab id, shortcut item and auto-submit flag (false when
     * absent) count only at first creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            viewModel = ViewModelProvider(
                viewModelStore,
                TabHostViewModelFactory(it.application!!, tabId, shortcutFileItem, arguments?.getBoolean(BUNDLE_AUTOSUBMIT) ?: false),
                defaultViewModelCreationExtras
            ).get(TabHostViewModel::class)
            // The shortcut item is handed to the view model once; removing it from the arguments
            // keeps a recreated fragment from receiving it again.
            arguments?.run {
                remove(BUNDLE_FILE_ITEM)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated unattached; the binding is reused by the bar refresh, the colour update and the
        // keyboard offset observer.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.f_tab_host, container, false)
        AppLogger.logVerbose(TAG, "onCreateView")

        return binding.root
    }

    /**
     * Clears the per-tab holder's reference only if onViewCreated set it, unregisters the result
     * launcher, and drops any exception from either step.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (::navigationComponents.isInitialized) {
                navigationComponents.tabHostFragment = null
            }
            activityResultLauncher.unregister()
        } catch (e: Exception) {
        }
    }

    /**
     * Debounced refresh of the bar. Each call cancels the previous job and starts one that waits
     * until RESUMED and then 250 ms before updating. Three calls 100 ms apart leave only the
     * third, which updates 250 ms after it. repeatOnLifecycle restarts the block on every return
     * to RESUMED, so the refresh repeats on each resume until the next call cancels the job.
     */
    fun updateNavigationButtons() {
        navigationButtonsJob?.run {
            cancel()
        }
        navigationButtonsJob = lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(250.milliseconds)
                withContext(Dispatchers.Main.immediate) {
                    try {
                        // Nothing changes while this host is being removed, while the top visible
                        // child is a BaseDialog, or while the top BaseFragment is being removed.
                        if (isRemoving)
                            return@withContext
                        val currentFragment = childFragmentManager.fragments.lastOrNull { it.isVisible }
                        if (currentFragment is BaseDialog) {
                            return@withContext
                        }

                        val currentTabError = currentFragment as? BaseFragment
                        if (currentTabError != null && currentTabError.isRemoving)
                            return@withContext

                        binding.run {
                            // All three buttons stay disabled when the top visible child is not a
                            // BaseFragment.
                            menuItemNavForward.isEnabled = currentTabError != null && currentTabError.canGoBack()
                            // Back and Home step out of what the tab's history holds (a folder, a page).
                            val tabCanGoBack = tabControl.getTab(tabId).canGoBack()
                            menuItemNavBack.isEnabled = currentTabError != null && (currentTabError.isRefreshing() || tabCanGoBack)
                            menuItemNavHome.isEnabled = currentTabError != null && (currentTabError.shouldRefreshOnResume() || tabCanGoBack)
                        }

                        // The bar is hidden only for a WebPageFragment whose web view, looked up
                        // by tabControl's current tab id and held weakly, reports fullscreen; a
                        // collected reference or any other child keeps it visible.
                        val hideNavigation = currentFragment is WebPageFragment &&
                                tabControl.webViews[tabControl.currentTabId]?.get()?.isFullscreen() == true
                        binding.bottomNavigation.visibility = if (hideNavigation) View.GONE else View.VISIBLE
                    } catch (t: Throwable) {
                        Logger.logErrorDetail(TAG, t)
                    }
                }
            }
        }
    }

    /**
     * Each resume drops any pending sharing request and sharing event of this tab, then warms up
     * the JS engine.
     */
    override fun onResume() {
        super.onResume()
        AppLogger.logVerbose(TAG, "onResume")
        viewModel.run {
            tabControl.getTab(tabId).pathManager.run {
                sharingRequest = null
                AppLogger.logVerbose("sharing_activity_data", "reset sharing activity data")
                sharingEvents.setValue(null)
            }
        }

        jsRoboFormEngine.warmupEngine()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.logMethodTrace("Inject")

        // Dependencies are taken before super.onViewCreated, and tabControl before the tab is
        // looked up: the browser's one tab list, the app's file system provider and the one JS
        // engine of the process.
        val webComponent = WebComponent.get(requireContext())
        val appGraph = AppComponentHolder.get(requireContext())
        tabControl = webComponent.tabControlProvider.get()
        fileSystemProvider = appGraph.fileSystemProviderProvider.get()
        jsRoboFormEngine = JSRoboFormEngine.getInstance(
            tabControl,
            appGraph.restrictionManagerProvider.get(),
            fileSystemProvider
        )
        // The per-tab component is found by tabId; Providers.initialize runs again on every view
        // creation.
        val tabComponent = AppComponents.tabComponents(tabId)
        Logger.logDebug(TAG, "attachComponent: tabComponent $tabComponent, tabHostId = $tabId")
        with(tabComponent) {
            navigationComponents = navigationComponentsProvider.get()
            Providers.initialize(appComponent.dependencyProvider)
            tabSettings = appComponent.settingsProvider.get()
            identityRepository = appComponent.identityRepositoryProvider.get()
        }
        Logger.logDebug(TAG, "attachComponent: TabControl getTab $tabId !!!")
        tab = tabControl.getTab(tabId)

        super.onViewCreated(view, savedInstanceState)

        binding.bottomNavigation.visibility = View.VISIBLE

        // All five buttons share one click handler, which tells them apart by id. The focus links
        // below chain them left to right as home, back, forward, new tab and the tab selector,
        // which is reached as R.id.btnTabChoice.
        listOf(
            binding.menuItemNavHome,
            binding.menuItemNavBack,
            binding.menuItemNavForward,
            binding.menuItemNewTab,
            binding.tabsSelectButton.binding.imageButton
        ).forEach {
            it.isFocusable = true
            it.setOnClickListener { button -> onNavigationButtonClick(button) }
        }
        binding.menuItemNavHome.nextFocusRightId = R.id.menu_item_nav_back
        binding.menuItemNavBack.nextFocusLeftId = R.id.menu_item_nav_home
        binding.menuItemNavBack.nextFocusRightId = R.id.menu_item_nav_forward
        binding.menuItemNavForward.nextFocusLeftId = R.id.menu_item_nav_back
        binding.menuItemNavForward.nextFocusRightId = R.id.menu_item_new_tab
        binding.menuItemNewTab.nextFocusLeftId = R.id.menu_item_nav_forward
        binding.menuItemNewTab.nextFocusRightId = R.id.btnTabChoice
        binding.tabsSelectButton.binding.imageButton.nextFocusLeftId =
            R.id.menu_item_new_tab

        // Publishes this host to the per-tab holder; onDestroyView clears it again.
        if (::navigationComponents.isInitialized) {
            navigationComponents.tabHostFragment = this
        }

        binding.tabTitleButton.setOnClickListener(TabHostClickListener(this, 0))

        // Touches on swipeArea feed a GestureDetector whose listener reports swipes past the 50
        // threshold to the touch listener, which acts on swipeLayout and only for the left and
        // right directions.
        val swipeTouchListener = SwipeTouchListener(SwipeAction(29, this))
        val swipeArea = binding.swipeArea
        val swipeLayout = binding.swipeLayout
        val directions = listOf(
            SwipeLayoutToHideAndShow.SwipeDirection.LEFT,
            SwipeLayoutToHideAndShow.SwipeDirection.RIGHT
        )
        val gestureListener = SwipeGestureListener(swipeTouchListener)
        swipeTouchListener.gestureDetector = GestureDetector(swipeArea.context, gestureListener)
        swipeTouchListener.targetView = swipeLayout
        swipeTouchListener.directions = directions
        gestureListener.swipeThreshold = 50
        swipeArea.setOnTouchListener(swipeTouchListener)

        // The upgrade button starts buying the Everywhere subscription.
        binding.upgradeButton.setOnClickListener { (activity as? ProtectedFragmentsActivity)?.showUpgrade() }

        (activity as? ProtectedFragmentsActivity)?.applyStatusBarColor(ToastHelper.getThemeColor(context, R.attr.colorSurface))

        // The view model's action events (start page, web page, app to open ...) are handled by
        // UiEventHandler's tab host branch.
        viewModel.actionEventsCopy.observe(viewLifecycleOwner, ObserverAdapter(1, UiEventHandler(1, this)))

        // A tool handed to this tab (TabHostFragmentManager.openToolFragment) opens in it.
        pendingEvents.observe(viewLifecycleOwner, Observer<Any?> {
            startToolFragment(it as ToolsActivity.ToolFragment, tabId, null)
        })

        // The bar sits above the keyboard: the offset becomes its bottom margin, and it keeps an
        // 8 dp elevation only while the offset is zero.
        (activity as? ProtectedFragmentsActivity)?.lockStatusLiveData?.observe(
            viewLifecycleOwner,
            Observer<Int?> { offset ->
                val bar = binding.bottomNavigation
                // The 8 dp elevation is converted to pixels and applies only at offset 0; the
                // offset!! requires the live data never to post null.
                bar.elevation = (if (offset == 0) MetricsConverter.dpToPx(bar.context, 8f) else 0).toFloat()
                val marginLayoutParams = bar.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.setMargins(0, 0, 0, offset!!)
                bar.layoutParams = marginLayoutParams
            }
        )

        // Page changes of this tab, and the start page items of the activity-shared model below,
        // each go to their own TabHostHandler branch; since the model is shared, every tab host
        // with a view observes those items.
        tabControl.getTab(tabId).getPageState().currentPageChanges.observe(
            viewLifecycleOwner,
            TabHostHandler(this, 0)
        )
        // A folder opened or left (a row, Home, the Back key) changes the tab's path: the bar's Home and back follow it.
        tabControl.getTab(tabId).pathManager.pathInput.observe(viewLifecycleOwner, Observer<Any?> { updateNavigationButtons() })

        with(startPageViewModel) {
            fileToOpen.observe(viewLifecycleOwner, TabHostHandler(this@TabHostFragment, 1))
            fileToFill.observe(viewLifecycleOwner, TabHostHandler(this@TabHostFragment, 2))
            fileToLogIn.observe(viewLifecycleOwner, TabHostHandler(this@TabHostFragment, 3))
            fileToChangePassword.observe(viewLifecycleOwner, TabHostHandler(this@TabHostFragment, 4))
            openedItem.observe(viewLifecycleOwner, TabHostHandler(this@TabHostFragment, 6))
        }

        webViewModel.primaryRef.observe(viewLifecycleOwner, TabHostHandler(this, 7))

        // Child attach and back-stack changes are handed to listeners bound to this host.
        childFragmentManager.addFragmentOnAttachListener(ChildFragmentListener(2, this))
        childFragmentManager.addOnBackStackChangedListener(ChildFragmentCallback(this, 2))

        viewModel.run {
            val events = this.actionEvents
            val currentTabData = this.currentTab

            AppLogger.logMethodEnter()
            // Ordinal 0 (HOME_PAGE) shows the start page with its saved state, 1 (WEB_TAB) the
            // web tab. Any other tab type throws.
            when (currentTabData.tabType.ordinal) {
                0 -> TabHostViewModel.showStartPage(this, null, null, 7)
                1 -> TabHostViewModel.openWebTab(this)
                else -> throw NoWhenBranchMatchedException()
            }

            // A restricted licence posts only RestrictedEvent and the item is kept. Otherwise the
            // item is dispatched once and then cleared, so it is not reopened.
            item?.let { fileItem ->
                if (getAccountLicenseInfo().isLicenseRestricted()) {
                    events.setValue(RestrictedEvent.INSTANCE)
                } else {
                    // The tab is marked WEB_TAB before dispatch for every file type, including the
                    // items that only become the path manager's current item.
                    currentTabData.setTabType(Tab.TabType.WEB_TAB)
                    when (fileItem.fileType) {
                        // A bookmark opens as a single page. A passcard opens for filling,
                        // honouring openAsNew.
                        com.evvitia.roboform.filesystem.fileitem.FileType.BOOKMARK -> events.setValue(OpenWebBrowserData(fileItem, false, false, null))
                        com.evvitia.roboform.filesystem.fileitem.FileType.PASSCARD -> events.setValue(OpenWebBrowserData(fileItem, true, openAsNew, null))
                        else -> currentTabData.pathManager.setCurrentItem(fileItem)
                    }
                    // Cleared only on the unrestricted path, so a restricted licence leaves the
                    // item for a later view creation.
                    item = null
                }
            }

            // An enterprise account switches enterprise mode on, and only when it is not already
            // on.
            if (restrictionManager.isEnterpriseAccount && !Preferences.isEnterpriseMode()) {
                Preferences.setEnterpriseMode(true, true)
            }

            // observeForever keeps licenseObserver attached regardless of the view's lifecycle.
            currentTabData.pathManager.sharingEventsPublic.observeForever(licenseObserver)
        }
    }

    /**
     * The bottom bar's buttons: home, back and forward act on the tab's host fragment (back and
     * forward are its isLockRequired and hasBackAction steps), new tab opens a blank tab once the
     * tab previews are captured, and the tab button opens the tab selector. Other ids do nothing.
     */
    private fun onNavigationButtonClick(button: View) {
        // The host is taken from the view model's provider, not assumed to be this; when it is
        // null, home, back and forward do nothing.
        val hostFragment = viewModel.secondaryProvider.tabHostFragment
        when (button.id) {
            R.id.menu_item_nav_home -> hostFragment?.openHomeTab()
            R.id.menu_item_nav_back -> hostFragment?.isLockRequired()
            R.id.menu_item_nav_forward -> hostFragment?.hasBackAction()
            R.id.menu_item_new_tab -> {
                val manager = viewModel.tabHostFragmentManager
                // Tab previews are captured before the blank tab opens, so the selector shows the
                // tab as it was when the button was pressed.
                manager.captureTabBitmaps()
                manager.tabManager.activity?.openUrlInTab("about:blank", false, true)
            }
            R.id.btnTabChoice -> viewModel.tabHostFragmentManager.showTabSelector(true)
        }
    }

    /**
     * Shows or refreshes the start page on the main thread. With no current fragment, it builds a
     * NewStartPageFragment for the WEB_ONLY variant or a StartPageHostFragment otherwise, then
     * either resets or restores the saved state and folder, and adds the result through
     * addFragment. With a current fragment, a reset pops its inner back stack and resets the tab,
     * while otherwise the state and folder are restored and a tab switch is posted.
     */
    suspend fun showStartPageFragment(
        currentFragment: Fragment?,
        reset: Boolean,
        fragmentInfo: FragmentInfo?,
        folderPath: String?
    ) {
        withContext(Dispatchers.Main) {
            // Resolved first because the branches below read tab.currentPage.
            tab.ensureInitialCurrentPageResolved(requireContext())
            if (currentFragment == null) {
                val newFragment: BaseFragment
                if (StartPageSettings.getStartPageVariant() == StartPageVariant.WEB_ONLY) {
                    // A reset always passes an empty folder path; a null folderPath without reset
                    // leaves the key out. For example, reset with folderPath "/a" puts "".
                    val historyFolderPath = if (reset) "" else folderPath
                    val startPageFragment = NewStartPageFragment()
                    val args = Bundle()
                    args.putLong("NewStartPageFragment.Bundle.TAB_ID", tabId)
                    if (historyFolderPath != null) {
                        args.putString("history_folder_path", historyFolderPath)
                    }
                    startPageFragment.arguments = args
                    newFragment = startPageFragment
                } else {
                    newFragment = StartPageHostFragment()
                    newFragment.arguments = Bundle()
                    newFragment.arguments?.putLong("StartPageHostFragment.Bundle.TAB_ID", tabId)
                }
                // On reset the saved state and folderPath are ignored: the path state and start
                // page are reset before the fragment is added.
                if (reset) {
                    tab.resetPathState()
                    resetTab()
                    addFragment(this@TabHostFragment, newFragment)
                    updateNavigationButtons()
                    return@withContext
                }
                if (fragmentInfo != null) {
                    val state = fragmentInfo.getSavedState(newFragment)
                    if (state != null) {
                        newFragment.setInitialSavedState(state)
                    }
                }
                if (folderPath != null) {
                    // The folder is set on the path manager before the fragment is added, so the
                    // new start page sees it.
                    tab.pathManager.setPath(folderPath)
                }
                addFragment(this@TabHostFragment, newFragment)
                updateNavigationButtons()
                return@withContext
            }

            if (reset) {
                if (currentFragment is StartPageHostFragment) {
                    currentFragment.childFragmentManager.run {
                        if (backStackEntryCount > 1) {
                            // Pops everything above the first entry and keeps that one: three
                            // entries leave one, and a single entry is left alone.
                            popBackStackImmediate(getBackStackEntryAt(0).name, 0)
                        }
                    }
                }
                tab.resetPathState()
                resetTab()
            } else {
                if (fragmentInfo != null) {
                    val state = fragmentInfo.getSavedState(currentFragment)
                    if (state != null) {
                        currentFragment.setInitialSavedState(state)
                    }
                }
                if (folderPath != null) {
                    tab.pathManager.setPath(folderPath)
                }
                // The tab type is derived after setPath, from the page as it now stands.
                val tabType = TabType.fromPageInfo(tab.currentPage)
                if (currentFragment is StartPageHostFragment) {
                    // Posted to the view's queue, so the switch runs on a later main-loop pass; a
                    // fragment without a view gets no switch.
                    currentFragment.view?.post(StartPageTabSwitch(currentFragment, tabType))
                }
            }

            if (currentFragment is NewStartPageFragment) {
                // Runs for both reset and restore, with the same folderPath and reset flag.
                currentFragment.view?.post(DeferredAction(2, currentFragment, folderPath, reset))
            }
            updateNavigationButtons()
        }
    }

    /**
     * Applies the configured start page to the tab; returns true when something changed.
     */
    private suspend fun resetTab(): Boolean {
        val currentFragment = childFragmentManager.fragments.lastOrNull { it.isVisible }
        if (currentFragment is NewStartPageFragment) {
            // The page a new tab opens on; none found for the stored position changes nothing.
            val pageInfo = DataStoreHelper.getPageTypeForNewTab(requireContext()) ?: return false
            if (tab.currentPage === pageInfo) {
                return false
            }
            tab.navigateToStartPage(pageInfo)
            return true
        }

        val currentType = (currentFragment as? StartPageHostFragment)?.currentTabType()
        val openNewTabOn = DataStoreHelper.getOpenNewTabOn(requireContext())
        val targetType = when (openNewTabOn.ordinal) {
            1 -> TabType.ALL_ITEMS
            2 -> TabType.LOGINS
            3 -> TabType.PINNED
            else -> return false
        }
        if (currentType == targetType) {
            return false
        }
        tabListViewModel.openTabRequest.setValue(TabTypeRequest(tabId, targetType))
        return true
    }

    /**
     * Home on a start page screen resets it in place; on any other top child, the view model is
     * asked to show the start page.
     */
    fun openHomeTab() {
        val homeFragment = childFragmentManager.fragments.lastOrNull { it.isVisible }
        if (homeFragment is StartPageHostFragment) {
            resetHome()
        } else if (homeFragment is NewStartPageFragment) {
            resetHome()
        } else {
            TabHostViewModel.showStartPage(viewModel, null, null, 6)
        }
    }

    /**
     * Takes the first start page child, not the topmost one: a NewStartPageFragment resets its own
     * state and a StartPageHostFragment pops its inner back stack to the first entry. The tab's
     * history is then cleared, its restore state dropped and the host activity notified. The path
     * reset and the start page reapply follow, the latter in a coroutine because resetTab
     * suspends.
     */
    fun resetHome() {
        val homeFragment =
            childFragmentManager.fragments.firstOrNull { it is StartPageHostFragment || it is NewStartPageFragment }

        if (homeFragment != null) {
            if (homeFragment is NewStartPageFragment) {
                homeFragment.resetState()
            }
            if (homeFragment is StartPageHostFragment) {
                homeFragment.childFragmentManager.run {
                    if (backStackEntryCount > 1) {
                        popBackStackImmediate(getBackStackEntryAt(0).name, 0)
                    }
                }
            }
            tab.apply {
                // Step back over file and identity entries opened on top of the home page.
                var index = historyIndex.coerceIn(-1, history.size - 1)
                // For example, history [start screen, file, identity] with index 2 steps to 1 and
                // then 0, where the loop stops and the start screen's page becomes current; any
                // other entry type stops it earlier.
                while (index > 0) {
                    val entry = history[index]
                    if (entry !is HistoryEntry.FileEntry && entry !is HistoryEntry.IdentityInstanceEntry) {
                        break
                    }
                    index--
                }
                historyIndex = index

                (history.getOrNull(index) as? HistoryEntry.StartPageScreenEntry)?.let {
                    currentPage = it.page
                }
                // Home starts the history over, as a reset of TabHostViewModel.showStartPage does; the start page records its top again.
                history.clear()
                // The log below therefore always reports size 0 and index -1.
                historyIndex = -1

                AppLogger.logVerbose(
                    "test_navigation",
                    "history size ${history.size} index $historyIndex home owner ${history.getOrNull(historyIndex)}"
                )

                getPageState().restoreState = null
                startForResetHome()
                AppLogger.logMethodEnter()
                // A non-null host activity must be a MainActivity, or the cast throws
                // ClassCastException.
                val listener = hostActivity
                if (listener != null) {
                    (listener as MainActivity).tabUpdateCallback?.onTabUpdated()
                }
            }
        }

        tab.resetPathState()

        // Runs after resetHome returns; a visible NewStartPageFragment is reloaded only after
        // resetTab has applied the configured page.
        lifecycleScope.launch {
            resetTab()
            val startPageFragment = childFragmentManager.fragments
                .firstOrNull { it is NewStartPageFragment && it.isVisible } as? NewStartPageFragment
            startPageFragment?.reloadPage("resetHome", "")
            updateNavigationButtons()
        }
    }

    /**
     * The text colour starts from the theme's bottomMenuIconColor, or -1 when that attribute does
     * not resolve, and colour.textColor overrides it. A given background colour paints the bar and
     * the four buttons; without one, they go back to their default drawables. The tab selector
     * button is styled in its own try, so a failure there leaves the rest applied; anything else
     * thrown is logged to the cloud.
     */
    fun updateNavigationBarColors(colour: StatusBarColors) {
        val backgroundColor = colour.backgroundColor
        try {
            val context = activity
            if (context != null) {
                val typedValue = TypedValue()
                var textColor = if (context.theme.resolveAttribute(R.attr.bottomMenuIconColor, typedValue, true)) {
                    ContextCompat.getColor(context, typedValue.resourceId)
                } else {
                    -1
                }
                colour.textColor?.let { textColor = it }
                binding.run {
                    if (backgroundColor != null) {
                        bottomNavigation.setBackgroundColor(backgroundColor)
                        menuItemNavHome.setBackgroundColor(backgroundColor)
                        menuItemNavBack.setBackgroundColor(backgroundColor)
                        menuItemNavForward.setBackgroundColor(backgroundColor)
                        menuItemNewTab.setBackgroundColor(backgroundColor)
                    } else {
                        bottomNavigation.setBackgroundResource(R.drawable.bg_bottom_navigation)
                        menuItemNavHome.setBackgroundDrawable(DrawableUtils.getDrawableFromAttr(context, R.attr.selectableItemBackground))
                        menuItemNavBack.setBackgroundDrawable(DrawableUtils.getDrawableFromAttr(context, R.attr.selectableItemBackground))
                        menuItemNavForward.setBackgroundDrawable(DrawableUtils.getDrawableFromAttr(context, R.attr.selectableItemBackground))
                        menuItemNewTab.setBackgroundDrawable(DrawableUtils.getDrawableFromAttr(context, R.attr.selectableItemBackground))
                    }
                    // The icons are tinted with the text colour whether or not a background colour
                    // was given.
                    menuItemNavHome.drawable?.setTint(textColor)
                    menuItemNavBack.drawable?.setTint(textColor)
                    menuItemNavForward.drawable?.setTint(textColor)
                    menuItemNewTab.drawable?.setTint(textColor)

                    try {
                        tabsSelectButton.setTint(textColor)
                        if (backgroundColor != null) {
                            tabsSelectButton.setBackgroundColor(backgroundColor)
                        } else {
                            tabsSelectButton.setBackgroundDrawable(
                                DrawableUtils.getDrawableFromAttr(context, R.attr.selectableItemBackground)
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (t: Throwable) {
            Logger.logErrorToCloud(TAG, "updateNavigationBarColors with $colour", t)
        }
    }

}

/*
 * Shows one tab's start page: a tab strip and pager of item-kind pages, such as pinned items,
 * logins, identities, authenticator, safe notes, bookmarks, contacts and all items, for the tab
 * that tabControl holds under the id in the arguments. onViewCreated builds the pager from the
 * saved tab list or a computed one, then rebuilds it through createAdapter when item types, pinned
 * state, an authenticator request or the split-pane width changes. Selecting a tab saves it, moves
 * the tab's current page and refreshes the toolbar header, which also follows the title and
 * back-button values in the activity-scoped StartPageViewModel. Window insets are applied as tab
 * padding and header margins from a watcher and on configuration changes.
 */
package com.evvitia.roboform.main.ui

import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.identity.IdentityTabController
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filenavigator.TabType
import com.evvitia.roboform.main.adapter.StartPageAdapter
import com.evvitia.roboform.main.adapter.TabFragment
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.filesystem.provider.ReloadData
import com.evvitia.roboform.main.mvp.PinnedViewModel
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.services.fileimage.FileImageRequest
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.WindowSizeUtils
import com.evvitia.roboform.util.setVisible
import com.evvitia.roboform.web.TabControl
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.BaseProtectedFragment
import unnamed.FileIconFactory
import unnamed.FragmentTabsBinding
import unnamed.StartPageItemTypes
import unnamed.NavigatorViewModel
import unnamed.StartPageViewModel
import unnamed.AppComponents.TabComponents
import unnamed.TabFragmentPagerAdapter
import unnamed.TabHostFragmentHolder
import unnamed.WebViewModelFactory
import unnamed.WindowInsetsWatcher
import unnamed.formatTitle
import unnamed.observeIdentityHeader
import unnamed.styleTabs

/**
 * The lateinit dependencies are filled in onCreate(Bundle) and binding in onCreateView;
 * onViewCreated and every later method read both, so the fragment must be created while attached
 * to an activity.
 */
class StartPageFragment : BaseProtectedFragment() {

    /**
     * Taken from the activity's ViewModelStore, so it outlives this fragment's view and survives
     * view rebuilds.
     */
    lateinit var pinnedViewModel: PinnedViewModel

    lateinit var tabControl: TabControl

    lateinit var navigationComponents: TabHostFragmentHolder

    lateinit var mDefaultFileImageProvider: FileIconFactory

    lateinit var identityTabController: IdentityTabController

    /**
     * Replaced on every createAdapter and set to null in onDestroyView; its tabTypes is the list
     * the strip currently shows and is compared against freshly computed lists to skip needless
     * rebuilds.
     */
    var tabsAdapter: TabFragmentPagerAdapter? = null
    /**
     * Only one mediator is attached at a time: createAdapter detaches the old one before attaching
     * a new one.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    lateinit var binding: FragmentTabsBinding

    // Tab to restore instead of opening a new page when it gets selected
    var pendingTab: TabType? = null

    /**
     * Restarted on each onViewCreated, stopped in onDestroy.
     */
    private var insetsWatcher: WindowInsetsWatcher? = null

    // Margin end of the header before the window insets were added
    private var initialHeaderMarginEnd: Int? = null

    /**
     * The split-pane state at the last createAdapter; a change across the 600dp width is what
     * triggers a rebuild in refreshIdentityDetailsSplitPaneAfterBoundsChange.
     */
    private var lastWideLayout: Boolean? = null

    // The pinned tabs refresh is delayed until the view is resumed
    private var pinnedRefreshPending = false
    /**
     * The latest value from hasPinnedItems, applied once the pending refresh can run while
     * resumed.
     */
    private var pinnedStateOnResume = false

    /**
     * Activity-scoped, so title, back button, selected tab and authenticator data are shared with
     * the pages and the host.
     */
    private val tabViewModel: StartPageViewModel by activityViewModels()

    private val navigatorViewModel: NavigatorViewModel by activityViewModels()

    /**
     * createAdapter removes this listener before swapping the pager adapter and adds it back last,
     * so selections made while rebuilding do not run it.
     */
    private val tabSelectListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let { selectedTab ->
                lifecycleScope.launch {
                    // After onDestroyView the adapter is null, and a position with no tab type
                    // ends the selection here too.
                    val adapter = tabsAdapter ?: return@launch
                    val type = adapter.getTabType(selectedTab.position) ?: return@launch
                    val pageInfo = NavigatorPageInfo.fromTabType(type)
                    Preferences.setStartingTabPosition(pageInfo)
                    val currentTab = tabControl.getTab(getTabId())
                    // A pending tab only becomes the current page, keeping its path; any other tab
                    // navigates to its start page with an empty path and clears the path manager.
                    if (pendingTab == type) {
                        pendingTab = null
                        currentTab.currentPage = pageInfo
                    } else {
                        currentTab.navigateToStartPage(pageInfo, "")
                        currentTab.pathManager.setPath("")
                    }
                    // The newly shown tab starts at its own page: no folder title, no back button.
                    tabViewModel.title.value = ""
                    tabViewModel.showBackButton.value = false
                    openTab(type)

                    // Posted so the indicator scrolls after the strip has laid out the new
                    // selection.
                    binding.tabLayout.post {
                        binding.tabLayout.setScrollPosition(selectedTab.position, 0f, true)
                    }

                    // Give the menu back to the pages of the selected tab
                    childFragmentManager.fragments.filter { (it as? TabFragment)?.tabType == type }.forEach { fragment ->
                        val navigatorFragment = fragment as? TabFragment
                        if (navigatorFragment != null && navigatorFragment.view != null) {
                            navigatorFragment.requireActivity().addMenuProvider(
                                navigatorFragment.menuProvider,
                                navigatorFragment.viewLifecycleOwner,
                            )
                        }
                    }

                    navigationComponents.tabHostFragment?.updateNavigationButtons()
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    private val headerClickListener = View.OnClickListener {
        // Opens the identity selector for whatever tab is current, not for the tab that was
        // clicked.
        identityTabController.showSelector(currentTabType(), childFragmentManager)
    }

    override fun getLogTag(): String = TAG

    /**
     * Dependencies come from the per-tab component for getTabId; with no activity none are set and
     * later access throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hostActivity = activity
        if (hostActivity != null) {
            val component = TabComponents.forTab(getTabId())
            tabControl = component.sessionComponent.tabControlProvider.get()
            navigationComponents = component.navigationComponentsProvider.get()
            val appComponent = component.appComponent
            mDefaultFileImageProvider = appComponent.fileImageProvider.get()
            identityTabController = appComponent.identityTabControllerProvider.get()
            val factory = WebViewModelFactory(hostActivity.application, getTabId(), 2)

            pinnedViewModel = ViewModelProvider(
                hostActivity.viewModelStore,
                factory,
                hostActivity.defaultViewModelCreationExtras,
            )[PinnedViewModel::class.java]
        }
    }


    /**
     * Installs the toolbar and stores the color resolved from dialogTextColor in optionsMenuId, or
     * -1 when the theme lacks the attribute. It runs from onViewCreated and every onResume, so it
     * needs binding to exist.
     */
    override fun onCreate() {
        (activity as ProtectedFragmentsActivity?)?.setToolbar(binding.toolbar)
        val context = requireContext()
        val value = TypedValue()
        optionsMenuId = if (context.theme.resolveAttribute(R.attr.dialogTextColor, value, true)) {
            ContextCompat.getColor(context, value.resourceId)
        } else {
            -1
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTabsBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Child pages are removed and the pager drops its adapter before the reference is cleared; the
     * isInitialized check covers a view that was never created.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        tabsAdapter?.removeAllFragments()
        if (::binding.isInitialized) {
            binding.viewPager.adapter = null
        }
        tabsAdapter = null
    }

    override fun onDestroy() {
        insetsWatcher?.stop()
        insetsWatcher = null
        super.onDestroy()
    }


    /**
     * A size change can move the insets and cross the split-pane width, so both are recomputed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (::binding.isInitialized) {
            val root = binding.root
            applyInsets(WindowSizeUtils.getStartInset(root), WindowSizeUtils.getEndInset(root))
            refreshIdentityDetailsSplitPaneAfterBoundsChange()
        }
    }


    override fun onResume() {
        // Runs before super.onResume, so the toolbar is set again each time the page comes back.
        onCreate()

        super.onResume()

        // Posted because the view lifecycle only reaches RESUMED after onResume returns; run
        // inline, refreshPinnedTabsWhenResumed would see it not yet resumed and keep waiting.
        if (pinnedRefreshPending) {
            val root = binding.root
            root.post { refreshPinnedTabsWhenResumed() }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val root = binding.root
        // Stops a watcher left from an earlier view so only the current root drives applyInsets.
        insetsWatcher?.stop()
        val watcher = WindowInsetsWatcher(root) {
            applyInsets(WindowSizeUtils.getStartInset(root), WindowSizeUtils.getEndInset(root))
        }
        watcher.start()
        insetsWatcher = watcher

        onCreate()

        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.run {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
            show()
        }

        binding.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.subtitleText.setOnClickListener(headerClickListener)
        // The search control opens the search over the start page (its host's onSearchRequested).
        binding.root.findViewById<View>(R.id.searchView).setOnClickListener { listener?.onSearchRequested() }

        val itemTypesProvider = pinnedViewModel.fileSystemProvider.itemTypesProvider
        val itemTypes = itemTypesProvider.itemTypes
        // Asks for fresh item types; the result arrives through the itemTypes LiveData collected
        // below.
        itemTypesProvider.requestReload(ReloadData.ITEM_TYPES)

        viewLifecycleOwner.lifecycleScope.launch {
            val savedTabs = Preferences.startPageTabs
            // The first build uses the saved list as it stands; only an empty saved list is
            // computed through getTabs, which also saves it.
            if (savedTabs.isNotEmpty()) {
                createAdapter(savedTabs, null)
            } else {
                createAdapter(getTabs(), null)
            }
            // Rebuild the tabs whenever the available item types change
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                itemTypes.asFlow().collectLatest { types ->
                    if (types == null) return@collectLatest
                    val tabs = getTabs(types)
                    if (tabsAdapter?.tabTypes != tabs) {
                        createAdapter(tabs, null)
                    }
                }
            }
        }

        // The flag stays set until refreshPinnedTabsWhenResumed runs while resumed, so a change
        // seen while paused is applied on the next onResume.
        pinnedViewModel.fileSystemProvider.hasPinnedItems().observe(viewLifecycleOwner) { hasPinned ->
            pinnedRefreshPending = true
            pinnedStateOnResume = hasPinned
            refreshPinnedTabsWhenResumed()
        }

        tabViewModel.selectedTab.observe(viewLifecycleOwner) { selectTab(it) }

        observeIdentityHeader(
            viewLifecycleOwner,
            this::currentTabType,
            this::isIdentityDetailsSplitPaneLayout,
            { type: TabType -> updateHeader(type, "") },
            { refreshIdentityDetailsSplitPaneAfterBoundsChange() },
            identityTabController.stateLiveData,
            identityTabController.contactStateLiveData,
        )

        // Title and back button each pair their new value with the other's current value, so
        // either change redraws the header the same way.
        tabViewModel.title.observe(viewLifecycleOwner) { updateTitle(it, tabViewModel.showBackButton.value ?: false) }

        tabViewModel.showBackButton.observe(viewLifecycleOwner) { updateTitle(tabViewModel.title.value ?: "", it) }

        // Rebuilds the pager with the authenticator tab selected; the page is set first so
        // currentTabType agrees with the pager, and the request data is published last through the
        // view model the adapter was given.
        tabControl.authenticatorRequest.observe(viewLifecycleOwner) { data ->
            viewLifecycleOwner.lifecycleScope.launch {
                val tabs = getTabs(itemTypes.value)
                // The tab's page, which Back shows again (the pager moves with the tab listener off).
                tabControl.getTab(getTabId()).currentPage = NavigatorPageInfo.fromTabType(TabType.AUTHENTICATOR)
                createAdapter(tabs, TabType.AUTHENTICATOR)
                tabViewModel.authenticatorData.value = data
            }
        }
    }

    /**
     * Tab padding is the inset less the 12dp side margin, never below 0: with a start inset of
     * 48px and a margin of 36px the padding is 12px, and with an inset of 20px it is 0. The header
     * gets the full start inset and its first end margin plus the end inset.
     */
    private fun applyInsets(start: Int, end: Int) {
        val insets = WindowSizeUtils.computeInsets(start, end, binding.root, true)
        val endInset = insets.end
        val startInset = insets.start
        val sidePadding = resources.getDimensionPixelSize(R.dimen.margin_12dp)
        val paddingStart = (startInset - sidePadding).coerceAtLeast(0)
        val paddingEnd = (endInset - sidePadding).coerceAtLeast(0)

        val tabsContainer = binding.tabsContainer
        // Padding is only set when it changes, which avoids a layout request on every inset
        // callback.
        if (tabsContainer.paddingStart != paddingStart || tabsContainer.paddingEnd != paddingEnd) {
            tabsContainer.setPaddingRelative(paddingStart, tabsContainer.paddingTop, paddingEnd, tabsContainer.paddingBottom)
        }

        val params = binding.subtitleText.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            // The first end margin is kept once, so repeated calls do not pile up: base 16 plus an
            // end inset of 24 gives 40, and a later inset of 0 gives 16 again.
            val baseMarginEnd = initialHeaderMarginEnd ?: params.marginEnd.also { initialHeaderMarginEnd = it }
            val marginEnd = baseMarginEnd + endInset
            if (params.marginStart != startInset || params.marginEnd != marginEnd) {
                params.marginStart = startInset
                params.marginEnd = marginEnd
                binding.subtitleText.layoutParams = params
            }
        }

        // Posted so the split-pane check reads the width after layout.
        binding.tabLayout.post {
            refreshIdentityDetailsSplitPaneAfterBoundsChange()
        }
    }

    /**
     * Builds the available tabs in a fixed order, then rearranges them by the saved order and
     * saves the result. Pinned shows when hasPinnedItems or, if that is null, the stored flag says
     * so; identities and contacts fall back to stored flags only when itemTypes is null.
     */
    private suspend fun getTabs(itemTypes: StartPageItemTypes? = null, hasPinnedItems: Boolean? = null): List<TabType> {
        val savedTabs = Preferences.startPageTabs
        val showPinned = hasPinnedItems ?: DataStoreHelper.hasPinned(requireContext())
        val hasIdentitiesStored = Preferences.sharedPreferences.getBoolean("pref_has_identities", false)
        val hasContactsStored = Preferences.sharedPreferences.getBoolean("pref_has_contacts", false)

        val tabTypes = ArrayList<TabType>()
        if (showPinned) {
            tabTypes.add(TabType.PINNED)
        }
        tabTypes.add(TabType.LOGINS)
        if (itemTypes?.hasIdentities ?: hasIdentitiesStored) {
            tabTypes.add(TabType.IDENTITIES)
        }
        tabTypes.add(TabType.AUTHENTICATOR)
        tabTypes.add(TabType.SAFENOTES)
        // Once bookmarks is in the saved list it stays offered, even when the item types report no
        // bookmarks.
        if (itemTypes?.hasBookmarks == true || savedTabs.contains(TabType.BOOKMARKS)) {
            tabTypes.add(TabType.BOOKMARKS)
        }
        if (itemTypes?.hasContacts ?: hasContactsStored) {
            tabTypes.add(TabType.CONTACTS)
        }
        tabTypes.add(TabType.ALL_ITEMS)

        // Keep the saved order of the tabs that are still available
        val finalList = ArrayList<TabType>(savedTabs.filter { tabTypes.contains(it) }.distinct())
        // Pinned always leads when shown, wherever it was saved.
        if (showPinned) {
            val pinnedType = TabType.PINNED
            finalList.remove(pinnedType)
            finalList.add(0, pinnedType)
        }
        // New tabs go before the "all items" tab
        for (type in tabTypes) {
            if (!finalList.contains(type)) {
                val index = finalList.indexOf(TabType.ALL_ITEMS)
                if (index >= 0) {
                    finalList.add(index, type)
                } else {
                    finalList.add(type)
                }
            }
        }

        // The stored flags change only when item types are known, so they keep serving later calls
        // made without them.
        if (itemTypes != null) {
            Preferences.setHasIdentities(itemTypes.hasIdentities)
            Preferences.setHasContacts(itemTypes.hasContacts)
        }
        Preferences.setStartPageTabs(finalList)
        return finalList
    }


    /**
     * Order matters: the listener comes off before the new adapter goes in, the pager is
     * positioned, the mediator is reattached, the chosen tab is opened by hand and the listener
     * returns last.
     */
    private suspend fun createAdapter(types: List<TabType>, selectedType: TabType?) {
        val binding = binding
        val tabLayout = binding.tabLayout
        val viewPager = binding.viewPager
        val isSplitPane = isIdentityDetailsSplitPaneLayout()
        lastWideLayout = isSplitPane

        val fragmentManager = childFragmentManager
        val tabId = getTabId()
        val screenSize = WindowSizeUtils.getScreenSizeDp(requireContext())
        val width = screenSize.width
        val height = screenSize.height
        // Counts as a large screen at 600dp wide and 480dp high or more.
        val isLargeScreen = width > 0 && height > 0 && width >= 600 && height >= 480
        tabsAdapter = TabFragmentPagerAdapter(
            fragmentManager,
            tabId,
            types,
            isLargeScreen,
            isSplitPane,
            viewLifecycleOwner.lifecycle,
            tabViewModel.authenticatorData,
        ).apply { removeAllFragments() }

        tabLayout.apply {
            removeOnTabSelectedListener(tabSelectListener)
            clearOnTabSelectedListeners()
        }

        viewPager.adapter = tabsAdapter

        // The requested tab, or the current one, is kept when offered; otherwise the first tab is
        // used and becomes the tab's current page, so a current CONTACTS page whose tab was
        // removed moves to the first tab.
        var defaultType = selectedType ?: currentTabType()
        if (tabsAdapter?.tabTypes?.contains(defaultType) == false) {
            defaultType = tabsAdapter?.tabTypes?.firstOrNull() ?: defaultType
            tabControl.getTab(getTabId()).currentPage = NavigatorPageInfo.fromTabType(defaultType)
        }
        // indexOf gives -1 only when the tab is missing, which here means an empty list; that is
        // coerced to position 0.
        val pos = tabsAdapter?.tabTypes?.indexOf(defaultType)?.coerceAtLeast(0) ?: 0
        viewPager.setCurrentItem(pos, false)

        tabLayoutMediator?.detach()
        tabLayoutMediator =
            TabLayoutMediator(tabLayout, viewPager, false) { tab, position ->
                tab.text = tabsAdapter?.tabTypes?.getOrNull(position)?.let { getString(it.titleRes) }
            }.also {
                it.attach()
            }
        styleTabs(tabLayout)
        tabLayout.post { binding.tabLayout.setScrollPosition(pos, 0f, true) }
        // The listener is off at this point, so the default tab's title and header are set here.
        openTab(defaultType)
        binding.tabLayout.addOnTabSelectedListener(tabSelectListener)
    }


    fun isIdentityDetailsSplitPaneLayout(): Boolean =
        WindowSizeUtils.getScreenSizeDp(requireContext()).width >= 600


    fun refreshIdentityDetailsSplitPaneAfterBoundsChange() {
        // Posted after layout: a page that has gone meanwhile (a recreated screen) has nothing to refresh.
        if (!isAdded) return
        val isSplitPane = isIdentityDetailsSplitPaneLayout()
        // Only a crossing of the 600dp width counts. With no adapter yet the state is just
        // recorded; while the state is saved the rebuild is skipped and lastWideLayout is left, so
        // a later call tries again.
        if (lastWideLayout != isSplitPane) {
            val tabTypes = tabsAdapter?.tabTypes
            if (tabTypes == null) {
                lastWideLayout = isSplitPane
                return
            }
            if (isAdded && !childFragmentManager.isStateSaved) {
                val type = currentTabType()
                lifecycleScope.launch { createAdapter(tabTypes, type) }
            }
        }
    }


    private fun refreshPinnedTabsWhenResumed() {
        // A refresh posted before the view went (a recreated screen) finds no view and waits for the next resume.
        val isResumed = viewLifecycleOwnerLiveData.value?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true
        if (isResumed && pinnedRefreshPending) {
            // Cleared before launching, so the onResume post and the observer cannot both rebuild
            // for one change.
            pinnedRefreshPending = false
            val hasPinned = pinnedStateOnResume
            viewLifecycleOwner.lifecycleScope.launch {
                val itemTypesProvider = pinnedViewModel.fileSystemProvider.itemTypesProvider
                val itemTypes = itemTypesProvider.itemTypes
                // Item types are reloaded and the pinned flag stored before getTabs runs with
                // hasPinned passed in, so the list does not depend on the DataStore read.
                itemTypesProvider.reload(ReloadData.ITEM_TYPES)
                DataStoreHelper.setHasPinned(requireContext(), hasPinned)
                val tabs = getTabs(itemTypes.value, hasPinned)
                if (tabsAdapter?.tabTypes != tabs) {
                    createAdapter(tabs, currentTabType())
                }
            }
        }
    }


    /**
     * Posted by StartPageTabSwitch after it moved the pager to [tabType]: a tab that is still
     * pending (the pager's listener did not take it) becomes the tab's page and is opened.
     */
    fun applyPendingTab(tabType: TabType) {
        if (pendingTab != tabType) return
        pendingTab = null
        // As in the tab listener's pending branch, the tab only becomes the current page, without
        // navigating or clearing the path.
        tabControl.getTab(getTabId()).currentPage = NavigatorPageInfo.fromTabType(tabType)
        selectTab(tabType)
    }

    /**
     * A null type is ignored; the check inside the coroutine covers a fragment detached before it
     * runs.
     */
    private fun selectTab(type: TabType?) {
        type?.let {
            lifecycleScope.launch {
                if (!isAdded) return@launch
                openTab(it)
                navigationComponents.tabHostFragment?.updateNavigationButtons()
            }
        }
    }


    private suspend fun openTab(tabType: TabType) {
        if (!isAdded) return

        // Sets the title on the tab held by tabControl, then the toolbar header.
        tabControl.getTab(getTabId()).setTitle(getString(tabType.titleRes))

        updateHeader(tabType, "")
    }


    private fun updateHeader(type: TabType, str: String) {
        val binding = binding
        val imageView = binding.imageView
        val titleText = binding.titleText
        val toolbar = binding.toolbar
        val subtitleText = binding.subtitleText

        // The selector header shows for identities always and for contacts only in the split-pane
        // layout; with a selected item its name and big icon fill it, otherwise the tab title with
        // no icon.
        if (type == TabType.IDENTITIES || (type == TabType.CONTACTS && isIdentityDetailsSplitPaneLayout())) {
            toolbar.title = ""
            subtitleText.setVisible(true)
            val item = if (type == TabType.CONTACTS) {
                identityTabController.contactItem?.path
            } else {
                identityTabController.identityItem?.path
            }.orEmpty()

            if (item.isNotEmpty()) {
                titleText.text = FileItemInfoHelper.getName(item)
                imageView.setImageDrawable(
                    mDefaultFileImageProvider.getFileImage(item, FileImageRequest.Size.BIG_ICON)
                )
            } else {
                titleText.text = getString(type.titleRes)
                imageView.setImageDrawable(null)
            }

            // The description joins the selector label and the title with ", ", dropping blank
            // parts, so an empty title leaves just the label.
            subtitleText.contentDescription = listOf(
                getString(
                    R.string.select_identity,
                ), titleText.text,
            ).filter {
                !it.isBlank()
            }.joinToString()
        } else {
            subtitleText.visibility = View.GONE
            // The identity's name and icon stand apart from the hidden selector: cleared with it.
            titleText.text = ""
            imageView.setImageDrawable(null)
            // A non-empty str is formatted as the title; otherwise the title comes from
            // currentTabType(), not from type.
            val str2 = if (str != "") formatTitle(str) else getString(currentTabType().titleRes)
            toolbar.title = str2
        }
    }


    private fun updateTitle(text: String, z: Boolean) {
        // Only the tab that tabControl reports as current updates the shared title and action bar.
        if (getTabId() != tabControl.currentTabId) return

        with(binding.emptyLayout) {
            layoutParams = (layoutParams as CoordinatorLayout.LayoutParams).apply {
                // Nothing to show, the header takes no height
                height = if (!z && text == "") {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    0
                }
            }
        }

        // The up button shows when there is a title or z is true.
        val goBack = text != "" || z
        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.run {
            setDisplayHomeAsUpEnabled(goBack)
            setDisplayShowHomeEnabled(goBack)
            show()
        }

        lifecycleScope.launch {
            if (isAdded) {
                updateHeader(currentTabType(), text)
            }
        }
    }

    /**
     * With no arguments the id is -1; a Bundle that lacks the key yields getLong's default of 0.
     */
    private fun getTabId(): Long = arguments?.getLong(BUNDLE_TAB_ID) ?: -1L

    /**
     * Derived from the tab's current page in tabControl, not from the pager position, so it can
     * differ from the pager until the two are synced.
     */
    fun currentTabType(): TabType = TabType.fromPageInfo(tabControl.getTab(getTabId()).currentPage)

    /** The host of the start page: it opens the search over it. */
    interface StartPageFragmentListener {
        fun onSearchRequested()
    }

    /**
     * With no listener set, the search control does nothing.
     */
    private var listener: StartPageFragmentListener? = null

    fun setListener(listener: StartPageFragmentListener?) {
        this.listener = listener
    }

    /** The current tab as one of the start page adapter's tab kinds; null for the kinds it has no page for. */
    fun getCurrentTabType(): StartPageAdapter.TabsTypes? = when (currentTabType()) {
        TabType.PINNED -> StartPageAdapter.TabsTypes.PINNED
        TabType.LOGINS -> StartPageAdapter.TabsTypes.LOGINS
        TabType.SAFENOTES -> StartPageAdapter.TabsTypes.SAFENOTES
        TabType.ALL_ITEMS -> StartPageAdapter.TabsTypes.ALL_ITEMS
        else -> null
    }


    override fun isLockRequired(): Boolean {
        // The last visible child fragment decides, otherwise the first one
        val fragment = childFragmentManager.fragments.findLast { it.isVisible }
            ?: childFragmentManager.fragments.firstOrNull()
        // No child fragment, or one that is not a BaseFragment, means no lock is required.
        return (fragment as? BaseFragment)?.isLockRequired() == true
    }


    companion object {
        /**
         * Returned by getLogTag.
         */
        private const val TAG = "StartPageFragment"
        private const val BUNDLE_TAB_ID = "StartPageFragment.Bundle.TAB_ID"

        /** The start page of the given tab; getTabId reads the id back. */
        fun newInstance(tabId: Long): StartPageFragment {
            return StartPageFragment().apply {
                arguments = Bundle().apply { putLong(BUNDLE_TAB_ID, tabId) }
            }
        }
    }
}

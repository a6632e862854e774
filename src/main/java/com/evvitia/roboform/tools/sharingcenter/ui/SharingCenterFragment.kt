/*
 * Hosts the Sharing Center tabs in a ViewPager tied to a TabLayout, with child screens pushed onto
 * childFragmentManager's back stack above them. currentFolderPath is the shared state.
 * isLockRequired rewrites it on each back event. updateTitle turns it into the toolbar title and
 * hides the tabs when it is non-empty. setupToolbarIfNeeded acts only when it is empty.
 * Dependencies are fetched in onCreate and the binding in onCreateView, and onViewCreated needs
 * both. onDestroyView undoes the listener and adapter that onViewCreated installs.
 */
package com.evvitia.roboform.tools.sharingcenter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.restriction.RestrictionManager
import unnamed.PathUtils
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.web.TabControl
import kotlinx.coroutines.launch
import unnamed.BreachMonitoringTabsBinding
import android.content.Intent
import android.view.Menu
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.sharing.SharingActivity
import unnamed.AppComponentHolder
import unnamed.LayoutIds
import unnamed.QueryTextListener
import unnamed.ViewIds2
import unnamed.StringResourceIds
import unnamed.TabAdapter
import com.evvitia.roboform.util.setVisible
import com.google.android.material.tabs.TabLayoutMediator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager

class SharingCenterFragment : BaseFragment(), QueryTextListener {

    /**
     * Assigned in onCreate from AppComponentHolder; reading this before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabControl: TabControl
    lateinit var restrictionManager: RestrictionManager
    lateinit var fileProvider: FileSystemProvider

    @JvmField
    var searchView: SearchView? = null
    /**
     * Replaced on every text change, and may be null.
     */
    @JvmField
    var searchQuery: String? = null
    /**
     * isLockRequired only reads and clears this flag, collapsing searchView when it is set.
     */
    @JvmField
    var searchActive: Boolean = false

    var tabAdapter: TabAdapter? = null
    /**
     * Assigned in onCreateView; listeners and updateTitle touch it, so they must not run before
     * then.
     */
    lateinit var binding: BreachMonitoringTabsBinding

    /**
     * Empty means the tab root; any other value means a folder is open, so the tabs are hidden and
     * the toolbar shows the folder name.
     */
    var currentFolderPath: String = ""

    val backPressedCallback = SharingCenterMenuProvider(this)

    /**
     * Swiping between tabs is allowed only while the child back stack is empty; for example, a
     * count of 1 locks the pager on the current tab.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        binding.viewPager.isUserInputEnabled = childFragmentManager.backStackEntryCount == 0
    }

    override fun getLogTag() = "sharing_center_fragment_tag"

    /**
     * Returns true when the event was consumed here and false to let the caller go on. The cases
     * are checked in order: search, then child screens, then folder navigation inside a tab. With
     * an empty path and only tab fragments present, it returns false.
     */
    override fun isLockRequired(): Boolean {
        if (searchActive) {
            searchView?.onActionViewCollapsed()
            searchActive = false
            return true
        }

        // Computed once before any branch; every branch below stores it in currentFolderPath.
        val currentFragmentFullName = PathUtils.getPenultimateSegment(currentFolderPath)
        // Reaching the root turns swiping back on here, apart from the back-stack listener.
        if (currentFragmentFullName == "") {
            binding.viewPager.isUserInputEnabled = true
        }

        //a child screen is open above the tabs: pop it and pass the event to the new top fragment
        val noRootTabAtTop = childFragmentManager.fragments.any {
            it !is SharingCenterTabFragment
        }
        if (noRootTabAtTop) {
            childFragmentManager.popBackStackImmediate()
            val fragments = childFragmentManager.fragments
            // After the pop, the last fragment in the list is taken as the top one and also
            // handles the event; the cast fails if it is not a BaseFragment.
            val at = fragments[fragments.size - 1] as BaseFragment
            at.isLockRequired()
            updateTitle(currentFragmentFullName)
            currentFolderPath = currentFragmentFullName

            // If the new path is still non-empty, one pop is enough. Otherwise a second pop
            // follows, and the path takes getPenultimateSegment of the now empty path.
            if (currentFragmentFullName != "") {
                return true
            }

            val parentPath = PathUtils.getPenultimateSegment(currentFolderPath)
            updateTitle(parentPath)
            currentFolderPath = parentPath
            childFragmentManager.popBackStackImmediate()
            return true
        }

        //pass events to the home fragment on user tabs folder navigation
        if (currentFolderPath != "") {
            // The first child fragment is taken as the home tab and handles the event before the
            // title and path change.
            val homeFragment = childFragmentManager.fragments[0] as BaseFragment
            homeFragment.isLockRequired()
            updateTitle(currentFragmentFullName)
            currentFolderPath = currentFragmentFullName
            return true
        }

        // At the root, false hands the event back to the caller.
        currentFolderPath = currentFragmentFullName
        return false
    }

    suspend fun isCreateNewMenuShouldVisible(): Boolean {
        val tabPosition = binding.sliding_tabs.selectedTabPosition

        // Tab positions must follow the enum order, the same order TabLayoutMediator uses below to
        // pick each tab's title.
        if (tabPosition != SharingCenterTabFragment.SharingCenterSlideFragmentType.SHARED_BY_ME.ordinal) {
            return false
        }

        //no create new if restricted and Google Play services are missing
        with(restrictionManager.disableCreateSharingRestriction) {
            // When restricted, visibility follows isGooglePlayServicesAvailable; when not
            // restricted, the item is shown.
            if (isRestricted()) {
                return restrictionManager.isGooglePlayServicesAvailable()
            }
        }

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The app has one tab control (holding every tab), restriction manager and vault provider.
        val component = AppComponentHolder.get()
        tabControl = component.tabControlProvider.get()
        restrictionManager = component.restrictionManagerProvider.get()
        fileProvider = component.fileSystemProviderProvider.get()

        lifecycleScope.launch {
            restrictionManager.disableCreateSharingRestriction
            // The options menu is rebuilt once this coroutine runs.
            activity?.invalidateOptionsMenu()
        }
    }

    fun setupToolbarIfNeeded() {
        // Inside a folder the toolbar is left as it is.
        if (currentFolderPath != "") {
            return
        }

        val activity = activity as ProtectedFragmentsActivity?
        activity?.setToolbar(binding.v_elevation_toolbar.toolbar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.f_sharing_center, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the add in onViewCreated, so the listener never reaches the binding of a
        // destroyed view.
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        binding.viewPager.adapter = null
        tabAdapter?.release()
        tabAdapter = null
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        searchQuery = newText
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarIfNeeded()

        actionBar?.title = getString(StringResourceIds.cm_Sharing_Center_iPhone_Title)

        // Releases any adapter left from an earlier view before making a new one. The tab id falls
        // back to -1 when the argument or the whole arguments bundle is missing.
        tabAdapter?.release()
        val adapter = TabAdapter(arguments?.getLong("BUNDLE_TAB_ID", -1L) ?: -1L, this)
        binding.viewPager.adapter = adapter
        tabAdapter = adapter

        // The adapter is released on detach, and on attach when the fragment is no longer added.
        binding.viewPager.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!isAdded) {
                    tabAdapter?.release()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                tabAdapter?.release()
            }
        })

        actionBar?.setDisplayHomeAsUpEnabled(true)
        childFragmentManager.addOnBackStackChangedListener(backStackListener)

        // Tab titles come from the enum value at each position; true enables automatic refresh of
        // the tabs.
        TabLayoutMediator(binding.sliding_tabs, binding.viewPager, true) { tab, pos ->
            tab.text = getString(SharingCenterTabFragment.SharingCenterSlideFragmentType.values()[pos].title)
        }.attach()

        binding.sliding_tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab switch rebuilds the menu, since create-new visibility depends on the
                // selected tab.
                activity?.invalidateOptionsMenu()
                updateTitle(currentFolderPath)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Each change of the current tab id redraws the title; the observation ends with the view
        // lifecycle.
        tabControl.currentTabIdState.observe(viewLifecycleOwner) {
            updateTitle(currentFolderPath)
        }

        // Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed.
        activity?.addMenuProvider(backPressedCallback, viewLifecycleOwner)
    }

    /**
     * An empty path shows the tabs with the Sharing Center title. A non-empty path hides the tabs
     * (GONE) and shows the path with the name-marker suffix stripped.
     */
    fun updateTitle(currentPath: String) {
        val decimalFormat = PathUtils.decimalFormat
        val noSuffixFolderName = PathUtils.stripNameMarkerSuffix(currentPath)
        if (currentPath != "") {
            binding.sliding_tabs.visibility = View.GONE
            binding.v_elevation_toolbar.toolbar.title = noSuffixFolderName
        } else {
            binding.sliding_tabs.setVisible(true)
            binding.v_elevation_toolbar.toolbar.title = getString(StringResourceIds.cm_Sharing_Center_iPhone_Title)
        }
    }

    /** Shows the create-new item only where isCreateNewMenuShouldVisible allows it. */
    fun updateCreateNewItem(menu: Menu) {
        // The suspend check runs in lifecycleScope, so visibility is set after this method
        // returns; a menu without the item is skipped.
        lifecycleScope.launch {
            menu.findItem(ViewIds2.action_create_new)?.isVisible = isCreateNewMenuShouldVisible()
        }
    }

    /** A shared folder was just created (name under the root): its sharing screen opens next. */
    fun openSharingForNewFolder(name: String, isEnterpriseGroup: Boolean) {
        // The item path is "/" plus the name, for example "Team" becomes "/Team"; the result comes
        // back with request code 29.
        val intent = Intent(requireContext(), SharingActivity::class.java)
            .putExtra("SharingActivity.file_item_extra", FileItemFactory.fromPath("/$name"))
            .putExtra("SharingActivity.is_enterprise_sharing_group", isEnterpriseGroup)
        startActivityForResult(intent, 29)
    }
}

/*
 * Keeps one TabHostFragment per open tab of the TabControl and swaps them into R.id.container, so
 * that only the current tab's fragment is on screen. tabFragments maps each tab id to its
 * fragment. currentFragmentTag holds the tag of the fragment last shown, and the show, save and
 * readiness methods look that fragment up by this tag. Before each swap, the outgoing
 * TabHostFragment's state is stored in tabControl.tabFragmentsStates and handed back when that tab
 * is shown again. restoreState rebuilds the map and the current tag from the bundle written by
 * saveState, so a later showCurrentTab compares against the restored tag.
 */
package com.evvitia.roboform.main.ui

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.web.RFWebView
import com.evvitia.roboform.web.TabControl
import java.util.concurrent.ConcurrentHashMap

class TabHostFragmentManager(private val fragmentActivity: ProtectedFragmentsActivity, private val tabControl: TabControl) {

    companion object {
        /**
         * Bundle key under which saveState writes currentFragmentTag and restoreState reads it
         * back.
         */
        private const val TAB_MANAGER_CURRENT_FRAGMENT_TAG_ARG = "TabHostFragmentManager.CurrentShowingFragmentTag"
    }

    //map of fragment their tabId's => tabId: fragment
    private val tabFragments: ConcurrentHashMap<Long, TabHostFragment> = ConcurrentHashMap()
    /**
     * Empty until a fragment is shown or a tag is restored; findFragmentByTag with it then finds
     * nothing, so no state is saved and isCurrentFragmentReady returns false.
     */
    private var currentFragmentTag = ""

    init {
        fixStatusBarFitAfterFragmentTransaction()
    }

    private fun fixStatusBarFitAfterFragmentTransaction() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Hands the same insets to every child rather than stopping at the first child that
            // consumes them, so a fragment view swapped into the container still receives the
            // status bar insets.
            fragmentActivity.findViewById<FrameLayout>(R.id.container).setOnApplyWindowInsetsListener { v, insets ->
                val viewGroup = v as ViewGroup
                var inset = false
                for (i in 0 until viewGroup.childCount) {
                    val childResult = viewGroup.getChildAt(i).dispatchApplyWindowInsets(insets)

                    // Check if any of the child views return a consumed WindowInsets.
                    if (childResult.isConsumed) {
                        inset = true
                    }
                }

                // Check if we need to consume the new WindowInsets that we return to the caller.
                if (inset) {
                    // If any child consumed the insets, the container reports them consumed
                    // upward; otherwise the untouched insets are passed on.
                    insets.consumeSystemWindowInsets()
                } else {
                    insets
                }
            }
        }
    }

    /**
     * Drops every entry whose key is not among the ids of the currently open tabs from the
     * fragment map, the saved-state map and the web view map, so closed tabs release their
     * fragment, state and RFWebView.
     */
    private fun removeStaleTabs() {
        val openTabIds = tabControl.tabIds

        val collectIdsOfRemovedFragments = tabFragments.keys.filter {
            !openTabIds.contains(it)
        }
        collectIdsOfRemovedFragments.forEach {
            tabFragments.remove(it)
        }

        val collectIdsOfRemovedFragmentStates = tabControl.tabFragmentsStates.keys.filter {
            !openTabIds.contains(it)
        }
        collectIdsOfRemovedFragmentStates.forEach {
            tabControl.tabFragmentsStates.remove(it)
        }

        val collectIdsOfRemovedWebViews = tabControl.tabRFWebView.keys.filter {
            !openTabIds.contains(it)
        }
        collectIdsOfRemovedWebViews.forEach {
            tabControl.tabRFWebView.remove(it)
        }
    }

    fun restoreState(savedInstanceState: Bundle?) {
        val openTabs = tabControl.tabs

        // True as soon as one open tab has no fragment in tabFragments; only then is the map
        // rebuilt.
        val isSomeTabsAbsent = openTabs.any { tab ->
            val isSimilarTabRestored = !tabFragments.containsKey(tab.id)
            isSimilarTabRestored
        }

        if (isSomeTabsAbsent) {
            tabFragments.clear()

            val fManager = fragmentActivity.supportFragmentManager
            // For each tab, a TabHostFragment already held by the FragmentManager with a matching
            // tabId is reused; otherwise a fresh one is created for that tab id.
            tabControl.tabs.forEach { tab ->
                val fragmentList = fManager.fragments
                if (fragmentList.isNotEmpty()) {
                    fManager.fragments.forEach { fragment ->
                        if (fragment is TabHostFragment) {
                            val key = fragment.tabId
                            if (key == tab.id) {
                                tabFragments.put(tab.id, fragment)
                            }
                        }
                    }
                }
                if (!tabFragments.containsKey(tab.id) || tabFragments[tab.id] == null) {
                    tabFragments.put(tab.id, TabHostFragment.newInstance(tab.id))
                }
            }
        }

        // With no bundle, or no stored value, the tag becomes empty, so the next showCurrentTab
        // shows the current tab's fragment even if it looks unchanged.
        currentFragmentTag = savedInstanceState?.getString(TAB_MANAGER_CURRENT_FRAGMENT_TAG_ARG, "") ?: ""
    }

    fun showCurrentTab() {
        val currentTab = tabControl.currentTab
        if (tabFragments.containsKey(currentTab.id)) {
            val targetFragment = tabFragments[tabControl.currentTab.id]
            targetFragment?.let {
                // Skips the transaction when the tab's fragment is already the one shown, for
                // example when the same tab is selected again.
                if (currentFragmentTag != it.fragmentTag) {
                    val savedState = tabControl.tabFragmentsStates[it.savedStateKey]
                    showFragment(it, savedState)
                }
            }
        } else {
            // A current tab with no fragment yet, such as one just created, gets a new empty
            // TabHostFragment; stale entries of closed tabs are pruned afterwards.
            showItemInCurrentTab()
            removeStaleTabs()
        }
    }

    fun showTabSelect() {
        showFragmentIfAllowed(TabSelectFragment.newInstance())
    }

    fun openItemInNewTab(file: FileItem?) {
        // Open a new tab and make it current before showing the item in it
        val currTab = tabControl.createTab(false)
        if (currTab != null) {
            tabControl.selectTab(currTab)
        }
        showItemInCurrentTab(file)
    }

    private fun showItemInCurrentTab(file: FileItem? = null) {
        // Always replaces any existing fragment for the current tab, so earlier content of that
        // tab is not reused.
        tabFragments[tabControl.currentTab.id] = TabHostFragment.newInstance(tabControl.currentTab.id, file)
        val targetFragment = tabFragments[tabControl.currentTab.id]!!
        showFragment(targetFragment)
    }

    fun saveState(savedState: Bundle) {
        val fmanager = fragmentActivity.supportFragmentManager
        // Only a TabHostFragment's state is kept; other fragments, such as the tab selector, are
        // saved only by tag.
        val fragment = fmanager.findFragmentByTag(currentFragmentTag)
        if (fragment != null && fragment is TabHostFragment) {
            //store underlying fragment states
            val fstate = fmanager.saveFragmentInstanceState(fragment)
            if (fstate != null) {
                tabControl.tabFragmentsStates[fragment.savedStateKey] = fstate
            }
        }

        savedState.putString(TAB_MANAGER_CURRENT_FRAGMENT_TAG_ARG, currentFragmentTag)
    }

    fun showFragment(fragment: BaseFragment, savedState: Fragment.SavedState? = null) {
        showFragmentWithAnimations(fragment, -1, -1, savedState)
    }

    fun showFragmentWithAnimations(fragment: BaseFragment, anenterim: Int, anexitim: Int, savedState: Fragment.SavedState?) {
        // A TabHostFragment with tabId -1 cannot be mapped to a tab, so it is rejected before any
        // state or tag changes.
        if (fragment is TabHostFragment && fragment.tabId == -1L) {
            throw IllegalArgumentException("Fragment was not initialized")
        }
        val fmanager = fragmentActivity.supportFragmentManager
        val currentFrag = fmanager.findFragmentByTag(currentFragmentTag)
        if (currentFrag != null
            && currentFrag is TabHostFragment
        ) {
            //store underlying fragment states
            val fstate = fmanager.saveFragmentInstanceState(currentFrag)
            if (fstate != null) {
                tabControl.tabFragmentsStates[currentFrag.savedStateKey] = fstate
            }
        }
        // The tag is updated before the transaction, so later lookups target the incoming
        // fragment.
        currentFragmentTag = fragment.fragmentTag
        val transaction = fmanager.beginTransaction()
        // -1 for either id means no custom animations; showFragment always passes -1 for both.
        if (anenterim != -1 && anexitim != -1) {
            transaction.setCustomAnimations(anenterim, anexitim)
        }
        // Initial saved state must be set before the fragment is added, which is why it comes
        // before the transaction.
        if (savedState != null) {
            fragment.setInitialSavedState(savedState)
        }
        transaction.b(R.id.container, fragment, fragment.fragmentTag).b()
    }

    /**
     * Does nothing while the activity reports transactions as blocked, or when no fragment is
     * given.
     */
    fun showFragmentIfAllowed(fragment: BaseFragment?) {
        if (!fragmentActivity.isFragmentTransactionBlocked() && fragment != null) {
            showFragment(fragment)
        }
    }

    /**
     * Creates one RFWebView per tab on first request and attaches that tab controller's download
     * listener; later calls return the same instance with its listener untouched.
     */
    fun getWebView(tabId: Long, context: Context): RFWebView {
        if (!tabControl.tabRFWebView.containsKey(tabId)) {
            tabControl.tabRFWebView.put(tabId, RFWebView(context))

            val webView = tabControl.tabRFWebView[tabId]

            webView?.setDownloadListener(
                tabControl.getTabById(tabId).controller.downloadListener
            )
        }

        return tabControl.tabRFWebView[tabId]!!
    }

    fun isCurrentFragmentReady(): Boolean {
        val currentFragment = fragmentActivity.supportFragmentManager.findFragmentByTag(currentFragmentTag)
        // Returns false when no fragment has the current tag or when it is not a BaseFragment.
        if (currentFragment != null && currentFragment is BaseFragment) {
            val isReady = currentFragment.isReady()
            if (isReady) {
                return true
            }
        }
        return false
    }
}

/*
 * Hosts a tab's start page area: a stack of child fragments (the start page, search, and login,
 * safenote or identity viewers) in start_page_content_container, plus a speed-dial button that
 * opens create entries over a dimming overlay. StartPageHostPresenter drives it through the
 * StartPageHostView callbacks: this host reports clicks to the presenter, and the presenter
 * answers with showSpeedDial, hideSpeedDial, showCreateAction or showMessage. Item commands from
 * the children go through a secondary FileItemCommandsListener, which this host installs in
 * onActivityCreated and which mostly forwards to the primary listener. The speed-dial button's
 * visibility follows the first child fragment and is set again on resume and on every back stack
 * change.
 */
package com.evvitia.roboform.main.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.lib_util.MetricsConverter
import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BaseMVPFragment
import com.evvitia.roboform.filefragments.identity.fragments.IdentityFlowFragment
import com.evvitia.roboform.filefragments.login.LoginFileFragment
import com.evvitia.roboform.filefragments.safenote.SafenoteFileFragment
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.listableitems.filelist.FileItemCommandsListener
import com.evvitia.roboform.main.adapter.StartPageAdapter
import com.evvitia.roboform.main.mvp.StartPageHostPresenter
import com.evvitia.roboform.main.mvp.StartPageHostView
import com.evvitia.roboform.main.mvp.TabHostChildFragment
import com.evvitia.roboform.main.router.NavigationComponentsHolder
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.sendfile.SendFileHelper
import com.evvitia.roboform.sharing.SharingActivity
import unnamed.SharedFolderCreateDialog
import unnamed.StringBooleanListener
import unnamed.AppComponents
import unnamed.CreateBookmarkAction
import unnamed.CreateFolderAction
import unnamed.CreateGroupAction
import unnamed.CreateLoginAction
import unnamed.CreateSafeNoteAction
import unnamed.StringResourceIds2
import unnamed.UiEvent
import com.evvitia.roboform.filefragments.login.LoginFileActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.util.AppOpener
import com.evvitia.roboform.web.TabControl
import com.google.android.material.floatingactionbutton.FloatingActionButton
import android.widget.ScrollView

/**
 * One instance per tab, identified by the tab id in its arguments. It is the presenter's view and
 * also the listener for its start page and login viewer children.
 */
class StartPageHostFragment : TabHostChildFragment<StartPageHostView, StartPageHostPresenter>(),
        StartPageHostView, StartPageFragment.StartPageFragmentListener, LoginFileFragment.LoginFileFragmentListener {

    companion object {
        /**
         * The key written here must match the one the tabId getter reads. Otherwise every instance
         * would report the getter's fallback value.
         */
        fun newInstance(tabId: Long): StartPageHostFragment {
            val fragment = StartPageHostFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putLong("StartPageHostFragment.Bundle.TAB_ID", tabId)
            return fragment
        }

    }

    /**
     * Lateinit: reading it before injection has filled it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationComponents: NavigationComponentsHolder

    // The views of f_start_page_host, looked up by id in the fragment's view.
    private val createNewSpeedDialFab: FloatingActionButton get() = requireView().findViewById<FloatingActionButton>(R.id.createNewSpeedDialFab)!!
    /**
     * Each getter runs a fresh findViewById through requireView. Reading one before the view
     * exists or after it is destroyed throws IllegalStateException, and the !! throws if the id is
     * absent from the inflated layout.
     */
    private val createNewLoginFabLayout: View get() = requireView().findViewById<View>(R.id.createNewLoginFabLayout)!!
    private val createNewSafenoteFabLayout: View get() = requireView().findViewById<View>(R.id.createNewSafenoteFabLayout)!!
    private val createNewFolderFabLayout: View get() = requireView().findViewById<View>(R.id.createNewFolderFabLayout)!!
    private val createNewSharedFolderFabLayout: View get() = requireView().findViewById<View>(R.id.createNewSharedFolderFabLayout)!!
    private val createNewGroupFabLayout: View get() = requireView().findViewById<View>(R.id.createNewGroupFabLayout)!!
    private val createNewLoginFab: FloatingActionButton get() = requireView().findViewById<FloatingActionButton>(R.id.createNewLoginFab)!!
    private val createNewSafenoteFab: FloatingActionButton get() = requireView().findViewById<FloatingActionButton>(R.id.createNewSafenoteFab)!!
    private val createNewFolderFab: FloatingActionButton get() = requireView().findViewById<FloatingActionButton>(R.id.createNewFolderFab)!!
    private val createNewSharedFolderFab: FloatingActionButton get() = requireView().findViewById<FloatingActionButton>(R.id.createNewSharedFolderFab)!!
    private val createNewGroupFab: FloatingActionButton get() = requireView().findViewById<FloatingActionButton>(R.id.createNewGroupFab)!!
    private val speedDialFabContainer: ScrollView get() = requireView().findViewById<ScrollView>(R.id.speedDialFabContainer)!!
    private val overlay_layout: View get() = requireView().findViewById<View>(R.id.overlay_layout)!!
    /**
     * Read by createPresenter and onActivityCreated, so it has to be set by the time either runs.
     */
    lateinit var tabControl: TabControl

    val tabId: Long
        get() {
            // Bundle.getLong returns 0 when the key is missing, so -1 comes only from null
            // arguments. A fragment created without newInstance reports -1, but one whose
            // arguments lack the key reports 0.
            return arguments?.getLong("StartPageHostFragment.Bundle.TAB_ID") ?: -1
        }

    /** The item tab that this host's tab shows (its current navigator page). */
    fun currentTabType(): com.evvitia.roboform.filenavigator.TabType =
        com.evvitia.roboform.filenavigator.TabType.fromPageInfo(tabControl.getTab(tabId).currentPage)

    /**
     * Takes the first entry of the child fragment list, not the last added one, and casts it to
     * BaseFragment. A child of any other type would throw ClassCastException. The result is null
     * when there are no children.
     */
    private fun currentFragment(): BaseFragment? {
        return if (childFragmentManager.fragments.isNotEmpty()) childFragmentManager.fragments[0] as BaseFragment else null
    }

    /**
     * Returns an empty string with no children, which never matches the "StartPageFragment" checks
     * in openSearch and isPinnedStartPage.
     */
    private fun currentFragmentTag(): String {
        return if (childFragmentManager.fragments.isNotEmpty()) (childFragmentManager.fragments[0] as BaseFragment)
            .getLogTag() else ""
    }

    override fun getLogTag(): String {
        return "StartPageHostFragment"
    }

    override fun initBeforePresenter() {
        // Runs before the presenter is made, because createPresenter reads tabControl right away.
        AppComponents.tabComponents(tabId).inject(this)
    }

    override fun createPresenter(): StartPageHostPresenter {
        // The presenter is bound to the tab that tabControl reports as current at the moment of
        // creation, and uses this fragment's log tag.
        return StartPageHostPresenter(tabControl.getCurrentTab(), getLogTag())
    }

    fun openSearch() {
        Tracer.logEnter()
        // Search opens only from the start page. From any other child this does nothing, so a
        // search request while a viewer is open is ignored.
        if (currentFragmentTag() == "StartPageFragment") {
            // The search is pushed onto the back stack, so Back returns to the start page. It
            // covers the file types of the ALL page.
            showChildFragment(SearchFragment.newInstance(tabId, NavigatorPageInfo.ALL.fileTypes), true)
            createNewSpeedDialFab.visibility = View.GONE
        }
    }

    //region View
    // The presenter asks for this on a fresh start with no stored child: the start page becomes
    // the bottom entry of the child stack.
    override fun showEmptyView() {
        showChildFragment(StartPageFragment.newInstance(tabId), true)
    }

    override fun showMessage(message: String) {
        // A short toast; nothing is queued or retried.
        Toster.showShort(context, message)
    }

    // The create actions are the dialogs createDialog builds (74 shared folder, 77 shared group).
    override fun showCreateAction(code: Int): Boolean {
        // True when showDialogById handles the code. Only codes that createDialog knows produce a
        // dialog.
        return showDialogById(code)
    }

    override fun onFileOpenRequested(fileItem: FileItem, password: String) {
        navigationComponents.getSecondaryListener()?.moveTo(fileItem, password)
    }

    override fun onFileEditRequested(fileItem: FileItem, password: String) {
        navigationComponents.getSecondaryListener()?.copyTo(fileItem, password)
    }

    override fun onFileUnlockRequested(fileItem: FileItem, password: String) {
        navigationComponents.getSecondaryListener()?.rename(fileItem, password)
    }

    override fun onSearchRequested() {
        openSearch()
    }
    //endregion

    //region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout must contain the speed-dial views and start_page_content_container that the
        // getters and showChildFragment look up.
        return inflater.inflate(R.layout.f_start_page_host, container, false)
    }

    override fun onDestroyView() {
        // Only calls the base. Note that the view getters throw from this point on.
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This host's launcher hands what a started screen gives back (the viewer's go to, fill, log in; a tool's
        // security center) to its tab (StartPageHostResultCallback); its own key, as BaseFragment's stays registered: its
        // tab's, which the host made anew (a turn) registers again, so an answer that came meanwhile reaches it. Not tied to
        // the view's lifecycle: as the screen is made anew, the hosts of a tab overlap, and the end of one would drop the
        // key the next registered.
        startForResult = requireActivity().activityResultRegistry.register(
            "StartPageHostFragment.$tabId.startForResult", ActivityResultContracts.StartActivityForResult()
        ) { StartPageHostResultCallback(this).onActivityResult(it) }
        // Asks the system to dispatch window insets again, so the freshly inflated view receives
        // them.
        ViewCompat.requestApplyInsets(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for the toolbar's home item to reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        // Brings the button back in line with whatever child is now first, for example after
        // returning from another screen.
        updateSpeedDialFab()
    }

    // The tab host hands Back on under the base's name; the start page's open page takes it first.
    override fun isLockRequired() = onBackPressed()

    override fun onBackPressed(): Boolean {
        // When the first child does not handle back, the result comes from popChildFragment,
        // which pops the back stack if it holds more than one entry.
        return if (childFragmentManager.fragments.isNotEmpty() && (childFragmentManager.fragments[0] as BaseFragment)
                .isLockRequired()) {
            true
        } else {
            popChildFragment()
        }
    }

    /**
     * Children added later or restored by the fragment manager are attached again here. This is
     * where they receive this host as listener, so their callbacks such as onFileItemChanged reach
     * it.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        when {
            childFragment is StartPageFragment -> {
                childFragment.setListener(this)
            }
            childFragment is LoginFileFragment -> {
                childFragment.setListener(this)
            }
        }
    }
    //endregion

    //region Lifecycle Activity
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Registers this host on the current tab, so code that holds the tab can reach its start
        // page host.
        tabControl.getCurrentTab().startPageFragment = this

        // Back stays visible even at the bottom of the child stack; popChildFragment also sets it
        // to true.
        navigationComponents.getTopNavigationCommands()?.setBackVisible(true)

        // Most commands go unchanged to the primary listener and are dropped when it is null. pin,
        // unpin and edit open the item inside this host instead, refreshList only resyncs the
        // button, and export and paste are handled here.
        navigationComponents.setSecondaryListener(object : FileItemCommandsListener {
            override fun showProperties(item: FileItem) {
                navigationComponents.getPrimaryListener()?.showProperties(item)
            }

            override fun delete(item: FileItem) {
                navigationComponents.getPrimaryListener()?.delete(item)
            }

            override fun share(item: FileItem) {
                navigationComponents.getPrimaryListener()?.share(item)
            }

            override fun open(fileItem: FileItem) {
                navigationComponents.getPrimaryListener()?.open(fileItem)
            }

            override fun pin(fileItem: FileItem) {
                showFileFragment(fileItem)
            }

            override fun unpin(fileItem: FileItem) {
                showFileFragment(fileItem)
            }

            override fun edit(fileItem: FileItem) {
                showFileFragment(fileItem)
            }

            override fun rename(item: FileItem, password: String) {
                navigationComponents.getPrimaryListener()?.rename(item, password)
            }

            override fun copyTo(fileItem: FileItem, password: String) {
                navigationComponents.getPrimaryListener()?.copyTo(fileItem, password)
            }

            override fun moveTo(fileItem: FileItem, password: String) {
                navigationComponents.getPrimaryListener()?.moveTo(fileItem, password)
            }

            override fun createItem(name: String, url: String) {
                navigationComponents.getPrimaryListener()?.createItem(name, url)
            }

            override fun cut(item: FileItem) {
                navigationComponents.getPrimaryListener()?.cut(item)
            }

            override fun copy(item: FileItem) {
                navigationComponents.getPrimaryListener()?.copy(item)
            }

            override fun paste(fileItem: FileItem) {
                // With load-by-tap off, paste acts like pin and opens the item in this host.
                // Otherwise an executable link opens in an outside app, a passcard goes to moveTo,
                // a bookmark goes to copyTo (both with an empty password), and any other type
                // throws IllegalArgumentException.
                if (!Preferences.isLoadBrowserByTap) {
                    pin(fileItem)
                    return
                }

                if (fileItem.isExeLink) {
                    openFileInApp(fileItem)
                    return
                }

                when (fileItem.type) {
                    FileType.PASSCARD -> moveTo(fileItem, "")
                    FileType.BOOKMARK -> copyTo(fileItem, "")
                    else -> throw IllegalArgumentException("This is not Login")
                }
            }

            override fun addToFavorites(item: FileItem) {
                navigationComponents.getPrimaryListener()?.addToFavorites(item)
            }

            override fun removeFromFavorites(item: FileItem) {
                navigationComponents.getPrimaryListener()?.removeFromFavorites(item)
            }

            override fun refreshList() {
                // No list is reloaded here; only the button's visibility is recomputed.
                updateSpeedDialFab()
            }

            override fun restore(item: FileItem) {
                navigationComponents.getPrimaryListener()?.restore(item)
            }

            override fun createNewFolder() {
                navigationComponents.getPrimaryListener()?.createNewFolder()
            }

            override fun sendByEmail(fileItem: FileItem) {
                navigationComponents.getPrimaryListener()?.sendByEmail(fileItem)
            }

            override fun lock(item: FileItem) {
                navigationComponents.getPrimaryListener()?.lock(item)
            }

            override fun unlock(item: FileItem) {
                navigationComponents.getPrimaryListener()?.unlock(item)
            }

            override fun export(fileItem: FileItem) {
                // Only passcards and safenotes are exported; other types are ignored, and nothing
                // is sent while getProtectedActivity() is null.
                when (fileItem.type) {
                    FileType.PASSCARD, FileType.SAFENOTE -> {
                        getProtectedActivity()?.let {
                            SendFileHelper().sendFile(it, fileItem)
                        }
                    }
                    else -> {
                    }
                }
            }

            override fun importItem(fileItem: FileItem) {
                navigationComponents.getPrimaryListener()?.importItem(fileItem)
            }

            override fun sync(fileItem: FileItem) {
                navigationComponents.getPrimaryListener()?.sync(fileItem)
            }

            override fun select(fileItem: FileItem) {
                navigationComponents.getPrimaryListener()?.select(fileItem)
            }

            override fun deselect(fileItem: FileItem) {
                navigationComponents.getPrimaryListener()?.deselect(fileItem)
            }

            override fun openPath(mUrl: String) {
                navigationComponents.getPrimaryListener()?.openPath(mUrl)
            }

            override fun restorePath(url: String) {
                navigationComponents.getPrimaryListener()?.restorePath(url)
            }

            override fun syncPath(mUrl: String) {
                navigationComponents.getPrimaryListener()?.syncPath(mUrl)
            }
        })

        // Without a child fragment the click does nothing. The tab type comes from the start
        // page's selected tab and is null for any other child; the presenter picks the entries
        // from it and calls showSpeedDial back.
        createNewSpeedDialFab.setOnClickListener {
            val fragment = currentFragment()

            if (fragment != null) {
                val fragmentTag = fragment.getLogTag()

                val tabType: StartPageAdapter.TabsTypes? = when(fragmentTag) {
                    "StartPageFragment" -> (fragment as StartPageFragment).getCurrentTabType()
                    else -> null
                }

                mPresenter.showSpeedDial(tabType)
            }
        }

        // Only the login and safenote entries pass whether the start page shows its pinned tab.
        // Each entry only reports the click to the presenter.
        createNewLoginFabLayout.setOnClickListener { mPresenter.createLogin(isPinnedStartPage()) }
        createNewSafenoteFabLayout.setOnClickListener { mPresenter.createSafenote(isPinnedStartPage()) }
        createNewFolderFabLayout.setOnClickListener { mPresenter.createFolder() }
        createNewSharedFolderFabLayout.setOnClickListener { mPresenter.createSharedFolder() }
        createNewGroupFabLayout.setOnClickListener { mPresenter.onCreateClick() }

        // Runs after every push or pop, so the button appears once the start page is first again
        // and hides under other children.
        childFragmentManager.addOnBackStackChangedListener {
            updateSpeedDialFab()
        }
    }
    //endregion

    /** The main menu's create actions (TabHostActionObserver) run the speed dial's steps; a bookmark opens the login creator as one. */
    fun create(action: UiEvent) {
        // The when has no else branch, so any other UiEvent is ignored.
        when (action) {
            is CreateLoginAction -> mPresenter.createLogin(isPinnedStartPage())
            // An active policy shows only the prohibition message, and nothing is launched.
            is CreateBookmarkAction -> if (mPresenter.restrictionManager.disableCreateBookmarksRestriction.isRestricted()) {
                showMessage(getString(StringResourceIds2.cm_Policy_FileCreationProhibited_Text, getString(StringResourceIds2.cm_RoboformType_Bookmark)))
            } else startActivity(LoginFileActivity.createNewIntent(context, CreateLoginData.createEmptyBookmark("", isPinnedStartPage())))
            is CreateSafeNoteAction -> mPresenter.createSafenote(isPinnedStartPage())
            is CreateFolderAction -> mPresenter.createFolder()
            is CreateGroupAction -> mPresenter.onCreateClick()
        }
    }

    private fun isPinnedStartPage(): Boolean {
        // True only when the first child is the start page and its selected tab is PINNED. No
        // child, a different child, or another tab gives false.
        if (currentFragmentTag() == "StartPageFragment") {
            val startPageFragment = currentFragment() as? StartPageFragment
            if (startPageFragment?.getCurrentTabType() == StartPageAdapter.TabsTypes.PINNED) {
                return true
            }
        }

        return false
    }

    //region Host functions

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Home is offered to the first child first. If the child does not take it, the host
            // pops its own stack. The result is false when only one entry remains, which leaves
            // the event to the activity.
            item.itemId == android.R.id.home -> {
                if (childFragmentManager.fragments.isNotEmpty()) {
                    val childFragment: Fragment? = childFragmentManager.fragments[0]
                    if (childFragment != null && childFragment.onOptionsItemSelected(item)) {
                        return true
                    }
                }
                popChildFragment()
            }
            else -> {
                // Any item other than home goes to the default handling.
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun popChildFragment(): Boolean {
        // With one entry or fewer nothing is popped, so the bottom entry (the start page added by
        // showEmptyView) stays, and false lets the caller hand Back on. popBackStack is
        // asynchronous, so the stack changes after this returns.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
            navigationComponents.getTopNavigationCommands()?.setBackVisible(true)
            return true
        }
        return false
    }

    private fun showChildFragment(fragment: BaseFragment, addToBackStack: Boolean) {
        val fm = childFragmentManager
        val logTag = fragment.getLogTag()
        if (addToBackStack) {
            // Viewers hide the button when pushed. The start page and search leave it alone, and
            // the back stack listener then recomputes it.
            if (fragment !is StartPageFragment && fragment !is SearchFragment) {
                createNewSpeedDialFab.visibility = View.GONE
            }
            if (childFragmentManager.fragments.size > 0) {
                // Before the replace, the state of the last entry in the child list is saved into
                // the tab's hostState.savedStates, keyed by that fragment's toString. Nothing is
                // saved when there are no children or when the manager returns null.
                val currentFragment = childFragmentManager.fragments[childFragmentManager.fragments.size - 1] as BaseFragment

                val state = childFragmentManager.saveFragmentInstanceState(currentFragment)
                state?.let {
                    tabControl.getCurrentTab().hostState.savedStates[currentFragment.toString()] = state
                }
            }
            // The log tag doubles as the fragment tag and the back stack entry name, so the
            // entries of one class share a name.
            fm.beginTransaction().replace(R.id.start_page_content_container, fragment, logTag)
                .addToBackStack(logTag).commit()
        } else {
            // Without the back stack, the replaced child cannot be brought back with Back.
            fm.beginTransaction().replace(R.id.start_page_content_container, fragment, logTag).commit()
        }
    }
    //endregion

    //region Speed dial

    private fun updateSpeedDialFab() {
        // Only a first child of type StartPageFragment shows the button. Every other case,
        // including no child, hides it.
        if (currentFragment() is StartPageFragment) {
            createNewSpeedDialFab.visibility = View.VISIBLE
        } else {
            createNewSpeedDialFab.visibility = View.GONE
        }
    }

    // The presenter's first two show flags are per tab: the logins tab clears the second (it has no
    // safenote entry and reads no safenote restriction), the safenotes tab clears the first (no
    // login entry). A restricted entry stays hidden; the group entry is for company admins.
    override fun showSpeedDial(showPinned: Boolean, showLogins: Boolean, showSafenotes: Boolean, isCompanyAdmin: Boolean,
                               disableLogins: Boolean, disableSafenotes: Boolean, disableSharing: Boolean) {
        // Example: showPinned true, showLogins false, disableSharing true and isCompanyAdmin false
        // give showSpeedDialItems(true, false, false, false). That shows the login and folder
        // entries; the folder entry is shown in every case.
        showSpeedDialItems(showPinned && !disableLogins, showLogins && !disableSafenotes, !disableSharing, isCompanyAdmin)
    }

    fun showSpeedDialItems(showLogin: Boolean, showSafenote: Boolean, showSharedFolder: Boolean, showGroup: Boolean) {
        // Only sets entries to VISIBLE. An entry passed false keeps the visibility it had, which
        // is GONE after hideSpeedDial.
        if (showLogin) {
            createNewLoginFabLayout.visibility = View.VISIBLE
        }
        if (showSafenote) {
            createNewSafenoteFabLayout.visibility = View.VISIBLE
        }
        createNewFolderFabLayout.visibility = View.VISIBLE
        if (showSharedFolder) {
            createNewSharedFolderFabLayout.visibility = View.VISIBLE
        }
        if (showGroup) {
            createNewGroupFabLayout.visibility = View.VISIBLE
        }
        // Posted so the scroll runs after the newly shown entries are laid out. Scrolling to the
        // bottom keeps the lowest entries in view.
        speedDialFabContainer.post({
            speedDialFabContainer.fullScroll(View.FOCUS_DOWN)
        })

        overlay_layout.visibility = View.VISIBLE
        // The overlay takes every touch and returns true, so nothing under it receives the touch
        // while the dial is open. Any touch asks the presenter to collapse the dial.
        overlay_layout.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                mPresenter.collapseSpeedDial()
                return true
            }
        })
        // Search stays hidden while the dial is open. hideSpeedDial's end listener shows it again.
        navigationComponents.getTopNavigationCommands()?.setSearchVisible(false)
        // The main button turns 45 degrees over 100 ms; hideSpeedDial turns it back to 0.
        createNewSpeedDialFab.animate().setDuration(100).rotation(45f)

        val smallSize = MetricsConverter.dpToPx(context, 32f)
        val bigSize = MetricsConverter.dpToPx(context, 40f)
        // The entry buttons grow from 32dp to 40dp in pixels, over the same 100 ms as the button's
        // rotation.
        val btnSizeAnimator = ValueAnimator.ofInt(smallSize, bigSize);
        btnSizeAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (showLogin) {
                    createNewLoginFab.setCustomSize(animation.animatedValue as Int)
                    createNewLoginFab.requestLayout()
                }
                if (showSafenote) {
                    createNewSafenoteFab.setCustomSize(animation.animatedValue as Int)
                    createNewSafenoteFab.requestLayout()
                }
                createNewFolderFab.setCustomSize(animation.animatedValue as Int)
                createNewFolderFab.requestLayout()
                if (showSharedFolder) {
                    createNewSharedFolderFab.setCustomSize(animation.animatedValue as Int)
                    createNewSharedFolderFab.requestLayout()
                }
                if (showGroup) {
                    createNewGroupFab.setCustomSize(animation.animatedValue as Int)
                    createNewGroupFab.requestLayout()
                }

                // Fades the overlay and toolbar in as the size grows. At 2x density the size runs
                // from 64 to 80 px, so a value of 72 gives 1 - 8/16 = 0.5. The start gives 0 and
                // the end gives 1.
                val alpha = 1 - (bigSize - (animation.animatedValue as Int)).toFloat() / (bigSize - smallSize).toFloat()
                overlay_layout.alpha = alpha
                navigationComponents.getTopNavigationCommands()?.setToolbarAlpha(alpha)
            }
        })
        btnSizeAnimator.interpolator = DecelerateInterpolator()
        btnSizeAnimator.duration = 100
        btnSizeAnimator.start()
    }

    override fun hideSpeedDial() {
        // All five entries are hidden at once, with no animation, whatever showSpeedDialItems
        // showed.
        createNewGroupFabLayout.visibility = View.GONE
        createNewSharedFolderFabLayout.visibility = View.GONE
        createNewFolderFabLayout.visibility = View.GONE
        createNewSafenoteFabLayout.visibility = View.GONE
        createNewLoginFabLayout.visibility = View.GONE
        createNewSpeedDialFab.animate().setDuration(100).rotation(0f)

        val overlayAnimator = ValueAnimator.ofInt(0, 255);
        overlayAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // The value runs from 0 to 255, so alpha falls from 1 to 0. For example, 51 gives
                // 1 - 0.2 = 0.8.
                val alpha = 1 - (animation.animatedValue as Int).toFloat() / 255
                overlay_layout.alpha = alpha
                navigationComponents.getTopNavigationCommands()?.setToolbarAlpha(alpha)
            }
        })
        overlayAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                // The overlay stops taking touches and search returns only once the fade ends, so
                // touches in the 100 ms before that still reach the overlay's listener.
                overlay_layout.visibility = View.GONE
                overlay_layout.setOnTouchListener(null)
                navigationComponents.getTopNavigationCommands()?.setSearchVisible(true)
            }

            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {}
        })
        overlayAnimator.interpolator = DecelerateInterpolator()
        overlayAnimator.duration = 100
        overlayAnimator.start()
    }

    override fun createDialog(id: Int): BaseDialog? {
        // Any id other than the two below returns null, and no dialog is built.
        var dialog: SharedFolderCreateDialog? = null;
        when (id) {
            // new shared folder
            74 -> {
                dialog = SharedFolderCreateDialog()
                // The two dialogs differ only in this GROUP flag.
                dialog.arguments = Bundle().apply { putBoolean("GROUP", false) }
                dialog.listener = object : StringBooleanListener {
                    override fun onValueChanged(folderName: String, enterpriseSharing: Boolean) {
                        val intent = Intent()
                        intent.setClass(context, SharingActivity::class.java)
                        intent.putExtra("SharingActivity.file_item_extra", FileItem.fromFilePath("/" + folderName))
                        intent.putExtra("SharingActivity.is_enterprise_sharing_group", enterpriseSharing)
                        // Uses the fragment's own startActivityForResult with request code 29, not
                        // the startForResult launcher registered in onViewCreated. The item passed
                        // is built from "/" followed by the entered name.
                        startActivityForResult(intent, 29)
                    }

                }
            }
            // new shared group
            77 -> {
                dialog = SharedFolderCreateDialog()
                dialog.arguments = Bundle().apply { putBoolean("GROUP", true) }
                dialog.listener = object : StringBooleanListener {
                    override fun onValueChanged(folderName: String, enterpriseSharing: Boolean) {
                        val intent = Intent()
                        intent.setClass(context, SharingActivity::class.java)
                        intent.putExtra("SharingActivity.file_item_extra", FileItem.fromFilePath("/" + folderName))
                        intent.putExtra("SharingActivity.is_enterprise_sharing_group", enterpriseSharing)
                        startActivityForResult(intent, 29)
                    }
                }
            }
        }
        return dialog
    }
    //endregion

    private fun openFileInApp(fileItem: FileItem) {
        // A failed open only shows a toast; the caller gets no result.
        val isOpenSuccess = AppOpener.open(context, fileItem.getExecutablePath())
        if (!isOpenSuccess) {
            Toster.showShort(context, R.string.error_app_not_found)
        }
    }

    fun showFileFragment(fileItem: FileItem) {
        var fragment: BaseFragment? = null
        when {
            // Passcards and bookmarks share the login viewer, and identities and contacts share
            // the identity flow with its toolbar shown. Any other type opens nothing.
            fileItem.hasType(FileType.PASSCARD, FileType.BOOKMARK) -> {
                fragment = LoginFileFragment.newInstance(fileItem)
            }
            fileItem.hasType(FileType.SAFENOTE) -> {
                fragment = SafenoteFileFragment.newInstance(fileItem, tabId)
            }
            fileItem.hasType(FileType.IDENTITY, FileType.CONTACT) -> {
                fragment = IdentityFlowFragment.newInstance(fileItem, showToolbar = true, cloudIdentity = true)
            }
        }

        if (fragment != null) {
            // Pushed onto the back stack, so Back or home returns to the previous child.
            // showChildFragment also hides the button for these viewers.
            showChildFragment(fragment, true)
        }
    }

    override fun onFileItemChanged(fileItem: FileItem) {
        // The title goes on the tab that tabControl reports as current, and shows the item's
        // relative name.
        tabControl.getCurrentTab().setTitle(fileItem.relativeName)
    }
}

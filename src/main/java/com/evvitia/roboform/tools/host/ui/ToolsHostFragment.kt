/*
 * Hosts the tools screens of one tab as child fragments inside R.id.flTools. Dependencies are
 * injected from the tab's component before the presenter is built. On a fresh start the presenter
 * then calls showTools. Every show method swaps the child through showFragment, which first stores
 * the outgoing child's instance state in the current tab's fragment state holder. Back and home
 * presses go to the first child fragment before the child back stack is popped. Move, tag and
 * rename requests from login file fragments are forwarded to the secondary navigation listener.
 */
package com.evvitia.roboform.tools.host.ui

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import com.evvitia.roboform.R
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filefragments.login.LoginFileFragment
import com.evvitia.roboform.filefragments.safenote.SafenoteFileFragment
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.main.mvp.TabHostChildFragment
import com.evvitia.roboform.main.router.NavigationComponentsHolder
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAccessHostFragment
import com.evvitia.roboform.tools.host.mvp.ToolsHostPresenter
import com.evvitia.roboform.tools.host.mvp.ToolsHostView
import com.evvitia.roboform.tools.passwordgenerator.ui.PasswordGeneratorFragment
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterFragment
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterFragment
import com.evvitia.roboform.tools.tools.ui.ToolsFragment
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.web.TabControl

import javax.inject.Inject

class ToolsHostFragment : TabHostChildFragment<ToolsHostView, ToolsHostPresenter>(),
        ToolsHostView, LoginFileFragment.LoginFileFragmentListener {
    @Inject
    lateinit var navigationComponents: NavigationComponentsHolder
    @Inject
    lateinit var tabControl: TabControl
    @Inject
    lateinit var restrictionManager: RestrictionManager

    override fun initBeforePresenter() {
        // Injection must run before the presenter is created, because createPresenter reads
        // tabControl; a missing tab id argument falls back to -1.
        ComponentHolder.getTabComponents(activity as MainActivity, arguments?.getLong(TAB_ID)?: -1)
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.f_tools_host, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requestApplyInsets(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        tabControl.currentTab.toolsHostFragment = this
        // The safe call skips showing the top bar when no top navigation commands are held.
        navigationComponents.topNavigationCommands?.setTopBarVisible(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for this fragment to receive onOptionsItemSelected, including the home item
        // handled below.
        setHasOptionsMenu(true)
    }

    override fun createPresenter(): ToolsHostPresenter {
        // The presenter gets TAG, this fragment's tag, as the key it looks up in the tab's saved
        // fragment states.
        return ToolsHostPresenter(tabControl.currentTab, getFragmentTag())
    }

    override fun onAttachFragment(childFragment: Fragment?) {
        super.onAttachFragment(childFragment)
        when (childFragment) {
            is LoginFileFragment -> {
                // Login file children report move, tag and rename requests back to this fragment,
                // which forwards them to the secondary listener.
                childFragment.setListener(this)
            }
        }
    }

    override fun showTools() {
        // The tab id given to newInstance is passed on to the child, or -1 if arguments are
        // missing.
        val tabId = arguments?.getLong(TAB_ID) ?: -1
        showFragment(ToolsFragment.newInstance(tabId), true)
    }

    override fun showEmergencyAccess() {
        val tabId = arguments?.getLong(TAB_ID) ?: -1
        showFragment(EmergencyAccessHostFragment.newInstance(tabId), true)
    }

    override fun openInTab(fileItem: FileItem) {
        tabControl.currentTab.open(fileItem.getPath())
    }

    override fun showSecurityCenter() {
        // When the security center restriction is enabled, the upgrade prompt is shown instead and
        // no fragment is added.
        if (restrictionManager.disableSecurityCenter.isEnabled()) {
            showUpgradeAccount()
            return
        }
        showFragment(SecurityCenterFragment.newInstance(), true)
    }

    override fun openFileItem(fileItem: FileItem) {
        var fragment: TabHostChildFragment<*, *>? = null
        // Passcards and bookmarks open in a login fragment, and safenotes open in a safenote
        // fragment with the tab id; any other type leaves fragment null, so nothing is shown.
        if (fileItem.isOneOfTypes(FileType.PASSCARD, FileType.BOOKMARK)) {
            fragment = LoginFileFragment.newInstance(fileItem)
        } else if (fileItem.isOneOfTypes(FileType.SAFENOTE)) {
            val tabId = arguments?.getLong(TAB_ID) ?: -1
            fragment = SafenoteFileFragment.newInstance(fileItem, tabId)
        }
        if (fragment != null) {
            showFragment(fragment, true)
        }
    }

    override fun moveItem(fileItem: FileItem, password: String) {
        // The safe call drops the request when no secondary listener is set.
        navigationComponents.getSecondaryListener()?.onMoveItem(fileItem, password)
    }

    override fun addTag(fileItem: FileItem, password: String) {
        navigationComponents.getSecondaryListener()?.onAddTag(fileItem, password)
    }

    override fun renameItem(fileItem: FileItem, password: String) {
        navigationComponents.getSecondaryListener()?.onRenameItem(fileItem, password)
    }

    private fun showFragment(fragment: BaseFragment, saveState: Boolean) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        if (saveState) {
            // Keep the state of the fragment being replaced so it can be restored later
            if (childFragmentManager.getFragments().size > 0) {
                // The last fragment in the child list is treated as the outgoing one, and its
                // state is stored keyed by its toString value. A null state is not stored, and the
                // cast requires every child to be a BaseFragment.
                val lastEntry = childFragmentManager.getFragments()[childFragmentManager.getFragments().size - 1] as BaseFragment
                val fragmentState = childFragmentManager.saveFragmentInstanceState(lastEntry)
                if (fragmentState != null) {
                    tabControl.currentTab.fragmentStateHolder.getStates()[lastEntry.toString()] = fragmentState
                }
            }
            // Replace leaves only the new child in flTools; the back stack entry named by its tag
            // lets a pop bring the previous child back.
            fragmentTransaction.replace(R.id.flTools, fragment, fragment.getFragmentTag())
            fragmentTransaction.addToBackStack(fragment.getFragmentTag())
            fragmentTransaction.commit()
        } else {
            fragmentTransaction.replace(R.id.flTools, fragment, fragment.getFragmentTag())
            fragmentTransaction.commit()
        }
    }

    override fun showSharingCenter() {
        showFragment(SharingCenterFragment.newInstance(), true)
    }

    override fun showPasswordGenerator() {
        showFragment(PasswordGeneratorFragment.newInstance(), true)
    }

    override fun getFragmentTag() = TAG

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The home item is first offered to the first fragment in the child list. If that fragment
        // does not consume it, the child back stack is popped, and the item counts as handled even
        // when the stack is empty.
        if (item?.itemId == android.R.id.home) {
            if (childFragmentManager.fragments.isNotEmpty()) {
                val topFragment: Fragment? = childFragmentManager.fragments[0]
                if (topFragment != null && topFragment.onOptionsItemSelected(item)) {
                    return true
                }
            }
            childFragmentManager.popBackStack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed(): Boolean {
        if (childFragmentManager.fragments.isNotEmpty()) {
            // The first child in the list gets the back press first, and the cast requires it to
            // be a BaseFragment.
            val topFragment = childFragmentManager.fragments[0] as BaseFragment
            if (topFragment.onBackPressed()) {
                return true
            }
        }
        // The stack is popped only while more than one entry exists, so the first screen stays.
        // For example, tools then security center gives 2 entries and a pop back to tools, while 1
        // entry returns false so the caller handles back.
        return if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
    }

    companion object {
        const val TAG = "ToolsHostFragment"
        const val TAB_ID = "ToolsHostFragment.BUNDLE.tab_id"
        fun newInstance(tabId: Long): ToolsHostFragment {
            // The tab id is stored under TAB_ID, which injection and the show methods read back
            // with a -1 fallback.
            val bundle = Bundle()
            bundle.putLong(TAB_ID, tabId)
            val fragment = ToolsHostFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}

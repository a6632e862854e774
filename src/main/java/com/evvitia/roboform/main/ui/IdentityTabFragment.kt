/*
 * Fragment that fills a tab with either an identity flow or a placeholder, swapping child
 * fragments in the R.id.fl_accounts container as IdentityTabPresenter calls showName or
 * showPlaceholder. newInstance stores the tab id in arguments. Injection then reads that id to
 * fetch the tab-scoped TabControl and NavigationComponentsHolder, and the presenter is built with
 * the same id. Both display paths also set the current tab's title. Back presses go to the child
 * fragment first.
 */
package com.evvitia.roboform.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BaseMVPFragment
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEmptyOrProgressFragment
import com.evvitia.roboform.filefragments.identity.fragments.IdentityFlowFragment
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.mvp.IdentityTabPresenter
import com.evvitia.roboform.main.mvp.IdentityTabView
import com.evvitia.roboform.main.mvp.TabHostChildFragment
import com.evvitia.roboform.main.router.NavigationComponentsHolder
import com.evvitia.roboform.util.getLongOrThrow
import com.evvitia.roboform.web.TabControl

import javax.inject.Inject

class IdentityTabFragment : TabHostChildFragment<IdentityTabView, IdentityTabPresenter>(), IdentityTabView {

    @Inject
    lateinit var tabControl: TabControl

    @Inject
    lateinit var navigationComponents: NavigationComponentsHolder

    /**
     * Read from arguments on each access through getLongOrThrow, so it relies on newInstance
     * having stored the id.
     */
    private val tabId: Long
        get() = arguments.getLongOrThrow(TAB_ID_BUNDLE)

    override fun getLogTag(): String = TAG

    override fun onBackPressed(): Boolean {
        // Only a BaseMVPFragment child can consume back; any other child, or no child at all,
        // makes this return false.
        with(childFragmentManager.findFragmentById(R.id.fl_accounts)) {
            if (this is BaseMVPFragment<*, *>) {
                return this.onBackPressed()
            }
        }
        return false
    }

    override fun initBeforePresenter() {
        super.initBeforePresenter()
        // Unlike tabId, this falls back to -1L when arguments are missing.
        ComponentHolder.getTabComponents(activity as MainActivity, arguments?.getLong(TAB_ID_BUNDLE) ?: -1L).inject(this)
        navigationComponents.getTopNavigationCommands()?.setTopBarVisible(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.f_identity_flow, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.B(view)
    }

    override fun showName(fileItemPath: String) {
        Tracer.logDebug(getLogTag(), "showIdentityFragment $fileItemPath")
        val fileItem = FileItem.fromPath(fileItemPath)
        tabControl.currentTab.title = fileItem.name
        val fragment = IdentityFlowFragment.newInstance(fileItem, tabId)
        // Replace drops any previous child, including the placeholder.
        childFragmentManager.beginTransaction().replace(R.id.fl_accounts, fragment).commit()
    }

    override fun showPlaceholder() {
        Tracer.logDebug(getLogTag(), "showNotReadyIdentityFragment")
        tabControl.currentTab.title = getString(R.string.identities)
        // Skips the replace when the placeholder is already shown, so repeated calls do not
        // recreate it.
        if (childFragmentManager.findFragmentById(R.id.fl_accounts) !is IdentityEmptyOrProgressFragment) {
            val fragment = IdentityEmptyOrProgressFragment.newInstance(tabId)
            childFragmentManager.beginTransaction().replace(R.id.fl_accounts, fragment).commit()
        }
    }

    override fun createPresenter(): IdentityTabPresenter = IdentityTabPresenter((activity as MainActivity), tabId)

    companion object {
        val TAG: String = IdentityTabFragment::class.java.name
        private const val TAB_ID_BUNDLE = "tab_id_bundle"

        // This is the only place TAB_ID_BUNDLE is written in this file.
        fun newInstance(tabId: Long): IdentityTabFragment {
            return IdentityTabFragment().apply {
                arguments = Bundle().apply { putLong(TAB_ID_BUNDLE, tabId) }
            }
        }
    }
}

/*
 * Shows the tools list for one tab and forwards the chosen tool to the activity-scoped
 * SecureViewState. The tab id from newInstance's arguments selects the injection component and the
 * Tab whose title and icon this fragment sets. Each resume builds a new ToolsAdapter from the view
 * model, the tab id and the license's read-only flag. The fragment touches the toolbar only when
 * this tab is the selected one. Any change to the view model's states redraws the current adapter.
 */
package com.evvitia.roboform.tools.tools.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.tools.tools.adapter.ToolType
import com.evvitia.roboform.tools.tools.adapter.ToolsAdapter
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.TabControl
import databinding.FToolsBinding
import di.AppComponent
import insets.WindowInsetsHelper
import javax.inject.Inject
import license.AccountLicenseInfoHelper
import theme.ThemeColorsCompat
import viewstate.SecureViewState

class ToolsFragment : BaseFragment(), ToolsAdapter.Listener {
    private lateinit var binding: FToolsBinding
    /**
     * This instance is shared with everything else in the activity that uses SecureViewState.
     */
    private val viewModel: SecureViewState by activityViewModels()

    @Inject
    lateinit var tabControl: TabControl

    @Inject
    lateinit var accountLicenseInfoHelper: AccountLicenseInfoHelper

    /**
     * Assigned in onCreate and again in onViewCreated. Reading it before onCreate throws because
     * it is lateinit.
     */
    lateinit var tab: Tab

    override fun getScreenName(): String {
        return "ToolsFragment"
    }

    /**
     * Stays null until the first onResume and is replaced on every resume.
     */
    var adapter: ToolsAdapter? = null

    override fun updateToolbar() {
        if (isDetached) return  // Do not touch views if not attached

        if (!Preferences.isNavigationHidden()) {
            // Only the selected tab hands its toolbar to the activity, so a background tab never
            // replaces the visible one.
            if (tabControl.selectedTabId == tab.id) {
                baseActivity?.setupToolbar(binding.toolbarLayout.toolbar)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing arguments bundle throws. A bundle without the key makes getLong return 0.
        val bundle = arguments ?: throw IllegalArgumentException("Tab id is missing")
        val tabId = bundle.getLong(BUNDLE_TAB_ID)
        // Injection has to run before findTabById, because it is what sets tabControl.
        AppComponent.getComponent(tabId).inject(this)
        tab = tabControl.findTabById(tabId)!!

        // The menu callbacks run only while navigation is shown.
        setHasOptionsMenu(!Preferences.isNavigationHidden())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        baseActivity?.supportActionBar?.x(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.f_tools, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Without a context no adapter is built and the previous one stays in place. If license
        // info has not loaded yet, the list is built as not read-only.
        context?.let { ctx ->
            adapter = ToolsAdapter(
                    viewModel,
                    tab.id,
                    accountLicenseInfoHelper.licenseInfo.value?.clientReadonly ?: false,
                    this)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(ctx)
        }

        if (tabControl.selectedTabId == tab.id) {
            // With navigation hidden, the title goes straight onto the fragment's own toolbar
            // instead of the activity's action bar.
            if (Preferences.isNavigationHidden()) {
                binding.toolbarLayout.toolbar.title = context?.getString(R.string.setting_category_tools_title)
            } else {
                baseActivity?.setupToolbar(binding.toolbarLayout.toolbar)
                baseActivity?.supportActionBar?.setTitle(context?.getString(R.string.setting_category_tools_title))
            }

            updateTitle()
        }

        // These are set on every resume, selected or not. The title becomes empty when there is no
        // context.
        tab.title = context?.getString(R.string.setting_category_tools_title) ?: ""
        tab.icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_nav_tools_black_24dp, context?.theme)

        if (!Preferences.isNavigationHidden()) {
            // The status bar is tinted only while navigation is shown.
            statusBarColor = ThemeColorsCompat.getColor(context, R.attr.colorPrimary)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        WindowInsetsHelper.applyInsets(view)

        // This repeats onCreate's injection and tab lookup with the same arguments.
        val bundle = arguments ?: throw IllegalArgumentException("Tab id is missing")
        val tabId = bundle.getLong(BUNDLE_TAB_ID)
        AppComponent.getComponent(tabId).inject(this)
        tab = tabControl.findTabById(tabId)!!

        viewModel.states.observe(viewLifecycleOwner) {
            // Before the first onResume the adapter is null, so the update is skipped.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onNavigateBack() {
        (activity as? ProtectedFragmentsActivity)?.navigateBack()
    }

    override fun onToolSelected(toolType: ToolType) {
        viewModel.selectTool(toolType)
    }

    companion object {
        private const val BUNDLE_TAB_ID = "ToolsFragment.BUNDLE.tab_id"

        fun newInstance(tabId: Long): ToolsFragment {
            val fragment = ToolsFragment()

            val bundle = Bundle()
            bundle.putLong(BUNDLE_TAB_ID, tabId)
            fragment.arguments = bundle

            return fragment
        }
    }
}

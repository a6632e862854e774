/*
 * Hosts the security center screen: a view pager of audit tabs under a header with sort text, an
 * arrow button, and info and help buttons. onCreate gets the file system provider and starts a
 * background audit update. onViewCreated then wires the pager, click listeners, the audit and
 * query observers and the search menu. updateTabState redraws the header for a given page, and the
 * search query from the shared view model is passed to whichever tab is currently shown.
 */
package com.evvitia.roboform.tools.securecenter.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.appcompat.widget.ListPopupWindow
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.dialog.securityCenter.SecurityCenterInfoDialog
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.tools.securecenter.CurrentSortType
import com.evvitia.roboform.tools.securecenter.adapter.SecurityCenterTabAdapter
import com.evvitia.roboform.tools.securecenter.ui.all.SecurityCenterAllTabFragment
import com.evvitia.roboform.tools.securecenter.ui.compromised.SecurityCenterCompromisedTabFragment
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppComponentHolder
import unnamed.AttrIds2
import unnamed.BundleHelper
import unnamed.DrawableLoader
import unnamed.DrawableResources
import unnamed.LayoutIds
import unnamed.ObserverAdapter
import unnamed.SearchMenuProvider
import unnamed.SearchViewModel2
import unnamed.SecurityCenterBinding
import unnamed.SecurityCenterClickListener
import unnamed.SecurityCenterSearchListener
import unnamed.SecurityCenterTabsAdapter
import unnamed.SortTypeClickListener
import unnamed.StatItemBinding
import unnamed.StringIds
import unnamed.TimerProvider
import unnamed.ToastHelper
import unnamed.ViewIds
import unnamed.ViewUtil

class SecurityCenterFragment : BaseFragment() {

    lateinit var binding: SecurityCenterBinding
    val viewModel: SearchViewModel2 by viewModels()
    var searchView: SearchView? = null
    var tabAdapter: SecurityCenterTabsAdapter? = null
    lateinit var fileSystemProvider: FileSystemProvider

    override fun getLogTag(): String  = "SecurityCenterFragment"

    /**
     * Returns true only when it has just collapsed an expanded search view. With no search view,
     * or one already iconified, it returns false and changes nothing.
     */
    override fun isLockRequired(): Boolean {
        searchView?.run {
            if (!isIconified) {
                setIconified(true)
                return true
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The provider is set here because onViewCreated, which runs later, observes its audit
        // flow.
        fileSystemProvider = AppComponentHolder.get(requireContext())
            .fileSystemProviderProvider
            .get()

        // Runs asynchronously in the fragment's lifecycle scope, so the audit observed in
        // onViewCreated may emit before this update has finished.
        lifecycleScope.launch {
            fileSystemProvider.updatePasswordAuditIfEmpty()
        }
        super.onCreate(savedInstanceState)
    }

    override fun dispatchStopToChildren() {
        // A hidden fragment leaves the toolbar alone. Otherwise it claims the activity toolbar,
        // which needs binding to be inflated already.
        if (isHidden) return
        (activity as ProtectedFragmentsActivity?)?.setToolbar(binding.toolbar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.f_security_center_fragment, container, false)
        return binding.root
    }

    /**
     * Resolves the attribute against the current theme with references followed. With no context,
     * or an attribute the theme lacks, the TypedValue stays untouched and its default resourceId
     * of 0 is returned.
     */
    fun resolveThemeResourceId(attr: Int): Int {
        val typedValue = TypedValue()
        context?.theme?.resolveAttribute(attr, typedValue, true)
        return typedValue.resourceId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requestApplyInsets()
        dispatchStopToChildren()
        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setTitle(getString(StringIds.security_center))

        // An adapter left from an earlier view is reused, so child tabs survive view recreation. A
        // missing arguments bundle throws here.
        tabAdapter = tabAdapter ?: SecurityCenterTabsAdapter(
            requireActivity() as ProtectedFragmentsActivity,
            childFragmentManager,
            BundleHelper.getLong(arguments!!, "BUNDLE_TAB_ID")
        )

        val viewPager = binding.securityCenterViewPager
        viewPager.adapter = tabAdapter
        // Tabs take their titles from the adapter, so this must follow assigning it.
        binding.tabLayout.setupWithViewPager(viewPager)

        viewPager.addOnPageChangeListener(SecurityCenterSearchListener(this))

        binding.sortTextView.setOnClickListener { showSortPopup() }

        binding.arrowButton.setOnClickListener(SecurityCenterClickListener(this, 0))

        binding.helpButton.setOnClickListener(SecurityCenterClickListener(this, 1))

        // Uses the pager's current page as the initial page position.
        updateTabState(viewPager.currentItem)

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again with the next view.
        fileSystemProvider.passwordAuditFlow().observe(
            viewLifecycleOwner,
            ObserverAdapter(9, SecurityCenterResultHandler(this, 2))
        )
        // The value is cast to String, so a non-string emission would throw here.
        viewModel.queryText.observe(viewLifecycleOwner, ObserverAdapter(9) { query: Any? -> searchCurrentTab(query as String) })

        (activity as ProtectedFragmentsActivity?)?.setToolbar(binding.toolbar)

        // Tying the menu provider to the view lifecycle removes it when the view goes away, which
        // prevents duplicate search items after recreation.
        requireActivity().addMenuProvider(
            SearchMenuProvider(
                this,
                viewModel
            ),
            viewLifecycleOwner
        )

    }

    /**
     * Redraws the header for a page. For the compromised tab the arrow follows that tab's view
     * model: ascending shows up, descending shows down, and a tab not yet added shows up. On other
     * tabs, Preferences.passwordAuditSort true gives up and false gives down.
     */
    fun updateTabState(position: Int) {
        val isCompromisedTabSelected = tabAdapter?.getItem(position) is SecurityCenterCompromisedTabFragment
        // The info icon is shown on every tab but "all", which has no explanation.
        ViewUtil.setVisible(binding.infoIcon, tabAdapter?.getItem(position) !is SecurityCenterAllTabFragment)

        // The listener is replaced on every call, so it opens the dialog for the latest position.
        binding.infoIcon.setOnClickListener {
            // The tab's position is passed on as the tab type.
            (activity as ProtectedFragmentsActivity?)?.showDialogFragment(SecurityCenterInfoDialog.newInstance(position))
        }

        binding.arrowButton.setCompoundDrawablesWithIntrinsicBounds(
            null,
            DrawableLoader.loadDrawable(
                requireContext(),
                if (isCompromisedTabSelected) {
                    (tabAdapter?.getItem(position)!! as SecurityCenterCompromisedTabFragment).let { ft ->
                        if (if (ft.isAdded) ft.viewModel.ascending else true) DrawableResources.ic_arrow_up else DrawableResources.ic_arrow_down
                    }

                } else if (Preferences.passwordAuditSort) {
                    DrawableResources.ic_arrow_up
                } else DrawableResources.ic_arrow_down
            ),
            null,
            null
        )
        // Index 1 of compoundDrawables is the top drawable, which is the arrow set above. It is
        // tinted with the theme's control colour.
        binding.arrowButton.compoundDrawables[1]?.setTintList(
            ColorStateList.valueOf(
                ToastHelper.getThemeColor(
                    context,
                    AttrIds2.colorControlNormal
                )
            )
        )
        // The compromised tab always shows sort by name. Other tabs show the stored sort type.
        binding.sortTextView.text = getString(if (isCompromisedTabSelected) CurrentSortType.BY_NAME.titleRes else Preferences.passwordAuditSortType.titleRes)
    }

    /** Hands the query to the shown tab's search, when that tab has one; a failure is swallowed. */
    private fun searchCurrentTab(query: String) {
        try {
            (tabAdapter?.currentPrimaryItem as? TimerProvider)?.getTimer()?.matchesModel(query)
        } catch (e: Throwable) {
        }
    }

    /**
     * The sort text's chooser: the compromised tab offers only sort by name, other tabs strength,
     * then name. Nothing opens while there is no adapter or shown tab.
     */
    private fun showSortPopup() {
        val currentPrimaryItem = tabAdapter?.currentPrimaryItem ?: return
        val compromisedTab = currentPrimaryItem is SecurityCenterCompromisedTabFragment
        val sortPopup = ListPopupWindow(requireContext())
        // The popup drops down from the wrapper, not from the text view itself.
        sortPopup.anchorView = binding.sortTextViewWrapper
        // A modal popup consumes outside touches and dismisses on them.
        sortPopup.isModal = true
        sortPopup.setAdapter(
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                if (compromisedTab) arrayOf(getString(CurrentSortType.BY_NAME.titleRes))
                else arrayOf(getString(CurrentSortType.BY_STRENGTH.titleRes), getString(CurrentSortType.BY_NAME.titleRes))
            )
        )
        // The listener receives the tab captured when the popup opened, even if the page changes
        // while the popup is open.
        sortPopup.setOnItemClickListener(SortTypeClickListener(compromisedTab, currentPrimaryItem, this, sortPopup))
        sortPopup.show()
    }

    // Applies the pending menu id only while this fragment is still the one shown in the container
    suspend fun setPendingMenuIdAfterDelay(itemId: Int) {
        // Waits briefly so the fragment transaction in progress can settle before the container is
        // checked.
        delay(10L)
        // Because of the != false check, the id is also applied when there is no activity, since
        // the let then yields null. It is skipped only when another fragment fills the container.
        if (activity?.supportFragmentManager?.let { it.findFragmentById(ViewIds.container) == this } != false) setPendingMenuId(itemId)
    }

    /**
     * Builds one legend row for the second chart. The row is inflated with legendLayout as its
     * parent for layout params but is not attached, so the caller must add it.
     */
    fun createStatItem(
        titleResource: Int,
        value: String,
        color: Int? = null,
        image: Int? = null,
    ): LinearLayout {
        val inflater = LayoutInflater.from(context)
        return binding.secondChartBinding.legendLayout.run {
            with(
                DataBindingUtil.inflate<StatItemBinding>(
                    inflater,
                    LayoutIds.v_char_item,
                    this,
                    false
                )
            ) {
                val iconLeft = this.icon

                title.setText(titleResource)
                // A percent sign is appended, so "42" shows as "42%".
                this.value.text = "$value%"

                // The dot's drawable is mutated first: rows inflated from one layout share its
                // state, and each row keeps its own colour.
                color?.run {
                    iconLeft.drawable.mutate().setTint(this)
                }

                // The image is applied after the colour step, so a supplied image replaces the
                // drawable that was tinted.
                image?.run {
                    iconLeft.setImageResource(this)
                }

                // Returns the row's root layout, still detached from legendLayout.
                return itemLayout
            }
        }
    }
}

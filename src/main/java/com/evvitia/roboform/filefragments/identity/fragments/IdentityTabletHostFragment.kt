/*
 * Shows an identity or contacts tab as two panes: the list pane (selectorLayout) holds an identity
 * screen for the tab's identity, and the detail pane (instanceContentLayout) holds an
 * IdentityInstanceFragment for the tapped entry. The fragment-scoped view model's tabControl
 * events drive progress, dialogs and the folder chooser. The activity-scoped detailViewModel
 * carries open, close and pending-selection events, and every close path runs through
 * onCloseInstance and removeSelectedIdentityInstance. The folder-chooser launcher is registered in
 * onViewCreated and unregistered in onDestroyView. Fold tracking moves the pane guideline onto a
 * vertical separating hinge.
 */
package com.evvitia.roboform.filefragments.identity.fragments

import viewmodels.IdentityViewModelFactory
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import kotlinx.coroutines.launch
import com.evvitia.roboform.filefragments.identity.IdentityState
import com.evvitia.roboform.filefragments.identity.dialogs.ChangeIdentityCountryDialog
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityViewModel
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filenavigator.TabType
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity
import com.evvitia.roboform.rffs.identity.model.IdentityInstance
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.WindowSizeUtils
import unnamed.BindingInflater
import unnamed.ClipboardHelper
import unnamed.ContactViewModel
import unnamed.ContactsHostFragment
import unnamed.ContentSelectorBinding
import unnamed.HostViewModel
import unnamed.CreateContactAction
import unnamed.CreateIdentityAction
import unnamed.IdentityEventViewModel
import unnamed.IdentityScreenFragment
import unnamed.LayoutIds
import com.evvitia.lib_util.util.logs.RfLogger as Logger6
import unnamed.PendingIdentityListInstall
import unnamed.StringIds
import com.evvitia.roboform.main.adapter.TabFragment
import unnamed.IdentityHostFragmentTypeB
import unnamed.IdentityHostFragmentTypeA
import unnamed.ViewIds

open class IdentityTabletHostFragment : TabFragment() {

    /**
     * Bundle.getLong gives 0 for a missing key, so this is null only when the fragment has no
     * arguments at all.
     */
    private val tabId: Long? by lazy {
        arguments?.getLong("FileItemsFragment.Bundle.TAB_ID")
    }

    private val hostViewModel: HostViewModel by activityViewModels()
    /**
     * Activity-scoped, so its openedInstance, closedPath and pendingSelection events are shared
     * with the list and detail fragments of the same activity.
     */
    val detailViewModel: IdentityEventViewModel by activityViewModels()
    private lateinit var selectorResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var binding: ContentSelectorBinding
    /**
     * Set by tabOpened and reset to -1 when that tab is selected again or when any chooser result
     * arrives.
     */
    private var savedTabId: Long = 0
    /**
     * Pending selection from detailViewModel, cleared by a matching selectionResult or when the
     * view is destroyed.
     */
    private var selectedInstance: PendingIdentityListInstall? = null

    /** A contacts host (ContactsHostFragment) lists contacts, every other host identities. */
    val viewModel: IdentityViewModel by lazy {
        // The delegate is declared inside lazy, so the fragment-scoped model is created on first
        // read and the same instance is returned afterwards; ContactViewModel must be a subtype of
        // IdentityViewModel to be returned here.
        if (this is ContactsHostFragment) {
            val model: ContactViewModel by viewModels { IdentityViewModelFactory(requireActivity().application, null) }
            model
        } else {
            val model: IdentityViewModel by viewModels { IdentityViewModelFactory(requireActivity().application, null) }
            model
        }
    }

    override val tabType: TabType
        get() = if (viewModel is ContactViewModel) {
            TabType.CONTACTS
        } else {
            TabType.IDENTITIES
        }

    override fun getTabId(): Long {
        // Returns -1 only without arguments; a missing key yields 0.
        return arguments?.getLong("FileItemsFragment.Bundle.TAB_ID") ?: -1
    }

    override fun getLogTag(): String {
        return IdentityTabletHostFragment::class.java.name
    }

    /**
     * Always returns true. A detail pane on a screen 600 dp or wider is closed first and ends the
     * press; otherwise the detail's back stack is popped and the press reaches the parent's back
     * stack, except on narrow screens.
     */
    override fun onBackPressed(): Boolean {
        if (closeVisibleDetailFromParent()) {
            return true
        }

        val instanceFragment =
            childFragmentManager.findFragmentById(ViewIds.instanceContentLayout)
        if (instanceFragment is IdentityInstanceFragment) {
            val closedPath = instanceFragment.getFilePath()
            try {
                childFragmentManager.popBackStackImmediate()
                instanceFragment.onBackPressed()
            } catch (e: IllegalStateException) {
                Logger6.logErrorDetail(LOG_TAG, e)
            }
            // The path is read before the pop so the close event names the entry that was shown.
            onCloseInstance(closedPath)
            // Nothing put the detail on a back stack: it is removed, as closing it from the parent does.
            removeSelectedIdentityInstance()

            if (WindowSizeUtils.getScreenSizeDp(requireContext()).width < 600) {
                return true
            }
        }
        // getVisibleInstanceName casts to IdentityInstanceFragment, so here it yields null and
        // onCloseInstance falls back to the view model's identityPath.
        if (instanceFragment is IdentityFragment) {
            onCloseInstance(getVisibleInstanceName())
        }

        try {
            // popBackStackImmediate throws IllegalStateException after state is saved; that case
            // is logged and the press still counts as handled.
            parentFragmentManager.popBackStackImmediate()
        } catch (e: IllegalStateException) {
            Logger6.logErrorDetail(LOG_TAG, e)
        }

        return true
    }

    /**
     * Evaluates onBackPressed only when a detail path is visible; since onBackPressed returns
     * true, the result equals that check, and the detail is closed as a side effect.
     */
    override fun isLockRequired() = getVisibleInstanceName() != null && onBackPressed()

    override fun onKeyEvent(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // Key events go to the detail pane only; with no BaseFragment there, the event is reported
        // unhandled.
        val fragment =
            childFragmentManager.findFragmentById(ViewIds.instanceContentLayout) as? BaseFragment
        return fragment?.onKeyEvent(keyCode, keyEvent) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding backs every later view lookup, including guideline and margin updates.
        binding = BindingInflater.inflate(
            inflater, LayoutIds.f_identity_flow_phone_landscape, container, false
        )
        return binding.root
    }

    /**
     * selectorResultLauncher is lateinit and only assigned in onViewCreated.
     */
    override fun onDestroyView() {
        // Dropped before super so no pending selection outlives the view it was made for.
        selectedInstance = null
        super.onDestroyView()
        selectorResultLauncher.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentFrame.run {
            val actionDesc = getString(StringIds.accessibility_action_show_item_details)
            // Relabels the detail frame's click action for accessibility services with the
            // show-details string.
            ViewCompat.replaceAccessibilityAction(binding.contentFrame,
                AccessibilityActionCompat.ACTION_CLICK, actionDesc, null)
        }

        // Follow fold/hinge changes while the view is started
        activity?.let { activity ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops when the view drops below STARTED and restarts on return; only
                // the first FoldingFeature, or null, reaches updateGuideline.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    WindowInfoTracker.getOrCreate(requireContext()).windowLayoutInfo(activity)
                        .collect { layoutInfo ->
                            updateGuideline(
                                this@IdentityTabletHostFragment,
                                layoutInfo.displayFeatures.filterIsInstance<FoldingFeature>().firstOrNull()
                            )
                        }
                }
            }
        }

        viewModel.tabControl.run {
            progress.observe(viewLifecycleOwner) {
                binding.selectorProgress.visibility = if (it) View.VISIBLE else View.GONE
            }
            // LiveData observers run only once the view lifecycle is STARTED, after this method
            // has assigned selectorResultLauncher below.
            launchRequest.observe(viewLifecycleOwner) { input ->
                selectorResultLauncher.launch(input)
            }
            closeRequest.observe(viewLifecycleOwner) { path ->
                if (viewModel.identityPath == path) {
                    onCloseInstance(getVisibleInstanceName())
                    removeSelectedIdentityInstance()
                }
            }
            tabOpened.observe(viewLifecycleOwner) { openedTabId ->
                savedTabId = openedTabId
            }
            tabClosed.observe(viewLifecycleOwner) { path ->
                onCloseInstance(path)
            }
            // The menu's Change country: the country dialog for the shown identity.
            changeCountryEvent.observe(viewLifecycleOwner) {
                // commitAllowingStateLoss lets the dialog be added even after state was saved, at
                // the cost of losing it on recreation.
                childFragmentManager.beginTransaction().setReorderingAllowed(true)
                    .add(ChangeIdentityCountryDialog.newInstance(viewModel.identityPath), "ChangeIdentityCountryDialog")
                    .commitAllowingStateLoss()
            }
            // The menu's Move and Copy: the folder chooser for the shown identity (its move, its save-folder pick).
            moveEvent.observe(viewLifecycleOwner) {
                // Request code 300 rides on the intent extras; the result handler reads it back
                // from the returned data.
                selectorResultLauncher.launch(ClipboardHelper.createMoveFolderIntent(context, viewModel.fileItem, null, 4)
                    .putExtra("requestCode", 300))
            }
            cloneEvent.observe(viewLifecycleOwner) {
                selectorResultLauncher.launch(ClipboardHelper.createSaveFolderIntent(context, viewModel.fileItem, null, 4)
                    .putExtra("requestCode", 301))
            }
            tabSelected.observe(viewLifecycleOwner) { selectedTabId ->
                if (selectedTabId == savedTabId) {
                    savedTabId = -1
                }
            }
        }
        hostViewModel.selectionResult.observe(viewLifecycleOwner) {
            clearSelectedInstanceIfMatches(it)
        }

        // Registered on each view creation and paired with unregister in onDestroyView.
        selectorResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            savedTabId = -1
            // The folder chosen for the menu's Move (300) or Copy (301); the chooser's Back returns no result.
            val requestCode = result.data?.getIntExtra("requestCode", 0)
            // Example: Move returns RESULT_OK with requestCode 300, so onFolderSelected receives
            // the chosen folder; a cancelled chooser with null data gives requestCode null and
            // neither branch runs.
            if (requestCode == 300 && result.resultCode == Activity.RESULT_OK) {
                viewModel.onFolderSelected(ChoiceSaveFolderActivity.getChosenFolder(result.data))
            } else if (requestCode == 301 && result.resultCode == Activity.RESULT_OK) {
                viewModel.onSaveFolderSelected(ChoiceSaveFolderActivity.getChosenFolder(result.data))
            }
        }

        val selectedIndexLiveData =
            if (viewModel is ContactViewModel) {
                viewModel.listState.contactItems
            } else {
                viewModel.listState.identityItems
            }

        selectedIndexLiveData.observe(viewLifecycleOwner) {
            // The menu's actions act on the tab's identity (the tab's page on the start page is not the
            // identities page, where the view model's own tab observer would take it).
            if (it is IdentityState && it.fileItemPath != viewModel.identityPath) {
                viewModel.changeFile(FileItem.newFileItemFromPath(it.fileItemPath))
            }
            // The tab's identity shows in the list pane, under the tab's header (a new one replaces it
            // and leaves the right pane without the previous identity's entry).
            val shown = childFragmentManager.findFragmentByTag("IdentityFragment")?.arguments?.getString("FILE_ITEM_PATH")
            // Example: the list pane shows path a and the state now names path b, so the detail is
            // removed and the list pane replaced; the isStateSaved check keeps commitNow from
            // throwing after state is saved.
            if (it is IdentityState && it.fileItemPath != shown && !childFragmentManager.isStateSaved) {
                removeSelectedIdentityInstance()
                // commitNow makes the new fragment findable by tag on the following lines, so the
                // listener attaches to it in the same pass.
                childFragmentManager.beginTransaction().replace(ViewIds.selectorLayout, IdentityScreenFragment().apply {
                    arguments = bundleOf("FILE_ITEM_PATH" to it.fileItemPath,
                        "file_item_bundle" to FileItem.newFileItemFromPath(it.fileItemPath),
                        "tab_id_bundle" to getTabId(), "show_toolbar_bundle" to false,
                        "show_options_menu_bundle" to false, "open_in_tab_bundle" to true)
                }, "IdentityFragment").commitNow()
            }
            // Its tapped entry opens in this host's pane (the openedInstance observer below, on this
            // identity), also after a recreation.
            (childFragmentManager.findFragmentByTag("IdentityFragment") as? IdentityFragment)
                ?.setListener(object : IdentityFragment.IdentityFragmentListener {
                // openFile runs before openInstance; the openedInstance observer then opens the
                // entry with the view model's identityPath as the file path.
                override fun onInstanceSelected(identityFile: FileItem, instance: IdentityInstance) {
                    viewModel.openFile(identityFile)
                    detailViewModel.openInstance(instance)
                }
                override fun onFileSelected(identityFile: FileItem) = viewModel.openItem(identityFile)
                override fun onFileRenamed(newFileName: String) =
                    viewModel.openItem(FileItem.newFileItemFromPath(newFileName))
            })
            // With no detail visible this passes null, which tryOpenIdentity resolves to the
            // current identity path.
            tryOpenIdentity(getVisibleInstanceName())
        }

        detailViewModel.openedInstance.observe(viewLifecycleOwner) { instance ->
            openInstance(instance, viewModel.identityPath)
        }

        detailViewModel.closedPath.observe(viewLifecycleOwner) {
            // Same close order as the other close paths: the event is sent first, then the detail
            // fragment is removed.
            onCloseInstance(it)
            removeSelectedIdentityInstance()
        }

        detailViewModel.pendingSelection.observe(viewLifecycleOwner) {
            selectedInstance = it
        }
    }

    /**
     * Clears only when a selection is pending and both the token and the host view match; a null
     * pending selection is left as is.
     */
    fun clearSelectedInstanceIfMatches(selection: PendingIdentityListInstall) {
        val requestId = selection.token
        val selectedId = selectedInstance?.token
        // Identity comparison: a selection made for another host view with the same request id
        // leaves this one untouched.
        val sameHost = view === selection.hostView
        if (selectedId != null && requestId == selectedId && sameHost) {
            selectedInstance = null
        }
    }

    /**
     * Returns false when the detail pane holds no IdentityInstanceFragment or the screen is
     * narrower than 600 dp. Otherwise the path key is dropped from the tab's path manager, the
     * close is sent, the detail is removed and true is returned. Example: 840 dp wide with a
     * detail whose path is null closes the identityPath.
     */
    fun closeVisibleDetailFromParent(): Boolean {
        val instanceFragment =
            childFragmentManager.findFragmentById(ViewIds.instanceContentLayout) as? IdentityInstanceFragment
                ?: return false

        val isTablet = WindowSizeUtils.getScreenSizeDp(requireContext()).width >= 600
        val visiblePath = instanceFragment.getFilePath()
        val identityPath = viewModel.identityPath
        if (!isTablet) {
            return false
        }

        val closedPath = visiblePath ?: identityPath
        // No tab lookup happens when the fragment has no arguments.
        val tab = tabId?.let { tabControl.getTabByIdIfExists(it) }
        if (tab != null) {
            tab.pathManager.removeKey(closedPath)
        }
        onCloseInstance(closedPath)
        removeSelectedIdentityInstance()
        return true
    }

    fun getVisibleInstanceName(): String? {
        val instanceFragment =
            childFragmentManager.findFragmentById(ViewIds.instanceContentLayout) as? IdentityInstanceFragment
        return instanceFragment?.getFilePath()
    }

    fun onCloseInstance(closedPathOrIdentityPath: String?) {
        // A null argument falls back to the current identity path, so a close event is always sent
        // with a path.
        detailViewModel.sendClosed(closedPathOrIdentityPath ?: viewModel.identityPath)
        val identityViewModel = viewModel
        // -1 means no list selection; any other id clears the selection controller so no list row
        // stays highlighted.
        if (identityViewModel.selection.selectedId != -1L) {
            identityViewModel.selection.controller.clear()
        }
    }

    fun tryOpenIdentity(filePathOrIdentityPath: String?): Boolean {
        // Returns false before any fragment work when detached, without a parent fragment, or
        // after state is saved.
        if (!isAdded || this.parentFragment == null || childFragmentManager.isStateSaved) {
            return false
        }

        // Only a null activity returns false here; the cast expects a ProtectedFragmentsActivity.
        val activity = activity as ProtectedFragmentsActivity? ?: return false

        val licenseInfoHelper = activity.accountLicenseInfoHelper
        // While the licence restricts this device, the license dialog is shown and the call is
        // reported as handled.
        if (licenseInfoHelper.isLicenseRestricted()) {
            activity.showLicenseDialog()
            return true
        }

        // A path naming a different identity than the view model's returns false.
        val identityPath = filePathOrIdentityPath ?: viewModel.identityPath
        if (viewModel.identityPath != identityPath) {
            return false
        }

        // The detail pane is checked before the list pane; false when neither holds an
        // IdentityFragment.
        val identityFragment =
            childFragmentManager.findFragmentById(ViewIds.instanceContentLayout) as? IdentityFragment
                ?: childFragmentManager.findFragmentById(ViewIds.selectorLayout) as? IdentityFragment
                ?: return false
        return identityFragment.isIdle(filePathOrIdentityPath)
    }

    /**
     * The menu's create item: a contacts host posts a new contact to its tab, any other a new identity.
     */
    fun createIdentity() {
        tabControl.getTab(getTabId()).postNavigationEvent(
            if (tabType == TabType.CONTACTS) CreateContactAction else CreateIdentityAction
        )
    }

    fun removeSelectedIdentityInstance() {
        // A detached host has no usable child fragment manager, so the call does nothing.
        if (!isAdded) return

        val identityDetailFragment =
            childFragmentManager.findFragmentById(ViewIds.instanceContentLayout) as? IdentityInstanceFragment
                ?: return

        try {
            // commit is asynchronous and the removal is not added to a back stack, so Back cannot
            // bring the entry back.
            childFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .remove(identityDetailFragment)
                .commit()
        } catch (e: IllegalStateException) {
            Logger6.logErrorDetail(LOG_TAG, e)
        }
    }

    fun openInstance(instance: IdentityInstance, filePath: String) {
        if (!isAdded) return

        try {
            val groupName = instance.groupName
            val instanceName = instance.instanceName
            // The view model's selected index is passed as the entry's transition code.
            val codeTransition = viewModel.selectedIndex
            // True when this host is one of the three types that open entries inside a tab.
            val isOpenInTab = this is IdentityHostFragmentTypeA ||
                    this is IdentityHostFragmentTypeB ||
                    this is ContactsHostFragment

            val args = Bundle()
            args.putString("IdentityInstanceFragment.group_name_bundle", groupName)
            args.putSerializable("IdentityInstanceFragment.instance_name_bundle", instanceName)
            args.putBoolean("IdentityInstanceFragment.show_options_menu", true)
            args.putInt("IdentityInstanceFragment.code_transition", codeTransition)
            args.putBoolean("IdentityInstanceFragment.open_in_tab", isOpenInTab)
            args.putString("FILE_ITEM_PATH", filePath)
            // The entry leaves back handling to itself rather than to this host.
            args.putBoolean("IdentityInstanceFragment.back_handled_by_parent", false)

            // Replaces any shown entry without a tag or back stack entry; the commit is
            // asynchronous, so the new fragment is found only after it executes.
            childFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(ViewIds.instanceContentLayout, IdentityInstanceFragment().apply {
                    this.arguments = args
                }, null)
                .commit()
        } catch (e: IllegalStateException) {
            Logger6.logErrorDetail(LOG_TAG, e)
        }
    }

    // Splits the panes along a vertical separating fold that spans the whole root view
    private fun updateGuideline(paneFragment2: IdentityTabletHostFragment, paneFragment1: FoldingFeature?) {
        val root = paneFragment2.binding.rootLayout
        // FoldingFeature bounds are in window coordinates, so the root's window position is
        // subtracted to get root-relative values.
        val location = IntArray(2)
        root.getLocationInWindow(location)

        var fold = paneFragment1

        // A fold wider than tall is horizontal and cannot split the panes side by side.
        if (fold != null && fold.bounds.width() > fold.bounds.height()) {
            fold = null
        }
        val hasValidFold = run {
            if (fold != null) {
                val rootWidth = root.getWidth()
                val rootHeight = root.getHeight()
                val rootX = location[0]
                val rootY = location[1]
                val foldRect = fold.bounds
                val foldLeft = foldRect.left
                val foldTop = foldRect.top
                val foldRight = foldRect.right
                val foldBottom = foldRect.bottom

                // Only a hinge, or a fold that is half opened, counts as splitting the content
                // (FoldingFeature.isSeparating). A flat fold leaves the default layout.
                val isOccluding = fold.isSeparating

                // A root with zero size has not been laid out yet and keeps the default split.
                if (isOccluding && rootWidth > 0 && rootHeight > 0) {
                    val foldLeftRel = foldLeft - rootX
                    val foldRightRel = foldRight - rootX
                    val foldTopRel = foldTop - rootY
                    val foldBottomRel = foldBottom - rootY

                    // The fold must lie inside the root horizontally, have positive width and
                    // cover the root's full height; a zero-width fold fails the width check.
                    if (foldLeftRel >= 0 && foldRightRel > foldLeftRel && foldRightRel <= rootWidth &&
                        foldTopRel <= 0 && foldBottomRel >= rootHeight) {
                        // A fold as wide as the root would leave no pane on either side.
                        if (foldRightRel - foldLeftRel < rootWidth) {
                            return@run Pair(foldLeftRel, foldRightRel)
                        }
                    }
                }
                null
            } else {
                null
            }
        }

        val guideline = paneFragment2.binding.guideline
        if (hasValidFold == null) {
            // Without a usable fold the list pane takes 35 percent of the width and the detail
            // starts at the guideline.
            guideline.setGuidelinePercent(DEFAULT_GUIDELINE_PERCENT)
            paneFragment2.setDetailMarginStart(0)
        } else {
            val foldLeft = hasValidFold.first
            val foldRight = hasValidFold.second
            // Example: root at x 0 and 2000 px wide, hinge from 1000 to 1040 px, gives a guideline
            // at 0.5 and a 40 px detail margin so the detail starts past the hinge.
            guideline.setGuidelinePercent(foldLeft.toFloat() / root.getWidth())
            paneFragment2.setDetailMarginStart(foldRight - foldLeft)
        }
    }

    private fun setDetailMarginStart(marginStart: Int) {
        // Does nothing when the frame is not in a ConstraintLayout.
        val params = binding.contentFrame.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // Skipping an unchanged margin avoids reassigning layout params, which requests a new
        // layout on every fold event.
        if (params.marginStart == marginStart) {
            return
        }

        params.marginStart = marginStart
        binding.contentFrame.layoutParams = params
    }

    private companion object {
        /**
         * Share of the root width given to the list pane when no separating fold is in use.
         */
        private const val DEFAULT_GUIDELINE_PERCENT = 0.35f
        private const val LOG_TAG = "IdentityFlowFragment"
    }
}

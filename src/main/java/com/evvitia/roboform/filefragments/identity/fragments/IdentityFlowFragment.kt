/*
 * Hosts the identity screen: a list fragment (IdentityFragment) and an instance detail fragment
 * (IdentityInstanceFragment) placed in child containers, with the view model's events driving the
 * swaps between them. On phones in portrait (single-pane), both fragments take turns in
 * instanceContentLayout and get shared-element transitions; in tablet or landscape layouts the
 * list sits in selectorLayout and details in instanceContentLayout. Edit, move and save-folder
 * screens are all started through one result launcher, and each launch intent is tagged with a
 * "requestCode" extra. handleActivityResult reads that code back from the returned intent and
 * routes the result to the view model. The fragment's arguments select the view model and set the
 * toolbar and options-menu flags.
 */
package com.evvitia.roboform.filefragments.identity.fragments

import android.content.Intent
import android.os.Bundle
import android.transition.Fade
import android.transition.Slide
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.identity.dialogs.ChangeIdentityCountryDialog
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityFlowViewModel
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityTabViewModel
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityViewModel
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restorebackup.RestoreBackupActivity
import com.evvitia.roboform.rffs.identity.model.IdentityInstance
import com.evvitia.roboform.uielements.BaseFragment
import unnamed.EditInstanceIntents
import unnamed.IdentityEditResult
import unnamed.IdentityUtils
import unnamed.SessionManager
import databinding.FIdentityFlowPhoneLandscapeBinding
import shared.IdentityActivityViewModel
import transitions.FragmentTransitionSet
import utils.BundleUtils
import utils.ExternalLinkHelper
import utils.ViewUtils
import viewmodels.IdentityFlowViewModelFactory
import viewmodels.IdentityTabViewModelFactory
import viewmodels.IdentityViewModelFactory

class IdentityFlowFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; any access before that or after a failed inflate throws, being
     * lateinit.
     */
    private lateinit var binding: FIdentityFlowPhoneLandscapeBinding

    /**
     * Set to true only by the child attach listener; it tells showIdentityInstanceList that
     * currentFragment has been assigned.
     */
    private var childFragmentAttached = false

    /**
     * Most recently attached child fragment, list or detail. It is read as a transition source
     * when switching panes in single-pane mode.
     */
    private lateinit var currentFragment: Fragment

    /**
     * Cached list fragment. showIdentityInstanceList reuses it unless none exists yet or a fresh
     * one is forced.
     */
    private var identityFragment: IdentityFragment? = null

    /**
     * In two-pane mode, marks that a list commit has already been posted, so non-forced repeat
     * calls are skipped. onPause clears it.
     */
    private var isPendingShow = false

    /**
     * Set when an instance is opened in two-pane mode. The next single-pane open then replaces
     * without transitions and clears it. Kept across recreation through
     * onSaveInstanceState/onCreate.
     */
    private var lastOrientationSaved = false

    /**
     * Single launcher for all child activities. It is registered in onViewCreated and unregistered
     * in onDestroyView.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Duration in milliseconds shared by every Fade, Slide and shared-element transition here.
     */
    private val transitionDuration = 500L

    /**
     * Activity-scoped; only its closeEvent is observed, to leave the flow.
     */
    val sharedViewModel: IdentityActivityViewModel by activityViewModels()

    /**
     * Picks one of three activity-scoped view models on first access, exposed through the common
     * IdentityViewModel type. Each factory lambda runs only if the activity has no instance of
     * that type yet, and all three read the file item from the same argument. Example: open_in_tab
     * = true gives IdentityTabViewModel; otherwise, inside RestoreBackupActivity the plain
     * IdentityViewModel is used, and elsewhere IdentityFlowViewModel.
     */
    val viewModel: IdentityViewModel by lazy {
        if (arguments?.getBoolean("IdentityFlowFragment.open_in_tab") == true) {
            val tabViewModel: IdentityTabViewModel by activityViewModels {
                // With no attached activity, this branch throws a plain Exception.
                val application = activity?.application ?: throw Exception("activity cannot be null")
                val fileItem = BundleUtils.getParcelable(arguments, "IdentityFlowFragment.file_item_bundle") as FileItem?
                IdentityTabViewModelFactory(application, fileItem)
            }
            tabViewModel
        } else if (activity is RestoreBackupActivity) {
            val restoreViewModel: IdentityViewModel by activityViewModels {
                // requireActivity throws IllegalStateException when detached, unlike the other two
                // branches.
                val application = requireActivity().application
                val fileItem = BundleUtils.getParcelable(arguments, "IdentityFlowFragment.file_item_bundle") as FileItem?
                IdentityViewModelFactory(application, fileItem)
            }
            restoreViewModel
        } else {
            val flowViewModel: IdentityFlowViewModel by activityViewModels {
                val application = activity?.application ?: throw Exception("activity cannot be null")
                val fileItem = BundleUtils.getParcelable(arguments, "IdentityFlowFragment.file_item_bundle") as FileItem?
                IdentityFlowViewModelFactory(application, fileItem)
            }
            flowViewModel
        }
    }

    /**
     * Two-pane path: puts the list in selectorLayout. It runs from a posted callback, so the
     * fragment's state may already be saved. commitAllowingStateLoss avoids that failure, and any
     * IllegalStateException that still occurs is only logged.
     */
    private fun commitChildFragment(fragmentView: IdentityFragment) {
        try {
            val transaction = childFragmentManager.beginTransaction()
            transaction.setReorderingAllowed(true)
            transaction.replace(R.id.selectorLayout, fragmentView, fragmentView.getLogTag())
            transaction.commitAllowingStateLoss()
        } catch (e1: IllegalStateException) {
            RfLogger.error("IdentityFlowFragment", e1)
        }
    }

    /**
     * The fully qualified class name, also used by the list fragment as its transaction tag.
     */
    override fun getLogTag(): String {
        return IdentityFlowFragment::class.java.name
    }

    /**
     * A missing extra yields 0 and a null intent yields null, so neither matches any branch. Only
     * RESULT_OK (-1) is handled: 500 comes back from the edit screen, 300 from the move-folder
     * picker and 301 from the save-folder picker.
     */
    private fun handleActivityResult(result: ActivityResult) {
        val requestCode = result.data?.getIntExtra("requestCode", 0)
        if (requestCode != null && requestCode == 500 && result.resultCode == -1) {
            val data = result.data
            val editResult = if (data != null) IdentityEditResult(data) else null
            val fileItem = editResult?.fileItem
            val instanceName = editResult?.instanceName
            val groupName = editResult?.groupName
            // The list is reloaded and the edited instance reselected only for an edit that left
            // the instance filled in and carries the file, group and instance names.
            if (editResult != null && !editResult.isInstanceEmpty && fileItem != null && instanceName != null && groupName != null) {
                // The view model is reloaded and refreshed first, so the instance found next
                // belongs to fresh data. The instance is looked up by group and instance name in
                // an identity rebuilt from the file's path. A null lookup would be passed through
                // unchanged.
                viewModel.load()
                viewModel.refresh()
                viewModel.selectInstance(IdentityUtils.createIdentity(fileItem.path).fieldSet.findInstance(groupName, instanceName))
            }
        } else if (requestCode != null && requestCode == 300 && result.resultCode == -1) {
            viewModel.onFolderSelected(ChoiceSaveFolderActivity.getChosenFolder(result.data))
        } else if (requestCode != null && requestCode == 301 && result.resultCode == -1) {
            viewModel.onSaveFolderSelected(ChoiceSaveFolderActivity.getChosenFolder(result.data))
        }
    }

    /**
     * Starts the move picker for the current file. The tag 300 routes the chosen folder to
     * onFolderSelected.
     */
    private fun launchFolderPicker() {
        val intent = ChoiceSaveFolderActivity.createMoveIntent(context, viewModel.fileItem)
        intent.putExtra("requestCode", 300)
        resultLauncher.launch(intent)
    }

    /**
     * While the session is locked, only the lock screen is requested and the button stays enabled.
     * Otherwise the button is disabled until the actionButtonEnabled observer turns it back on. A
     * list fragment in the content pane (single-pane) is preferred over one in selectorLayout
     * (two-pane); if neither is a list fragment, nothing else happens.
     */
    private fun onActionButtonClicked(binding: FIdentityFlowPhoneLandscapeBinding, view: View) {
        val activity = getProtectedActivity() ?: return
        if (SessionManager.getInstance().isLocked()) {
            activity.launchLockIfNeeded()
            return
        }
        binding.actionButton.isEnabled = false
        val fragDetails = childFragmentManager.findFragmentById(R.id.instanceContentLayout) as? IdentityFragment
            ?: childFragmentManager.findFragmentById(R.id.selectorLayout) as? IdentityFragment
        fragDetails?.onActionButtonClicked()
    }

    /**
     * Registered as the child manager's attach listener in onCreate, so it sees every child
     * fragment, including dialogs.
     */
    private fun onChildFragmentAttached(manager: FragmentManager, fragmentAttached: Fragment) {
        childFragmentAttached = true
        currentFragment = fragmentAttached
    }

    private fun openExternal(url: String?, type: String?) {
        ExternalLinkHelper.getInstance().open(activity, url, type)
    }

    /**
     * Opens the save picker at the current file's parent folder. The tag 301 routes the result to
     * onSaveFolderSelected.
     */
    private fun openSaveFolderPicker() {
        val intent = ChoiceSaveFolderActivity.createSaveIntent(context, viewModel.fileItem.parentPath)
        intent.putExtra("requestCode", 301)
        resultLauncher.launch(intent)
    }

    private fun registerResultLauncher() {
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            handleActivityResult(activityResult)
        }
    }

    /**
     * The dialog is added without a container, under a fixed tag, as a child fragment keyed to the
     * current identity path.
     */
    private fun showChangeCountryDialog() {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.setReorderingAllowed(true)
        fragmentTransaction.add(ChangeIdentityCountryDialog.newInstance(viewModel.identityPath), "ChangeIdentityCountryDialog")
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * The button shows only when forceHide is true and the show_options_menu argument is true.
     * With the argument missing, the comparison with true is false, so it stays hidden. It is
     * called with true after the single-pane list is shown and with false after an instance opens
     * there.
     */
    fun updateActionButtonVisibility(forceHide: Boolean) {
        val visible = forceHide && arguments?.getBoolean("IdentityFlowFragment.show_options_menu") == true
        ViewUtils.setVisible(binding.actionButton, visible)
    }

    /**
     * Passing true forces a new list fragment, so the list reflects the changed file.
     */
    private fun applyFileItem(fileItem: FileItem) {
        viewModel.changeFile(fileItem)
        showIdentityInstanceList(true)
    }

    /**
     * When a detail fragment is in the content pane, the child back stack is popped, the detail is
     * told, and the selection is cleared. In single-pane that ends the handling, so the list
     * stays. In every other case, or after that, the parent stack is popped. The method returns
     * true in all cases, so the back press never reaches the caller's default handling.
     */
    override fun onBackPressed(): Boolean {
        val findFragmentById = childFragmentManager.findFragmentById(R.id.instanceContentLayout)
        if (findFragmentById is IdentityInstanceFragment) {
            try {
                childFragmentManager.popBackStackImmediate()
                findFragmentById.onBackPressed()
            } catch (e1: IllegalStateException) {
                RfLogger.error("IdentityFlowFragment", e1)
            }
            resetIdentity()
            if (!Preferences.isTabletLayout() && !Preferences.isLandscapeLayout()) {
                return true
            }
        }
        // Only the single-pane list can sit in the content pane as an IdentityFragment.
        if (findFragmentById is IdentityFragment) {
            resetIdentity()
        }
        try {
            parentFragmentManager.popBackStackImmediate()
        } catch (e2: IllegalStateException) {
            RfLogger.error("IdentityFlowFragment", e2)
        }
        return true
    }

    /**
     * The attach listener is added here, before any child is created, so currentFragment is
     * tracked from the first child onward.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            lastOrientationSaved = savedInstanceState.getBoolean("saveLastOrientation")
        }
        childFragmentManager.addFragmentOnAttachListener { manager, fragment ->
            onChildFragmentAttached(manager, fragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = DataBindingUtil.inflate<FIdentityFlowPhoneLandscapeBinding>(
            inflater, R.layout.f_identity_flow_phone_landscape, container, false
        )
        binding = inflate
        return inflate.root
    }

    /**
     * The view model is released only when the fragment itself is destroyed, not on view teardown.
     */
    override fun onDestroy() {
        viewModel.release()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with registerResultLauncher in onViewCreated, so a recreated view registers a
        // fresh launcher.
        resultLauncher.unregister()
    }

    /**
     * Forwards keys only to the content pane's fragment and reports them unhandled when it holds
     * no BaseFragment.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val baseFragDetails = childFragmentManager.findFragmentById(R.id.instanceContentLayout) as? BaseFragment
        return baseFragDetails?.onKeyDown(keyCode, event) ?: false
    }

    override fun onPause() {
        // Lets the next two-pane list request post a commit even if one was pending when the
        // fragment paused.
        isPendingShow = false
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("saveLastOrientation", lastOrientationSaved)
        super.onSaveInstanceState(outState)
    }

    /**
     * The tag 500 makes handleActivityResult reload and reselect the instance after a successful
     * edit.
     */
    fun openEditInstance(identityInstance: IdentityInstance) {
        // A blank instance (nothing filled in yet) is added to its group; any other is edited.
        val intent = if (identityInstance.isBlank) {
            EditInstanceIntents.createNewEditIntent(context, viewModel.fileItem, identityInstance.groupName)
        } else {
            EditInstanceIntents.createEditIntent(
                context, viewModel.fileItem, identityInstance.groupName, identityInstance.instanceName
            )
        }
        intent.putExtra("requestCode", 500)
        try {
            resultLauncher.launch(intent)
        } catch (e1: IllegalStateException) {
            // Launching is not possible in the current state; ignored.
        }
    }

    /**
     * Clears the selection before resetting the view model state. The null selection reaches the
     * selectedInstance observer, which shows the list again.
     */
    fun resetIdentity() {
        viewModel.selectInstance(null)
        viewModel.resetState()
    }

    /**
     * Replaces the open file and reloads it; it does not rebuild the list fragment, unlike
     * applyFileItem.
     */
    fun setFileItem(fileItem: FileItem) {
        viewModel.openFile(fileItem)
        viewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding
        viewBinding.actionButton.setOnClickListener { onActionButtonClicked(viewBinding, it) }
        // Single-pane: both guidelines are moved to the start edge, giving the content pane the
        // full width.
        if (!Preferences.isTabletLayout() && !Preferences.isLandscapeLayout()) {
            viewBinding.listGuideline.setGuidelineBegin(0)
            viewBinding.contentGuideline.setGuidelinePercent(0.0f)
        }
        // Clearing the selection shows the list without forcing a new fragment. In two-pane, a
        // selection also keeps the list in place beside the details before the view model shows
        // the instance.
        viewModel.selectedInstance.observe(viewLifecycleOwner) { instance ->
            if (instance == null) {
                showIdentityInstanceList(false)
            } else {
                if (Preferences.isLandscapeLayout() || Preferences.isTabletLayout()) {
                    showIdentityInstanceList(false)
                }
                viewModel.showInstance(instance)
            }
        }
        val events = viewModel.events
        events.editInstanceEvent.observe(viewLifecycleOwner) { openEditInstance(it) }
        events.openInstanceEvent.observe(viewLifecycleOwner) { showInstanceFragment(it) }
        events.showInstanceListEvent.observe(viewLifecycleOwner) { showIdentityInstanceList(it) }
        events.progressEvent.observe(viewLifecycleOwner) { showProgress(it) }
        events.openLinkEvent.observe(viewLifecycleOwner) { openExternal(it.first, it.second) }
        events.fileChangedEvent.observe(viewLifecycleOwner) { applyFileItem(it) }
        events.changeCountryEvent.observe(viewLifecycleOwner) { showChangeCountryDialog() }
        events.selectFolderEvent.observe(viewLifecycleOwner) { launchFolderPicker() }
        events.saveFolderEvent.observe(viewLifecycleOwner) { openSaveFolderPicker() }
        events.actionButtonVisibilityEvent.observe(viewLifecycleOwner) { updateActionButtonVisibility(it) }
        viewModel.actionButtonEnabled.observe(viewLifecycleOwner) { this.binding.actionButton.isEnabled = it }
        // The argument's file item is opened and loaded after the observers are attached, so the
        // events this produces reach the handlers above.
        viewModel.openFile(BundleUtils.getParcelable(arguments, "IdentityFlowFragment.file_item_bundle") as FileItem?)
        viewModel.load()
        // A tab-hosted flow ignores close requests; otherwise the parent back stack is popped at
        // once.
        sharedViewModel.closeEvent.observe(viewLifecycleOwner) {
            if (arguments?.getBoolean("IdentityFlowFragment.open_in_tab") != true) {
                parentFragmentManager.popBackStackImmediate()
            }
        }
        registerResultLauncher()
    }

    /**
     * Builds or reuses the list fragment and places it according to the layout. isAdded is checked
     * first, because the child manager cannot be used when the fragment is detached. Only
     * IllegalStateException from the transactions is logged; any other error is rethrown.
     */
    fun showIdentityInstanceList(instancesVisible: Boolean) {
        RfLogger.debug(
            "IdentityFlowFragment",
            "showIdentityInstanceList: fileName=" + viewModel.fileItem.fileName + "; forced=" + instancesVisible
        )
        if (!isAdded) {
            return
        }
        // instancesVisible = true always yields a new IdentityFragment built from the current
        // arguments.
        if (identityFragment == null || instancesVisible) {
            val showOptionsMenu = arguments?.getBoolean("IdentityFlowFragment.show_options_menu") ?: true
            val showToolbar = arguments?.getBoolean("IdentityFlowFragment.show_toolbar") ?: true
            val openInTab = arguments?.getBoolean("IdentityFlowFragment.open_in_tab") ?: false
            identityFragment = IdentityFragment.newInstance(showOptionsMenu, showToolbar, openInTab)
        }
        val identityFragment = identityFragment ?: return
        runCatching {
            // Single-pane layout: the list replaces the content container
            if (!Preferences.isTabletLayout() && !Preferences.isLandscapeLayout()) {
                // Shared elements are used only when the last attached child is a detail fragment
                // exposing both the favourite button and the image. In that case a plain commit is
                // used, which throws after state is saved; the exception is caught below.
                if (childFragmentAttached) {
                    val instanceFragment = currentFragment as? IdentityInstanceFragment
                    val fabFavoriteView = instanceFragment?.favoriteButton
                    val image = instanceFragment?.imageView
                    if (fabFavoriteView != null) {
                        ViewUtils.hide(fabFavoriteView)
                    }
                    val toolbarLayout = instanceFragment?.collapsingToolbarLayout
                    if (toolbarLayout != null) {
                        // The title is set to a single space before the detail leaves.
                        toolbarLayout.title = " "
                    }
                    if (fabFavoriteView != null && image != null) {
                        currentFragment.exitTransition = Fade().setDuration(transitionDuration)
                        identityFragment.sharedElementEnterTransition = FragmentTransitionSet().setDuration(transitionDuration)
                        val transaction = childFragmentManager.beginTransaction()
                        transaction.setReorderingAllowed(true)
                        transaction.addSharedElement(image, image.transitionName)
                        transaction.addSharedElement(fabFavoriteView, fabFavoriteView.transitionName)
                        transaction.replace(R.id.instanceContentLayout, identityFragment)
                        transaction.commit()
                    } else {
                        val transaction = childFragmentManager.beginTransaction()
                        transaction.setReorderingAllowed(true)
                        transaction.replace(R.id.instanceContentLayout, identityFragment, identityFragment.getLogTag())
                        transaction.commitAllowingStateLoss()
                    }
                } else {
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.setReorderingAllowed(true)
                    transaction.replace(R.id.instanceContentLayout, identityFragment, identityFragment.getLogTag())
                    transaction.commitAllowingStateLoss()
                }
                // Single-pane list: the options button is offered again.
                updateActionButtonVisibility(true)
            } else {
                // A non-forced call is dropped while a two-pane commit is pending. A forced one
                // posts another.
                if (isPendingShow && !instancesVisible) {
                    return
                }
                isPendingShow = true
                // Posting waits until selectorLayout's view is ready before the child transaction
                // runs.
                binding.selectorLayout.post { commitChildFragment(identityFragment) }
            }
        }.onFailure { error ->
            if (error !is IllegalStateException) {
                throw error
            }
            RfLogger.error("IdentityFlowFragment", error)
        }
    }

    /**
     * Builds the detail fragment for the instance and places it in the content pane. Transition
     * choice depends on layout and lastOrientationSaved.
     */
    fun showInstanceFragment(identityInstance: IdentityInstance) {
        if (!isAdded) {
            return
        }
        try {
            val instanceName = identityInstance.instanceName
            val groupName = identityInstance.groupName
            val showOptionsMenu = arguments?.getBoolean("IdentityFlowFragment.show_options_menu") ?: true
            // The selected list position is the transition code, as IdentityTabletHostFragment
            // passes it.
            val instanceFragment = IdentityInstanceFragment.newInstance(
                instanceName,
                groupName,
                showOptionsMenu,
                viewModel.selectedIndex,
                arguments?.getBoolean("IdentityFlowFragment.open_in_tab") ?: false,
                viewModel.identityPath
            )
            if (!Preferences.isTabletLayout() && !Preferences.isLandscapeLayout()) {
                // The first single-pane open after a two-pane open skips transitions and consumes
                // the flag.
                if (lastOrientationSaved) {
                    lastOrientationSaved = false
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.setReorderingAllowed(true)
                    transaction.replace(R.id.instanceContentLayout, instanceFragment)
                    transaction.commitAllowingStateLoss()
                } else {
                    instanceFragment.sharedElementEnterTransition = FragmentTransitionSet().setDuration(transitionDuration)
                    instanceFragment.enterTransition = Fade().setDuration(transitionDuration)
                    // This assignment replaces the Fade set on the line above as the enter
                    // transition.
                    instanceFragment.enterTransition = Slide(80).setDuration(transitionDuration)
                    var currentIdentityFragment: IdentityFragment? = null
                    // currentFragment may still be unassigned if no child has attached yet, so it
                    // is checked before use.
                    if (this::currentFragment.isInitialized) {
                        currentFragment.exitTransition = Fade().setDuration(transitionDuration)
                        currentIdentityFragment = currentFragment as? IdentityFragment
                    }
                    val imageView = currentIdentityFragment?.iconView
                    val titleView = currentIdentityFragment?.titleView
                    // Icon and title are shared only when the outgoing child is the list fragment
                    // and both views exist.
                    if (imageView != null && titleView != null) {
                        val transaction = childFragmentManager.beginTransaction()
                        transaction.setReorderingAllowed(true)
                        transaction.addSharedElement(imageView, imageView.transitionName)
                        transaction.addSharedElement(titleView, titleView.transitionName)
                        transaction.replace(R.id.instanceContentLayout, instanceFragment)
                        transaction.commit()
                    } else {
                        val transaction = childFragmentManager.beginTransaction()
                        transaction.setReorderingAllowed(true)
                        transaction.replace(R.id.instanceContentLayout, instanceFragment)
                        transaction.commitAllowingStateLoss()
                    }
                }
                updateActionButtonVisibility(false)
            } else {
                // Records a two-pane open, so the next single-pane open skips its transitions.
                lastOrientationSaved = true
                val transaction = childFragmentManager.beginTransaction()
                transaction.setReorderingAllowed(true)
                transaction.replace(R.id.instanceContentLayout, instanceFragment)
                transaction.commitAllowingStateLoss()
            }
        } catch (e1: IllegalStateException) {
            RfLogger.error("IdentityFlowFragment", e1)
        }
    }

    companion object {
        /**
         * The arguments carry the file item and three flags. cloudIdentity is stored as
         * open_in_tab, which selects the tab view model and stops closeEvent from popping the
         * stack.
         */
        fun newInstance(
            fileItem: FileItem,
            showOptionsMenu: Boolean = true,
            showToolbar: Boolean,
            cloudIdentity: Boolean
        ): IdentityFlowFragment {
            val identityFlowFragment = IdentityFlowFragment()
            val arguments = Bundle()
            arguments.putParcelable("IdentityFlowFragment.file_item_bundle", fileItem)
            arguments.putBoolean("IdentityFlowFragment.show_options_menu", showOptionsMenu)
            arguments.putBoolean("IdentityFlowFragment.show_toolbar", showToolbar)
            arguments.putBoolean("IdentityFlowFragment.open_in_tab", cloudIdentity)
            identityFlowFragment.arguments = arguments
            return identityFlowFragment
        }
    }
}

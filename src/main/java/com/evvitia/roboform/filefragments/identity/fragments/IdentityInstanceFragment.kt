/*
 * A detail screen for one instance of an identity item. It shows a coloured header whose logo
 * fades as the app bar collapses, a list, a toolbar menu with edit and delete, and a banner when
 * the user's emails appear in critical breaches that leak data this instance holds. On a phone it
 * switches the activity into fullscreen cutout mode while it is the visible top fragment and
 * undoes that when it stops being so. Inside IdentityTabletHostFragment the header is pinned open
 * and the menu lives on its own toolbar. The lifecycle drives it in order: arguments are read in
 * onCreate, the view is inflated in onCreateView, the list, header and observers are set up in
 * onViewCreated, and onResume/onPause re-run the breach and fullscreen checks. Closing either
 * hands a fragment result to the parent or pops the back stack.
 */
package com.evvitia.roboform.filefragments.identity.fragments

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.lib_util.data.GroupType
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.settings.SettingsProvider
import com.evvitia.roboform.breachmonitoring.api.models.enums.BreachCategory
import com.evvitia.roboform.breachmonitoring.api.models.enums.CategorizedLeakType
import com.evvitia.roboform.breachmonitoring.data.RFEmailBreachesInfo
import com.evvitia.roboform.filefragments.identity.activity.EditInstanceActivity
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityInstanceViewModel
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.passwordaudit.RFlibPassAudit
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restorebackup.RestoreBackupActivity
import com.evvitia.roboform.rffs.identity.model.IdentityField
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.rffs.identity.model.IdentityInstance
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.util.isTabletMode
import com.evvitia.roboform.util.setFullscreenCutoutMode
import java.util.Locale
import unnamed.CompromisedDialog
import kotlinx.coroutines.Job
import com.google.android.material.appbar.AppBarLayout.LayoutParams as AppBarChildParams
import unnamed.AppBarNoScrollPolicy
import unnamed.AttrIds
import unnamed.BackStackCallbacks
import unnamed.BindingInflater
import unnamed.BreachMonitoringHelper
import unnamed.ColorIds
import androidx.core.content.ContextCompat as CompatColors
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat as CompatVectorDrawable
import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams as CoordinatorParams
import unnamed.DialogFactory
import androidx.recyclerview.widget.DividerItemDecoration as DividerDecoration
import unnamed.DrawableIds
import unnamed.EditInstanceIntents
import unnamed.IdentityBreachedItemBinding
import unnamed.IdentityFragmentRunnable
import unnamed.IdentityInstanceCallbacks
import unnamed.IdentityObserver
import unnamed.IdentityUtils2
import unnamed.LayoutIds
import unnamed.MenuHelper
import unnamed.MenuIds
import unnamed.ObserverWrapper
import unnamed.StringIds
import unnamed.ToastHelper
import androidx.appcompat.view.menu.MenuItemImpl as ToolbarMenuItem
import unnamed.UniversalRecyclerAdapter
import unnamed.ViewIds
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.core.view.ViewCompat as WindowInsetsHelper

/**
 * Identity instance fragment
 */
class IdentityInstanceFragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Set by onPause and cleared by onResume; a paused fragment never counts as visible in
     * updateFullScreenMode.
     */
    var paused = false
        private set
    /**
     * The visibility that updateFullScreenMode last acted on; it starts as null so the first call
     * always applies one branch.
     */
    private var lastVisibleState: Boolean? = null
    /**
     * Inflated in onCreateView; imageView and collapsingToolbarLayout check isInitialized before
     * reading it, most other members assume it exists.
     */
    lateinit var binding: IdentityBreachedItemBinding
    /**
     * Created in onViewCreated only when an activity is present; canEditInstance reads its item
     * count.
     */
    lateinit var adapter: UniversalRecyclerAdapter
    /**
     * Read from the arguments in onCreate (-1 when there are none) and formatted into the header's
     * transition names.
     */
    private var transitionCode = -1
    /** The bound instance's title, shown in the header (tablet) or the title view (phone). */
    var instanceTitle = ""
    /** Whether the header is collapsed (the app bar scrolled to its end). */
    var toolbarCollapsed = false
    /**
     * Applied to the status bar on API 35 and later when the phone layout becomes visible.
     */
    var systemBarsColor = 0
    /**
     * Assigned in onCreate before super.onCreate runs.
     */
    lateinit var appSettings: SettingsProvider

    /**
     * Scoped to the activity, so it is shared with other fragments of that activity; its
     * primaryRef is observed in onViewCreated.
     */
    val activityViewModel: CompromisedDialog by activityViewModels()

    /** The delete started from the delete dialog's confirmation; a second press waits for it. */
    var deleteJob: Job? = null

    /** Made from the arguments the host puts: the identity's path, group and instance names. */
    val viewModel: IdentityInstanceViewModel by viewModels(
        factoryProducer = {
            viewModelFactory {
                // Runs on first access to viewModel; requireArguments throws if the fragment has
                // no arguments. The instance name is read as a Serializable and turned into a
                // String because newInstance stores it with putSerializable.
                initializer {
                    val args = requireArguments()
                    IdentityInstanceViewModel(
                        requireActivity().application,
                        args.getString("FILE_ITEM_PATH"),
                        args.getString("IdentityInstanceFragment.group_name_bundle"),
                        args.getSerializable("IdentityInstanceFragment.instance_name_bundle")?.toString()
                    )
                }
            }
        }
    )

    /**
     * Registered while the fragment is constructed, which the result API needs before the fragment
     * is created; results go to IdentityInstanceCallbacks and the launcher is unregistered in
     * onDestroy.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        IdentityInstanceCallbacks(this))
    /**
     * Registered with the activity's fragment manager in onViewCreated, recursively, and
     * unregistered in onDestroyView.
     */
    private val backStackListener = BackStackCallbacks(1, this)
    private var attached = false

    /**
     * newInstance writes this key as false, so only a caller that puts true itself gets the
     * parent-handled back path.
     */
    private val IS_BACK_HANDLED_BY_PARENT = "IdentityInstanceFragment.back_handled_by_parent"
    /**
     * False when there are no arguments or the key is absent.
     */
    val isBackHandledByParent: Boolean
        get() = arguments?.getBoolean(IS_BACK_HANDLED_BY_PARENT) == true

    /**
     * True either when embedded in the tablet host or when the device is in tablet mode; either
     * disables the phone fullscreen handling.
     */
    val isTabletLayout: Boolean
        get() = parentFragment is IdentityTabletHostFragment || isTabletMode()

    /** The header logo, once the view exists (IdentityFlowFragment animates back from it). */
    val imageView: View?
        get() = if (this::binding.isInitialized) binding.logoImageView else null

    /** The header's collapsing toolbar, once the view exists. */
    val collapsingToolbarLayout: CollapsingToolbarLayout?
        get() = if (this::binding.isInitialized) binding.toolbarLayout else null

    /**
     * This layout has no favourite button, so there is none to hand out; IdentityFlowFragment
     * then goes back to the list without shared elements.
     */
    val favoriteButton: View?
        get() = null

    /**
     * Logo alpha is 1 minus the scrolled fraction: with a scroll range of 300, an offset of -150
     * gives 0.5 and -300 gives 0, which also marks the header collapsed.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        binding.logoImageView.alpha = 1f -
                kotlin.math.abs(verticalOffset).toFloat() /
                binding.appBarLayout.totalScrollRange
        toolbarCollapsed = kotlin.math.abs(verticalOffset) >= binding.appBarLayout.totalScrollRange
    }

    /**
     * The identity's path as passed by the host; closeScreen uses it as the value of the parent
     * close result.
     */
    fun getFilePath() = arguments?.getString("FILE_ITEM_PATH")

    /**
     * Shows an error message or launches the instance editor
     * @return false if there is no activity, true otherwise
     */
    fun openEditor(): Boolean {
        // The checks run in order: no activity returns false, missing write access shows a toast,
        // an invalid licence shows the licence dialog, and only then the editor is launched; every
        // path after the first returns true.
        val activity = activity as ProtectedFragmentsActivity? ?: return false
        if (!viewModel.identity.canWrite) {
            ToastHelper.show(
                context,
                getString(
                    StringIds.cm_Editor_InsufficientAccessRightsToView_Text,
                    getString(StringIds.cm_RoboformType_Identity)
                )
            )
        } else if (!activity.accountLicenseInfoHelper.isLicenseOk()) {
            // Without a valid licence the licence dialog is shown instead of the editor.
            activity.showLicenseDialog()
        } else {
            EditInstanceActivity.nfcAdapter
            val editIntent = EditInstanceIntents.createEditIntent(
                context,
                viewModel.fileItem,
                viewModel.instance.groupName,
                viewModel.instance.instanceName
            )
            // The request code travels as an intent extra, since the activity result launcher
            // carries none of its own.
            editIntent.putExtra("requestCode", 100)
            editLauncher.launch(editIntent)
        }
        return true
    }

    /**
     * Sets the header logo from iconId and paints two gradients: the header runs from startColor
     * to endColor, and the area behind the list runs from endColor to transparent, so the header
     * colour fades into the list. A logo resource that cannot be found clears the image instead of
     * throwing.
     */
    fun applyGradientColors(startColor: Int, endColor: Int, iconId: Int) {
        val binding = binding
        val context = context ?: return
        val transparentColor: Int =
            CompatColors.getColor(context, ColorIds.transparent)
        val logoImageView = binding.logoImageView
        val logoContext = logoImageView.context
        val logo = try {
            CompatVectorDrawable.create(logoContext.resources, iconId, logoContext.theme)
        } catch (e: Resources.NotFoundException) {
            null
        }
        logoImageView.setImageDrawable(logo)
        // This fragment receives offset changes through onOffsetChanged. isLockRequired removes it
        // again.
        binding.appBarLayout.addOnOffsetChangedListener(this)
        binding.appBarLayoutBackground.background =
            IdentityUtils2.createGradient(intArrayOf(startColor, endColor))
        binding.gradientLayoutForRecycler.background =
            IdentityUtils2.createGradient(intArrayOf(endColor, transparentColor))
    }

    /**
     * Decides whether to show the compromised banner. It is computed only outside
     * RestoreBackupActivity, with screenshots disallowed, for a decrypted, non-execute-only item
     * that is unshared or has NOT_RECEIVED access, and with the security warning enabled for this
     * item; otherwise matchedEmail is null and the banner is hidden.
     */
    fun updateBreachWarning(instance: IdentityInstance?, breaches: List<RFEmailBreachesInfo>) {
        val matchedEmail = if (activity !is RestoreBackupActivity && !Preferences.isScreenshotsAllowed
            && !viewModel.identity.executeOnly && viewModel.identity.decryptedOk
            && (viewModel.identity.accessType == FileItem.AccessType.NOT_RECEIVED || !viewModel.identity.isShared)
            && RFlibPassAudit.GetSecurityWarningEnabledForDataItem(viewModel.identityId)) {
            val fileType = viewModel.fileItem.fileType
            val userEmails = viewModel.getEmails()
            // Field name to value for this instance; a null instance gives an empty map, and with
            // duplicate names the last field wins.
            val fields = instance?.fields.orEmpty().filterIsInstance<IdentityField>().associate {
                it.name to it.value
            }
            // First the instance's own Email field is matched through BreachMonitoringHelper; only
            // when that gives null are the user's emails searched.
            if (fileType == FileType.IDENTITY) {
                BreachMonitoringHelper.matchesEmail(
                    fileType,
                    listOfNotNull(fields["Email"]),
                    breaches
                ) ?: run {
                    val matchEmails =
                        userEmails.map {
                            it.trim().lowercase(Locale.ROOT) }.toSet()
                    // The first breach record counts when its email is verified, belongs to the
                    // user and has an unresolved critical breach whose critical leaks include a
                    // type this instance actually stores.
                    breaches.firstOrNull { info ->
                        info.breachEmail.statusVerified() &&
                                matchEmails.contains(info.breachEmail.
                                email.trim().lowercase(Locale.ROOT)) &&
                                info.criticalNotResolvedBreaches.any { options ->
                                    options.breach.categorizedLeaks.any { leak ->
                                        leak.category == BreachCategory.CRITICAL &&
                                                leak.leaks.any { leakType ->
                                                    val fieldName = when (leakType) {
                                                        // Each leak type maps to the identity field that
                                                        // would hold that data; unmapped types match
                                                        // nothing.
                                                        CategorizedLeakType.BankAccountNumbers.value -> {
                                                            "Bank Account Number"
                                                        }
                                                        CategorizedLeakType.CreditCards.value -> {
                                                            "Card Number"
                                                        }
                                                        CategorizedLeakType.CreditCardCVV.value -> {
                                                            "Card Validation Code"
                                                        }
                                                        CategorizedLeakType.PINs.value -> {
                                                            "Card PIN Number"
                                                        }
                                                        CategorizedLeakType.SocialSecurityNumbers.value -> {
                                                            "Social Security Number"
                                                        }
                                                        else -> {
                                                            null
                                                        }
                                                    }
                                                    // A leak counts only if the instance has that field
                                                    // filled in, e.g. a CreditCards leak with a blank
                                                    // Card Number does not show the banner.
                                                    fieldName != null && fields[fieldName]?.isNotBlank() == true
                                                }
                                    }
                                }
                    }?.breachEmail?.email
                }
            } else {
                // Items that are not identities never show the banner.
                null
            }
        } else {
            null
        }
        binding.identityBreachedContainer.visibility =
            if (matchedEmail != null) View.VISIBLE else View.GONE
        if (matchedEmail != null) {
            // The message names the identity by its file name, not by the instance.
            binding.includedLayout.emptyViewTitle.text = getString(
                StringIds.cm_IdentityIsCompromised_Notification_Message,
                FileItemInfoHelper.getFileName(viewModel.identityId))
            // The click listener carries the matched email; it is removed when nothing matches so
            // an earlier email cannot be opened.
            binding.includedLayout.appBarLayout.setOnClickListener(
                BreachedEmailClickListener(this, matchedEmail))
        } else {
            binding.includedLayout.appBarLayout.setOnClickListener(null)
        }
    }

    /** Binds the shown instance's breach warning (a null instance matches only the user's emails). */
    fun bindInstance(instance: IdentityInstance?, breaches: List<*>) {
        // Elements that are not RFEmailBreachesInfo are dropped before matching.
        updateBreachWarning(instance, breaches.filterIsInstance<RFEmailBreachesInfo>())
    }

    /** The instance is bound: a postponed shared-element enter transition may run now. */
    fun onInstanceBound() {
        startPostponedEnterTransition()
    }

    /** The shown instance is gone: the tablet host drops its detail, any other host closes it. */
    fun onInstanceCleared() {
        // Which action runs depends only on whether the parent is the tablet host.
        val host = parentFragment
        if (host is IdentityTabletHostFragment) {
            host.removeSelectedIdentityInstance()
        } else {
            closeScreen()
        }
    }

    /** In the tablet host the detail's own toolbar carries the instance menu: it is rebuilt. */
    fun updateTabletHost() {
        updateOptionsMenu()
    }

    /** Whether the host activity draws edge to edge (its system bars are views it colours). */
    fun isEdgeToEdgeEnabled(): Boolean =
        (activity as? ProtectedFragmentsActivity)?.statusBarStyler?.navigationBarApplied == true

    /**
     * A null activity makes this a no-op.
     */
    fun applyStatusBarColor(color: Int) {
        (activity as ProtectedFragmentsActivity?)?.applyStatusBarColor(color)
    }

    /**
     * Computes whether this fragment is on screen (not paused, user-visible, and the top fragment
     * found from the activity's manager, or the parent manager when detached) and acts only when
     * that differs from lastVisibleState. All effects apply to the phone layout only, except the
     * options menu id.
     */
    fun updateFullScreenMode() {
        val isTopFragment = if (activity != null)
            findTopFragment(activity?.supportFragmentManager) == this else
            findTopFragment(parentFragmentManager) == this
        val visibleState = !paused && userVisible && isTopFragment
        if (lastVisibleState != visibleState) {
            lastVisibleState = visibleState
            if (visibleState) {
                if (!isTabletLayout) {
                    (activity as ProtectedFragmentsActivity?)?.
                    setFullscreenCutoutMode(true)
                    // While visible, window insets for the root layout go to
                    // IdentityInstanceCallbacks; the hidden branch removes the listener.
                    WindowInsetsHelper.setOnApplyWindowInsetsListener(
                        binding.rootLayout, IdentityInstanceCallbacks(this)
                    )
                    binding.rootLayout.post(IdentityFragmentRunnable(this, 1))
                    if (Build.VERSION.SDK_INT >= 35) {
                        (activity as ProtectedFragmentsActivity?)?.applyStatusBarColor(systemBarsColor)
                    }
                }

                // Outside the tablet host the menu id is reset to -1 each time the fragment
                // becomes visible.
                if (parentFragment !is IdentityTabletHostFragment) {
                    setOptionsMenuId(-1)
                }
            } else {
                // On hiding, cutout mode is switched off and the margins of the main layout,
                // toolbar and scroll view are zeroed, and the activity toolbar's scroll flags are
                // cleared.
                if (!isTabletLayout) {
                    (activity as ProtectedFragmentsActivity?)?.setFullscreenCutoutMode(false)
                    WindowInsetsHelper.setOnApplyWindowInsetsListener(binding.rootLayout, null)
                    val nestedScrollView = binding.nestedScrollView
                    val contentWrapper = binding.toolbar
                    val contentLayoutParams =
                        binding.mainLayout.layoutParams as? ViewGroup.MarginLayoutParams
                    if (contentLayoutParams != null) {
                        contentLayoutParams.setMargins(0, 0, 0, 0)
                        binding.mainLayout.layoutParams = contentLayoutParams
                    }
                    val wrapperParams =
                        contentWrapper.layoutParams as? ViewGroup.MarginLayoutParams
                    wrapperParams?.setMargins(0, 0, 0, 0)
                    contentWrapper.layoutParams = wrapperParams
                    val nestedParams =
                        nestedScrollView.layoutParams as? ViewGroup.MarginLayoutParams
                    nestedParams?.setMargins(0, 0, 0, 0)
                    nestedScrollView.layoutParams = nestedParams
                    val activity = activity as? ProtectedFragmentsActivity
                    (activity?.appToolbar?.layoutParams as? AppBarChildParams)?.scrollFlags = 0
                }
            }
        }
    }

    /**
     * Defaults to true, so a fragment that never receives a hint counts as user-visible.
     */
    private var userVisible = true
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
    }

    override fun getLogTag() = "IdentityInstanceFragment"

    /**
     * When the parent handles back this returns false and does nothing else; otherwise it detaches
     * the offset listener added in applyGradientColors, closes the screen and returns true.
     */
    override fun isLockRequired(): Boolean {
        return if (isBackHandledByParent) false
        else {
            binding.appBarLayout.removeOnOffsetChangedListener(this)
            closeScreen()
            true
        }
    }

    /**
     * Only dialog id 0 is built here, the delete confirmation; any other id gives null. Its answer
     * comes back under the request key "deleteDialog".
     */
    override fun createDialog(dialogId: Int): BaseDialog? {
        var dialogInstance: BaseDialog? = null
        if (dialogId == 0) {
            val identityRes = resources
            val deleteDialog = DialogFactory.createMessageDialog(identityRes)
            deleteDialog.params.apply {
                // A modal dialog: not cancelable.
                isCancelable = false
                requestKey = "deleteDialog"
                title = identityRes.getString(StringIds.cm_Identities_Cmd_InstanceDelete_Title)
                message = getString(StringIds.cm_Identities_ConfirmDeleteInstance,
                    viewModel.instance.instanceName, viewModel.identity.name)
                positiveButtonText = identityRes.getString(StringIds.yes)
                negativeButtonText = identityRes.getString(StringIds.no)
            }
            dialogInstance = deleteDialog
        }
        return dialogInstance
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attached = true
    }

    /**
     * Consumes only the back key, and only when the parent does not handle back and the activity
     * is not RestoreBackupActivity, where the toolbar's back arrow closes instead; any other key
     * returns false.
     */
    override fun onKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        return if (isBackHandledByParent && keyCode == KeyEvent.KEYCODE_BACK ||
            keyCode != KeyEvent.KEYCODE_BACK ||
            activity is RestoreBackupActivity) {
            false
        } else {
            closeScreen()
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        appSettings = ComponentHolder.getAppComponent().settingsProvider.get()
        super.onCreate(savedInstanceState)
        arguments?.getString("IdentityInstanceFragment.group_name_bundle")
        arguments?.getString("IdentityInstanceFragment.instance_name_bundle")
        // Without arguments the code is -1; with arguments but no such key getInt gives 0.
        transitionCode = arguments?.getInt("IdentityInstanceFragment.code_transition")
            ?: -1
    }

    /**
     * Installs this fragment's toolbar as the activity toolbar, except when hidden, inside the
     * tablet host or in RestoreBackupActivity; it reads binding, so it must run after
     * onCreateView.
     */
    override fun dispatchStopToChildren() {
        if (isHidden || parentFragment is IdentityTabletHostFragment ||
            activity is RestoreBackupActivity) {
            return
        }
        (activity as ProtectedFragmentsActivity?)?.setToolbar(binding.toolbar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // Inflated without a parent; the fragment framework attaches the returned root.
        binding = BindingInflater.inflate<IdentityBreachedItemBinding>(inflater,
            LayoutIds.f_identity_instance,
            null, false)
        binding.apply {
            // Transition names are formatted with transitionCode, so header card and title get
            // names that differ per code.
            appBarLayout.transitionName = appBarLayout.context.getString(StringIds.
            animationTransitionCardView, transitionCode)
            titleTextView.transitionName = titleTextView.context.getString(StringIds.
            animationTransitionTextView, transitionCode)
        }
        if (parentFragment !is IdentityTabletHostFragment) {
            setOptionsMenuId(-1)
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration done at construction.
        editLauncher.unregister()
    }

    override fun onDestroyView() {
        // Any error while unregistering is swallowed so view teardown always continues.
        try {
            activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(backStackListener)
        } catch (ignored: Throwable) {
        }
        binding.nestedScrollView.clearFocus()
        // Runs while the binding still exists; paused is already true here, so a previously
        // visible fragment takes the hidden branch and undoes the fullscreen setup.
        updateFullScreenMode()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        paused = true
        // With paused set first, this call takes the hidden branch.
        updateFullScreenMode()
    }

    override fun onResume() {
        super.onResume()
        // The banner is redrawn from the currently held status and breach values before a refresh
        // is requested.
        val instance =
            viewModel.status.value as IdentityInstance?
        updateBreachWarning(
            instance,
            viewModel.breachMonitor.emailsFlow.value
        )
        if (activity !is RestoreBackupActivity) {
            // Breach data is not refreshed inside RestoreBackupActivity.
            viewModel.refreshBreaches(viewModel.getEmails())
        }
        paused = false
        updateFullScreenMode()
    }

    fun updateOptionsMenu() {
        // While logged out the menu is left exactly as it is, not even cleared.
        if (!LoginHolder.getInstance().isLoggedIn()) {
            return
        }
        // After clearing, the menu is inflated only when the show_options_menu argument is true
        // and the instance is not blank; otherwise the toolbar stays without items.
        binding.toolbar.menu.clear()
        val showOptionsMenu = arguments?.getBoolean(
            "IdentityInstanceFragment.show_options_menu") == true
        if (showOptionsMenu && !viewModel.instance.isBlank()) {
            binding.toolbar.inflateMenu(MenuIds.identity_instance)
            MenuHelper.prepareMenu(binding.toolbar.menu)
            val edit = binding.toolbar.menu.findItem(ViewIds.action_edit)
            if (edit != null) {
                // Edit follows canEditInstance, so it is hidden for folders, read-only or
                // execute-only items, CUSTOM or UNKNOWN groups and an empty list.
                edit.isVisible = canEditInstance()
                edit.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or
                        MenuItem.SHOW_AS_ACTION_WITH_TEXT)
            }
            val delete = binding.toolbar.menu.findItem(ViewIds.
            action_delete_instance)
            if (delete != null) {
                // Delete is hidden only for execute-only items.
                delete.isVisible = !viewModel.identity.executeOnly
                delete.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or
                        MenuItem.SHOW_AS_ACTION_WITH_TEXT)
            }
            // Icons are mutated before tinting so the white tint does not change the same drawable
            // used elsewhere.
            binding.toolbar.setTitleTextColor(Color.WHITE)
            binding.toolbar.navigationIcon = binding.toolbar.
            navigationIcon?.mutate()?.apply {
                setTint(Color.WHITE)
            }
            binding.toolbar.overflowIcon = binding.toolbar.
            overflowIcon?.mutate()?.apply {
                setTint(Color.WHITE)
            }
            with(binding.toolbar.menu) {
                for (i in 0 until size()) {
                    val item = getItem(i)
                    // Items that are shown, or ask to be shown, as action buttons are tinted
                    // white; overflow-only MenuItemImpl items keep their colours.
                    if (item !is ToolbarMenuItem ||
                        item.requiresActionButton() ||
                        item.requestsActionButton()) {
                        item.icon = item.icon?.mutate()?.apply {
                            setTint(Color.WHITE)
                        }
                    }
                }
            }
            // The posted runnable runs after the toolbar's next layout pass.
            binding.toolbar.post(IdentityFragmentRunnable(this, 0))
            binding.toolbar.setOnMenuItemClickListener(IdentityInstanceCallbacks(this))
        }
    }

    /**
     * Every condition must hold; it reads adapter, so it can only run after onViewCreated created
     * it.
     */
    fun canEditInstance(): Boolean {
        return (!viewModel.fileItem.isFolder &&
                !viewModel.identity.executeOnly &&
                viewModel.identity.canWrite &&
                viewModel.instance.group.
                groupType != GroupType.CUSTOM &&
                viewModel.instance.group.
                groupType != GroupType.UNKNOWN &&
                adapter.items.size > 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.supportFragmentManager?.
        registerFragmentLifecycleCallbacks(backStackListener, true)
        activity?.let { activity ->
            adapter = UniversalRecyclerAdapter(activity, null, 3)
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            val divider = DividerDecoration(binding.recyclerView.
            context, LinearLayoutManager(activity).orientation)
            divider.setDrawable(ColorDrawable(CompatColors.getColor(
                requireContext(),
                ColorIds.gray_400
            )))
            binding.recyclerView.addItemDecoration(divider)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.setLayoutManager(LinearLayoutManager(activity))
            binding.recyclerView.setHasFixedSize(true)

            // In the tablet host the header is pinned: no translation or top margin, no collapsing
            // scroll flags, an app bar drag policy from AppBarNoScrollPolicy, and expanded without
            // animation.
            if (parentFragment is IdentityTabletHostFragment) {
                val toolbarLayout = binding.toolbarLayout
                val appBarLayout = binding.appBarLayout
                val root = binding.root
                root.translationY = 0f
                (root.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                    it.topMargin = 0
                    root.layoutParams = it
                }
                (toolbarLayout.layoutParams as? AppBarChildParams)?.also {
                    it.scrollFlags = 0
                    toolbarLayout.layoutParams = it
                }
                (appBarLayout.layoutParams as? CoordinatorParams)?.also { params ->
                    var behavior = params.behavior as? AppBarLayout.Behavior
                    // A behavior is created when the layout has none so the drag callback has
                    // somewhere to go.
                    if (behavior == null) {
                        behavior = AppBarLayout.Behavior()
                        params.setBehavior(behavior)
                        appBarLayout.layoutParams = params
                    }
                    behavior.setDragCallback(AppBarNoScrollPolicy())
                }
                appBarLayout.setExpanded(true, false)
                listOf(
                    binding.root,
                    binding.rootLayout,
                    binding.mainLayout,
                    binding.appBarLayoutBackground,
                    binding.gradientLayoutForRecycler,
                    binding.appBarLayout,
                    binding.toolbarLayout,
                    binding.radialGradientLayout,
                    binding.logoImageView,
                    binding.titleTextView
                ).forEach {
                    // The header's drags go to the nested scroll view.
                    it.setOnTouchListener { _, event -> binding.nestedScrollView.onTouchEvent(event) }
                }
            } else {
                // On a phone the activity takes this fragment's toolbar.
                dispatchStopToChildren()
            }
        }
        // In RestoreBackupActivity the toolbar gets a back arrow tinted with colorOnPrimary that
        // closes the screen; a missing icon resource leaves it without one.
        if (activity is RestoreBackupActivity) {
            val context = context
            if (context != null) {
                val backIcon = try {
                    CompatVectorDrawable.create(
                        context.resources,
                        DrawableIds.ic_arrow_back,
                        context.theme
                    )
                } catch (e: Resources.NotFoundException) {
                    null
                }
                backIcon?.setTint(ToastHelper.getThemeColor(
                    context,
                    com.google.android.material.R.attr.colorOnPrimary
                ))
                binding.toolbar.navigationIcon = backIcon
                binding.toolbar.setNavigationOnClickListener { closeScreen() }
            }
        }
        // Observers are tied to viewLifecycleOwner, so they stop with the view; breaches gets a
        // second observer only outside RestoreBackupActivity.
        activityViewModel.primaryRef.observe(viewLifecycleOwner,
            ObserverWrapper(26, IdentityActionHandler(this, 1)))
        viewModel.breaches.observe(viewLifecycleOwner,
            ObserverWrapper(26, IdentityObserver(this, 0)))
        viewModel.status.observe(viewLifecycleOwner,
            ObserverWrapper(26, IdentityObserver(this, 1)))
        if (activity !is RestoreBackupActivity) {
            viewModel.breaches.observe(viewLifecycleOwner,
                ObserverWrapper(26, IdentityObserver(this, 2)))
        }
    }

    /**
     * With a parent handling back, the file path is sent as a fragment result and nothing happens
     * without a path. Otherwise the identity is removed from the current tab's path manager, the
     * tab state is saved, and the back stack is popped.
     */
    fun closeScreen() {
        if (isBackHandledByParent) {
            // coming back in back stack - return back control to parent
            val closePath = getFilePath() ?: return
            val bundle = Bundle()
            bundle.putString(IdentityInstanceFragment.PARENT_CLOSE_PATH, closePath)
            parentFragmentManager.
            setFragmentResult(IdentityInstanceFragment.PARENT_CLOSE_REQUEST, bundle)
        } else {
            val viewModel = viewModel
            if (viewModel.tabControl != null) {
                val currentTab = viewModel.tabControl.getCurrentTab()
                currentTab.pathManager.removeKey(
                    viewModel.identityId)
                currentTab.saveState()
            }
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        /**
         * Request key and bundle key of the result sent by closeScreen.
         */
        const val PARENT_CLOSE_REQUEST = "IdentityInstanceFragment.parent_close_request"
        const val PARENT_CLOSE_PATH = "IdentityInstanceFragment.parent_close_path"

        /**
         * The detail for one instance of the identity at filePath, with the arguments
         * IdentityTabletHostFragment puts; back is handled by this fragment.
         */
        fun newInstance(
            instanceName: String?,
            groupName: String?,
            showOptionsMenu: Boolean,
            codeTransition: Int,
            openInTab: Boolean,
            filePath: String?
        ): IdentityInstanceFragment {
            // All argument keys match those read in onCreate, updateOptionsMenu and the view model
            // initializer.
            val args = Bundle()
            args.putString("IdentityInstanceFragment.group_name_bundle", groupName)
            args.putSerializable("IdentityInstanceFragment.instance_name_bundle", instanceName)
            args.putBoolean("IdentityInstanceFragment.show_options_menu", showOptionsMenu)
            args.putInt("IdentityInstanceFragment.code_transition", codeTransition)
            args.putBoolean("IdentityInstanceFragment.open_in_tab", openInTab)
            args.putString("FILE_ITEM_PATH", filePath)
            args.putBoolean("IdentityInstanceFragment.back_handled_by_parent", false)
            return IdentityInstanceFragment().apply { arguments = args }
        }

        /**
         * This takes the last fragment that is resumed and visible, then descends into its children. If no
         * child qualifies, that fragment itself is returned. A null manager gives null.
         */
        fun findTopFragment(
            fragmentManager: FragmentManager?
        ): Fragment? =
            fragmentManager?.
            fragments?.lastOrNull {
                // The last qualifying fragment in manager order wins, so the one added most
                // recently is chosen.
                it.isResumed &&
                        it.isVisible
            }?.let {
                findTopFragment(
                    it.childFragmentManager
            ) ?: it
        }
    }
}

package com.evvitia.roboform.uielements

import com.evvitia.roboform.util.hideKeyboard

import com.evvitia.lib_util.util.logs.RfLogger

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.App
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.secure.SecureController
import com.evvitia.roboform.tools.host.ui.ToolsActivity
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.util.statistics.AnalyticsSender
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import androidx.appcompat.app.ActionBar
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.core.view.MenuProvider
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import unnamed.AttrIds2
import unnamed.AttrIds3
import unnamed.AuthLog
import unnamed.FocusRequest
import unnamed.DrawableResources
import unnamed.ViewIds2
import unnamed.FragmentStateCleaner
import unnamed.PasscardViewModel
import unnamed.StringResourceIds2
import unnamed.FocusOnLayoutListener
import unnamed.ViewFocusUtils
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Base for fragments hosted in a ProtectedFragmentsActivity. The fragment registers itself in the
 * activity's activeFragments in onViewCreated and removes itself on view or fragment destruction.
 */
abstract class BaseFragment : Fragment() {
    protected var menuResId: Int = 0
    protected var menuColor: Int = 0
    protected var resumeHandled: Boolean = false
    /**
     * Scoped to the host activity, so every fragment of that activity shares one instance.
     */
    private val viewModelLazy: Lazy<PasscardViewModel> = activityViewModels()

    var pendingMenuId: Int? = null

    private var subscriptions: rx.subscriptions.CompositeSubscription? = null

    var pendingBackground: Int? = null

    val actionBar: ActionBar?
        get() {
            val act = activity as ProtectedFragmentsActivity?
            return act?.supportActionBar
        }

    protected val hideKeyboardOnPause: Boolean = true

    /** The host activity under the name the screens use (getActivity()); null while detached. */
    fun getHostActivity(): androidx.fragment.app.FragmentActivity? = activity

    /** The host activity as an AppCompatActivity (for its support action bar), or null. */
    fun getAppCompatActivity(): androidx.appcompat.app.AppCompatActivity? =
        activity as? androidx.appcompat.app.AppCompatActivity

    fun setPendingMenuId(menuId: Int) {
        pendingMenuId = menuId
        val act = activity as ProtectedFragmentsActivity?
        act?.applyWindowColors(menuId)
    }

    /**
     * A color of 0 means "use the theme's colorPrimary". If that attribute does not resolve, -1
     * (opaque white as an ARGB int) is used.
     */
    fun setPendingBackground(color: Int) {
        pendingBackground = color
        val background: ColorDrawable
        if (color == 0) {
            val context = requireActivity()
            val typedValue = TypedValue()
            val bgColor = if (context.theme.resolveAttribute(AttrIds2.colorPrimary, typedValue, true)) {
                ContextCompat.getColor(context, typedValue.resourceId)
            } else {
                -1
            }
            background = ColorDrawable(bgColor)
        } else {
            background = ColorDrawable(color)
        }
        actionBar?.setBackgroundDrawable(background)
    }

    /**
     * Saved state is applied only when toString() lacks " #". An IllegalStateException from the
     * framework is logged rather than thrown. The method is final so subclasses cannot bypass
     * this.
     */
    final override fun setInitialSavedState(state: Fragment.SavedState?) {
        try {
            if (!this.toString().contains(" #")) {
                super.setInitialSavedState(state)
            }
        } catch (e: IllegalStateException) {
            RfLogger.logErrorDetail("BaseFragment", e)
        }
    }

    /**
     * Null is always passed, so saved view state is never restored here. The retry also passes
     * null, and a second failure is not caught.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        try {
            super.onViewStateRestored(null)
        } catch (e: IllegalArgumentException) {
            RfLogger.logErrorToCloud("BaseFragment", "State restore failed", e)
            super.onViewStateRestored(null)
        }
    }

    open fun hasCustomToolbar(): Boolean {
        return false
    }

    open fun canGoBack(): Boolean {
        return false
    }

    /**
     * A pending menu id takes precedence over the default status bar colors. Those defaults are
     * applied only when the parent is not a BaseFragment, so nested fragments leave the parent's
     * colors alone.
     */
    fun applyPendingState() {
        val act: ProtectedFragmentsActivity?
        if (this.pendingMenuId != null) {
            act = activity as ProtectedFragmentsActivity?
            act?.applyWindowColors(this.pendingMenuId!!)
        } else if (this.parentFragment !is BaseFragment) {
            act = activity as ProtectedFragmentsActivity?
            act?.applyStatusBarColors()
        }

        if (this.pendingBackground != null) {
            setPendingBackground(this.pendingBackground!!)
        }
    }

    /**
     * Runs from both onDestroyView and onDestroy, and the second call finds nothing to remove.
     * Resetting resumeHandled makes onFirstUserResume fire again after the view is recreated.
     */
    private fun unregisterFromActivity() {
        val act = activity as ProtectedFragmentsActivity?
        act?.let {
            val list = it.activeFragments
            val prevRef = list.find { itRef ->
                itRef.get() == this
            }
            if (prevRef != null) {
                list.remove(prevRef)
            }
        }

        resumeHandled = false
    }

    override fun onDestroyView() {
        unregisterFromActivity()
        // An unsubscribed CompositeSubscription takes no new members, so addSubscription builds
        // a fresh one for the next view.
        subscriptions?.unsubscribe()
        subscriptions = null
        super.onDestroyView()
    }

    /** Keeps an rx subscription until the fragment's view is destroyed. */
    protected fun addSubscription(subscription: rx.Subscription) {
        val set = subscriptions ?: rx.subscriptions.CompositeSubscription().also { subscriptions = it }
        set.add(subscription)
    }

    /** Lets go of a subscription that finished before the view is destroyed. */
    protected fun removeSubscription(subscription: rx.Subscription) {
        subscriptions?.remove(subscription)
    }

    /** An rx subscriber that the fragment keeps until its view is destroyed; completion needs no handling. */
    abstract inner class FragmentApiSubscriber<T> : rx.Subscriber<T>() {
        init {
            addSubscription(this)
        }

        override fun onCompleted() {}
    }

    override fun onDestroy() {
        unregisterFromActivity()
        super.onDestroy()
    }

    open suspend fun shouldRefreshOnResume(): Boolean {
        return false
    }

    /** Whether the fragment's content is reloading; a tab host enables its back button on it. */
    open fun isRefreshing(): Boolean {
        return false
    }

    /**
     * Analytics is created lazily with double-checked locking. The event is logged before
     * super.onCreate, and the activity name is empty when the fragment is detached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        FragmentStateCleaner.clearSavedSparseArrays(this)
        if (AnalyticsSender.instance == null) {
            synchronized(AnalyticsSender::class.java) {
                if (AnalyticsSender.instance == null) {
                    val context = App.appContext ?: dev.tornelor.common.contextprovider.a.b()
                    AnalyticsSender.instance = AnalyticsSender(context)
                }
            }
        }
        val analytics = AnalyticsSender.instance!!
        val activityName = activity?.toString() ?: ""
        val fragmentName = this.javaClass.simpleName
        val params = Bundle()
        params.putString("activity", activityName)
        params.putString("fragment", fragmentName)
        val eventName = analytics.context.getString(StringResourceIds2.event_fragment_create)
        analytics.sendEvent(params, eventName)
        logLifecycle("onCreate")
        super.onCreate(savedInstanceState)
    }

    /**
     * Depth-first walk over nested BaseFragment children that stops at a detached fragment.
     */
    open fun dispatchStopToChildren() {
        if (this.isDetached) {
            return
        }
        val childFragments = childFragmentManager.fragments
        for (fragment in childFragments) {
            if (fragment is BaseFragment) {
                fragment.dispatchStopToChildren()
            }
        }
    }

    /**
     * onFirstUserResume runs once per registration, while the lock timer is refreshed on every
     * user resume.
     */
    open fun onUserResume() {
        if (!resumeHandled) {
            onFirstUserResume()
            resumeHandled = true
        }
        onSecureProtectionDone()

        LockTimer.updateLockTimer()
    }

    /**
     * Runs each time the activity reports secure protection done (unlocked), after onFirstUserResume.
     */
    open fun onSecureProtectionDone() {
    }

    protected open fun onFirstUserResume() {

    }

    fun hideProgress() {
        actionBar?.setElevation(0.0f)
    }

    protected fun showProgress(resId: Int) {
        actionBar?.setTitle(resId)
    }

    /**
     * Shows or hides the host's action bar, the bar these title and elevation helpers work on
     * (UpgradeAccountRequiredFragment shows it on create).
     */
    protected open fun showProgress(show: Boolean) {
        if (show) actionBar?.show() else actionBar?.hide()
    }

    /** Shows or hides the host activity's "please wait" progress. */
    open fun setProgress(enabled: Boolean) {
        getProtectedActivity()?.showProgress(enabled)
    }

    /**
     * The fragment's log and fragment tag.
     */
    abstract fun getLogTag(): String

    /**
     * The tag the activity adds and finds this fragment by (ProtectedFragmentsActivity.addFragment,
     * replaceFragment).
     */
    fun logLifecycleTag(): String = getLogTag()

    /**
     * The hosting ProtectedFragmentsActivity; null while detached or in another activity.
     */
    open fun getProtectedActivity(): ProtectedFragmentsActivity? = activity as? ProtectedFragmentsActivity

    /**
     * On becoming visible, stop is first dispatched to children. Only children that are currently
     * visible get the hidden-state change. super is called even if the child manager throws.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        try {
            if (!hidden) {
                dispatchStopToChildren()
            }

            val childFragmentManager = this.childFragmentManager
            for (child in childFragmentManager.fragments) {
                if (child.isVisible) {
                    child.onHiddenChanged(hidden)
                }
            }
        } catch (e: IllegalStateException) {
            RfLogger.logErrorDetail("BaseFragment", e)
        }

        super.onHiddenChanged(hidden)
    }

    open fun isLockRequired(): Boolean {
        return false
    }

    open fun onBecameVisible() {}

    open fun onBecameHidden() {}

    /** The dialog for an id: a BaseDialog or another DialogFragment (lib_util's, say); null when none. */
    protected open fun createDialog(id: Int): androidx.fragment.app.DialogFragment? {
        return null
    }

    protected open fun createDialogWithArgs(id: Int, arguments: Bundle?): androidx.fragment.app.DialogFragment? {
        return null
    }

    open fun onKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        return if (event != null) onKeyDown(keyCode, event) else false
    }

    /**
     * The key handler fragments override under the activity's name for it; the activity reaches it
     * through onKeyEvent.
     */
    open fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    open fun hasBackAction(): Boolean {
        return false
    }

    /**
     * Colours a screen's own toolbar: its title and its navigation and overflow icons take color.
     */
    protected fun styleToolbar(toolbar: androidx.appcompat.widget.Toolbar?, color: Int) {
        if (toolbar == null) {
            return
        }
        toolbar.setTitleTextColor(color)
        toolbar.navigationIcon?.mutate()?.setTint(color)
        toolbar.overflowIcon?.mutate()?.setTint(color)
    }

    /**
     * Asked by the hosting file activity when back is pressed: true when the fragment has handled
     * back itself (closed or left its own mode), false to let the activity go back.
     */
    open fun isSecureScreen(): Boolean {
        return false
    }

    /**
     * Back pressed while this fragment is on top; true when the fragment handled it.
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Up (the toolbar's home) pressed while this fragment is on top; by default it acts as Back.
     */
    open fun onHomePressed(): Boolean {
        return onBackPressed()
    }

    /** Colours the activity's status bar (a screen's header colour runs up under it). */
    protected open fun setActivityFlag(color: Int) {
        activity?.window?.statusBarColor = color
    }

    /** Closes every activity of the app's task, e.g. once the account is gone. */
    protected fun closeLockedApp() {
        activity?.finishAffinity()
    }

    // Public: observers outside the fragment (the editors' callbacks) switch it too.
    open fun setActivityFlag(flag: Boolean) {
        val act = activity as ProtectedFragmentsActivity?
        act?.secureLockLiveData?.setValue(flag)
    }

    fun setOptionsMenuId(id: Int) {
        menuResId = id
        menuColor = id
        activity?.invalidateOptionsMenu()
    }

    /**
     * While paused, menuColor switches to the theme's colorOnPrimary, or -1 if unresolved.
     * onResume sets it back to menuResId.
     */
    override fun onPause() {
        logLifecycle("onPause")
        if (menuResId != 0) {
            val context = requireActivity()
            val typedValue = TypedValue()
            menuColor = if (context.theme.resolveAttribute(AttrIds3.colorOnPrimary, typedValue, true)) {
                ContextCompat.getColor(context, typedValue.resourceId)
            } else {
                -1
            }
        }

        activity?.invalidateOptionsMenu()
        super.onPause()
        // Runs after super.onPause. A null focus is passed when the view is gone.
        if (hideKeyboardOnPause && activity != null) {
            hideKeyboard(view?.findFocus())
        }
    }

    /**
     * Returns false when detached. The result is routed back here through the target fragment and
     * request code.
     */
    open fun showDialog(dialog: BaseDialog): Boolean {
        if (activity == null) {
            return false
        }

        dialog.setTargetFragment(this, DIALOG_REQUEST_CODE)
        val act = activity as ProtectedFragmentsActivity
        return act.showDialogInFragmentManager(this.parentFragmentManager, dialog)
    }

    /**
     * The same for lib_util's dialogs (the purchase dialog; the MVP views declare showDialog with
     * this type).
     */
    open fun showDialog(dialog: com.evvitia.lib_util.BaseDialog): Boolean = showBaseDialog(dialog)

    /** The lib_util dialog shown as showDialog shows it; false for a null dialog or when detached. */
    fun showBaseDialog(dialog: com.evvitia.lib_util.BaseDialog?): Boolean {
        if (dialog == null || activity == null) {
            return false
        }

        dialog.setTargetFragment(this, DIALOG_REQUEST_CODE)
        val act = activity as ProtectedFragmentsActivity
        return act.showDialogInFragmentManager(this.parentFragmentManager, dialog)
    }

    open fun showDialogById(dialogId: Int): Boolean {
        val dialog = createDialog(dialogId)

        if (dialog != null && activity != null) {
            dialog.setTargetFragment(this, DIALOG_REQUEST_CODE)
            val act = activity as ProtectedFragmentsActivity
            return act.showDialogInFragmentManager(this.parentFragmentManager, dialog)
        }

        return false
    }

    /**
     * Arguments are set on the dialog even when it is not shown. True is returned only when the
     * host activity exists.
     */
    open fun showDialogWithArgs(dialogId: Int, arguments: Bundle?): Boolean {
        val dialog = createDialogWithArgs(dialogId, arguments)

        if (dialog != null && activity != null) {
            dialog.arguments = arguments
            dialog.setTargetFragment(this, DIALOG_REQUEST_CODE)
            val act = activity as ProtectedFragmentsActivity
            return act.showDialogInFragmentManager(this.parentFragmentManager, dialog)
        } else {
            dialog?.arguments = arguments
        }

        return false
    }

    override fun onResume() {
        logLifecycle("base method onResume")
        super.onResume()

        // onUserResume is reached only for protected or disconnected sessions. Because it runs in
        // a coroutine, it can finish after applyPendingState below.
        lifecycleScope.launch {
            if (SecureController().isProtected(requireContext()) || Preferences.isNotConnected()) {
                onUserResume()
            }
        }

        applyPendingState()
        if (menuResId != 0) {
            menuColor = menuResId
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * Does nothing unless the fragment is added. It must run after onViewCreated, because
     * startForResult is assigned there.
     */
    fun startToolFragment(toolFragment: ToolsActivity.ToolFragment, tabId: Long, data: Bundle?) {
        if (isAdded) {
            startForResult.launch(
                Intent(requireContext(), ToolsActivity::class.java).apply {
                    putExtra(TOOL_TYPE_EXTRA, toolFragment.name)
                    putExtra(TOOL_TAB_ID_EXTRA, tabId)
                    data?.let { putExtras(it) }
                }
            )
        }
    }

    lateinit var startForResult: ActivityResultLauncher<Intent>

    override fun onSaveInstanceState(outState: Bundle) {
        logLifecycle("onSaveInstanceState")
        // Workaround for Android bug 19917: never save an empty state bundle
        outState.putString(BUG_WORKAROUND_KEY, BUG_WORKAROUND_VALUE)
    }

    /**
     * @param suffix extra suffix for method name which was called
     */
    /**
     * The menu provider every BaseFragment registers: it adds and handles no items. When the menu
     * closes it restarts the lock timer. When the menu is prepared it, unless menuColor is 0, tints
     * the items that may show in the toolbar (never action_fill_forms), the toolbar's title,
     * overflow icon and up arrow.
     */
    private val baseMenuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

        override fun onMenuClosed(menu: Menu) {
            LockTimer.updateLockTimer()
        }

        override fun onPrepareMenu(menu: Menu) {
            // 0 is also fully transparent as an ARGB int, so a transparent tint cannot be
            // requested this way.
            if (menuColor == 0) return
            logLifecycle("base method onPrepareMenu colorize")
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                // tint only items that may appear in the toolbar
                val inToolbar = item !is MenuItemImpl || item.requiresActionButton() || item.requestsActionButton()
                if (inToolbar && item.itemId != ViewIds2.action_fill_forms) {
                    item.icon?.let { icon ->
                        icon.setTint(menuColor)
                        item.icon = icon
                    }
                }
            }
            // Without a toolbar from a ProtectedFragmentsActivity host, only item icons are
            // tinted.
            val toolbar = (activity as ProtectedFragmentsActivity?)?.appToolbar ?: return
            toolbar.setTitleTextColor(menuColor)
            toolbar.overflowIcon?.let { overflowIcon ->
                // mutate() keeps the tint off other drawables that share the constant state.
                overflowIcon.mutate().setTint(menuColor)
                toolbar.overflowIcon = overflowIcon
            }
            val context = toolbar.context ?: return
            // A missing resource leaves the up indicator as it was.
            val upArrow = try {
                VectorDrawableCompat.create(context.resources, DrawableResources.ic_arrow_back, context.theme)
            } catch (e: Resources.NotFoundException) {
                null
            } ?: return
            upArrow.setTint(menuColor)
            actionBar?.setHomeAsUpIndicator(upArrow)
        }
    }

    protected fun logLifecycle(suffix: String) {
        val TAG = getLogTag()
        AuthLog.log(TAG, suffix)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set up focus handling once per view, with extra setup on TV devices
        if (ViewFocusUtils.weakViews.add(view)) {
            ViewFocusUtils.forEachDescendant(view, FocusRequest(view, 0))
            if (view.isLaidOut && !view.isLayoutRequested) {
                ViewFocusUtils.forEachDescendant(view, FocusRequest(view, 0))
                if ((view.context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) ==
                    Configuration.UI_MODE_TYPE_TELEVISION
                ) {
                    ViewFocusUtils.ensureFocusWithin(view)
                }
            } else {
                view.addOnLayoutChangeListener(FocusOnLayoutListener(view))
            }
            // A D-pad key nobody handled while nothing inside has focus puts focus back inside.
            ViewCompat.addOnUnhandledKeyEventListener(view) { v, event ->
                val dpad = event.keyCode in KeyEvent.KEYCODE_DPAD_UP..KeyEvent.KEYCODE_DPAD_CENTER
                if (dpad && v.findFocus() == null) {
                    ViewFocusUtils.ensureFocusWithin(v)
                    true
                } else false
            }
        }

        // A weak reference keeps the activity list from holding the fragment alive. It is removed
        // in unregisterFromActivity.
        val activity = this.activity as ProtectedFragmentsActivity?
        activity?.activeFragments?.add(WeakReference(this))

        FragmentStateCleaner.clearSavedSparseArrays(this)
        // Tied to viewLifecycleOwner, so the menu provider is dropped when the view is destroyed.
        requireActivity().addMenuProvider(baseMenuProvider, viewLifecycleOwner)

        // A returning result re-runs onResume to reapply menu and window state.
        // Registered with the activity's registry under this fragment's key, for the view's
        // lifetime.
        startForResult = requireActivity().activityResultRegistry.register(
            toString(), viewLifecycleOwner, ActivityResultContracts.StartActivityForResult()
        ) {
            onResume()
        }
    }

    companion object {
        private const val DIALOG_REQUEST_CODE = 777

        private const val TOOL_TYPE_EXTRA = "EXTRA_TOOL_TYPE"
        private const val TOOL_TAB_ID_EXTRA = "EXTRA_TOOL_TAB_ID"

        /**
         * A fixed entry so the saved bundle is never empty.
         */
        private const val BUG_WORKAROUND_KEY = "WORKAROUND_FOR_BUG_19917_KEY"
        private const val BUG_WORKAROUND_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE"

        /**
         * Same effect as setActivityFlag, callable without a subclass instance.
         */
        @JvmStatic
        fun setFragmentActivityFlag(fragment: BaseFragment, flag: Boolean) {
            val act = fragment.activity as ProtectedFragmentsActivity?
            act?.secureLockLiveData?.setValue(flag)
        }
    }
}

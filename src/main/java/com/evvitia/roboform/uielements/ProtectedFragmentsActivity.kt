/*
 * Base activity for screens that sit behind the app lock: it decides whether a screen's dialogs,
 * sheets and fragments show now or wait for the unlock. While SessionManager reports the session
 * locked, show requests are parked in pausedDialogs, queuedDialogs and pendingWhitelistSheets, and
 * launchLockIfNeeded starts LockActivity. The unlock chain onUnlocked → handleSecureProtectionDone
 * → onSecureProtectionDone publishes FULL_OPEN and, when the licence state is OK, replays those
 * queues. onResume registers the local and system receivers that onPause unregisters, and resume,
 * user interaction and dialog shows restart the inactivity timer. Lock deadlines in
 * lockTimeoutHolder are consumed on focus and multi-window changes, setContentView also sets up
 * edge-to-edge bars, and startActivityForResult ties CredentialRequests to request codes for
 * credential screens.
 */
package com.evvitia.roboform.uielements

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.StyleRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.core.graphics.Insets
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.AccountLicenseInfo
import com.evvitia.roboform.AccountLicenseInfoHelper
import com.evvitia.roboform.App
import com.evvitia.roboform.AutofillAndCredentialsHelper
import com.evvitia.roboform.LicenseInfoState
import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.ProgressDialog
import com.evvitia.roboform.filefragments.identity.dialogs.CreateIdentityDialog
import com.evvitia.roboform.autofillservice.activity.AutofillAuthActivity
import com.evvitia.roboform.dialog.license.DialogMode
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.license.purchase.PurchaseService
import com.evvitia.roboform.license.purchase.data.RFProductDetails
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.passkeyservice.activity.PasskeyActivity
import com.evvitia.roboform.permission.PermissionManager
import androidx.activity.result.contract.ActivityResultContracts
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.rasp.RaspInteractor
import com.evvitia.roboform.rasp.RaspManager
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rf_access.activity.AccessibilityAuthActivity
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.secure.AppUnlockContext
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.settings.ImmediatelyLockOnExitAction
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.settings.SettingsProvider
import com.evvitia.roboform.util.TestAccessibilityEnabled
import com.evvitia.roboform.settings.adblock.WhitelistEditBottomSheet
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.util.ErrorDialog
import com.evvitia.roboform.util.setVisible
import com.evvitia.roboform.web.TabControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityBroadcastReceiver
import unnamed.ActivityCallback
import unnamed.ActivitySecureDelegate
import unnamed.CompromisedDialog
import com.evvitia.roboform.secure.SecureProtectionState
import unnamed.CredentialRequest
import unnamed.PendingEntry
import unnamed.AppLogger
import unnamed.StatusBarStyle
import unnamed.ActivityTask
import unnamed.DialogFactory
import unnamed.DialogShowTask
import unnamed.GlobalLayoutWatcher
import unnamed.GlobalLayoutAction
import unnamed.StatusBarStyler
import unnamed.SessionManager
import unnamed.AppComponentHolder
import unnamed.ActivityStyleChecks
import javax.inject.Provider
import unnamed.LocalizedActivity
import unnamed.MenuKeyInterceptorCallback
import com.evvitia.roboform.rffs.NativeMonitorReceiver
import unnamed.ObserverAdapter
import unnamed.QueuedDialog
import unnamed.QueuedSheet
import unnamed.SharedStateViewModel
import unnamed.MainBroadcastReceiver
import unnamed.RaspContentObserver
import unnamed.StatusBarColorHelper
import unnamed.ToastHelper
import com.evvitia.lib_util.util.logs.RfLogger
import unnamed.WaitingDialog
import java.lang.ref.WeakReference
import java.util.Collections

abstract class ProtectedFragmentsActivity : LocalizedActivity() {

    /**
     * Passed to RfLogger.logError when addFragment meets a tag already in the fragment manager;
     * the shown code logs it and never throws it.
     */
    class FragmentAlreadyShownException (message: String) : IllegalStateException(message)

    /**
     * Read from Preferences.theme in onCreate and applied by applyTheme before super.onCreate, so
     * views are inflated with it; 0 until then.
     */
    @StyleRes
    @JvmField
    var themeResId: Int = 0
    /**
     * The toolbar last given to setToolbar; its popup menus are closed on pause, on destroy, when
     * overlays are dismissed and when another toolbar replaces it.
     */
    var appToolbar: Toolbar? = null
    /**
     * The view whose overlay holds the scrim; setScrimVisible keeps this and scrimDrawable both
     * null or both set.
     */
    var scrimParent: ViewGroup? = null
    var scrimDrawable: ColorDrawable? = null

    /**
     * Created in onCreate and registered in onResume, unregistered in onPause; reading them before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var purchaseNotificationBroadcastReceiver: ProtectedFragmentsReceiver
    lateinit var openCustomTabBroadcastReceiver: ActivityBroadcastReceiver
    lateinit var nativeMonitorReceiver: NativeMonitorReceiver

    /**
     * Created empty in onCreate; onSecureProtectionDone posts the whole list to the content root
     * once it has entries. Null before onCreate.
     */
    var pendingViewActions: ArrayList<Any>? = null
    /**
     * Dialog ids, with their args or null, that showDialogById and showDialogWithArgs met while
     * locked; onSecureProtectionDone shows them again by id and clears the list. Null before
     * onCreate, so a request made then is not parked.
     */
    var pausedDialogs: ArrayList<WaitingDialog>? = null
    /**
     * Built dialog instances refused while locked, each with the fragment manager it was meant for
     * (null for the activity's own); replayed and emptied on unlock.
     */
    var queuedDialogs: ArrayList<QueuedDialog>? = null
    /**
     * Whitelist sheets refused by showWhitelistSheet while locked; replayed and emptied on unlock.
     */
    var pendingWhitelistSheets: ArrayList<QueuedSheet>? = null
    /**
     * The watcher onResume installs on the content root, replacing any earlier one so only one is
     * attached; onStop detaches it but keeps the reference.
     */
    var layoutListener: GlobalLayoutWatcher? = null

    @JvmField
    var titleView: TextView? = null
    /**
     * Created in onCreate; onResume registers its receiver for action_show_secure on its host and
     * onPause unregisters it.
     */
    lateinit var secureDelegate: ActivitySecureDelegate
    /**
     * Used only by MainActivity and SettingsActivity: each onPostResume cancels it and launches a
     * new one, so at most one prompt scheduler runs per activity.
     */
    var backgroundPromptJob: Job? = null
    /**
     * get() is called at each use rather than held, so the service instance comes from the
     * provider every time.
     */
    lateinit var purchaseService: Provider<PurchaseService>
    /**
     * This and the lateinit fields below are filled by the injection in onCreate; they cannot be
     * read before it.
     */
    lateinit var accountLicenseInfoHelper: AccountLicenseInfoHelper
    lateinit var restrictionManagerInParent: RestrictionManager
    lateinit var webManager: TabControl
    /**
     * Created in onCreate after the view models exist; onResume calls its onResume, onPause undoes
     * its registrations step by step, and onDestroy removes its root observer.
     */
    var raspManager: RaspInteractor? = null
    lateinit var settingsProviderInParent: SettingsProvider
    lateinit var fileSystemProvider: FileSystemProvider

    /**
     * Whether the soft keyboard is up (GlobalLayoutWatcher: the window is notably taller than the
     * content).
     */
    @JvmField
    var keyboardShown = false

    /**
     * The scrim covers the screen while an action bar menu is open.
     */
    val actionBarListener = ActionBar.OnMenuVisibilityListener { isVisible -> setScrimVisible(isVisible) }
    /**
     * Tag of the fragment last put into R.id.container; empty when none. It is saved in
     * onSaveInstanceState, restored in onRestoreInstanceState, updated on every back stack change
     * and cleared by removeFragmentByTag when that tag is removed.
     */
    open var currentFragmentTag: String = ""

    /** The Java screens' rx subscriptions, unsubscribed when the activity is destroyed. */
    private var subscriptions: rx.subscriptions.CompositeSubscription? = null

    /** An rx subscriber that the activity keeps until it is destroyed; completion needs no handling. */
    abstract inner class ActivityApiSubscriber<T> : rx.Subscriber<T>() {
        /**
         * The first subscriber creates the shared set and later ones join it; onDestroy
         * unsubscribes the set and nulls it, so a subscriber built after that starts a fresh set.
         */
        init {
            val set = subscriptions ?: rx.subscriptions.CompositeSubscription().also { subscriptions = it }
            set.add(this)
        }

        /**
         * Only completion is handled here; onNext and onError are left to each subclass.
         */
        override fun onCompleted() {}
    }

    /** Binds the activity's ButterKnife fields to the views of its content. */
    protected open fun bindViews() {
        // Must run after setContentView, since the binding looks the views up in the inflated
        // content.
        butterknife.ButterKnife.bind(this)
    }
    /**
     * Gates the lock: when false, launchLockIfNeeded never starts LockActivity,
     * showDialogFragment(BaseDialog) never queues, and showDialogInFragmentManager shows dialogs
     * even while locked.
     */
    var canShowDialogs = true

    /** Set by a fragment that handles back itself (SyncFragment) while it leaves the screen. */
    private var navigatingBackFlag = false

    /**
     * Only stores the flag; isNavigatingBack reads it back for the fragment that set it.
     */
    fun setNavigatingBack(navigatingBack: Boolean) {
        navigatingBackFlag = navigatingBack
    }

    fun isNavigatingBack(): Boolean = navigatingBackFlag
    /**
     * Written by showCustomTabUrl just before it queues ActivityTask, which reads it from here.
     */
    var pendingCustomTabUrl: String = ""
    /**
     * The finish and duplicates receivers are registered in onCreate and unregistered in
     * onDestroy, so they also hear broadcasts while the activity is paused or stopped; the
     * purchase result, native connection and SMS receivers are registered in onResume and
     * unregistered in onPause.
     */
    val finishBroadcastReceiver = ActivityBroadcastReceiver(this, 0)
    val purchaseResultReceiver = ActivityBroadcastReceiver(this, 3)
    val nativePartConnectionReceiver = ProtectedFragmentsReceiver(0, this)
    val duplicatesDialogReceiver = ActivityBroadcastReceiver(this, 1)
    val smsConsentReceiver = ActivityBroadcastReceiver(this, 4)

    /**
     * Weak references, so this list never keeps a fragment alive; every loop copies it with toList
     * first and skips entries whose fragment has been collected.
     */
    val activeFragments: MutableList<WeakReference<BaseFragment>> = Collections.synchronizedList(ArrayList())

    /**
     * Asks the system for permissions for this activity's screens (requestPermissions).
     */
    val permissionLauncher = PermissionManager(this)
    /**
     * Observed in onCreate through ActivityCallback(this, 0); set by updateLockState and
     * setSecureLock, which use setValue and so must run on the main thread.
     */
    @JvmField
    val secureLockLiveData = MutableLiveData<Boolean>()
    /**
     * Observed in onCreate through ActivityCallback(this, 1).
     */
    val unlockLiveData = MutableLiveData<Boolean>()
    @JvmField
    val lockStatusLiveData = MutableLiveData<Int>()
    /**
     * The same LiveData object under a second name: a value set through either is seen by
     * observers of both.
     */
    val lockStatusAlias: MutableLiveData<Int> = lockStatusLiveData

    /**
     * The activity's shared view model; the same instance the BaseDialogs see as their
     * activityViewModel.
     */
    val mainViewModel: CompromisedDialog by viewModels()
    /**
     * Handed with mainViewModel to the RaspInteractor built in onCreate.
     */
    private val raspViewModel: SharedStateViewModel by viewModels()

    /**
     * The lock deadline (epoch ms) this activity holds while it may not be shown unlocked past it;
     * null when none.
     */
    val lockTimeoutHolder = MutableLiveData<Long?>(null)

    /**
     * True while a screen's long task runs (the settings' icon cache clear), false when it ends:
     * each value shows or removes the progress dialog.
     */
    // Java reads loading both as a field and through its getter.
    fun getLoading() = loading
    /**
     * Each setValue, and each postValue once LiveData delivers it on the main thread, also calls
     * showProgress: true shows the progress dialog, while false or null removes it.
     */
    @JvmField
    val loading: MutableLiveData<Boolean> = object : MutableLiveData<Boolean>() {
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            showProgress(value == true)
        }
    }
    /**
     * Holds the bar views, the content's base padding and the navigationBarApplied flag that makes
     * setupEdgeToEdge build the bar views only once.
     */
    val statusBarStyler = StatusBarColorHelper()

    /**
     * The activity's log tag.
     */
    abstract fun getLogTag(): String

    /**
     * The current scrim is always removed first, so two calls with true never stack two scrims,
     * and false only clears. The bounds are taken once from the root's size; a root not laid out
     * yet (0×0) gets a 1×1 scrim, because of coerceAtLeast(1).
     */
    fun setScrimVisible(visible: Boolean) {
        scrimDrawable?.let { drawable ->
            scrimParent?.overlay?.remove(drawable)
        }
        scrimDrawable = null
        scrimParent = null
        if (!visible) return
        // With no window or a root that is not a ViewGroup nothing is shown, and both scrim fields
        // stay null.
        val root = window?.decorView?.rootView as? ViewGroup ?: return
        val scrim = ColorDrawable(ContextCompat.getColor(this, R.color.scrim)).apply {
            setBounds(0, 0, root.width.coerceAtLeast(1), root.height.coerceAtLeast(1))
        }
        root.overlay.add(scrim)
        scrimParent = root
        scrimDrawable = scrim
    }

    /**
     * True in INITIALIZED, CREATED and DESTROYED, i.e. before onStart or after onStop.
     */
    fun isNotStarted(): Boolean {
        return !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    /**
     * False only for LockActivity; setupEdgeToEdge does nothing for it.
     */
    open fun canLock(): Boolean {
        return this !is LockActivity
    }

    /**
     * The first child of android.R.id.content, i.e. the layout given to setContentView. Null when
     * the content has no child yet or the content view cannot be found and the cast throws.
     */
    fun getContentRoot(): View? {
        return try {
            (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        } catch (e: NullPointerException) {
            null
        }
    }

    /**
     * Consumes the lock deadline only while the window has focus and the activity is RESUMED: the
     * holder is cleared and, if a deadline was there, the inactivity timer restarts and true tells
     * the caller to run launchLockIfNeeded. Example: focus regained with a deadline set → cleared,
     * true; focus lost → the deadline is kept and false is returned.
     */
    fun checkLockTimeout(isFocused: Boolean): Boolean {
        if (isFocused && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val hadDeadline = lockTimeoutHolder.value != null
            lockTimeoutHolder.value = null
            if (hadDeadline) {
                LockTimer.restartInactivityTimer()
                return true
            }
        }
        return false
    }

    /**
     * Only hides the bar; updateActionBar shows it again.
     */
    fun invalidateActionBar() {
        supportActionBar?.hide()
    }

    /**
     * Empty by default; subclasses override it to react to a fragment coming on screen.
     */
    open fun onFragmentShown(fragment: BaseFragment, tag: String) {}

    /** Clears the back stack, so the screen now shown is the first one (the one-time-code screen). */
    fun popAllFragments() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the pop is queued, not run
        // at once.
        supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** Carries out the fragment transactions still pending, before the screen is paused. */
    fun resetTransactions() {
        // Must be called on the main thread; it may throw if a transaction is already running.
        supportFragmentManager.executePendingTransactions()
    }

    /** The setup's first screen (its start choice) is showing: there is no screen to go back to. */
    open fun onStartChoiceShown() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /** The start choice has closed: the screens after it lead back to it. */
    open fun onStartChoiceClosed() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Runs after each setContentView variant. It skips LockActivity and translucent or floating
     * themes. It builds the bars only once, because navigationBarApplied is set only after the
     * decor views are added; with no content or decor it is tried again on the next
     * setContentView. Every path that gets past the early returns ends in applyStatusBarColors.
     */
    fun setupEdgeToEdge() {
        if (!canLock()) return

        // The TypedArray indexes follow this array's order: 0 is windowIsTranslucent and 1 is
        // windowIsFloating; it must be recycled after reading.
        val typedArray = obtainStyledAttributes(
            intArrayOf(android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating))
        val isTranslucent = typedArray.getBoolean(0, false) || typedArray.getBoolean(1, false)
        typedArray.recycle()
        if (isTranslucent) return

        val styler = statusBarStyler
        if (styler.isSupported && !styler.navigationBarApplied) {
            val window = window
            // With fitsSystemWindows off the content draws under the bars, so the insets are
            // applied by the listener below.
            WindowCompat.setDecorFitsSystemWindows(window, false)

            val attrs = window.attributes
            // Lets the window extend into a display cutout on the short edges; the listener pads
            // the content by the cutout inset.
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attrs

            val rootView = findViewById<View?>(android.R.id.content)
            if (rootView != null) {
                styler.rootView = rootView
                // Snapshot of the content's own padding before any inset is added. The listener
                // always adds insets to this base, so repeated dispatches do not pile up: base top
                // 8 and a status bar of 24 give 32 every time.
                styler.insetsBehavior = Insets.of(rootView.paddingLeft, rootView.paddingTop, rootView.paddingRight, rootView.paddingBottom)

                styler.navigationBarLight = true

                val decorView = window.decorView as? ViewGroup
                if (decorView != null) {
                    // Both bar views start with height 0; the listener sets their heights from the
                    // top and bottom insets, and the gravity places them at the decor's top and
                    // bottom.
                    val statusBarView = View(this)
                    statusBarView.setBackgroundColor(styler.statusBarColor)
                    statusBarView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.TOP)
                    styler.statusBarView = statusBarView

                    val navigationBarHostView = View(this)
                    navigationBarHostView.setBackgroundColor(styler.navigationBarColor)
                    navigationBarHostView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM)
                    styler.navigationBarView = navigationBarHostView

                    decorView.addView(styler.statusBarView)
                    decorView.addView(styler.navigationBarView)

                    // The bar views take the system bars' sizes and the content is padded by
                    // them on top of its own padding; the insets go on to the children.
                    ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, windowInsets ->
                        val bars = windowInsets.getInsets(
                            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                        )
                        // Assigning layoutParams again makes the view request a new layout with
                        // the new height.
                        styler.statusBarView?.let { it.layoutParams = it.layoutParams.apply { height = bars.top } }
                        styler.navigationBarView?.let { it.layoutParams = it.layoutParams.apply { height = bars.bottom } }
                        val base = styler.insetsBehavior
                        view.setPadding(base.left + bars.left, base.top + bars.top, base.right + bars.right, base.bottom + bars.bottom)
                        // The insets are returned unconsumed, so child views still receive them.
                        windowInsets
                    }

                    // Asks for an inset dispatch now, so the listener runs without waiting for the
                    // next system change.
                    rootView.requestApplyInsets()

                    styler.navigationBarApplied = true
                }
            }
        }
        applyStatusBarColors()
    }

    /**
     * onPostResume checks this so the immediate lock on leaving the app is skipped for autofill
     * screens.
     */
    open fun isAutofillActivity(): Boolean {
        return this is AutofillAuthActivity
    }

    /**
     * When HomeDir.ready is true, the licence dialog is prepared on an IO coroutine in
     * App.appScope through a weak reference, so that coroutine does not hold the activity.
     * onUnlocked then runs at once when Preferences.isLightTheme is set; otherwise a lifecycle
     * coroutine runs it only if the session is not locked. When not ready, an error dialog is
     * shown instead.
     */
    fun onNativePartConnectionDone(): Unit {
        if (HomeDir.ready) {
            val reference = WeakReference(this)
            App.appScope.launch(Dispatchers.IO) {
                reference.get()?.showLicenseDialog()
            }
            if (Preferences.isLightTheme) {
                onUnlocked()
                return
            }
            lifecycle.coroutineScope.launch {
                if (!SessionManager.getInstance().isLocked()) {
                    onUnlocked()
                }
            }
            return
        }
        val dialog = ErrorDialog()
        dialog.setMessageAndTitleRes(R.string.error, getString(R.string.fails_to_run_explain), true)
        // Goes through showDialogFragment, so the lock's queuing rules apply to this dialog too.
        showDialogFragment(dialog)
    }

    /**
     * Called just before the lock screen is launched: popups and scrim go first, then each live
     * fragment gets onBecameVisible, on a copy of the list.
     */
    open fun dismissOverlays() {
        appToolbar?.dismissPopupMenus()
        setScrimVisible(false)
        for (ref in activeFragments.toList()) {
            ref.get()?.onBecameVisible()
        }
    }

    // The Java copy's hooks (ProtectedFragmentsActivity.java), which its subclasses override:
    // createDialog asks findDialogById (dialogs of either base, util's or lib_util's BaseDialog), handleKeyEvent asks onKeyPressed, and the unlock step runs
    // onUnlocked, which goes on to onSecureProtectionDone.
    open fun findDialogById(dialogId: Int): DialogFragment? = null

    /**
     * Default false, so handleKeyEvent falls through to the system's key handling.
     */
    open fun onKeyPressed(keyCode: Int, event: KeyEvent): Boolean = false

    // WebMenu's hooks: the activity sets the popup's rows before they show and hears its two header buttons.
    open fun onPrepareWebMenu(webMenu: com.evvitia.roboform.web.WebMenu) {}

    open fun onWebMenuPrimaryButtonClick() {}

    open fun onWebMenuSecondaryButtonClick() {}

    // The unlock dialogs call onUnlocked; subclasses hook in through handleSecureProtectionDone
    // (calling super first) or onSecureProtectionDone.
    open fun onUnlocked() = handleSecureProtectionDone()

    /**
     * The default unlock chain: onUnlocked → handleSecureProtectionDone → onSecureProtectionDone;
     * an override that skips super breaks the replay of parked dialogs.
     */
    open fun handleSecureProtectionDone() = onSecureProtectionDone()

    /**
     * showDialogById builds dialogs through this; null means the id is unknown, and then nothing
     * is shown or parked.
     */
    open fun createDialog(dialogId: Int): DialogFragment? = findDialogById(dialogId)

    /**
     * Default null, so showDialogWithArgs neither shows nor parks anything unless a subclass
     * overrides it.
     */
    open fun createDialogWithArgs(
        dialogId: Int, args: Bundle
    ): DialogFragment? = null

    open fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        return onKeyPressed(keyCode, event)
    }

    /**
     * edit runs apply by default, so the flag is written asynchronously.
     */
    open fun markPurchaseDialogShown() {
        Preferences.sharedPreferences.edit {
            putBoolean("pref_purchase_done_dialog_is_shown", true)
        }
    }

    /**
     * Order matters. The unlock context and FULL_OPEN are published first in every case. If the
     * licence state is not OK the method returns there and all parked work stays parked for a
     * later call. Otherwise it signals onReadyForUi, posts pending view actions, resumes
     * fragments, replays parked dialogs and sheets, and checks unprocessed purchases.
     */
    open fun onSecureProtectionDone() {
        logLifecycle("onSecureProtectionDone")
        // The first matching type decides; any other subclass publishes AppUnlockContext.NONE.
        when {
            this is MainActivity -> AppUnlockContext.MAIN_APP
            this is AutofillAuthActivity -> AppUnlockContext.AUTOFILL
            this is AccessibilityAuthActivity -> AppUnlockContext.ACCESSIBILITY
            this is PasskeyActivity -> AppUnlockContext.PASSKEY
            else -> AppUnlockContext.NONE
        }.let { context ->
            SessionManager.getInstance().unlockContext.value = context
        }
        mainViewModel.publishProtectionState(SecureProtectionState.FULL_OPEN)
        if (Preferences.needUpgradeLicenseState != LicenseInfoState.OK) {
            return
        }
        // Launched from App.appScope and switched to the main thread, so onReadyForUi is not tied
        // to this activity's lifecycle and may run after the steps below.
        App.appScope.launch {
            withContext(Dispatchers.Main) { onReadyForUi() }
        }

        val actions = pendingViewActions
        // Posted to the content root so the actions run after the current layout pass; the list
        // itself is handed to the task, and nothing is posted without content.
        if (actions != null && actions.isNotEmpty() && getContentRoot() != null) {
            getContentRoot()?.post(PendingViewActionsTask(actions, this))
        }
        for (ref in activeFragments.toList()) {
            ref.get()?.onUserResume()
        }
        // A fragment of the older base that asked for the unlock goes on with its content.
        val waiting = unlockRequester?.get()
        // Cleared before resumeContent runs, so a fragment that asks for the unlock again during
        // that call keeps its new request.
        unlockRequester = null
        waiting?.resumeContent()
        // Each parked id goes back through showDialogById or showDialogWithArgs by whether args
        // were kept, so the dialog is built again from the id; the list is cleared after the loop.
        pausedDialogs?.takeIf { it.isNotEmpty() }?.let { wdl ->
            AppLogger.logVerbose("VERSION_UP", "paused dialog resume")
            for (waiting in wdl) {
                AppLogger.logVerbose("dialog_debug", "resume waiting dialog ${waiting.mDialogId}")
                val args = waiting.mArgs
                val dialogId = waiting.mDialogId
                if (args == null) {
                    showDialogById(resId = dialogId)
                } else {
                    showDialogWithArgs(resId = dialogId, args)
                }
            }
            wdl.clear()
        }
        // The snapshot is taken and the list emptied before showing, so a dialog queued again
        // during this loop lands in the empty list and is neither lost nor shown twice; a null
        // manager means supportFragmentManager.
        queuedDialogs?.takeIf { it.isNotEmpty() }?.let { dialogs ->
            val snapshot = dialogs.toList()
            dialogs.clear()
            snapshot.forEach { queued ->
                showDialogInFragmentManager(queued.manager ?: supportFragmentManager, queued.dialog)
            }
        }
        // Same snapshot-then-clear order as the dialogs above.
        pendingWhitelistSheets?.takeIf { it.isNotEmpty() }?.let { sheets ->
            val snapshot = sheets.toList()
            sheets.clear()
            snapshot.forEach { queued ->
                showWhitelistSheet(queued.sheet)
            }
        }
        purchaseService.get().checkUnprocessed()
        AppLogger.logEnd()
    }

    /**
     * Empty by default; onUserLeaveHint calls it whenever the user leaves the activity.
     */
    open fun onLeaveApp() {}

    /**
     * The fragment of the older base (files_activities.BaseFragment) that is waiting for the
     * unlock; onSecureProtectionDone resumes its content.
     */
    private var unlockRequester: WeakReference<com.evvitia.roboform.files_activities.BaseFragment>? = null

    /** A fragment of the older base resumed while locked: the lock screen is shown for it. */
    fun requestUnlock(fragment: com.evvitia.roboform.files_activities.BaseFragment) {
        // Only one requester is kept; a later request replaces the earlier one before the lock
        // screen is launched.
        unlockRequester = WeakReference(fragment)
        launchLockIfNeeded()
    }

    /** A paused fragment of the older base no longer waits for the unlock. */
    fun onFragmentPaused(fragment: com.evvitia.roboform.files_activities.BaseFragment) {
        // Compared by identity, so only the waiting fragment itself can clear the request.
        if (unlockRequester?.get() === fragment) {
            unlockRequester = null
        }
    }

    /** Hands url from a screen of the older fragment base to showCustomTabUrl; true once handed on. */
    fun openLink(url: String): Boolean {
        // Always true: the URL is only queued for the UI thread here, with no outcome checked.
        showCustomTabUrl(url)
        return true
    }

    /**
     * Opens the create-identity dialog (the identity selector's create row). tipText is the
     * selector's tip: the contacts tip makes the new item a contact.
     */
    fun createNewItem(tipText: String) {
        // The contact flag is true only when tipText equals the localized contacts tip exactly;
        // any other tip makes a plain identity.
        val dialog = CreateIdentityDialog()
        dialog.arguments = Bundle().apply {
            putBoolean("contact_bundle", tipText == getString(R.string.cm_Contacts_Cmd_New_Tip))
        }
        showDialogInFragmentManager(supportFragmentManager, dialog)
    }

    /**
     * Null or empty tags return false at once. Pending transactions run first so a fragment added
     * but not yet committed can be found. commitNow removes it synchronously and throws once state
     * is saved; that IllegalStateException is logged and the result is false.
     */
    fun removeFragmentByTag(fragmentTag: String?): Boolean {
        if (fragmentTag == null || fragmentTag.isEmpty()) {
            return false
        }

        try {
            supportFragmentManager.executePendingTransactions()

            val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
            if (fragment != null) {
                val ft = supportFragmentManager.beginTransaction()
                ft.remove(fragment)
                ft.commitNow()

                if (fragmentTag == currentFragmentTag) {
                    currentFragmentTag = ""
                }
                return true
            }
        } catch (e: IllegalStateException) {
            RfLogger.logError(TAG, e)
        }

        return false
    }

    /**
     * Replaces the container's content without a back stack entry; allowStateLoss means a replace
     * made after state is saved is not kept when the activity is recreated.
     */
    open fun replaceFragment(fragmentBase: BaseFragment) {
        val fm = supportFragmentManager
        currentFragmentTag = fragmentBase.logLifecycleTag()

        fm.commit(allowStateLoss = true) { replace(R.id.container, fragmentBase, currentFragmentTag) }
    }

    /** As replaceFragment, with the given enter and exit animations. */
    open fun replaceFragmentWithAnim(fragmentBase: BaseFragment, enter: Int, exit: Int) {
        // Same tag and state-loss rule as replaceFragment; enter animates the new fragment and
        // exit the one it replaces.
        currentFragmentTag = fragmentBase.logLifecycleTag()
        supportFragmentManager.commit(allowStateLoss = true) {
            setCustomAnimations(enter, exit)
            replace(R.id.container, fragmentBase, currentFragmentTag)
        }
    }

    /**
     * When canStyleSystemBars is false, supported devices get no bar colors. Older devices always
     * go through StatusBarStyler.applyStatusBarColor.
     */
    open fun applyStatusBarColors() {
        // On supported devices the navigation bar takes the theme's colorPrimary and the status
        // bar its colorSurface, unless canStyleSystemBars refuses. Other devices skip the theme
        // lookup and use StatusBarStyler.applyStatusBarColor with no color.
        val styler = statusBarStyler
        if (styler.isSupported) {
            if (!ActivityStyleChecks.canStyleSystemBars(this)) {
                return
            }
            val navigationBarColor = ToastHelper.getThemeColor(this, androidx.appcompat.R.attr.colorPrimary)
            val statusBarColor = ToastHelper.getThemeColor(this, com.google.android.material.R.attr.colorSurface)
            ToastHelper.getThemeColor(this, com.google.android.material.R.attr.colorSurface)
            styler.setNavigationBarColor(this, navigationBarColor)
            styler.setStatusBarColor(this, statusBarColor)
            return
        }
        StatusBarStyler.applyStatusBarColor(this, null)
    }

    /**
     * Only supported devices allowed to style their bars change color; on any other device this
     * does nothing.
     */
    fun applyStatusBarColor(color: Int) {
        val styler = statusBarStyler
        if (styler.isSupported && ActivityStyleChecks.canStyleSystemBars(this)) {
            styler.setStatusBarColor(this, color)
        }
    }

    open fun updateLockState(isLocked: Boolean) {
        // setValue, so it must be called on the main thread; observers registered in onCreate
        // receive the new state.
        secureLockLiveData.setValue(isLocked)
    }

    /**
     * Locks the screen for an operation in progress (no touches, scrim shown) or unlocks it; the
     * name the screens call (MainActivity overrides it).
     */
    open fun setLockState(isLocked: Boolean) {
        updateLockState(isLocked)
    }

    /**
     * On supported devices only the navigation bar takes color, and only when bar styling is
     * allowed. On other devices a StatusBarStyle is built from color, the light-theme flag and the
     * theme surface color; it runs at once if the decor is laid out, otherwise after a global
     * layout through GlobalLayoutAction.
     */
    fun applyWindowColors(color: Int) {
        val styler = statusBarStyler
        if (styler.isSupported) {
            if (ActivityStyleChecks.canStyleSystemBars(this)) {
                styler.setNavigationBarColor(this, color)
            }
        } else if (ActivityStyleChecks.canStyleSystemBars(this)) {
            ToastHelper.getThemeColor(this, androidx.appcompat.R.attr.colorPrimary)
            val statusBarColor = ToastHelper.getThemeColor(this, com.google.android.material.R.attr.colorSurface)
            val navigationBarIconLight = ToastHelper.getThemeColor(this, com.google.android.material.R.attr.colorSurface)
            val navigationBarLight = Preferences.isLightTheme
            val window = window
            val enforcer = StatusBarStyle(window, color, navigationBarLight, statusBarColor, navigationBarIconLight)
            val rootView = window.decorView
            if (ViewCompat.isLaidOut(rootView)) {
                enforcer.run()
                return
            }
            rootView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutAction(2, rootView, enforcer))
        }
    }

    open fun applyTheme() {
        // onCreate calls this before super.onCreate, so the theme is in place before any view is
        // inflated.
        setTheme(themeResId)
        applyStatusBarColors()
    }

    /**
     * The menu listener is moved from the old action bar to the new one, so it is never registered
     * twice; the old toolbar's popups and scrim are cleared first.
     */
    fun setToolbar(toolbar: Toolbar) {
        supportActionBar?.removeOnMenuVisibilityListener(actionBarListener)
        appToolbar?.dismissPopupMenus()
        setScrimVisible(false)
        appToolbar = toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.addOnMenuVisibilityListener(actionBarListener)
    }

    /** A short message over the activity, its text in [color] (the web page's filler reports with it). */
    fun showMessage(message: String) {
        // A short toast in the default text color.
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show()
    }

    fun showMessage(message: String, color: Int) {
        // The color span covers the whole text, from index 0 to its length.
        val text = android.text.SpannableString(message)
        text.setSpan(android.text.style.ForegroundColorSpan(color), 0, text.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        android.widget.Toast.makeText(this, text, android.widget.Toast.LENGTH_SHORT).show()
    }

    /**
     * While locked the sheet is parked and nothing else happens; before onCreate the list is null
     * and the sheet is dropped. Otherwise a fragment with the same tag is removed and the sheet
     * added in the same transaction, so only one sheet per tag stays.
     */
    fun showWhitelistSheet(bottomSheet: WhitelistEditBottomSheet) {
        if (SessionManager.getInstance().isLocked()) {
            pendingWhitelistSheets?.add(QueuedSheet(bottomSheet))
            return
        }
        AppLogger.logVerbose("TOUCH", "dialog showed2")

        val fragmentTag = bottomSheet.sheetTag
        try {
            // Runs pending adds first so the lookup below can find a sheet added moments ago; a
            // failure is logged and the show goes on.
            supportFragmentManager.executePendingTransactions()
        } catch (e: IllegalStateException) {
            RfLogger.logError(TAG, e)
        }

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val prevFragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (prevFragment != null) {
            fragmentTransaction.remove(prevFragment)
        }

        // Container id 0 adds the sheet without a parent view, as a dialog fragment in its own
        // window.
        fragmentTransaction.add(0, bottomSheet, fragmentTag)
        // Allows state loss, so a show made after state is saved does not throw but is not kept on
        // recreation.
        fragmentTransaction.commitAllowingStateLoss()

        // Showing a dialog counts as user activity for the lock timer.
        LockTimer.restartInactivityTimer()
    }

    /**
     * Takes a dialog of either base: util's BaseDialog (shown under getDialogName) or lib_util's
     * (shown under getDialogTag), as the purchase and sync reminder dialogs are.
     */
    fun showDialogInFragmentManager(manager: FragmentManager, dialogFragment: DialogFragment?) : Boolean {
        // Shown when canShowDialogs is false or the session is unlocked; queued when both are
        // true. Example: canShowDialogs true and locked → queued with its manager, false returned;
        // canShowDialogs false and locked → shown, true. A null dialog returns false and does
        // nothing.
        dialogFragment?.let {
            return if (!canShowDialogs || !SessionManager.getInstance().isLocked()) {
                // lib_util dialogs use dialogTag; anything else is cast to util's BaseDialog, so
                // the dialog must be of one of the two bases or the cast throws.
                val fragmentTag = if (it is com.evvitia.lib_util.BaseDialog) it.dialogTag else (it as BaseDialog).getDialogName()
                AppLogger.logVerbose(
                    "TOUCH", "dialog showed"
                )
                try {
                    manager.executePendingTransactions()
                } catch (e: IllegalStateException) {
                    RfLogger.logError(TAG, e)
                }
                val fragmentTransaction = manager.beginTransaction()
                // Any fragment already under this tag is removed in the same transaction, so one
                // instance per tag remains.
                manager.findFragmentByTag(fragmentTag)
                    ?.let { fragmentTransaction.remove(it) }
                fragmentTransaction.add(0, it, fragmentTag)
                fragmentTransaction.commitAllowingStateLoss()

                LockTimer.restartInactivityTimer()
                true
            } else {
                // The manager is kept so the replay shows the dialog in the same fragment manager;
                // before onCreate the list is null and the dialog is dropped.
                queuedDialogs?.add(QueuedDialog(manager, it))
                false
            }
        }
        return false
    }

    /**
     * lib_util's dialogs go through the same rule, on the activity's own fragment manager (what a
     * queued null manager stands for).
     */
    fun showDialogFragment(dialog: com.evvitia.lib_util.BaseDialog): Boolean =
        showDialogInFragmentManager(supportFragmentManager, dialog)

    /** The fragments' name for showDialogFragment (files_activities.BaseFragment). */
    fun openDialog(dialog: com.evvitia.lib_util.BaseDialog): Boolean = showDialogFragment(dialog)

    /** The fragments' name for showDialogInFragmentManager; a null manager stands for the activity's own. */
    fun openDialogWithManager(manager: FragmentManager?, dialog: DialogFragment?): Boolean =
        showDialogInFragmentManager(manager ?: supportFragmentManager, dialog)

    /**
     * Queued with a null manager, which the replay turns into supportFragmentManager; otherwise
     * shown at once through show2.
     */
    open fun showDialogFragment(dliDlg: BaseDialog): Boolean {
        if (canShowDialogs && SessionManager.getInstance().isLocked()) {
            queuedDialogs?.add(QueuedDialog(null, dliDlg))
            return false
        }
        return show2(dliDlg)
    }

    /** Adds the dialog at once, whatever the lock (the lock screen's own dialogs). */
    fun show2(dliDlg: BaseDialog): Boolean {
        // The same replace-by-tag steps as showDialogInFragmentManager, always on the activity's
        // own fragment manager and without checking the lock.
        val fragmentTag = dliDlg.getDialogName()

        try {
            supportFragmentManager.executePendingTransactions()
        } catch (e: IllegalStateException) {
            RfLogger.logError(TAG, e)
        }

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag(fragmentTag)?.let {
            fragmentTransaction.remove(it)
        }

        fragmentTransaction.add(0, dliDlg, fragmentTag)
        fragmentTransaction.commitAllowingStateLoss()

        LockTimer.restartInactivityTimer()

        return true
    }

    /**
     * The dialog is built through createDialog even when locked; then only the id is parked, with
     * null args, and the instance is dropped, to be built again on replay. When unlocked, a
     * DialogShowTask is run on the UI thread, right away if the caller is already on it.
     */
    fun showDialogById(resId: Int): Boolean {
        AppLogger.logDebug("Secure")
        val dialog = createDialog(resId)
        if (dialog != null) {
            if (!SessionManager.getInstance().isLocked()) {
                AppLogger.logCheckpoint()
                runOnUiThread(DialogShowTask(this, dialog, 0))
                return false
            }
            pausedDialogs?.let { list ->
                val waiting = WaitingDialog()
                waiting.mDialogId = resId
                waiting.mArgs = null
                list.add(waiting)
            }
        }
        return false
    }

    /**
     * Like showDialogById, but the args are parked with the id so the replay goes back through
     * showDialogWithArgs.
     */
    fun showDialogWithArgs(resId: Int, args: Bundle): Boolean {
        AppLogger.logDebug("Secure")
        val dialog = createDialogWithArgs(resId, args)
        if (dialog != null) {
            if (!SessionManager.getInstance().isLocked()) {
                AppLogger.logCheckpoint()
                runOnUiThread(DialogShowTask(this, dialog, 1))
                return false
            }
            pausedDialogs?.let { list ->
                val waiting = WaitingDialog()
                waiting.mDialogId = resId
                waiting.mArgs = args
                list.add(waiting)
            }
        }
        return false
    }

    /** Tells the user that this device is read-only, so the action asked for is not done. */
    fun showReadOnlyDialog() {
        // The requestKey identifies this dialog's result for whoever listens for it; the dialog
        // goes through the lock's queuing rule.
        val dialog = DialogFactory.createMessageDialog(resources)
        val params = dialog.params
        params.isCancelable = true
        params.requestKey = "READ_ONLY_DIALOG_TAG"
        params.title = getString(R.string.cm_Ext_Upgrade_ThisDeviceIsInReadonlyMode)
        params.message = getString(R.string.cm_Ext_Upgrade_UseInReadonlyMode_Description)
        showDialogFragment(dialog)
    }

    fun showAccessibilityDisclosure() {
        val resources = resources
        // The disclosure goes through showDialogFragment, so while locked it is queued until the
        // unlock.
        val dialog = DialogFactory.createInfoDialog(resources)
        val params = dialog.params
        params.isCancelable = true
        params.requestKey = "ACCESSIBILITY_DISCLOSURE_TAG"
        params.title = getString(R.string.accessibility_title)
        params.message = getString(R.string.accessibility_disclosure)
        params.positiveButtonText = resources.getString(R.string.cm_EmergencyAccess_Accept_Invitation_Text)
        params.negativeButtonText = resources.getString(R.string.not_now)
        showDialogFragment(dialog)
    }

    /**
     * The RuntimeException is built only to log the Java stack at this point before
     * App.onNativeCrash takes over.
     */
    fun nativeCrashed() {
        RfLogger.logError(TAG, RuntimeException("crashed here (native trace should follow after the Java trace)"))
        App.onNativeCrash(this)
    }

    /**
     * Shows message in a plain dialog with an OK button.
     */
    fun showInformationDialog(message: String) {
        // Cancelable, with only a positive OK button; it follows the same lock queuing rule as
        // other dialogs.
        val dialog = BaseDialog.BuilderDialog()
        val params = dialog.params
        params.isCancelable = true
        params.requestKey = "informationDialog"
        params.message = message
        params.positiveButtonText = getString(android.R.string.ok)
        showDialogFragment(dialog)
    }

    fun setTitleText(title: String) {
        // Does nothing when no title view is set.
        titleView?.text = title
        titleView?.let {
            it.setVisible(true)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs before super, so the CredentialRequest entries tracked for this request code by
        // startActivityForResult are dropped before fragments receive the result.
        CredentialRequest.onActivityResult(this, requestCode)
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for REQUEST_SMS_CONSENT with data is looked at; the extra is read only
        // to log that a message arrived.
        if (requestCode == REQUEST_SMS_CONSENT && resultCode == RESULT_OK && data != null) {
            data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")?.let {
                // The message text may carry a one-time code, so it is not logged
                AppLogger.logVerbose(getLogTag(), "SMS_CONSENT: received")
            }
        }
    }

    /**
     * Order matters: the theme is set before super.onCreate, the permission launcher is registered
     * before the activity reaches STARTED as the result API requires, injection comes before any
     * use of the lateinit fields, and the queue lists exist before anything can ask to show a
     * dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Failure, such as on a device without support, is logged and onCreate goes on.
            window.setSustainedPerformanceMode(true)
        } catch (thr: Throwable) {
            RfLogger.logError(TAG, thr)
        }
        logLifecycle("onCreate")
        themeResId = Preferences.theme
        applyTheme()
        super.onCreate(savedInstanceState)

        // Register the system permission request once per activity; the answers go back to the
        // permission manager.
        if (permissionLauncher.launcher == null) {
            // A fixed key lets the result registry match a request to this activity again after it
            // is recreated.
            permissionLauncher.launcher = activityResultRegistry.register(
                "com.evvitia.roboform.permission.PermissionManager.DirectSystemPermission",
                this,
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result -> permissionLauncher.onResult(result) }
        }
        secureDelegate = ActivitySecureDelegate(this)
        // Fills the injected lateinit fields; nothing above reads them.
        AppComponentHolder.get(this).inject(this)
        AppLogger.logDebug("Secure")
        // Before these lists exist, the queue adds elsewhere are skipped by their safe calls.
        pendingViewActions = ArrayList()
        pausedDialogs = ArrayList()
        queuedDialogs = ArrayList()
        pendingWhitelistSheets = ArrayList()

        // Registered for the whole lifetime, until onDestroy, so finish and move-to-background
        // requests reach a paused or stopped activity too.
        val finishFilter = IntentFilter()
        finishFilter.addAction("com.evvitia.roboform.action_finish")
        finishFilter.addAction("com.evvitia.roboform.action_move_to_background")
        LocalBroadcastManager.getInstance(this).registerReceiver(finishBroadcastReceiver, finishFilter)

        // Only created here; onResume registers these and onPause unregisters them.
        purchaseNotificationBroadcastReceiver = ProtectedFragmentsReceiver(1, this)
        openCustomTabBroadcastReceiver = ActivityBroadcastReceiver(this, 2)
        nativeMonitorReceiver = NativeMonitorReceiver()

        // The three duplicates actions share one receiver registered until onDestroy.
        val duplicatesFilter = IntentFilter()
        duplicatesFilter.addAction("show_update_duplicates_dialog")
        duplicatesFilter.addAction("show_delete_duplicates_dialog")
        duplicatesFilter.addAction("show_rename_duplicates_dialog")
        LocalBroadcastManager.getInstance(this).registerReceiver(duplicatesDialogReceiver, duplicatesFilter)

        // Wrap the window callback to intercept menu key events
        // The window AppCompat's delegate works on is this activity's window; its callback (by
        // now AppCompat's own wrapper) is wrapped once more. On failure menu keys are not
        // intercepted and the error is logged.
        try {
            // When the window has no callback nothing is wrapped and menu keys go through the
            // default path.
            val windowObject: Window = window
            val wrapped: Window.Callback? = windowObject.callback
            if (wrapped != null) {
                windowObject.callback = MenuKeyInterceptorCallback(wrapped, this)
            }
        } catch (exception: Exception) {
            RfLogger.logError("AppCompatActivityMenuKeyInterceptor", exception)
        }

        // Observers tied to this activity receive values only while it is at least STARTED and are
        // removed when it is destroyed.
        secureLockLiveData.observe(this, ObserverAdapter(15, ActivityCallback(this, 0)))
        unlockLiveData.observe(this, ObserverAdapter(15, ActivityCallback(this, 1)))

        // Holds the activity through a weak reference, so it does not keep the activity alive.
        raspManager = RaspInteractor(WeakReference(this), mainViewModel, raspViewModel)

        // Runs on IO in the lifecycle scope, so it is cancelled if the activity is destroyed
        // first.
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            // The licence state is fetched again for this screen.
            accountLicenseInfoHelper.updateLicenseInfo(SibErrorInfo())
        }

        mainViewModel.primaryRef.observe(this, ObserverAdapter(15, ActivityCallback(this, 2)))
        mainViewModel.secondaryRef.observe(this, ObserverAdapter(15, ActivityCallback(this, 3)))
        lifecycle.coroutineScope.launch {
            observeWebViewUpdatesWhenStarted()
        }

        // After a pop the fragment now shown in the container is the current one.
        supportFragmentManager.addOnBackStackChangedListener {
            // Reads whatever fragment sits in the container after the change; empty when none. The
            // listener stays for the fragment manager's lifetime.
            currentFragmentTag = supportFragmentManager.findFragmentById(R.id.container)?.tag ?: ""
        }
    }

    override fun onDestroy() {
        // Teardown order: rx subscriptions, menu listener, popups and scrim, credential requests
        // owned by this activity, the lock deadline, then the two receivers from onCreate, and the
        // RASP root observer only after super.onDestroy.
        subscriptions?.unsubscribe()
        subscriptions = null
        supportActionBar?.removeOnMenuVisibilityListener(actionBarListener)
        appToolbar?.dismissPopupMenus()
        setScrimVisible(false)
        // Drops this activity's request map and releases every request it owns. The owned requests
        // are copied with toList first so release() can change CredentialRequest.all while the loop
        // runs.
        CredentialRequest.pendingByActivity.remove(this)
        CredentialRequest.all.toList().filter { it.owner === this }
            .forEach { it.release() }
        // A destroyed activity no longer holds a lock deadline.
        lockTimeoutHolder.value = null
        LocalBroadcastManager.getInstance(this).unregisterReceiver(duplicatesDialogReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishBroadcastReceiver)
        super.onDestroy()
        // The root observer is removed from the status LiveData only when one was attached.
        raspManager?.let { rasp ->
            rasp.rootObserver?.let { rasp.statusLiveData.removeObserver(it) }
        }
    }

    /**
     * The last fragment in the manager gets the key first (onKeyEvent), only when it is added and
     * is a BaseFragment. Then handleKeyEvent, then the default handling.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The last entry of fragments is taken as the top one. Example: with [A, B], B is asked
        // first, and only when it is added and a BaseFragment.
        val fragments = supportFragmentManager.fragments
        if (fragments.size != 0) {
            val topFragment = fragments[fragments.size - 1]
            if (topFragment.isAdded && topFragment is BaseFragment && topFragment.onKeyEvent(keyCode, event)) {
                return true
            }
        }
        // Short-circuit: the system's handling runs only when neither the top fragment nor
        // handleKeyEvent took the key.
        return handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    /**
     * Undoes what onResume registered. Popups and scrim close first; then the secure delegate's
     * receiver, the RASP registrations and the five local receivers are removed, with each failure
     * logged or ignored instead of thrown.
     */
    override fun onPause() {
        appToolbar?.dismissPopupMenus()
        setScrimVisible(false)
        super.onPause()
        val delegate = secureDelegate
        try {
            LocalBroadcastManager.getInstance(delegate.host).unregisterReceiver(delegate.receiver)
        } catch (e: Throwable) {
            RfLogger.logError("ActivitySecureDelegate", e)
        }
        raspManager?.let { rasp ->
            // Undoes what RaspInteractor.onResume registered: the security dialog, the jobs, the
            // settings observer, the receiver, the touch overlay and the status observer.
            var dialog = rasp.dialog
            // Dismissed only when still added; dismissAllowingStateLoss avoids throwing if state
            // was already saved.
            if (dialog != null) {
                if (!dialog.isAdded) {
                    dialog = null
                }
                dialog?.dismissAllowingStateLoss()
            }
            rasp.dialog = null
            // Cancelling both jobs stops checks started in onResume from running while paused.
            rasp.checkJob?.cancel()
            rasp.resumeJob?.cancel()
            val raspActivity = rasp.activity
            val monitor = RaspManager.receiverHolder
            AppLogger.logVerbose("RASPManager", "Paused for ${raspActivity.javaClass.name}")
            try {
                // Errors are logged, not thrown, so the remaining steps still run.
                raspActivity.contentResolver?.unregisterContentObserver(monitor.observer)
            } catch (e: Throwable) {
                RfLogger.logError("RASPManager", e.message, e)
            }
            // If reading the receiver throws, both unregister attempts are skipped; otherwise it
            // is removed from both the system and the local broadcast manager, errors ignored,
            // which covers either way it was registered.
            run unregister@{
                val receiver = try {
                    monitor.receiver
                } catch (e: Throwable) {
                    RfLogger.logError("RASPManager", e.message, e)
                    return@unregister
                }
                try {
                    raspActivity.unregisterReceiver(receiver)
                } catch (e: Throwable) {
                }
                try {
                    val broadcast = LocalBroadcastManager.getInstance(raspActivity)
                    if (receiver != null) {
                        broadcast.unregisterReceiver(receiver)
                    }
                } catch (e: Throwable) {
                }
            }
            try {
                AppLogger.logVerbose("RASPManager", "Destroyed for ${raspActivity.javaClass.name}")
                // The touch overlay is the child tagged with the activity's class name; it is
                // removed only when present.
                val group = raspActivity.findViewById<View>(android.R.id.content) as ViewGroup
                if (group.findViewWithTag<View>(raspActivity.javaClass.name) != null) {
                    group.removeView(group.findViewWithTag(raspActivity.javaClass.name))
                }
            } catch (e: Throwable) {
                RfLogger.logError("RASPManager", e.message, e)
            }
            // Nulled after removal so a later pause does not remove it twice.
            rasp.endlessObserver?.let {
                rasp.statusLiveData.removeObserver(it)
                rasp.endlessObserver = null
            }
        }
        AppLogger.logDebug("Secure")
        // One try covers all five local receivers: if any of them throws, the rest and the SMS
        // receiver stay registered for this pause. The SMS receiver is then removed from both the
        // system and the local manager, errors ignored, since onResume may register it either way.
        run unregister@{
            val smsReceiver: ActivityBroadcastReceiver
            try {
                val broadcast = LocalBroadcastManager.getInstance(this)
                broadcast.unregisterReceiver(nativeMonitorReceiver)
                broadcast.unregisterReceiver(nativePartConnectionReceiver)
                broadcast.unregisterReceiver(purchaseNotificationBroadcastReceiver)
                broadcast.unregisterReceiver(openCustomTabBroadcastReceiver)
                broadcast.unregisterReceiver(purchaseResultReceiver)
                smsReceiver = smsConsentReceiver
            } catch (e: Throwable) {
                RfLogger.logError(TAG, "onPause: error unregistering receiver", e)
                return@unregister
            }
            try {
                unregisterReceiver(smsReceiver)
            } catch (e: Throwable) {
            }
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(smsReceiver)
            } catch (e: Throwable) {
            }
        }
        AppLogger.logVerbose("NativeConnector", "Switch off broadcast")
    }

    /**
     * super errors are logged. The deadline is checked with the current focus, and if the lock
     * screen is launched nothing below runs: no native connection, no prompts, no lock-on-exit
     * check.
     */
    final override fun onPostResume() {
        try {
            super.onPostResume()
        } catch (e: IllegalStateException) {
            RfLogger.logError(TAG, e)
        }
        checkLockTimeout(hasWindowFocus())
        if (launchLockIfNeeded()) {
            return
        }

        lifecycle.coroutineScope.launch {
            connectNativePartIfReady()
        }

        // Coming back to the screen counts as activity for the lock timer.
        LockTimer.restartInactivityTimer()
        if (this is MainActivity || this is SettingsActivity) {
            backgroundPromptJob?.cancel()
            backgroundPromptJob = lifecycle.coroutineScope.launch {
                scheduleBackgroundLaunchPrompt(this@ProtectedFragmentsActivity)
            }
        }

        val prefs = SecurePreferences.prefs
        // The leave flag is read and reset at once, so it triggers the lock check on only one
        // resume.
        val isUserLeaveApp = prefs.getBoolean("pref_user_leave_app", false)
        if (isUserLeaveApp) {
            prefs.edit { putBoolean("pref_user_leave_app", false) }
        }
        val isCloseImmediately = settingsProviderInParent.getLockOnExitAction() is ImmediatelyLockOnExitAction

        RfLogger.log(12, TAG, "onPostResume: isChangingConfigurations = ${isChangingConfigurations}; isCloseImmediately=$isCloseImmediately; isUserLeaveApp=$isUserLeaveApp")

        // All four must hold to lock. Example: the user left the app, the lock-on-exit action is
        // immediate, there is no configuration change and this is not an autofill screen →
        // SessionManager locks. A rotation alone never locks.
        if (!isChangingConfigurations
            && isCloseImmediately
            && isUserLeaveApp
            && !isAutofillActivity()
        ) {
            SessionManager.getInstance().lock(false)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        try {
            super.onRestoreInstanceState(savedInstanceState)

            // An absent key restores the empty tag; a failing restore is logged and the tag keeps
            // its earlier value.
            currentFragmentTag = savedInstanceState.getString(SIS_CURRENT_OPENED_FRAGMENT, "")
        } catch (e: IllegalStateException) {
            RfLogger.logError(TAG, e)
        }
    }

    /**
     * Registers what onPause removes: the secure delegate's receiver, the layout watcher, the four
     * native, purchase and tab receivers, the SMS receiver and the purchase result receiver; then
     * bar colors are applied again and RASP is resumed.
     */
    override fun onResume() {
        logLifecycle("onResume")
        super.onResume()
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            checkWebViewProviderOnResume()
        }

        val delegate = secureDelegate
        LocalBroadcastManager.getInstance(delegate.host)
            .registerReceiver(delegate.receiver, IntentFilter("com.evvitia.roboform.action_show_secure"))
        LockTimer.restartInactivityTimer()
        // Localization is refreshed only when a language has been chosen, i.e. App.getLang() is
        // not "UNSET".
        if ("UNSET" != App.getLang()) {
            App.companion.updateLocalization()
        }

        val rootView = getContentRoot()
        if (rootView != null && rootView.viewTreeObserver != null) {
            // The old watcher is removed before the new one is added, so repeated resumes do not
            // stack watchers.
            layoutListener?.let { rootView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            layoutListener = GlobalLayoutWatcher(rootView, this)
            rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(
            nativeMonitorReceiver,
            IntentFilter().apply {
                addAction("master_password_expired_action")
                addAction("native_warning")
                addAction("account_suspended")
            })
        LocalBroadcastManager.getInstance(this).registerReceiver(
            nativePartConnectionReceiver,
            IntentFilter("com.evvitia.roboform.action_native_part_connection_done")
        )

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                purchaseNotificationBroadcastReceiver,
                IntentFilter("show_purchase_notification_action")
            )

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                openCustomTabBroadcastReceiver,
                IntentFilter("open_url_in_custom_tab")
            )

        // App-specific actions go through the local broadcast, others through the system
        val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        // The first non-empty action that does not start with "android." sends the receiver to the
        // local broadcast manager and stops the loop; only when every action is empty or starts
        // with "android." is it registered with the system, not exported. The one action here is
        // non-empty and does not start with "android.", so the first pass registers it locally.
        val actions = filter.actionsIterator()
        while (true) {
            if (!actions.hasNext()) {
                ContextCompat.registerReceiver(this, smsConsentReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
                break
            }
            val action = actions.next()
            if (action.isNullOrEmpty() || action.startsWith("android.")) {
                continue
            }
            LocalBroadcastManager.getInstance(this).registerReceiver(smsConsentReceiver, filter)
            break
        }

        val purchaseIntentFilter = IntentFilter()
        purchaseIntentFilter.addAction("PurchaseService.PURCHASE_VERIFIED")
        purchaseIntentFilter.addAction("PurchaseService.PURCHASE_NOT_VERIFIED")
        // Both purchase outcomes go to one receiver that is unregistered in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(purchaseResultReceiver, purchaseIntentFilter)

        AppLogger.logVerbose("NativeConnector", "Listen broadcast")

        applyStatusBarColors()
        raspManager?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        AppLogger.logCheckpoint()
        AppLogger.logVerbose(TAG, "onSaveInstanceState: currentFragmentTag = $currentFragmentTag")
        // The tag is written before super so it is part of the saved state even if super throws;
        // those exceptions are logged or ignored so saving never crashes the activity.
        outState.putString(SIS_CURRENT_OPENED_FRAGMENT, currentFragmentTag)
        try {
            super.onSaveInstanceState(outState)
        } catch (e: IllegalStateException) {
            RfLogger.logError(TAG, "onSaveInstanceState", e)
        } catch (e: NullPointerException) {
        }
        AppLogger.logEnd()
    }

    override fun onStop() {
        // Cleared before super.onStop, so a stopped activity never carries a deadline into the
        // next focus check.
        lockTimeoutHolder.value = null

        super.onStop()

        getContentRoot()?.let { rootView ->
            rootView.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    final override fun onUserInteraction() {
        // Final, so every touch or key anywhere in the activity restarts the inactivity timer.
        super.onUserInteraction()
        LockTimer.restartInactivityTimer()
    }

    final override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Final; subclasses hook into the user leaving through onLeaveApp.
        onLeaveApp()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus with a deadline set consumes it and may launch the lock screen.
        if (checkLockTimeout(hasFocus)) {
            launchLockIfNeeded()
        }
    }

    /** Starts buying the Everywhere subscription: the purchase dialogs' "upgrade" button. */
    fun showUpgrade() {
        // Starts the purchase flow for the EVERYWHERE product type through the purchase service.
        purchaseService.get().getSubscriptionPurchaseIntentLive(this, RFProductDetails.Type.EVERYWHERE)
    }

    /**
     * Shows the "please wait" progress dialog under its fixed tag, or removes it (nothing when none
     * is shown); fragments call it through getProtectedActivity while their work runs.
     */
    open fun showProgress(show: Boolean) {
        // Posted to the UI thread, so the loading LiveData may set it from any path that reaches
        // setValue. Hiding runs pending transactions first, so a dialog shown moments ago can be
        // found and removed.
        runOnUiThread {
            val manager = supportFragmentManager
            if (show) {
                ProgressDialog.newInstance(getString(R.string.please_wait)).show(manager, PROGRESS_DIALOG_TAG)
            } else {
                manager.executePendingTransactions()
                val progress = manager.findFragmentByTag(PROGRESS_DIALOG_TAG)
                if (progress != null) {
                    manager.beginTransaction().remove(progress).commitAllowingStateLoss()
                }
            }
        }
    }

    fun showLicenseDialog() {
        // Called from an IO coroutine; only reading the info and building the mode happen here,
        // and the dialog task is posted to the decor view to run on the UI thread.
        val info = accountLicenseInfoHelper.licenseInfo.value as AccountLicenseInfo?
        val manager = restrictionManagerInParent
        val mode = DialogMode.newInstance(info, manager)

        window.decorView.post(ExpiredAccountDialogTask(this, mode))
    }

    /**
     * Only when canShowDialogs is true, this is not LockActivity and the session is locked:
     * overlays close, LOCKED is published, the autofill notice flag is set and LockActivity
     * starts. SINGLE_TOP keeps a LockActivity already on top from being stacked again. Returns
     * true only when launched, so callers can stop their own work.
     */
    fun launchLockIfNeeded(): Boolean {
        if (canShowDialogs && this !is LockActivity && SessionManager.getInstance().isLocked()) {
            dismissOverlays()
            mainViewModel.publishProtectionState(SecureProtectionState.LOCKED)
            Preferences.sharedPreferences.edit {
                putBoolean("PREF_AUTOFILL_NOTIFY", true)
            }
            val intent = Intent(this, LockActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            this.startActivity(intent)
            return true
        }
        return false
    }

    fun refreshActionBar() {
        // Invalidating makes the system rebuild the options menu.
        invalidateOptionsMenu()
    }

    /** Shows the action bar (the toolbar the licence notice hides, or the bar invalidateActionBar hides) and redraws its menu. */
    fun updateActionBar() {
        // Undoes invalidateActionBar's hide before redrawing the menu.
        supportActionBar?.show()
        refreshActionBar()
    }

    fun showCustomTabUrl(url: String) {
        AppLogger.logCheckpoint()
        // The text passes to the posted task through pendingCustomTabUrl, set before the task is
        // queued; the task shows it as a red message.
        pendingCustomTabUrl = url
        runOnUiThread(ActivityTask(this, 0))
    }

    /**
     * Each setContentView variant runs setupEdgeToEdge after the content is set, as
     * setupEdgeToEdge needs the content view to exist.
     */
    final override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        setupEdgeToEdge()
    }

    @Deprecated("Deprecated in Java")
    final override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // When the intent's action is in authIntentActions and a fragment from isSensitiveFragment
        // is on screen, each CredentialRequest owned by this activity is tied to requestCode before
        // the launch. onFailure undoes that tracking if the launch throws.
        val action = intent.action
        // Track pending requests of credential screens so they are released if the launch fails
        val onFailure: () -> Unit = if (action != null && authIntentActions.contains(action) &&
            supportFragmentManager.fragments.any { f -> isSensitiveFragment(f) }
        ) {
            // Owners are compared by identity, so only requests made by this very activity are
            // tied to the launch.
            val owned = CredentialRequest.all.filter { it.owner === this }
            val pending = ArrayList<PendingEntry>()
            for (request in owned) {
                val tracker = request.tracker
                var token: Long? = tracker.token
                // A request with no token, or a negative request code, is not tracked. Example:
                // requestCode -1 adds nothing, so pending stays empty and failure has nothing to
                // undo.
                if (token != null && requestCode >= 0) {
                    tracker.requestCodes.add(requestCode)
                } else {
                    token = null
                }
                val entry = if (token != null) PendingEntry(request, token, requestCode) else null
                if (entry != null) {
                    pending.add(entry)
                }
            }
            if (pending.isEmpty()) {
                val nothingToUndo: () -> Unit = {}
                nothingToUndo
            } else {
                // Entries are keyed by activity, then by request code; a later launch with the
                // same code replaces the earlier entry list.
                CredentialRequest.pendingByActivity.getOrPut(this) { LinkedHashMap() }[requestCode] = pending
                // On failure the tracked entries are dropped the same way a returned result drops
                // them.
                val dropEntries: () -> Unit = { CredentialRequest.onActivityResult(this, requestCode) }
                dropEntries
            }
        } else {
            val nothingToUndo: () -> Unit = {}
            nothingToUndo
        }

        // The launch exception is rethrown after the undo, so callers still see it.
        try {
            super.startActivityForResult(intent, requestCode, options)
        } catch (t: Exception) {
            onFailure.invoke()
            throw t
        }
    }

    @Deprecated("Deprecated in Java")
    @Throws(IntentSender.SendIntentException::class)
    final override fun startIntentSenderForResult(
        intent: IntentSender,
        requestCode: Int,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        options: Bundle?,
    ) {
        // Passes straight through: intent-sender launches get none of the credential tracking done
        // for startActivityForResult.
        super.startIntentSenderForResult(
            intent, requestCode, fillInIntent, flagsMask,
            flagsValues, extraFlags, options
        )
    }

    /**
     * com.evvitia.roboform.action_show_secure: protection is checked again (lock screen or done).
     */
    fun checkSecureStatus() {
        // The check runs in the lifecycle scope and is cancelled if the activity is destroyed.
        lifecycle.coroutineScope.launch { checkSecureStatusAction() }
    }

    /**
     * show_purchase_notification_action: the licence info is fetched again, off the main thread.
     */
    fun onPurchaseNotification() {
        // Runs on IO in the lifecycle scope with this activity passed in.
        lifecycle.coroutineScope.launch(Dispatchers.IO) { onPurchaseNotificationReceive(this@ProtectedFragmentsActivity) }
    }

    fun startAutosync() {
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            // Fully qualified to reach the package-level startAutosync; unqualified, the call
            // would resolve to this member and call itself.
            com.evvitia.roboform.uielements.startAutosync()
        }
    }

    /**
     * Empty by default; called on the main thread after an unlock when the licence state is OK.
     */
    open fun onReadyForUi() {}

    /** Sets up the screen once its layout is in place (a subclass calls it from onCreate); its content comes last. */
    open fun initViews() {
        // The content comes after any setup a subclass adds before calling super.
        initContent()
    }

    /** Shows the screen's content, such as its first page; none here. */
    open fun initContent() {}

    fun logLifecycle(event: String) {
        // Logged under the subclass's own tag from getLogTag.
        AppLogger.logVerbose(getLogTag(), event)
    }

    /**
     * Entering multi-window consumes the deadline as checkLockTimeout does, but without the focus
     * check, and launches the lock if one was set. Leaving copies the session's pending deadline
     * into the holder only for a live, non-lock activity with locking enabled; otherwise the
     * holder is cleared. Example: leaving with a deadline while finishing → cleared.
     */
    final override fun onMultiWindowChanged(isInMultiWindow: Boolean) {
        if (isInMultiWindow) {
            val hadDeadline = lockTimeoutHolder.value != null
            lockTimeoutHolder.value = null
            if (hadDeadline) {
                LockTimer.restartInactivityTimer()
                launchLockIfNeeded()
            }
            return
        }

        val existingDeadline = SessionManager.getInstance().pendingLockDeadline
        if (existingDeadline != null &&
            this !is LockActivity &&
            !isFinishing &&
            !isDestroyed &&
            SessionManager.getInstance().isLockEnabled()
        ) {
            lockTimeoutHolder.value = existingDeadline
            return
        }
        lockTimeoutHolder.value = null
    }

    /**
     * Unlike the other two variants this one is open, but it also ends in setupEdgeToEdge.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)
        setupEdgeToEdge()
    }

    final override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        setupEdgeToEdge()
    }

    /** The companion's checks read as properties of this activity (the prompt schedulers use them). */
    val isAutofillServiceActive: Boolean
        get() = isAutofillServiceActive(this)

    /**
     * Read by the prompt schedulers: resumed, not finishing and not destroyed.
     */
    val isActiveForUi: Boolean
        get() = isActiveForUi(this)

    /** True while the activity is below RESUMED; dialogs asked for then are parked by fragments. */
    val isPaused: Boolean
        get() = !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    companion object {
        /** The tag the progress dialog is shown under (the Java copy's and ProtectedBaseDialog's). */
        private const val PROGRESS_DIALOG_TAG = "com.evvitia.roboform.dialog.base_progress_dialog_tag"

        private const val TAG = "ProtectedFragmentsActivity"
        private const val SIS_CURRENT_OPENED_FRAGMENT = "com.evvitia.roboform.current_opened_fragment"
        // The request code onActivityResult matches for the SMS consent result.
        private const val REQUEST_SMS_CONSENT = 1301

        // Only launches with one of these actions, while a credential fragment is on screen, get
        // CredentialRequest tracking in startActivityForResult.
        @JvmField
        val authIntentActions: Set<String> = setOf(
            "android.app.action.CONFIRM_DEVICE_CREDENTIAL",
            "android.settings.BIOMETRIC_ENROLL",
            "android.settings.SECURITY_SETTINGS",
            "android.settings.SETTINGS"
        )

        /**
         * The biometric library's credential and permission fragments, by name: the library ships
         * them obfuscated and its impl classes are not on this build's classpath.
         */
        @JvmField
        val biometricCompatClassNames: Set<String> = setOf(
            "dev.tornelor.biometric.compat.impl.credentials.a",
            "dev.tornelor.biometric.compat.impl.permissions.a",
        )

        /** Whether [fragmentClass] is, or extends, one of [biometricCompatClassNames]. */
        private fun isBiometricCompatClass(fragmentClass: Class<*>): Boolean {
            // Walks up the superclass chain until it runs out, so a subclass of a listed class
            // matches too; matching by name needs no reference to the classes themselves.
            var c: Class<*>? = fragmentClass
            while (c != null) {
                if (c.name in biometricCompatClassNames) return true
                c = c.superclass
            }
            return false
        }

        @JvmStatic
        fun isAutofillServiceActive(activity: ProtectedFragmentsActivity): Boolean {
            // Always false when Preferences.isLightTheme is set; otherwise true when either the
            // autofill service or the accessibility service is on.
            val lightTheme = Preferences.isLightTheme
            val applicationContext = activity.applicationContext
            val serviceTurnOn = AutofillAndCredentialsHelper.isRoboformServiceTurnOn(applicationContext)
            val accessibilityOn = TestAccessibilityEnabled.isAccessibilityServiceEnabled(activity.applicationContext)
            return !lightTheme && (serviceTurnOn || accessibilityOn)
        }

        @JvmStatic
        fun addFragment(activity: ProtectedFragmentsActivity, fragment: BaseFragment,
                containerId: Int = R.id.container) {
            // containerId defaults to R.id.container; the fragment's lifecycle tag is both its
            // fragment tag and its back stack name.
            val fm = activity.supportFragmentManager
            val logTag = fragment.logLifecycleTag()

            // A duplicate tag is logged. When the existing fragment is still added, nothing is added.
            // Otherwise it is removed and added again on top.
            fm.findFragmentByTag(logTag)?.let {
                RfLogger.logError(TAG,
                    FragmentAlreadyShownException("Fragment `$logTag` already added! Make sure that your logic do not duplicate events"
                    )
                )

                // A duplicate that is still added is left as it is and nothing new is added; a
                // stale one is removed so the new fragment goes on top.
                if (it.isAdded) {
                    return
                }
                activity.removeFragmentByTag(logTag)
            }

            try {
                fm.executePendingTransactions()
            } catch (e: IllegalStateException) {
                RfLogger.logError(TAG, e)
            }

            // Set before the commit so it names the fragment being added, even while the
            // transaction is still pending.
            activity.currentFragmentTag = logTag

            // Commits normally, but once the state is saved allows state loss instead of throwing;
            // the entry goes onto the back stack, so back removes it.
            fm.commit(allowStateLoss = fm.isStateSaved) {
                add(containerId, fragment, activity.currentFragmentTag)
                addToBackStack(activity.currentFragmentTag)
            }
        }

        /** Whether this fragment or any of its children is a credential screen. */
        @JvmStatic
        fun isSensitiveFragment(fragment: Fragment): Boolean {
            // The fragment's own class is checked first, then each child fragment's recursively,
            // through every level of child managers.
            val fragmentClass = fragment.javaClass
            if (isBiometricCompatClass(fragmentClass)) return true
            return fragment.childFragmentManager.fragments.any { isSensitiveFragment(it) }
        }

        @JvmStatic
        fun setSecureLock(activity: ProtectedFragmentsActivity, isLocked: Boolean) {
            // Sets the lock LiveData directly, bypassing any updateLockState override; must be
            // called on the main thread.
            activity.secureLockLiveData.setValue(isLocked)
        }

        @JvmStatic
        fun isActiveForUi(activity: ProtectedFragmentsActivity): Boolean {
            // All three must hold; a resumed activity that is finishing counts as not active.
            return activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
                !activity.isFinishing && !activity.isDestroyed
        }
    }
}

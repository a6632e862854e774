/*
 * Hosts the sync flow on screen. The activity reads its intent into a SyncRouter, then reacts to
 * the router's LiveData channels by swapping fragments (confirmation, sync progress, password
 * re-entry), showing error dialogs, or finishing with a result. Fragments receive the router as
 * their listener in onFragmentShown. The router is attached only after secure protection finishes
 * and the activity is resumed, and it is detached in onDestroy. The cancelled flag survives
 * recreation through saved state, and a re-entered password goes through SyncViewModel, whose new
 * intent restarts the sync.
 */
package com.evvitia.roboform.sync

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.evvitia.roboform.R
import com.evvitia.roboform.sync.fragments.ConfirmationFragment
import com.evvitia.roboform.sync.fragments.EnterPasswordForCredentialFragment
import com.evvitia.roboform.sync.fragments.SyncDiffFragment
import com.evvitia.roboform.sync.fragments.SyncFragment
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.util.ErrorDialog
import com.evvitia.roboform.util.turnOnScreenCompat
import kotlinx.coroutines.launch
import unnamed.DialogFactory
import unnamed.AppComponents2
import unnamed.SyncViewModel
import unnamed.CloseInfo
import unnamed.ErrorDialogData
import unnamed.SyncStatusInfo
import com.evvitia.lib_util.SibErrorInfo
import unnamed.ToastHelper
import com.evvitia.lib_util.util.logs.RfLogger.logDebug
import com.evvitia.lib_util.util.logs.RfLogger.logErrorDetail
import com.evvitia.lib_util.util.logs.RfLogger.logMethodEnter

class SyncActivity : ProtectedFragmentsActivity() {

    companion object {
        /**
         * Key under which the router's cancelled flag is saved in onSaveInstanceState and read
         * back in onCreate.
         */
        private const val BUNDLE_SYNC_CANCELLED = "SyncDebug: SyncActivity.bundle_sync_cancelled"

        /** Opens the screen for the initial sync (the extra SyncRouter.readIntentExtras reads). */
        @JvmStatic
        fun createIntent(context: android.content.Context): Intent =
            Intent(context, SyncActivity::class.java).putExtra("SyncDebug: SyncActivity.bundle.INITIAL_SYNC", true)
    }

    /**
     * Last known state code, an ordinal of SyncDelegate.SyncState; it starts at 0 and is kept
     * unchanged when a posted status name matches no state (see getSyncStatusCode).
     */
    var syncState = 0

    val syncViewModel: SyncViewModel by viewModels()

    /**
     * Assigned in onCreate before super.onCreate is called; every later override reads it without
     * a check.
     */
    lateinit var mRouter: SyncRouter

    override fun getLogTag(): String {
        return "SyncDebug: SyncActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The screen's members come from the app component (AppComponent.inject). The sync
        // router is made once per activity, as SyncActivityModule makes it; it is also the
        // fragments' listener and router (see onFragmentShown).
        AppComponents2.getComponent().inject(this)
        mRouter = SyncRouter(this)
        // super.onCreate runs only after injection and router creation, so both exist when
        // base-class creation runs.
        super.onCreate(savedInstanceState)
        // An absent extra counts as true; false makes showErrorFragment drop every error dialog.
        canShowDialogs = intent.getBooleanExtra("RecryptDataActivity.HANDLE_SECURE_STRING", true)
        logMethodEnter()
        setContentView(R.layout.a_fragment_container_with_toolbar_and_error)
        setToolbar(findViewById<Toolbar>(R.id.toolbar))
        // The shared SyncDelegate, made on first use (SyncDelegate.getInstance).
        val delegate = SyncDelegate.getInstance()
        // The observer body is empty; it only keeps the delegate's sync state observed while this
        // activity is at least started.
        delegate.syncState.observe(this) { }
        // A recreated screen passes back its saved cancelled flag with restored true; a fresh
        // start passes false for both.
        val cancelled = savedInstanceState?.getBoolean(BUNDLE_SYNC_CANCELLED, false) ?: false
        val restored = savedInstanceState != null
        mRouter.readIntentExtras(intent, cancelled, restored)

        // Switched on here and off again in onDestroy, so the setting lasts for the activity's
        // life.
        turnOnScreenCompat(true)

        val channels = mRouter.channels

        channels.syncStatusLive.observe(this) { status ->
            syncState = getSyncStatusCode(status)
            onSyncStatusChanged(status)
        }
        channels.diffLive.observe(this) { sync ->
            onDiffResult(sync)
        }
        channels.resultLive.observe(this) { result ->
            onSyncUpResult(result)
        }
        channels.errorLive.observe(this) { dialogInfo ->
            showErrorFragment(dialogInfo)
        }
        channels.analyzeLive.observe(this) { event ->
            onAnalyzeDialogEvent(event)
        }
        channels.progressLive.observe(this) { event ->
            onProgressEvent(event)
        }
        channels.completeLive.observe(this) { passwords ->
            onSyncCompleted(passwords)
        }
        // The view model posts a new intent once a re-entered password is accepted; handleIntent
        // restarts the sync with it.
        syncViewModel.viewModelState.observe(this) { intent ->
            handleIntent(intent)
        }
        syncViewModel.errorState.observe(this) { errorInfo ->
            handleError(errorInfo)
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so later reads of intent, such as the copy in reAuthForCredentialClick, see the
        // newest one.
        setIntent(intent)
        canShowDialogs = intent.getBooleanExtra("RecryptDataActivity.HANDLE_SECURE_STRING", true)
        // The router's current cancelled flag is kept, and restored is false because the activity
        // was not recreated.
        mRouter.readIntentExtras(intent, mRouter.cancelled.get(), false)
    }

    override fun onDestroy() {
        turnOnScreenCompat(false)
        super.onDestroy()
        // Detaches this activity from the router
        val router = mRouter
        logDebug("SyncDebug: SyncRouter", "Detach view")
        // Marks the router not resumable, removes its state observer only if one is registered,
        // and drops its activity reference so the router stops pointing at the destroyed screen.
        router.resumable.set(false)
        if (router.isObservingState) {
            router.delegate.stateEvents.removeObserver(router.stateObserver)
            router.isObservingState = false
        }
        router.fragmentActivity = null
    }

    override fun onPause() {
        // Resuming stays off while paused; onSecureProtectionDone waits for the next resume before
        // attaching again.
        mRouter.resumable.set(false)
        super.onPause()
    }

    override fun setTitle(titleId: Int) {
        // A NullPointerException while setting the title is only logged, and the title stays as it
        // was.
        try {
            val actionBar = supportActionBar
            actionBar?.setTitle(titleId)
        } catch (e: NullPointerException) {
            logErrorDetail("SyncDebug: SyncActivity", e)
        }
    }

    override fun onBackPressed() {
        val topFragment = getTopFragment() as? BaseFragment
        // Back is ignored while the top BaseFragment requires a lock; otherwise default handling
        // applies.
        if (topFragment?.isLockRequired() == true) {
            return
        }

        super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so a recreated activity can hand it back to readIntentExtras.
        outState.putBoolean(BUNDLE_SYNC_CANCELLED, mRouter.cancelled.get())
        super.onSaveInstanceState(outState)
    }

    override fun onFragmentShown(fragment: BaseFragment, tag: String) {
        // Each shown fragment is wired by its tag, and unlisted tags get nothing; each cast
        // assumes the tag matches the fragment class, otherwise a ClassCastException is thrown.
        when (tag) {
            "confirmation_fragment_tag" -> {
                (fragment as ConfirmationFragment).stateListener = mRouter
            }
            "SyncFragment" -> {
                (fragment as SyncFragment).run {
                    callbacks = mRouter
                    router = mRouter
                }
            }
            "SyncDiffFragment" -> {
                (fragment as SyncDiffFragment).syncManager = mRouter
            }
            "EnterPasswordForCredentialFragment" -> {
                (fragment as EnterPasswordForCredentialFragment).mActivity = this
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow follows the same path as the back key.
            android.R.id.home -> {
                handleBackNavigation()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun applyStatusBarColors() {
        // The window and status bar both take the theme's colorSurface.
        val appBackgroundColor = ToastHelper.getThemeColor(this, R.attr.colorSurface)
        applyWindowColors(appBackgroundColor)
        applyStatusBarColor(appBackgroundColor)
    }

    override fun createDialogWithArgs(id: Int, bundle: Bundle): BaseDialog? {
        logMethodEnter()
        // Unknown ids return null; missing title or message keys leave them null.
        return when (id) {
            // Used by showErrorFragment: an error dialog titled and worded from the bundle.
            901 -> {
                ErrorDialog().apply {
                    setTitleAndMessage(bundle.getString("title"), bundle.getString("message"))
                }
            }

            // An error dialog with no title or message set.
            902 -> {
                ErrorDialog()
            }

            // Ids 903 and 904 build cancelable message dialogs that differ only in request key and
            // positive button label; their results come back under errorSyncLocked or
            // errorStateChanged.
            903 -> {
                val resources = resources
                val builder = DialogFactory.createMessageDialog(resources)
                with(builder.params) {
                    isCancelable = true
                    requestKey = "errorSyncLocked"
                    title = bundle.getString("title")
                    message = bundle.getString("message")
                    positiveButtonText = resources.getString(R.string.override_lock)
                    negativeButtonText = resources.getString(R.string.cancel)
                }
                return builder
            }

            904 -> {
                val resources = resources
                val builder = DialogFactory.createMessageDialog(resources)
                with(builder.params) {
                    isCancelable = true
                    requestKey = "errorStateChanged"
                    title = bundle.getString("title")
                    message = bundle.getString("message")
                    positiveButtonText = resources.getString(R.string.reanalyze)
                    negativeButtonText = resources.getString(R.string.cancel)
                }
                return builder
            }
            else -> {
                null
            }
        }
    }

    override fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        logMethodEnter()
        // Only the back key is handled here; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBackNavigation()
        }

        return false
    }

    override fun onSecureProtectionDone() {
        super.onSecureProtectionDone()
        logMethodEnter()

        // Read before launching, so it reflects the fragments present when protection finishes;
        // with SyncDiffFragment shown, attachView receives false.
        val syncDiffFragmentVisible = supportFragmentManager.fragments.any { it is BaseFragment && it.getLogTag() == "SyncDiffFragment" }
        lifecycleScope.launch {
            // Waits until the activity is resumed before attaching it to the router
            lifecycle.withResumed { }
            mRouter.attachView(this@SyncActivity, !syncDiffFragmentVisible)
        }
    }

    /** The delegate's state code (SyncDelegate.SyncState ordinal) of a status the router posted. */
    fun getSyncStatusCode(status: SyncStatusInfo): Int {
        // SYNCING maps to STATE_SYNC; other names match SyncState constants by name, and an
        // unknown name keeps the previous syncState.
        if (status.status == "SYNCING") {
            return SyncDelegate.SyncState.STATE_SYNC.ordinal
        }
        return SyncDelegate.SyncState.values().firstOrNull { it.name == status.status }?.ordinal ?: syncState
    }

    fun onSyncStatusChanged(status: SyncStatusInfo) {
        logDebug(getLogTag(), "Sync status $status")
    }

    /** NEED_CONFIRM_REQUESTS: the changes found are shown for confirmation. */
    fun onDiffResult(bundle: Bundle?) {
        val fragment = ConfirmationFragment()
        // The fragment's arguments are the bundle from diffLive; a null bundle leaves it without
        // arguments.
        fragment.arguments = bundle
        replaceFragment(fragment)
    }

    /** A close other than a finished sync: the result goes back to the caller. */
    fun onSyncUpResult(closeInfo: CloseInfo) {
        closeWithResult(closeInfo)
    }

    fun showErrorFragment(dialogInfo: ErrorDialogData) {
        // With dialogs off the error is dropped, not queued.
        if (!canShowDialogs) {
            return
        }
        val args = Bundle()
        args.putString("title", dialogInfo.title)
        args.putString("message", dialogInfo.message)
        // Id 901 builds an ErrorDialog with this title and message in createDialogWithArgs.
        showDialogWithArgs(901, args)
    }

    /** The analyze step asks for the account password again. */
    fun onAnalyzeDialogEvent(event: Unit) {
        replaceFragment(EnterPasswordForCredentialFragment())
    }

    /** A sync is under way: the sync screen is shown. */
    fun onProgressEvent(event: Unit) {
        replaceFragment(SyncFragment.createInstance())
    }

    fun onSyncCompleted(closeInfo: CloseInfo) {
        closeWithResult(closeInfo)
    }

    private fun closeWithResult(closeInfo: CloseInfo) {
        logDebug(getLogTag(), "Close $closeInfo")
        // The delegate is made ready for the next sync before the screen closes.
        SyncDelegate.getInstance().resetToInitial()
        // The result is set before finish so the caller receives closeInfo.result.
        setResult(closeInfo.result)
        finish()
    }

    /** The password was taken: the sync goes on as a new, not cancelled one. */
    fun handleIntent(intent: Intent) {
        setIntent(intent)
        // Both cancelled and restored are false, so the router starts from this intent as if
        // freshly opened.
        mRouter.readIntentExtras(intent, false, false)
        replaceFragment(SyncFragment.createInstance())
    }

    fun handleError(errorInfo: SibErrorInfo) {
        // A null message becomes an empty string under the unknown-error title.
        showErrorFragment(ErrorDialogData(getString(R.string.unknown_error_title), errorInfo.message ?: ""))
    }

    /** The password typed into EnterPasswordForCredentialFragment. */
    fun reAuthForCredentialClick(password: String) {
        // A copy is handed over, leaving the activity's own intent untouched.
        val restartIntent = Intent(intent)
        syncViewModel.reAuthForCredential(password, restartIntent)
    }

    /** The sync screen's button stops the running sync. */
    fun onSyncButtonClick() {
        mRouter.goBack()
    }

    fun getTopFragment(): Fragment? {
        val fragments = supportFragmentManager.fragments
        // Walks from the end so the most recently added BaseFragment is found first; other
        // fragment types are skipped.
        for (i in fragments.size - 1 downTo 0) {
            if (fragments[i] is BaseFragment) {
                return fragments[i]
            }
        }
        return null
    }

    fun handleBackNavigation(): Boolean {
        logMethodEnter()
        // With no BaseFragment left, the activity finishes and reports the event as handled.
        val topFragment = getTopFragment() ?: run {
            finish()
            return true
        }

        return if (topFragment is BaseFragment) {
            // The top fragment's onBecameHidden carries out the back step, and true is reported.
            topFragment.onBecameHidden()
            true
        } else {
            false
        }
    }
}

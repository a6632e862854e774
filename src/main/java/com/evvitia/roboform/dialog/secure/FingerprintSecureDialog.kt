/*
 * Shows a non-cancelable dialog that unlocks a ProtectedFragmentsActivity by fingerprint and falls
 * back to the master password when needed. After the activity is created, the dialog subscribes to
 * FingerprintController events and sends each one to handleEvent, which can unlock the host, show
 * a failure message or change the host's secure status. onResume starts listening and onPause
 * stops it, but both skip this once an error is shown, and that flag is kept across recreation
 * through the saved Bundle. On a real size change the content is rebuilt and the view cache
 * cleared, and onDestroyView drops the event subscription.
 */
package com.evvitia.roboform.dialog.secure

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.evvitia.lib_util.BaseDialog
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.R
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.fingerprint.FingerprintController
import com.evvitia.roboform.fingerprint.FingerprintEvent
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.secure.LowSecureModeController
import com.evvitia.roboform.secure.SecureController
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

import javax.inject.Inject
import rx.Subscription

class FingerprintSecureDialog : BaseDialog() {
    /**
     * Set when a type 0 event is handled, so onPause no longer calls stopListening.
     */
    private var resultHandled: Boolean = false
    @Inject
    lateinit var mFingerprintController: FingerprintController
    /**
     * Set by onUsePasswordClicked; after that, type 0 events are ignored.
     */
    private var fallbackRequested: Boolean = false
    /**
     * Never reset, so only the fifth failed attempt triggers the fallback.
     */
    private var failureCount: Int = 0
    /**
     * Set by the first type 2 event, saved under ERROR_BUNDLE, and checked in onResume, onPause
     * and handleEvent.
     */
    private var errorShown: Boolean = false
    private var eventsSubscription: Subscription? = null

    companion object {
        private val TAG = "FingerprintSecureDialog"
        private val ERROR_BUNDLE = "error_bundle"

        fun newInstance(): FingerprintSecureDialog {
            return FingerprintSecureDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNoTitle(true)
        setUseWidthWorkaround(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialogView = super.onCreateView(inflater, container, savedInstanceState)
        setupContent(inflater)
        // Cancel by outside touch or back is disabled; a back key instead finishes the whole
        // activity in onDialogKeyEvent.
        setCancelable(false)
        return dialogView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come before mFingerprintController is used below and in onResume, which
        // runs after this method.
        ComponentHolder.getAppComponent(activity).inject(this)
        val fingerprintApiSubscriber = object : DialogApiSubscriber() {
            // Errors and completion of the event stream are ignored; the dialog reacts only to
            // events.
            override fun onError(e: Throwable) {
            }

            override fun onCompleted() {
            }

            override fun onNext(o: Any) {
                handleEvent(o as FingerprintEvent)
            }

            fun handleEvent(event: FingerprintEvent) {
                when (event.type) {
                    // A type 0 event unlocks the host, unless an error was already shown or the
                    // password fallback was chosen.
                    0 -> {
                        if (errorShown || fallbackRequested) {
                            return
                        }
                        resultHandled = true
                        // While low secure mode is off, the lock type is reset to the master
                        // password and the host is marked as needing it before it is unlocked.
                        if (!LowSecureModeController.getInstance().isEnabled()) {
                            SecurePreferences.setLockType(hostActivity, SecurePreferences.LockType.MASTER_PASSWORD)
                            (hostActivity as ProtectedFragmentsActivity).setSecureStatus(SecureController.SecureStatus.MASTER_PASSWORD_REQUIRED)
                        }

                        // If there is no host or a secure check is running, the dialog stays open
                        // even though resultHandled is already true.
                        if (hostActivity != null && !(hostActivity as ProtectedFragmentsActivity).isSecureCheckInProgress()) {
                            (hostActivity as ProtectedFragmentsActivity).onUnlocked()
                            dismiss()
                        }
                    }
                    // Failed attempt: after five of them fall back to the master password
                    1 -> {
                        val text = findViewCached(R.id.info_tv) as TextView
                        text.text = event.message
                        // For example, the fifth failure makes the count 5 and calls the fallback;
                        // a sixth makes it 6 and does not call it again.
                        failureCount++
                        if (failureCount == 5) {
                            onUsePasswordClicked()
                        }
                    }
                    // A type 2 event asks the host for touch only the first time; later type 2
                    // events return early.
                    2 -> {
                        if (errorShown) {
                            return
                        }
                        errorShown = true
                        (hostActivity as ProtectedFragmentsActivity).setSecureStatus(SecureController.SecureStatus.TOUCH_REQUIRED)
                    }
                }
            }
        }
        eventsSubscription = mFingerprintController.observeEvents().subscribe(fingerprintApiSubscriber)
    }

    private fun setupContent(inflater: LayoutInflater) {
        // The view is inflated without a parent because setContentView applies match-parent layout
        // params itself.
        val view = inflater.inflate(R.layout.fingerprint_secure_dialog, null, false)
        setContentView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val useMasterPasswordButton = view.findViewById(R.id.use_password_btn) as Button
        useMasterPasswordButton.setOnClickListener { onUsePasswordClicked() }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Tracer.debug(getDialogTag(), "onViewStateRestored $errorShown")
        if (savedInstanceState != null) {
            // A missing key keeps the current value.
            errorShown = savedInstanceState.getBoolean(ERROR_BUNDLE, errorShown)
        }
    }

    override fun onResume() {
        super.onResume()
        Tracer.debug(getDialogTag(), "onResume $errorShown")
        if (errorShown) {
            return
        }
        // Any master password dialog still showing is closed before fingerprint listening
        // restarts.
        dismissDialogByTag("com.evvitia.roboform.dialog.secure.master_password_secure_dialog_tag")
        if (mFingerprintController.isAvailable()) {
            try {
                // If startListening throws IllegalStateException, the dialog falls back to the
                // master password instead.
                mFingerprintController.startListening()
            } catch (e: IllegalStateException) {
                onUsePasswordClicked()
            }

        } else {
            // Without fingerprint support, the lock type is switched to the master password and
            // low secure mode is turned off.
            SecurePreferences.setLockType(activity, SecurePreferences.LockType.MASTER_PASSWORD)
            LowSecureModeController.getInstance().disable()
            (activity as ProtectedFragmentsActivity).setSecureStatus(SecureController.SecureStatus.MASTER_PASSWORD_REQUIRED)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Tracer.debug(getDialogTag(), "onSaveInstanceState $errorShown")
        outState.putBoolean(ERROR_BUNDLE, errorShown)
    }

    private fun onUsePasswordClicked() {
        // The dialog neither dismisses itself nor stops listening here; it only blocks later type
        // 0 events and hands control to the host.
        fallbackRequested = true
        (activity as ProtectedFragmentsActivity).setSecureStatus(SecureController.SecureStatus.MASTER_PASSWORD_REQUIRED)
    }

    override fun onDisplayHeightChanged(view: View, width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onDisplayHeightChanged(view, width, height, oldWidth, oldHeight)
        // Rebuild the content on a real size change, not on the first layout
        if ((oldWidth != 0 || oldHeight != 0) && this.view != null) {
            // Posting delays the rebuild until after the current layout pass; by then the activity
            // may be gone, and if so nothing happens.
            view.post {
                val activity = activity ?: return@post
                val inflater = LayoutInflater.from(activity)
                setupContent(inflater)
                // The cached views belong to the old content, so the cache is emptied after the
                // rebuild.
                clearFindViewByIdCache()
            }
        }
    }

    /**
     * Does nothing if no fragment has this tag or if it is not a BaseDialog.
     */
    private fun dismissDialogByTag(tag: String) {
        val fm = activity?.supportFragmentManager
        val fragmentByTag = fm?.findFragmentByTag(tag)
        (fragmentByTag as? BaseDialog)?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        Tracer.debug(getDialogTag(), "onPause $errorShown")
        // After an unlock or an error, listening is left as it is.
        if (!resultHandled && !errorShown)
            mFingerprintController.stopListening()
        // errorShown is left as is, so onResume starts listening again unless an error was shown;
        // the flag survives recreation through the saved state.
    }

    override fun getDialogTag(): String {
        return TAG
    }

    override fun onDialogKeyEvent(event: KeyEvent) {
        super.onDialogKeyEvent(event)
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            activity!!.finish()
        }
    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * The map is created on first use; a null lookup is stored but looked up again on the next
     * call. Returns null when the fragment has no view.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view: View? = viewCache!![id]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            viewCache!!.put(id, view)
        }

        return view
    }

    fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed view.
        clearFindViewByIdCache()
        // The events were subscribed in onActivityCreated, for this view.
        eventsSubscription?.unsubscribe()
    }
}

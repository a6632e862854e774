/*
 * Serves credential-manager requests to create a credential, get a chosen one, or list the entries
 * to offer, inside an activity started from a pending intent. Once secure protection completes,
 * the request is read from the intent extras and passed to the view model or to a
 * GetCredentialsController. Observers of the view-model callbacks and of the controller write the
 * outcome into a RESULT_OK intent and finish. Auto sync stays locked from onCreate to onDestroy.
 * The first progress display is held back until 500 ms after the activity object was constructed.
 */
package com.evvitia.roboform.passkeyservice.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.coroutineScope
import com.evvitia.roboform.passkeyservice.controllers.CreateCredentialsController
import com.evvitia.roboform.passkeyservice.controllers.GetCredentialsController
import com.evvitia.roboform.passkeyservice.fragment.AllPasskeyFragment
import com.evvitia.roboform.passkeyservice.fragment.PasskeyMatchFragment
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.Credential
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.provider.BeginGetCredentialResponse
import unnamed.ToastHelper
import com.evvitia.roboform.passkeyservice.vm.PasskeyViewModel
import com.evvitia.roboform.sync.RFlibSync
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponentHolder
import androidx.credentials.provider.PendingIntentHandler
import androidx.credentials.provider.ProviderCreateCredentialRequest
import unnamed.SessionManager
import unnamed.LayoutIds
import unnamed.SdkVersions
import unnamed.StyleIds
import com.evvitia.lib_util.util.logs.RfLogger.logMethodEnter

class PasskeyActivity : ProtectedFragmentsActivity() {

    val viewModel: PasskeyViewModel by viewModels()
    /**
     * Wall-clock milliseconds, taken when the activity object is constructed, not when it is
     * created; showProgress measures its delay from here.
     */
    private val startTimeMillis = Calendar.getInstance().time.time
    private var progressJob: Job? = null
    /**
     * True until the first show completes or progress is hidden; while true, a show request waits
     * out the delay instead of locking at once.
     */
    private var progressShowing: Boolean = true

    override fun getLogTag() = "PasskeyActivity"

    override fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        logMethodEnter()

        // Back is consumed and closes the activity without setting a result; any other key is left
        // unhandled.
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                finish()
                true
            }
            else -> false
        }
    }

    override fun handleSecureProtectionDone() {
        super.handleSecureProtectionDone()
        // The branches are tried in order and only the first match runs, so an intent carrying
        // several request extras is treated as a create request first.
        when {
            viewModel.recreateWithFullScreen -> return

            !SdkVersions.isAtLeastUpsideDownCake() -> return

            intent.hasExtra("android.service.credentials.extra.CREATE_CREDENTIAL_REQUEST") -> {
                if (!isFinishing) {
                    val providerRequest: ProviderCreateCredentialRequest? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            PendingIntentHandler.retrieveProviderCreateCredentialRequest(intent)
                        } else {
                            try {
                                intent.getBundleExtra("android.service.credentials.extra.CREATE_CREDENTIAL_REQUEST")
                                    ?.let { PendingIntentHandler.retrieveProviderCreateCredentialRequest(intent) }
                            } catch (e: Exception) {
                                null
                            }
                        }
                    // When no request can be retrieved, nothing is started and the activity stays
                    // open.
                    if (providerRequest != null) {
                        // Matched items are refreshed from the request before the view model
                        // starts creating the passkey.
                        CreateCredentialsController.refreshMatchedItems(providerRequest)
                        viewModel.createPasskey(providerRequest)
                    }
                }
            }

            intent.hasExtra("android.service.credentials.extra.GET_CREDENTIAL_REQUEST") -> {
                // Only the GET_PASSKEY action starts validation; a get request with any other
                // action does nothing.
                if (!isFinishing) when (intent.action) {
                    "com.evvitia.roboform.GET_PASSKEY" -> viewModel.validatePasskey(intent)
                }
            }

            intent.hasExtra("android.service.credentials.extra.BEGIN_GET_CREDENTIAL_REQUEST") -> {
                if (!isFinishing) {
                    // showProgress returns Unit, so the let block always runs; progress is
                    // requested before the request is parsed.
                    showProgress(true).let {
                        val requestBundle = PendingIntentHandler.retrieveBeginGetCredentialRequest(intent)
                        requestBundle?.let { bundle ->
                            if (intent.action.equals("com.evvitia.roboform.SHOW_ALL_PASSKEY", ignoreCase = false)) {
                                // AllPasskeyFragment shows the items the view model posts to
                                // showAllItems once loaded.
                                viewModel.showAllFileItem(intent)
                                replaceFragment(AllPasskeyFragment())
                            } else GetCredentialsController().apply {
                                processGetCredentialRequest(this@PasskeyActivity, bundle, lifecycle.coroutineScope)
                                responseLiveData.observe(this@PasskeyActivity, ::setGetPasswordResponse)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun finish() {
        // Hiding first cancels any pending delayed show, so the lock state is cleared before the
        // activity closes.
        showProgress(false)
        super.finish()
    }

    override fun applyTheme() {
        // The transparent theme applies only when the session is unlocked, the action is not
        // SHOW_ALL_PASSKEY and the view model has not asked for a full-screen recreate; for
        // example, Theme_Roboform_Dark becomes Theme_Transparent_Dark, and any theme other than
        // the two named maps to Theme_Transparent_Light.
        if (SessionManager.get().isUnlocked() &&
            intent.action != "com.evvitia.roboform.SHOW_ALL_PASSKEY" &&
            !viewModel.recreateWithFullScreen)
            themeResId = when (themeResId) {
                StyleIds.Theme_Roboform_Dark -> StyleIds.Theme_Transparent_Dark
                StyleIds.Theme_Roboform_Light -> StyleIds.Theme_Transparent_Light
                else -> StyleIds.Theme_Transparent_Light
            }
        super.applyTheme()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_empty)
        // Paired with unlockAutoSync in onDestroy, so sync stays locked for the activity's whole
        // lifetime.
        RFlibSync.lockAutoSync()
        AppComponentHolder.get(this).inject(this)

        viewModel.callBacks.run {
            // The holders are untyped; each value is the type the view model posts to it.
            createCredentialError.observe(this@PasskeyActivity) { createPasswordError(it as CreateCredentialException) }
            savePasskeyCorrect.observe(this@PasskeyActivity) { setPasskey(it as CreateCredentialResponse) }
            showProgress.observe(this@PasskeyActivity) { showProgress(it as Boolean) }
            showError.observe(this@PasskeyActivity) { showError(it as String?) }
            showMatchedItems.observe(this@PasskeyActivity) { showMatchedItems(it as List<String>?) }
            @Suppress("UNCHECKED_CAST")
            passkeyCredentialLiveData.observe(this@PasskeyActivity) { setPassword(it as Result<Credential>) }
        }

        // A locked session opens PasskeyAuthActivity on top; no result is awaited here, and
        // request handling still waits for handleSecureProtectionDone.
        if (!SessionManager.get().isUnlocked()) {
            val authIntent = Intent(this, PasskeyAuthActivity::class.java)
            authIntent.putExtra("auth_extra", true)
            startActivity(authIntent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RFlibSync.unlockAutoSync()
    }

    /** Hands the begin-get response (the entries to offer) back to the credential manager. */
    private fun setGetPasswordResponse(response: BeginGetCredentialResponse?) {
        val result = Intent()
        // A null response is replaced by an empty BeginGetCredentialResponse, so the caller gets
        // an empty entry list rather than no response.
        PendingIntentHandler.setBeginGetCredentialResponse(result, response ?: BeginGetCredentialResponse())
        setResult(RESULT_OK, result)
        finish()
    }

    /** Hands a failed create request back to the credential manager. */
    private fun createPasswordError(error: CreateCredentialException) {
        val result = Intent()
        PendingIntentHandler.setCreateCredentialException(result, error)
        // The result code stays RESULT_OK even for a failure; the exception travels inside the
        // result intent.
        setResult(RESULT_OK, result)
        finish()
    }

    /** Hands the created password or passkey back to the credential manager. */
    private fun setPasskey(response: CreateCredentialResponse) {
        val result = Intent()
        PendingIntentHandler.setCreateCredentialResponse(result, response)
        setResult(RESULT_OK, result)
        finish()
    }

    /** Hands the chosen credential, or the reason there is none, back to the credential manager. */
    private fun setPassword(credential: Result<Credential>) {
        val result = Intent()
        // Any failure is reported as GetCredentialUnknownException carrying the throwable's
        // message, which may be null.
        credential.fold(
            onSuccess = { PendingIntentHandler.setGetCredentialResponse(result, GetCredentialResponse(it)) },
            onFailure = { PendingIntentHandler.setGetCredentialException(result, GetCredentialUnknownException(it.message)) }
        )
        setResult(RESULT_OK, result)
        finish()
    }

    private fun showError(message: String?) {
        // A null message is shown as an empty error toast.
        ToastHelper.showError(this, message ?: "")
    }

    /** The logins matched to the caller are offered in PasskeyMatchFragment. */
    private fun showMatchedItems(items: List<String>?) {
        // Each post replaces the current fragment with a new PasskeyMatchFragment.
        replaceFragment(PasskeyMatchFragment())
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            // The lock is applied at once if the first show is already done or progress has been
            // hidden. It is also applied at once if a delayed show is still pending, so a second
            // request does not wait.
            if (!progressShowing || progressJob?.isActive == true)
                setLockState(true)
            else {
                // Delays showing the progress until at least 500 ms have passed since the activity was created
                progressJob = lifecycle.coroutineScope.launch(Dispatchers.IO) {
                    while (true) {
                        val timeDiff = Calendar.getInstance().time.time - startTimeMillis
                        if (timeDiff >= 500) {
                            withContext(Dispatchers.Main) {
                                progressShowing = false
                                setLockState(true)
                            }
                            return@launch
                        }

                        delay(100L)
                    }
                }
            }
        } else {
            // Cancels a delayed show that has not fired yet.
            progressJob?.cancel()
            setLockState(false)
            // After any hide, later show requests lock at once without the delay.
            progressShowing = false
        }
    }
}

/*
 * Answers Android Credential Manager provider calls for credential lookup, creation and
 * clear-state requests. Lookup runs a chain of early exits before starting a
 * GetCredentialsController query on a Main-dispatcher scope: a cancelled signal, an own or unknown
 * caller, license state, a read-only client, an autofill restriction, a rate limit and a locked
 * session. Results reach the callback either through a LiveData observer or through a timer
 * coroutine that answers with whatever entries have been gathered after about 2.5 seconds.
 * onCreate must run first to fill the restriction and license helpers that lookup reads, and
 * onDestroy cancels the scope and closes the telemetry session. Creation and clearing are handed
 * straight to their controllers.
 */
package com.evvitia.roboform.passkeyservice

import android.os.CancellationSignal
import android.os.OutcomeReceiver
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.provider.BeginCreateCredentialRequest
import androidx.credentials.provider.BeginCreateCredentialResponse
import androidx.credentials.provider.BeginGetCredentialRequest
import androidx.credentials.provider.BeginGetCredentialResponse
import androidx.credentials.provider.CredentialProviderService
import androidx.credentials.provider.ProviderClearCredentialStateRequest
import androidx.lifecycle.Observer
import com.evvitia.roboform.AccountLicenseInfo
import com.evvitia.roboform.AccountLicenseInfoHelper
import com.evvitia.roboform.LicenseInfoState
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.autofill.tools.BrowserPackages
import com.evvitia.roboform.passkeyservice.controllers.ClearCredentialsController
import com.evvitia.roboform.passkeyservice.controllers.CreateCredentialsController
import com.evvitia.roboform.passkeyservice.controllers.GetCredentialsController
import com.evvitia.roboform.passkeyservice.models.PasskeyStrings
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.util.telemetry.TelemetryMonitor
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponents
import unnamed.AppLogger
import unnamed.CredentialCancelListener
import unnamed.LocalLogger
import unnamed.RateLimiter
import unnamed.RequestKey
import unnamed.ResponseHelper
import unnamed.ResponseObserver
import unnamed.ResponseSender
import unnamed.SessionManager

class RoboFormCredentialProviderService : CredentialProviderService() {

    /**
     * Bound to the main thread. Cancelling it in onDestroy stops any timer coroutine still
     * waiting.
     */
    private val serviceScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Set at the start of each lookup and read by that lookup's timer coroutine to work out how
     * much of the 2.5 s budget remains.
     */
    private var startTimeMillis: Long = 0L

    /**
     * Both are assigned in onCreate, so lookup depends on onCreate having run first.
     */
    private lateinit var restrictionManager: RestrictionManager
    private lateinit var accountLicenseInfoHelper: AccountLicenseInfoHelper
    /**
     * Null until onCreate opens a telemetry component. onDestroy only ends it when it is set.
     */
    private var telemetrySessionId: String? = null

    override fun onBeginGetCredentialRequest(
        request: BeginGetCredentialRequest,
        signal: CancellationSignal,
        callback: OutcomeReceiver<BeginGetCredentialResponse, GetCredentialException>
    ) {
        val callingAppInfo = request.callingAppInfo
        // Recorded before any early exit so the timeout below measures from the moment the request
        // arrived.
        startTimeMillis = Calendar.getInstance().time.time
        LocalLogger.debug("PasskeyTest: RoboFormCredential", "onBeginGetCredentialRequest")

        try {
            // A request that is already cancelled gets no callback at all.
            if (signal.isCanceled) {
                return
            }

            val callingPackage: String? = callingAppInfo?.packageName

            // A call with no package name, or one coming from this app itself, gets an empty
            // response, so no entries are offered.
            if (callingPackage.isNullOrEmpty() || callingPackage == this.packageName) {
                ResponseSender.send(callback, BeginGetCredentialResponse())
                return
            }

            // When the license check returns true, the caller gets a response built by
            // CreateCredentialsController that points to opening the app instead of credential
            // entries.
            if (isLicenseValid()) {
                ResponseHelper.finishWithResponse(
                    callback,
                    CreateCredentialsController.createOpenRoboFormAppResponse(this)
                )
                return
            }

            if (accountLicenseInfoHelper.isClientReadonly()) {
                ResponseSender.send(callback, BeginGetCredentialResponse())
                return
            }

            // For non-browser callers, the link used for restriction matching comes from the
            // calling app info. For browsers, or when no link is found, an empty string is passed.
            val isBrowser = BrowserPackages.isBrowser(callingPackage)
            val currentUrl = if (!isBrowser && callingAppInfo != null)
                PasskeyServiceHelper.INSTANCE.getLinkForMatching(callingAppInfo) ?: ""
            else
                ""

            if (restrictionManager.autofillDisabled(currentUrl, callingPackage)) {
                ResponseSender.send(callback, BeginGetCredentialResponse())
                return
            }
            // The throttle key combines the package name with the origin derived from the app
            // info. A throttled request is finished empty.
            if (callingAppInfo != null) {
                val origin = PasskeyStrings.INSTANCE.appInfoToOrigin(callingAppInfo)
                val requestKey = RequestKey(callingPackage, origin)
                if (RateLimiter.shouldThrottle(requestKey)) {
                    ResponseHelper.finishEmpty(callback)
                    return
                }
            }

            // A locked session gets the controller's locked response, and no query is started.
            if (!SessionManager.getInstance().isUnlocked()) {
                ResponseHelper.finishWithResponse(
                    callback,
                    GetCredentialsController().createLockedResponse(this)
                )
                return
            }

            val controller = GetCredentialsController()

            // The query starts here on serviceScope and returns its Job. The passkey check, the
            // timer and the cancel listener use that Job to stop it.
            val job = controller.processGetCredentialRequest(
                context = this@RoboFormCredentialProviderService,
                request = request,
                scope = serviceScope
            )

            // Ref holders let the observer be built before its own instance and the timer job
            // exist. The timer job is stored in pendingRequestJobRef only later.
            val responseObserverRef = Ref.ObjectRef<Observer<BeginGetCredentialResponse?>>()
            val pendingRequestJobRef = Ref.ObjectRef<Job>()
            responseObserverRef.element =
                ResponseObserver(pendingRequestJobRef, callback, responseObserverRef, controller)

            // With no stored passkeys, the query just started is cancelled and an empty response
            // is sent. The observer is never registered.
            if (!RFlib.havePasskeys()) {
                ResponseSender.send(callback, BeginGetCredentialResponse())
                job.cancel()
                return
            }

            pendingRequestJobRef.element = serviceScope.launch(Dispatchers.IO) {
                // Answer with the entries collected so far once 2.5 s have passed since the request started
                val timeout = 2500L - (Calendar.getInstance().time.time - startTimeMillis)
                delay(timeout)

                // The partial answer holds controller.credentialEntries as they stand at that
                // moment, plus the show-all actions.
                val response = BeginGetCredentialResponse(
                    controller.credentialEntries,
                    PasskeyServiceHelper.INSTANCE.getShowAllActions(this@RoboFormCredentialProviderService)
                )
                ResponseSender.send(callback, response)
                job.cancel()

                // LiveData observers must be removed on the main thread, so this switches back
                // from the IO dispatcher.
                withContext(Dispatchers.Main) {
                    controller.responseLiveData.removeObserver(responseObserverRef.element)
                }
            }
            // Registered after the timer is launched, so pendingRequestJobRef already holds the
            // timer job whenever the observer fires.
            controller.responseLiveData.observeForever(responseObserverRef.element)

            // On cancellation, the listener receives the query job, the timer ref, the controller
            // and the observer ref.
            signal.setOnCancelListener(
                CredentialCancelListener(job, pendingRequestJobRef, controller, responseObserverRef)
            )
        } catch (e: Throwable) {
            // Any failure in the chain is reported as GetCredentialUnsupportedException carrying
            // the message, and is then logged.
            ResponseHelper.finishWithError(
                callback,
                GetCredentialUnsupportedException(e.message)
            )
            AppLogger.error("PasskeyTest: RoboFormCredential", e)
        }
    }

    override fun onBeginCreateCredentialRequest(
        request: BeginCreateCredentialRequest,
        cancellationSignal: CancellationSignal,
        callback: OutcomeReceiver<BeginCreateCredentialResponse, CreateCredentialException>
    ) {
        // A null result from the controller becomes CreateCredentialUnsupportedException.
        val response = CreateCredentialsController.processCreateCredentialRequest(this, request)
        if (response != null) {
            callback.onResult(response)
        } else {
            callback.onError(CreateCredentialUnsupportedException())
        }
    }

    override fun onClearCredentialStateRequest(
        request: ProviderClearCredentialStateRequest,
        cancellationSignal: CancellationSignal,
        callback: OutcomeReceiver<Void?, ClearCredentialException>
    ) {
        // Success is reported right after the controller call, without checking any outcome from
        // it.
        ClearCredentialsController.INSTANCE.invoke(request)
        callback.onResult(null)
    }

    override fun onCreate() {
        try {
            AppLogger.debug("PasskeyTest: RoboFormCredential", "onCreate")
            super.onCreate()

            // The session id is kept so onDestroy can end the same component.
            telemetrySessionId = TelemetryMonitor.beginComponent(
                "PasskeyTest: RoboFormCredential",
                "service"
            )
            val appComponent = AppComponents.get(this)
            restrictionManager = appComponent.restrictionManagerProvider.get()
            accountLicenseInfoHelper = appComponent.accountLicenseInfoHelperProvider.get()
        } catch (e: Throwable) {
            // Errors during setup are only logged and are not rethrown.
            AppLogger.error("PasskeyTest: RoboFormCredential", e)
        }
    }

    fun isLicenseValid(): Boolean {
        // Falls back to the stored state when no usable account state is known
        val licenseState =
            (accountLicenseInfoHelper.licenseInfo.value as? AccountLicenseInfo)?.licenseInfoState
                ?.takeIf { it != LicenseInfoState.NO_INFO }
                ?: Preferences.needUpgradeLicenseState
        // Branches on the enum ordinal. Ordinal 3 gives false, ordinals 0, 1, 2 and 4 give true,
        // and any other ordinal throws.
        return when (licenseState.ordinal) {
            0, 1, 2, 4 -> true
            3 -> false
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so pending timer coroutines stop along with the
        // service.
        serviceScope.cancel()
        telemetrySessionId?.let { TelemetryMonitor.endComponent(it, null) }
        super.onDestroy()
        AppLogger.debug("PasskeyTest: RoboFormCredential", "onDestroy")
    }
}

/*
 * Answers Android autofill fill and save requests with the user's stored logins and identities. A
 * fill request passes license, package and URL blocklist, policy and repeat-event checks, and then
 * the screen structure is parsed. While the app is locked, the response is one "log in" dataset
 * that opens an authentication activity. While unlocked, datasets are built in a coroutine and the
 * callback is answered on the main thread. Both paths first wait on the shared clipboard state
 * through waitForClipboard. A save request either opens a login-save activity or merges identity
 * fields, and the callback is answered from a coroutine in the companion's shared scope.
 */
package com.evvitia.roboform.autofillservice

import android.content.ClipDescription
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.os.Build
import android.os.CancellationSignal
import android.provider.Settings
import android.service.autofill.AutofillService
import android.service.autofill.Dataset
import android.service.autofill.FillCallback
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.SaveCallback
import android.service.autofill.SaveRequest
import android.view.autofill.AutofillId
import android.view.inputmethod.InlineSuggestionsRequest
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import android.service.autofill.Field
import autofill.lastAutofillId
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.data.GroupType
import com.evvitia.lib_util.data.PasscardDataItem
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.AccountLicenseInfoHelper
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.autofill.InputMode
import com.evvitia.roboform.autofill.tools.BrowserPackages
import com.evvitia.roboform.autofillservice.activity.AutofillAuthActivity
import com.evvitia.roboform.autofillservice.activity.AutofillSaveIdentityActivity
import com.evvitia.roboform.autofillservice.activity.AutofillSavePasscardActivity
import com.evvitia.roboform.clipboard.ClipboardCheckActivity
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.filesystem.provider.IdentityInfoData
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.rffs.identity.IdentityHelper
import com.evvitia.roboform.rffs.identity.data.IdentityDataSet
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.util.ChromeAutofillUtils
import com.evvitia.roboform.util.ChromeAutofillUtils.ChromeAutofillState
import com.evvitia.roboform.util.isInlineRestricted
import com.evvitia.roboform.util.telemetry.TelemetryMonitor
import com.evvitia.roboform.web.UrlUtils
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.util.getRemoteConfig
import dev.tornelor.common.misc.b
import com.evvitia.roboform.autofillservice.data.AutofillDataset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BundleHelper
import unnamed.FileUtils2
import unnamed.InlineHelper
import unnamed.SingleLiveEvent
import unnamed.ToastHelper
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Autofill service that offers RoboForm data for filling and saves entered logins and identities.
 */
class RoboFormAutofillService : AutofillService() {

    /**
     * Set in onCreate and ended in onDestroy; it stays null if beginComponent threw, and then
     * onDestroy skips ending it.
     */
    private var telemetryId: String? = null

    /**
     * Written from an IO coroutine in onConnected and false until that finishes. When true,
     * onFillRequest treats the focused id as null, which turns off the manual focused-field
     * fallback and the empty Field bound on API 33+.
     */
    private var chromeAutofillEnabled = false

    /**
     * Data-class equality over package and last autofill id is what onFillRequest compares to drop
     * repeated requests for the same field.
     */
    private data class CachedEvent(
        val pkg: String?,
        val fieldId: AutofillId?,
    )

    /**
     * Only updated when a request gets past the repeat check, so dropped requests never extend the
     * window.
     */
    private var lastEvent: CachedEvent? = null
    /**
     * The cancellation listener resets this to 0, so a retried request for the same field is not
     * treated as a repeat.
     */
    private var lastEventTime = 0L
    /**
     * Holds the one in-flight dataset lookup of the unlocked path; each new unlocked request
     * cancels the previous job before launching its own.
     */
    private var fillJob: Job? = null
    /**
     * Pair of (time of last remote read, window in ms). The initial time of 0 makes the first read
     * go to remote config.
     */
    private var accessWindow = 0L to 1000L
    /**
     * Null until the first post. After that, waitForClipboard runs its action at once, and nothing
     * in this class clears it, so the clipboard check is prompted at most once per service
     * instance.
     */
    private val clipboardState = SingleLiveEvent<ClipDescription>()

    @Inject
    lateinit var restrictionManager: RestrictionManager

    @Inject
    lateinit var accountLicenseInfoHelper: AccountLicenseInfoHelper

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    // Remote value is re-read at most once a minute
    private val accessWindowValue: Long
        get() {
            // Example: a read at t=5000 ms is reused for every call up to t=65000 ms; the call
            // after that reads the remote value again.
            val now = System.currentTimeMillis()
            val (lastTime, cached) = accessWindow
            if (now - lastTime <= 60000L) {
                return cached
            }
            var result = 1000L
            try {
                val configured = getRemoteConfig().getLong("rf_access_events_window")
                // A zero remote value, or an exception while reading, leaves the 1000 ms default.
                if (configured != 0L) {
                    result = configured
                }
            } catch (e: Throwable) {
                //ignored
            }
            // The fallback is cached too, so a failing lookup is also retried only once a minute.
            accessWindow = now to result
            return result
        }

    override fun onConnected() {
        RfLogger.logDebug("RoboFormAutofillService", "onConnected")
        // Runs off the main thread. The flag becomes true as soon as any listed third-party
        // browser reports a state other than DISABLED.
        scope.launch(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            val browsers = ChromeAutofillUtils.getThirdPartyBrowsers(this@RoboFormAutofillService) as List<String>
            chromeAutofillEnabled = browsers.any { browser ->
                ChromeAutofillUtils.INSTANCE.getChromeAutofillState(this@RoboFormAutofillService, browser) != ChromeAutofillState.DISABLED
            }
        }
    }


    override fun onCreate() {
        // Failures are only logged, so a failed injection leaves the lateinit fields unset. Later
        // access then throws inside the request handlers, whose catch blocks answer with
        // onFailure.
        try {
            super.onCreate()
            telemetryId = TelemetryMonitor.beginComponent("RoboFormAutofillService", "service")
            ComponentHolder.getComponent(this).inject(this)
        } catch (e: Throwable) {
            RfLogger.logException("RoboFormAutofillService", e)
        }

    }

    override fun onDestroy() {
        telemetryId?.let { TelemetryMonitor.endComponent(it) }
        super.onDestroy()
    }

    override fun onDisconnected() {
        RfLogger.logDebug("RoboFormAutofillService", "onDisconnected")
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    override fun onFillRequest(request: FillRequest, cancellationSignal: CancellationSignal, callback: FillCallback) {
        try {
            // A restricted license answers with a null response, so no suggestions are shown and
            // no error is reported.
            if (accountLicenseInfoHelper.isLicenseRestricted()) {
                callback.onSuccess(null)
                return
            }
            val fillContexts = request.fillContexts
            // The last fill context belongs to the current screen; earlier ones come from previous
            // requests in the same autofill session.
            val latestFillContext = fillContexts[fillContexts.size - 1]
            val structure = latestFillContext.structure
            val focusedId = if(!chromeAutofillEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                latestFillContext.focusedId
            }else{
                null
            }
            val packageName = latestFillContext.structure.activityComponent.packageName
            // Requests from this app's own package, from an empty package name, or while not
            // connected get no suggestions.
            if (packageName.isEmpty() || packageName == this.packageName || Preferences.isNotConnected()) {
                callback.onSuccess(null)
                return
            }
            // A manual request skips the repeat check, allows binding only the focused field when
            // no fields were parsed, and asks for CVV data.
            val manualRequest = (request.flags and FillRequest.FLAG_MANUAL_REQUEST) != 0

            var rejectedAtRuntime = false
            // Entries that are also in the app blocklist are removed here because that list is
            // checked later against the page URL as well. These entries are matched only as a
            // case-insensitive prefix of the package name against their UrlUtils.getHost value.
            val devicePackages = Preferences.getEffectiveBlackList().toMutableList()
            devicePackages.removeAll(Preferences.blackListOfApp)
            val isBrowser = BrowserPackages.isBrowser(packageName)
            // The policy app blocklist applies only to non-browser packages and matches a
            // case-insensitive package prefix.
            if (!isBrowser) {
                val policyBlackListApps = restrictionManager.policyBlackListApps
                rejectedAtRuntime = policyBlackListApps.any { packageName.startsWith(it, true) }
            }
            for (devicePackage in devicePackages) {
                // Each entry has its own try, so one malformed entry is logged and the remaining
                // entries are still checked.
                try {
                    RfLogger.logDebug(
                        "RoboFormAutofillService",
                        "onFillRequest: filter $devicePackage pkgName $packageName"
                    )
                    if (devicePackage.isNotEmpty()) {
                        if (packageName.startsWith(
                                UrlUtils.getHost(devicePackage),
                                true
                            )
                        ) {
                            rejectedAtRuntime = true
                            break
                        }
                    }
                } catch (e: Throwable) {
                    RfLogger.logException("RoboFormAutofillService", e)
                }
            }
            if (rejectedAtRuntime) {
                RfLogger.logInfo("RoboFormAutofillService", "onFillRequest: rejectedByFilter pkgName $packageName")
                callback.onSuccess(null)
                return
            } else {
                // Example with a 1000 ms window: a request for the same package and field at t and
                // again at t+400 gets a null answer the second time, while one at t+1200 is
                // served. A different field id always counts as a new event.
                val cachedEvent = CachedEvent(packageName, lastAutofillId(structure))
                val newTime = System.currentTimeMillis()
                if(!manualRequest && lastEvent == cachedEvent && newTime - lastEventTime < accessWindowValue){
                    callback.onSuccess(null)
                    return
                }
                lastEvent = cachedEvent
                lastEventTime = newTime
            }
            // When the account is not single-file, the request fails with a version error message
            // instead of returning an empty response.
            if (!Preferences.isAccountOneFile()) {
                callback.onFailure(getString(R.string.error_autofill_roboform_version))

            } else {

                RfLogger.logDebug("RoboFormAutofillService", "Start RoboFormAutofillService for pkg $packageName")

                // Resetting the time lets the request that follows a cancellation pass the repeat
                // check.
                cancellationSignal.setOnCancelListener {
                    lastEventTime = 0L
                    RfLogger.logInfo(
                        "RoboFormAutofillService",
                        "Cancel autofill not implemented in this sample. $packageName"
                    )
                }
                val parser = StructureParser(structure, manualRequest)
                // The request counts as repeated when the last remembered structure package equals
                // this package; the parser decides whether this package is stored for next time.
                parser.setRepeatedRequest(Preferences.getLastStructurePackage() == packageName)

                if (parser.shouldRememberPackage()) {
                    Preferences.setLastStructurePackage(packageName)
                }

                parser.parseForFill(parser.fillTotp)
                // This local shadows the AssistStructure value; from here on `structure` means the
                // parsed autofill structure.
                val structure = parser.autofillStructure
                val fillResponse = FillResponse.Builder()
                val loggedIn = LoginHolder.getInstance().isLoggedIn()

                val autofillIds = structure.autofillIds.toTypedArray()
                val siteUrl = parser.getPageUrl()
                var rejectedByFilter = false
                // Each app-blocklist entry rejects the request when its host appears
                // case-insensitively in the page URL or equals the package name. For browsers, it
                // also rejects when UrlUtils.getBaseDomain returns the same value for the page URL
                // and the entry.
                for (blockedApp in Preferences.blackListOfApp.toMutableList()) {
                    try {
                        if (blockedApp.isEmpty()) continue
                        RfLogger.logDebug(
                            "RoboFormAutofillService",
                            "onFillRequest: filter2 $blockedApp pkgName $packageName"
                        )
                        val blockedHost = UrlUtils.getHost(blockedApp)
                        if (siteUrl.contains(blockedHost, true) || packageName == blockedHost) {
                            RfLogger.logInfo(
                                "RoboFormAutofillService",
                                "onFillRequest: pkgName $packageName in getBlockedAppList"
                            )
                            rejectedByFilter = true
                            break
                        }
                        if (isBrowser && UrlUtils.getBaseDomain(siteUrl) == UrlUtils.getBaseDomain(blockedApp)) {
                            rejectedByFilter = true
                            break
                        }
                    } catch (e: Throwable) {
                        RfLogger.logException("RoboFormAutofillService", e)
                    }
                }
                if (rejectedByFilter) {
                    callback.onSuccess(null)
                    RfLogger.logDebug(
                        "RoboFormAutofillService",
                        "End rejectedByFilter RoboFormAutofillService for pkg $packageName"
                    )
                    return
                }
                // Managed policy can turn autofill off for this site or package after the local
                // lists have passed it.
                if (restrictionManager.autofillDisabled(siteUrl, packageName)) {
                    callback.onSuccess(null)
                    RfLogger.logDebug("RoboFormAutofillService", "End has policies for pkg $packageName")
                    return
                }
                // Null ids are ignored when counting parsed fields. A manual request with a known
                // focused id still goes on, even with no parsed fields. Otherwise the answer is
                // empty, and a toast is shown when the parser saw the app blocking its structure.
                if (listOfNotNull(*autofillIds).isEmpty() && !(manualRequest && focusedId != null)) {
                    RfLogger.logInfo("RoboFormAutofillService", "No fields found for '" + packageName + "' -> '" + siteUrl + "'")
                    callback.onSuccess(null)
                    if (parser.assistBlocked) {
                        RfLogger.logInfo("RoboFormAutofillService", "pkg " + packageName + " block AssistStructure")

                        RfLogger.logException(
                            "RoboFormAutofillService",
                            AutofillException("$packageName block AssistStructure")
                        )

                        ToastHelper.showInfo(
                            this,
                            getString(R.string.cm_FillDlg_MiniDialog_Status_AutoFillBlocked)
                        )
                    }
                    return
                }
                // Passed on negated, as "creation allowed", to the authentication intent and to
                // the unlocked response.
                val disableCreationFromAutofill =
                    restrictionManager.autoSaveDisabled(siteUrl, packageName)

                // Locked path: one dataset with null values and an authentication intent. The
                // system opens AutofillAuthActivity when the user picks it, and that activity
                // receives the cached structure and the inline request.
                if (!loggedIn) {
                    waitForClipboard(packageName){
                        val inlineRequest: InlineSuggestionsRequest? =
                            if (b.a() && shouldUseInlineSuggestions(packageName, request)) {
                                request.inlineSuggestionsRequest
                            } else {
                                null
                            }
                        val authIntent = AutofillAuthActivity.newPendingIntent(
                            this,
                            manualRequest,
                            !disableCreationFromAutofill,
                            structure.toCachedData(),
                            inlineRequest
                        )
                        val views = AutofillHelper.newRemoteViews(
                            applicationContext,
                            this.packageName,
                            getString(R.string.action_log_in),
                            null,
                            "",
                            autofillIconRes
                        )
                        // The inline presentation always uses the first presentation spec of the
                        // request.
                        val presentation = if (b.a() && inlineRequest != null) InlineHelper.create(
                            getString(R.string.action_log_in),
                            inlineRequest.inlinePresentationSpecs.first(),
                            this,
                            autofillIconRes
                        ) else null
                        val dataset = Dataset.Builder(views)
                        if (presentation != null) {
                            dataset.setInlinePresentation(presentation)
                        }
                        // Example of the last branch: with 14 parsed fields of which 3 are focused
                        // or have a known input mode, only those 3 are bound; with 12 such fields,
                        // only the first 10 are.
                        if (autofillIds.isEmpty() && manualRequest && focusedId != null) {
                            dataset.setValue(focusedId, null, views)
                        } else if (presentation != null) {
                            for (id in autofillIds) {
                                dataset.setValue(id, null, views)
                            }
                        } else {
                            // With many fields only the focused or typed ones are bound, at most 10
                            val idsToFill = if (autofillIds.size <= 10) {
                                autofillIds.toList()
                            } else {
                                // This list comes from structure.fields rather than autofillIds,
                                // and null ids are skipped when binding.
                                structure.fields
                                    .filter { it.isFocused || it.inputMode != InputMode.MODE_UNKNOWN }
                                    .map { it.id }
                            }
                            for (id in idsToFill.take(10)) {
                                if (id != null) {
                                    dataset.setValue(id, null, views)
                                }
                            }
                        }
                        // On API 33 and above, for allowed browsers, the focused id also gets an
                        // empty Field with no value or presentation.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                            ChromeAutofillUtils.INSTANCE.isAllowedBrowser(this, structure.packageName) && focusedId != null
                        ) {
                            dataset.setField(focusedId, Field.Builder().build())
                        }
                        // All bound values are null, so the real data can only come from the
                        // activity behind this intent.
                        dataset.setAuthentication(authIntent.intentSender)
                        fillResponse.addDataset(dataset.build())
                        callback.onSuccess(fillResponse.build())
                        RfLogger.logDebug(
                            "RoboFormAutofillService",
                            "End appLocked RoboFormAutofillService for pkg $packageName"
                        )
                    }
                } else {
                    waitForClipboard(packageName) {
                        val inlineRequest: InlineSuggestionsRequest? =
                            if (b.a() && shouldUseInlineSuggestions(packageName, request)) {
                                request.inlineSuggestionsRequest
                            } else {
                                null
                            }
                        // A fill request while unlocked counts as user activity and restarts the
                        // lock timer.
                        LockTimer.restartInactivityTimer()
                        val repository = AutofillRepository(structure)
                        // The compact layout and the dataset cap from maxSuggestionCount apply
                        // only when an inline request is present.
                        repository.compactLayout = b.a() && inlineRequest != null
                        if (b.a() && repository.compactLayout) {
                            repository.maxDatasets = inlineRequest?.maxSuggestionCount
                        }
                        repository.includeCvv = manualRequest
                        fillJob?.cancel()
                        // Dataset lookup runs in the companion scope, and the callback is answered
                        // on the main thread.
                        fillJob = scope.launch {
                            val fillData = repository.getAutofillDatasets("")
                            val response = AutofillHelper.newResponse(
                                this@RoboFormAutofillService,
                                structure,
                                fillData,
                                restrictionManager,
                                manualRequest,
                                !disableCreationFromAutofill,
                                inlineRequest,
                                focusedId
                            )
                            withContext(Dispatchers.Main) {
                                RfLogger.logDebug(
                                    "RoboFormAutofillService",
                                    "End RoboFormAutofillService for pkg $packageName"
                                )
                                callback.onSuccess(response)
                            }
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            // FillCallback throws IllegalStateException when the request was already answered, so
            // that case is ignored here.
            RfLogger.logError("RoboFormAutofillService", "End RoboFormAutofillService", t)
            try {
                callback.onFailure(t.message)
            } catch (e: IllegalStateException) {
                //ignored
            }
        }
    }

    /**
     * Both early checks fail the save with a message. Otherwise the callback is answered inside
     * the coroutine, after this method has returned.
     */
    override fun onSaveRequest(request: SaveRequest, callback: SaveCallback) {
        try {
            RfLogger.logDebug("RoboFormAutofillService", "onSaveRequest")
            val context = request.fillContexts
            val structure = context[context.size - 1].structure

            if (accountLicenseInfoHelper.isLicenseRestricted()) {
                callback.onFailure(getString(R.string.login_not_allowed_by_license))
            } else if (!Preferences.isAccountOneFile()) {
                callback.onFailure(getString(R.string.error_autofill_roboform_version))
            } else {

                scope.launch {
                    try {
                        // An account with no e-mail fails the save; the request is answered once.
                        val rfEmail = RFlib.getRFOAccountEmail(SibErrorInfo())
                        if (rfEmail.isEmpty()) {
                            callback.onFailure("")
                            return@launch
                        }
                        // The parser is created as a non-manual request and must run
                        // parseForSaving before formState and the page URL are read.
                        val parser = StructureParser(structure, false)
                        parser.parseForSaving()

                        val autofillValues = parser.formState
                        val siteUrl = parser.getPageUrl()
                        val safeSiteUrl = siteUrl
                        val packageName = structure.activityComponent.packageName
                        val appIsBrowser = BrowserPackages.isBrowser(packageName)
                        if (restrictionManager.autoSaveDisabled(safeSiteUrl, packageName)) {
                            callback.onFailure(getString(R.string.disabled_by_policy))
                        } else {
                            // Field names with login hints lead to the login-save activity unless
                            // creation is disabled for the package. Everything else is saved as
                            // identity data. The callback reports success in both cases, even when
                            // nothing is launched.
                            if (AutofillHelper.containsLoginHints(autofillValues.fieldNames)) {
                                if (!AutofillHelper.disableCreationFromAutofill(
                                        structure.activityComponent.packageName,
                                        restrictionManager
                                    )
                                ) {
                                    var qualifier = packageName
                                    if (appIsBrowser) {
                                        qualifier = siteUrl
                                    }
                                    launchSavePasscard(qualifier, !appIsBrowser, autofillValues)
                                }
                            } else {
                                saveIdentityData(autofillValues)
                            }
                            // Success is reported as soon as the activity is started or the
                            // identity is written; it does not wait for the user to finish in the
                            // activity.
                            callback.onSuccess()
                        }
                    } catch (e: Throwable) {
                        // A failure in here does not reach the catch below: the save is answered here.
                        callback.onFailure(e.message)
                        RfLogger.logException("RoboFormAutofillService", e)
                    }
                }

            }

        } catch (e: Throwable) {
            callback.onFailure(e.message)
            RfLogger.logException("RoboFormAutofillService", e)
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun shouldUseInlineSuggestions(packageName: String, request: FillRequest): Boolean {
        if (skippedPackages.contains(packageName))
            return false
        if (isInlineAllowed(packageName) && !isInlineRestricted()) {
            val inlineRequest: InlineSuggestionsRequest? = request.inlineSuggestionsRequest
            inlineRequest?.inlinePresentationSpecs?.forEach { spec ->
                if (BundleHelper.describe(spec.style).contains("androidx.autofill.inline.ui.version:v1")) {
                    // A plain-text clip copied within the last two minutes turns inline suggestions off
                    try {
                        // Example: a plain-text clip stamped 90 seconds ago returns false, while
                        // one stamped 3 minutes ago returns true. The empty placeholder
                        // description has no MIME types, so it never blocks inline suggestions.
                        val clip = clipboardState.value
                        if (clip != null && clip.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                            if (System.currentTimeMillis() - (clipboardState.value?.timestamp ?: -1L) <=
                                TimeUnit.MINUTES.toMillis(2)
                            ) {
                                return false
                            }
                        }
                    } catch (e: Throwable) {
                        RfLogger.logException("RoboFormAutofillService", e)
                    }

                    // forEach is inline, so this return leaves the whole function at the first
                    // matching spec.
                    return true
                }
            }
        }
        return false
    }

    @get:DrawableRes
    val autofillIconRes: Int
        get() {
            // Only the night-mode bits of uiMode are compared; an undefined night mode falls back
            // to the light icon.
            return when (resources.configuration.uiMode and UI_MODE_NIGHT_MASK) {
                UI_MODE_NIGHT_NO -> R.drawable.ic_logo_without_text_light
                UI_MODE_NIGHT_YES -> R.drawable.ic_logo_without_text_dark
                else -> R.drawable.ic_logo_without_text_light
            }
        }

    /**
     * Used by promptClipboardCheck. Any failure counts as supported, so only an explicit false
     * from the input method skips the clipboard check.
     */
    private val isInlineSuggestionsSupported: Boolean
        get() {
            try {
                val imm: InputMethodManager? = getSystemService(InputMethodManager::class.java)
                val currentInputMethodOrNull = try {
                    // Below API 34, the default input method is looked up from secure settings and
                    // matched by component in the enabled list. A missing setting returns true at
                    // once.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        val defaultInputMethod = Settings.Secure.getString(
                            contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD
                        ) ?: return true
                        val inputMethod = ComponentName.unflattenFromString(defaultInputMethod)
                        imm?.enabledInputMethodList?.find { method -> method.component == inputMethod }
                    } else {
                        imm?.currentInputMethodInfo
                    }
                } catch (e: Throwable) {
                    null
                }
                // Called by reflection. With no input method found, the receiver is null, invoke
                // throws, and the outer catch returns true.
                return InputMethodInfo::class.java.getMethod("isInlineSuggestionsEnabled")
                    .invoke(currentInputMethodOrNull) as Boolean
            } catch (ex: Throwable) {
                return true//Silent fail here
            }
        }

    /**
     * Missing form values are stored as empty strings, and Card Type is added only when detection
     * returns a non-empty type. No stored identity means a new one is created, exactly one means
     * the values are merged into it, and several mean the user is asked through an activity.
     */
    private fun saveIdentityData(savedData: AutofillDataset) {
        val creditCardNumber = savedData.getFieldValue("creditCardNumber") ?: ""
        val possibleCreditCardType = IdentityHelper.detectCardType(creditCardNumber)

        val inputValues = IdentityDataSet(GroupType.CREDIT_CARD, GroupType.PERSON, GroupType.LOCATION)
        inputValues.addValue(GroupType.CREDIT_CARD, "Card Number", creditCardNumber)
        inputValues.addValue(
            GroupType.CREDIT_CARD,
            "Card Validation Code",
            savedData.getFieldValue("creditCardSecurityCode") ?: ""
        )
        inputValues.addValue(
            GroupType.CREDIT_CARD,
            "Card Expires Month",
            savedData.getFieldValue("creditCardExpirationMonth") ?: ""
        )
        inputValues.addValue(
            GroupType.CREDIT_CARD,
            "Card Expires Year",
            savedData.getFieldValue("creditCardExpirationYear") ?: ""
        )

        inputValues.addValue(GroupType.PERSON, "Email", savedData.getFieldValue("emailAddress") ?: "")
        inputValues.addValue(GroupType.PERSON, "Phone", savedData.getFieldValue("phone") ?: "")

        inputValues.addValue(GroupType.LOCATION, "Address Line 1", savedData.getFieldValue("postalAddress") ?: "")
        inputValues.addValue(GroupType.LOCATION, "Zip Or PostCode", savedData.getFieldValue("postalCode") ?: "")

        if (possibleCreditCardType != null && possibleCreditCardType.isNotEmpty()) {
            inputValues.addValue(GroupType.CREDIT_CARD, "Card Type", possibleCreditCardType)
        }

        // Only entries whose path has the IDENTITY file type count. A null flow value or a
        // SibErrorInfo gives an empty list, which leads to a new identity.
        val filteredIdentities: List<PasscardDataItem> = try {
            val list = (fileSystemProvider.identityFlow().value as IdentityInfoData?)?.items
            list?.filter { FileUtils2.getFileType(it.path) == FileType.IDENTITY } ?: emptyList()
        } catch (exc: SibErrorInfo) {
            RfLogger.logException("RoboFormAutofillService", exc)
            ArrayList()
        }

        if (filteredIdentities.isEmpty()) {
            saveNewIdentity(inputValues)
        } else if (filteredIdentities.size == 1) {
            val path = filteredIdentities[0].path
            saveIdentityToPath(path, inputValues)
        } else {
            launchSaveIdentity(inputValues)
        }
    }

    /**
     * A false result from saveNewIdentity shows no toast; only SibErrorInfo shows the error toast.
     */
    private fun saveNewIdentity(dataSet: IdentityDataSet) {
        try {
            val identityOperations = IdentityHelper()
            val title = getString(R.string.new_identity)
            if (identityOperations.saveNewIdentity(dataSet, title)) {
                ToastHelper.showSuccessRes(this, R.string.saved)
            }
        } catch (exc: SibErrorInfo) {
            RfLogger.logException("RoboFormAutofillService", exc)
            ToastHelper.showErrorRes(this, R.string.error_save)
        }
    }

    private fun saveIdentityToPath(path: String, dataSet: IdentityDataSet) {

        // The cast and decode are outside the try. Their exceptions reach the catch in
        // onSaveRequest's coroutine, which fails the save.
        val identity = PasscardDataCommon.fromPath(path) as Identity
        identity.decode("")

        val identityOperations = IdentityHelper()
        try {
            if (identityOperations.saveIdentity(identity, dataSet)) {
                ToastHelper.showSuccessRes(this, R.string.saved)
            }
        } catch (exc: SibErrorInfo) {
            RfLogger.logException("RoboFormAutofillService", exc)
            ToastHelper.showErrorRes(this, R.string.error_save)
        }
    }

    private fun launchSaveIdentity(dataSet: IdentityDataSet) {
        val intent = Intent(this, AutofillSaveIdentityActivity::class.java)
        // Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK;
        // FLAG_ACTIVITY_CLEAR_TASK clears any existing task before the activity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("data_set_extra", dataSet)
        startActivity(intent)
    }

    private fun launchSavePasscard(packageName: String, isApp: Boolean, savedData: AutofillDataset) {
        val intent = Intent(this, AutofillSavePasscardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra(
            "passcard_data_extra",
            PasscardData.create(
                if (isApp) "android://$packageName"
                else packageName,
                isApp,
                savedData.getFieldValue("username").let {
                    return@let if (it.isNullOrEmpty())
                        savedData.getFieldValue("emailAddress")
                    else
                        it
                },
                savedData.getFieldValue("password")
            )
        )
        startActivity(intent)
    }

    /**
     * Packages in forcedInlinePackages allow inline suggestions even when the user preference is
     * off.
     */
    fun isInlineAllowed(packageName: String): Boolean {
        return packageName in forcedInlinePackages || Preferences.isInlineSuggestionsEnabled()
    }


    /**
     * Every path, failures included, posts a value, so an observer waiting in waitForClipboard is
     * always released. The check activity is started only when inline is allowed and not
     * restricted, the check is enabled, and the input method supports inline suggestions.
     * Otherwise the empty placeholder is posted.
     */
    fun promptClipboardCheck(packageName: String) {
        try {
            if (isInlineAllowed(packageName) && !isInlineRestricted()) {
                if (Preferences.isClipboardCheckEnabled()) {
                    if(isInlineSuggestionsSupported) {
                        ClipboardCheckActivity.start(this, packageName) { description: ClipDescription? ->
                            try {
                                clipboardState.post(description ?: ClipDescription("", arrayOf()))
                            } catch (e: Throwable) {
                                RfLogger.logException("RoboFormAutofillService", e)
                                clipboardState.post(ClipDescription("", arrayOf()))
                            }
                        }
                    }else{
                        clipboardState.post(ClipDescription("", arrayOf()))
                    }
                } else {
                    clipboardState.post(ClipDescription("", arrayOf()))
                }
            } else {
                clipboardState.post(ClipDescription("", arrayOf()))
            }
        } catch (e: Throwable) {
            RfLogger.logException("RoboFormAutofillService", e)
            clipboardState.post(ClipDescription("", arrayOf()))
        }
    }

    // Runs the action once the clipboard state is known, asking for it first if needed
    fun waitForClipboard(packageName: String, action: () -> Unit) {
        try {
            // Declared as a var first so the lambda assigned next can remove itself; the no-op
            // initial value is replaced before registration.
            var observer = Observer<ClipDescription> { }
            if (clipboardState.value != null) {
                action()
                return
            }
            observer = Observer {
                clipboardState.removeObserver(observer)
                action()
            }
            // The observer is registered before the prompt, so a value the prompt posts is not
            // missed. The observer removes itself on its first value, so the action runs once.
            clipboardState.observeForever(observer)
            promptClipboardCheck(packageName)
        } catch (e: Throwable) {
            // Any exception runs the action directly, so the fill request is still answered.
            action()
        }
    }

    companion object {
        /**
         * One scope shared by all service instances. Its pool has a parallelism of 1, so fill and
         * save coroutines do not run in parallel on it.
         */
        private val dispatcher =  Executors.newWorkStealingPool(1).asCoroutineDispatcher()
        private val scope = CoroutineScope(dispatcher)
        /**
         * Packages listed here never get inline suggestions.
         */
        val skippedPackages = linkedSetOf<String>().apply {
            add("com.yandex.yango")
            add("com.ebay.mobile")
            add("ru.dodopizza.app")
        }
        /**
         * Packages listed here get inline suggestions regardless of the user preference.
         */
        val forcedInlinePackages = linkedSetOf<String>().apply {
            add("com.questrade.fxglobal")
        }
    }
}

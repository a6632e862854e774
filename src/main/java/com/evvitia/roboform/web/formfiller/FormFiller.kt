package com.evvitia.roboform.web.formfiller

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import dev.tornelor.common.contextprovider.AndroidContext
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.dialog.MasterPasswordDialog
import com.evvitia.roboform.filefragments.login.LoginFileActivity
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData
import com.evvitia.roboform.filefragments.login.creator.PassCardType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.jscore.models.FillRetCode
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.util.ErrorDialog
import com.evvitia.roboform.web.RFWebView
import formfill.SiteAllowed
import formfill.SiteCheck
import formfill.SiteNotAllowed
import unnamed.AppLogger
import unnamed.SessionManager
import unnamed.BrowserCallbacksHelper
import unnamed.ErrorLogger
import unnamed.FileOperationTask
import unnamed.LoadFailure
import unnamed.LoadResult
import unnamed.LoadSuccess
import unnamed.PendingCredentials
import unnamed.UrlUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

class FormFiller {

    companion object {
        private const val TAG = "JS:FormFiller:"
        private const val MAX_FILL_ATTEMPTS = 5

        lateinit var fillerStringU: String
        lateinit var fillerStringV: String
        lateinit var fillerStringW: String
        lateinit var fillerStringX: String

        /** The token helper FormFillerScripts' two lazy scripts go through. */
        @JvmField
        val sharedHelper = unnamed.NativeTokens()

        /**
         * The filler script, made once: added at document start by the tab, and served as the
         * page's content script (WebViewAssetsHandler answers content.js requests with it).
         */
        @JvmField
        val contentScript: Lazy<String> = lazy { FormFillerScripts.createFormFillerToken() }

        /** The filler script the tab adds at document start (RFWebView.updateDocumentStartScript). */
        val documentStartScript: String by contentScript

        /** The native bridge's bootstrap: added at document start for every origin, injected again once a page has loaded. */
        val bootstrapScript: String by lazy { FormFillerScripts.createNativeBridgeToken() }

        /**
         * Added at document start to the auth pages (NewLoginViewSetupBlock): marks the page's root
         * element with the screen orientation (data-orientation="portrait"|"landscape") and keeps it
         * current as the orientation changes.
         */
        val orientationScript: String = """
            (function() {
              if (window.__rfOrientation) return;
              window.__rfOrientation = true;
              function update() {
                var angle = (screen.orientation && screen.orientation.angle) || window.orientation || 0;
                var root = document.documentElement;
                if (root) root.setAttribute('data-orientation', (angle === 90 || angle === 270 || angle === -90) ? 'landscape' : 'portrait');
              }
              if (screen.orientation) screen.orientation.addEventListener('change', update);
              window.addEventListener('resize', update);
              document.addEventListener('DOMContentLoaded', update);
              update();
            })();
        """.trimIndent()

        /**
         * Escapes quotes, backslash, slash and control characters so [str] can sit inside a quoted
         * JavaScript literal, e.g. a'b becomes a\'b. An empty string gives an empty result.
         */
        @JvmStatic
        fun escapeJs(str: String): String {
            val sb = StringBuilder()
            for (ch in str) {
                when (ch) {
                    '"' -> sb.append("\\\"")
                    '\\' -> sb.append("\\\\")
                    '\'' -> sb.append("\\'")
                    '/' -> sb.append("\\/")
                    '\b' -> sb.append("\\b") // backspace (BS)
                    '\u000C' -> sb.append("\\f") // form feed (FF)
                    '\n' -> sb.append("\\n")
                    '\r' -> sb.append("\\r")
                    '\t' -> sb.append("\\t") // horizontal tab (HT)
                    else -> sb.append(ch)
                }
            }
            return sb.toString()
        }

        /** Puts [token] in place of the native bridge token placeholder of an injected [script]. */
        @JvmStatic
        fun injectBridgeToken(script: String, token: String): String =
            script.replace("__RF_NATIVE_BRIDGE_TOKEN__", token)

        /**
         * The native lookup runs on the IO dispatcher, so the caller's thread is not blocked.
         */
        suspend fun hasBasicAuthPasscard(url: String): Boolean = withContext(Dispatchers.IO) {
            RFlib.hasBasicAuthPasscard(url)
        }

        /**
         * Hands the filler script to the native filler once per process (start-up): read from
         * res/raw/filler unless the native side holds it already.
         */
        @JvmStatic
        @JvmOverloads
        fun initRules(context: Context = App.appContext ?: AndroidContext.o()) {
            if (RFlib.GetFillerSrc().length >= 10) return
            try {
                val source = context.resources.openRawResource(R.raw.filler).bufferedReader().use { it.readText() }
                RFlib.SetFillerSrc(source)
            } catch (e: Exception) {
                AppLogger.log(TAG, "initRules: filler script not loaded: $e")
            }
        }

        /**
         * Does nothing when the filler has no tab.
         */
        fun evaluateScript(formFiller: FormFiller, script: String) {
            val webTab = formFiller.webTab
            webTab?.evaluateJavascript(script, null)
        }
    }

    var lastActionTime: Long = 0

    enum class FillerType { IDENTITY, PASSCARD, BASIC_FORM }

    var passcardData: PasscardData? = null

    var identity: Identity? = null

    var webTab: RFWebView? = null

    var fileItem: FileItem? = null

    var fillMode: Boolean = false

    var autoSubmit: Boolean = true

    var dontAskUser: Boolean = false

    var filled: Boolean = false

    var canSave: Boolean = false

    var pendingCredentials: PendingCredentials? = null

    var fillResult: FillRetCode = FillRetCode.Undefined
    var fillerType: FillerType? = null
        private set

    private val busy = AtomicBoolean(false)

    private var formJson: String = ""

    @Volatile
    var hasForm = true
    private val scriptInjected = AtomicBoolean(false)
    val pendingCallbacks: MutableList<Any> = mutableListOf()
    private val sortContext = FileOperationTask(1)

    suspend fun checkForBasicAuthCredentials(url: String) {
        val basicAuthItems = ArrayList<FileItem>()
        val list = ArrayList<FileItem>()
        // Without an unlocked vault or a URL, the list stays empty and nothing gets selected.
        if (SessionManager.getInstance().isUnlocked && url.isNotEmpty()) {
            // A failed lookup leaves the current selection untouched.
            val items = try {
                RFlib.getMatching(url).await()
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                return
            }
            list.addAll(items)
        }
        for (item in list) {
            val data = PasscardDataCommon.fromFileItem(item) as PasscardData
            if (data.decodeJson(SibErrorInfo()) == PasscardDataCommon.DecodeResult.SUCCESS) {
                val str = data.json ?: ""
                val jsonArray = JSONObject(str).getJSONObject("m_pPasscard").getJSONArray("m_lFields")
                val length = jsonArray.length()
                for (i in 0 until length) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    // A card qualifies only if a field's name or id is exactly "Basic Auth$" and
                    // its goto or match URL equals the page URL exactly. A card with several such
                    // fields is added once per field.
                    if ((jsonObject.getString("m_sName") == "Basic Auth$" || jsonObject.getString("m_sId") == "Basic Auth$")
                        && (data.gotoUrl == url || data.matchUrl == url)) {
                        basicAuthItems.add(item)
                    }
                }
            }
        }
        if (basicAuthItems.isNotEmpty()) {
            basicAuthItems.sortWith { first, second -> sortContext(first, second) as Int }
            val item = basicAuthItems.firstOrNull()
            item?.let { selectPasscard(it) }
        }
        // Falls back to the first matching card of any kind, but only when nothing was selected
        // before this call and no basic-auth card was picked.
        if (fileItem == null) {
            list.sortWith { first, second -> sortContext(first, second) as Int }
            val item = list.firstOrNull()
            item?.let { selectPasscard(it) }
        }
    }

    fun fillForm(url: String, info: SibErrorInfo): Boolean {
        AppLogger.log(TAG, "fillForm hasForm=${hasForm} isFillMode=${fillMode}")
        if (fillMode) {
            // formJson is set only by loadFormData. Once it is set, the JSON is handed to the
            // engine and the whole filler is cleared, so a second call returns false until the
            // filler is set up again.
            if (formJson.isNotEmpty()) {
                AppLogger.log(TAG, "fillFormInnerCallToBG :${formJson.isNotEmpty()}")
                webTab?.rfJsEngine?.let { engine ->
                    fileItem?.path?.let { path ->
                        val json = formJson
                        webTab?.let { engine.fillForms(path, json, it.tabId) }
                    }
                }
                resetFiller()
                return true
            } else {
                // The fill helpers load the data and then call fillForm again, which takes the
                // send branch above once formJson is set.
                fileItem?.let {
                    filled = false
                    when (it.fileType) {
                        FileType.IDENTITY, FileType.CONTACT -> fillIdentityForm(url, info)
                        FileType.PASSCARD -> fillPasscardForm(url, info)
                        else -> resetFiller()
                    }
                    // Returns true whenever a file is selected, whatever the helper's result.
                    return true
                }
            }
        }
        return false
    }

    fun fillIdentityForm(str: String, info: SibErrorInfo): Boolean {
        fillerType = FillerType.IDENTITY
        val loadFormData = loadFormData(str, info)
        // Returns true only for a result that is neither LoadSuccess nor LoadFailure.
        if (!filled && loadFormData != LoadSuccess) return loadFormData !is LoadFailure
        return fillForm(str, info)
    }

    fun fillPasscardForm(str: String, info: SibErrorInfo): Boolean {
        fillerType = FillerType.PASSCARD
        // Any non-success result from loading means false here, unlike fillIdentityForm.
        if (!filled && loadFormData(str, info) != LoadSuccess) return false
        return fillForm(str, info)
    }

    fun loadFormData(url: String, info: SibErrorInfo): LoadResult {
        // Every load starts unfilled, so a result from an earlier load never counts for this one.
        filled = false
        // Without an unlocked vault, decoding is not attempted. The master password dialog is shown
        // and the load fails.
        if (!SessionManager.getInstance().isUnlocked) {
            showMasterPasswordDialog()
            SibErrorInfo.reset(SibErrorInfo())
            return LoadFailure()
        }
        if (fileItem == null) {
            return LoadFailure()
        }
        val type = fillerType
        if (type == FillerType.IDENTITY) {
            val identity = identity
            if (identity == null) {
                AppLogger.log("FIXME", "new IdentityData in web browser")
                return LoadFailure()
            }
            val path = identity.path
            val ask = !dontAskUser
            var result = identity.decodeForUrl(path, url)
            if (result == PasscardDataCommon.DecodeResult.SUCCESS) {
                try {
                    val json = RFlib.IdentityToJSON(identity.path, url, ask, info)
                    identity.jsonData = json
                    // A null or empty JSON is treated like a decode error. Throwing info sends it
                    // through the same catch, which maps NEED_PASSWORD and turns everything else
                    // into UNKNOWN.
                    if (json == null || json.isEmpty()) {
                        info.markFailed()
                        throw info
                    }
                } catch (e: SibErrorInfo) {
                    ErrorLogger.logError("Identity", info)
                    result = when (info.getRoboFormErrorType()) {
                        SibErrorInfo.RoboFormErrorType.WRONG_PASSWORD -> PasscardDataCommon.DecodeResult.NEED_PASSWORD
                        else -> PasscardDataCommon.DecodeResult.UNKNOWN
                    }
                }
            }
            return when (result) {
                PasscardDataCommon.DecodeResult.NEED_PASSWORD -> {
                    showMasterPasswordDialog()
                    if (!filled) LoadFailure() else LoadSuccess
                }
                PasscardDataCommon.DecodeResult.UNKNOWN -> {
                    showReadErrorDialog()
                    LoadFailure()
                }
                else -> {
                    // formJson stays unchanged if the identity has no JSON. Identity and contact
                    // fills both go through this branch.
                    this.identity?.jsonData?.let { formJson = it }
                    filled = true
                    LoadSuccess
                }
            }
        }
        if (type == FillerType.PASSCARD) {
            val data = passcardData
            if (data == null) {
                AppLogger.log("FIXME", "new PasscardData in web browser")
                return LoadFailure()
            }
            // The filler's flags must be copied onto the card before prepareFill, because the card
            // reads them while it prepares the JSON.
            val fillForms = autoSubmit
            val askUser = !this.dontAskUser
            data.autoSubmit = fillForms
            data.forceFill = false
            data.askUser = askUser
            data.fillMode = this.fillMode
            // Any other decode result skips the branches below and fails at the final filled
            // check.
            when (data.prepareFill(data.path, url, info)) {
                PasscardDataCommon.DecodeResult.SUCCESS -> {
                    data.json?.let {
                        this.formJson = it
                    }
                    this.filled = true
                    return LoadSuccess
                }
                PasscardDataCommon.DecodeResult.NEED_PASSWORD -> {
                    this.showMasterPasswordDialog()
                    if (this.filled) {
                        return LoadSuccess
                    }
                    return LoadFailure()
                }
                PasscardDataCommon.DecodeResult.UNKNOWN -> {
                    this.showReadErrorDialog()
                    // Resetting clears fillerType and filled, so this branch always ends in
                    // LoadFailure.
                    this.resetFiller()
                    if (this.filled) {
                        return LoadSuccess
                    }
                    return LoadFailure()
                }
                else -> {}
            }
        }
        if (fillerType == FillerType.BASIC_FORM) {
            // A basic form may have no card; an empty one is created so decodeForUrl has something
            // to work on.
            if (passcardData == null) {
                AppLogger.log("FIXME", "new PasscardData in web browser")
                passcardData = PasscardData()
            }

            passcardData?.let { passcardData ->
                val fillForms = autoSubmit
                val askUser = !dontAskUser

                passcardData.autoSubmit = fillForms
                passcardData.forceFill = false
                passcardData.askUser = askUser

                when (passcardData.decodeForUrl(passcardData.path, url)) {
                    PasscardDataCommon.DecodeResult.NEED_PASSWORD -> {
                        showMasterPasswordDialog()
                        if (filled) {
                            return LoadSuccess
                        }
                        SibErrorInfo.reset(SibErrorInfo())
                        return LoadFailure()
                    }
                    PasscardDataCommon.DecodeResult.UNKNOWN -> {
                        showReadErrorDialog()
                        if (filled) {
                            return LoadSuccess
                        }
                        return LoadFailure()
                    }
                    else -> {
                        filled = true
                        // A basic-form load never sets formJson, and it turns off saving of
                        // pending credentials.
                        canSave = false
                        return LoadSuccess
                    }
                }
            }
        }
        if (!filled) {
            return LoadFailure()
        }
        return LoadSuccess
    }

    suspend fun getCreateBasicAuthLoginIntent(context: Context): Intent {
        val credentials = pendingCredentials
        // The exception's flags record which of the two conditions blocked saving.
        if (credentials == null || !canSave) throw NothingToSaveException(credentials == null, canSave)
        if (!credentials.url.startsWith("http://", false) && !credentials.url.startsWith("https://", false)) {
            credentials.url = "http://${credentials.url}/"
        }
        val list = ArrayList<FileItem>()
        // Duplicates are looked up by the selected card's URL from currentUrl(), not by the
        // credentials' URL.
        if (SessionManager.getInstance().isUnlocked && currentUrl().isNotEmpty()) {
            val items = try {
                RFlib.getMatching(currentUrl()).await()
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                throw NothingToSaveException(pendingCredentials == null, canSave)
            }
            list.addAll(items)
        }
        for (item in list) {
            val data = PasscardDataCommon.fromFileItem(item) as PasscardData
            // An existing card with the same login and password means there is nothing new to
            // save.
            if (data.getCredentials().login == credentials.login && data.getCredentials().password == credentials.password) {
                throw NothingToSaveException(pendingCredentials == null, canSave)
            }
        }
        val url = credentials.url
        val login = credentials.login
        val password = credentials.password
        return LoginFileActivity.createNewIntent(
            context,
            CreateLoginData(com.evvitia.lib_util.data.FileType.PASSCARD, url, url, login, password, PassCardType.BASIC_AUTH_ACCOUNT, "", false)
        )
    }

    /** Shown when a fill is asked for while one runs. */
    var busyMessage: String = ""

    private var matchSubdomains = false

    /** The item the last fill used, if it was a passcard. */
    val currentPasscard: PasscardData?
        get() = passcardData

    fun attachWebView(webView: RFWebView) {
        webTab = webView
    }

    fun isBusy(): Boolean = busy.get()

    /** Asks the page's script engine to save the forms filled in on the page (it then offers to save the login). */
    fun saveForm() {
        val tab = webTab ?: return
        tab.rfJsEngine.saveForms(tab.tabId)
    }

    /** Fill tries since the last reset; the page script gives up after [MAX_FILL_ATTEMPTS]. */
    private var attempts = 0

    fun getAttempts(): Int = attempts

    /** True while another try of the same fill is allowed. */
    fun canRetryFill(): Boolean = attempts < MAX_FILL_ATTEMPTS

    /** One more try to fill the page's forms (the filler script asks for it once its fields exist). */
    fun fillForms(url: String, info: SibErrorInfo): Boolean {
        attempts++
        return fillForm(url, info)
    }

    /** The engine reports a field filled: the page counts as filled. */
    fun onFieldFilled() {
        filled = true
    }

    /** True when an item is selected to fill this page with. */
    fun isFillAvailable(): Boolean = fileItem != null

    fun isMatchSubdomains(): Boolean = matchSubdomains

    /** Clears the filler for a new request; the set-up calls below chain on the result. */
    fun reset(): FormFiller {
        attempts = 0
        resetFiller()
        return this
    }

    fun setFillEnabled(enabled: Boolean): FormFiller {
        fillMode = enabled
        return this
    }

    fun setSubmitEnabled(enabled: Boolean): FormFiller {
        autoSubmit = enabled
        return this
    }

    /** A silent fill does not ask the user anything. */
    fun setSilent(silent: Boolean): FormFiller {
        dontAskUser = silent
        return this
    }

    /** Fill only empty fields (set from the saved fill options). */
    var emptyFieldsOnly = false

    /** Takes the saved fill options: empty fields only, and whether to submit after the fill. */
    fun setFillOptions(options: FillOptions): FormFiller {
        emptyFieldsOnly = options.emptyFieldsOnly
        autoSubmit = options.submitAfterFill
        return this
    }

    /** Fills the page with the item at [itemPath] under the options already set. */
    fun fillWith(itemPath: String): Boolean {
        setItemPath(itemPath).setFillEnabled(true)
        return fill("", SibErrorInfo())
    }

    /**
     * True when a redirect to [nextUrl] leaves the selected login's site: the fill set up for it
     * is then not carried to the new page.
     */
    fun isRedirectHandled(nextUrl: String): Boolean {
        val itemUrl = currentUrl()
        return itemUrl.isNotEmpty() && nextUrl.isNotEmpty() && !RFlib.UrlDomainMatch(itemUrl, nextUrl)
    }

    fun setMatchSubdomains(match: Boolean): FormFiller {
        matchSubdomains = match
        return this
    }

    fun setItemPath(path: String): FormFiller = setFileItem(FileItem.fromFilePath(path))

    fun setTargetItem(item: FileItem): FormFiller = setFileItem(item)

    /** Selects the item to fill with: a passcard, or an identity or contact. */
    fun setFileItem(item: FileItem): FormFiller {
        if (item.fileType == FileType.IDENTITY || item.fileType == FileType.CONTACT) {
            fileItem = item
            fillerType = FillerType.IDENTITY
            identity = PasscardDataCommon.fromFileItem(item) as? Identity
        } else {
            selectPasscard(item)
        }
        return this
    }

    /**
     * Logs in with the selected passcard: decodes it with [password] and opens its goto address in
     * the tab; the page is filled once it has loaded (fillPage). False when no passcard is
     * selected, it can't be decoded or it has no address.
     */
    fun loginWith(password: String, info: SibErrorInfo): Boolean {
        val data = passcardData ?: return false
        val path = fileItem?.path ?: return false
        if (data.decodeJsonWithOptions(path, password, info) != PasscardDataCommon.DecodeResult.SUCCESS) return false
        val url = currentUrl()
        if (url.isEmpty()) return false
        val tab = webTab ?: return false
        lastActionTime = System.currentTimeMillis()
        tab.loadUrl(url)
        return true
    }

    /** Like [loginWith]; whether the form is then submitted follows setSubmitEnabled. */
    fun loginAndFillWith(password: String, info: SibErrorInfo): Boolean = loginWith(password, info)

    /** Fills the page (url, or the tab's own when empty) with the selected item. */
    fun fill(url: String, info: SibErrorInfo): Boolean {
        if (!busy.compareAndSet(false, true)) return false
        try {
            attempts++
            lastActionTime = System.currentTimeMillis()
            return fillForm(url.ifEmpty { webTab?.url ?: "" }, info)
        } finally {
            busy.set(false)
        }
    }

    /**
     * Fills the page with the item at itemPath (selected first, fill and submit on), or, with an
     * empty path, with the item a pending request selected (a page that has just loaded). False
     * when there is nothing to fill or the fill failed.
     */
    fun fillPage(itemPath: String, info: SibErrorInfo): Boolean {
        if (itemPath.isNotEmpty()) {
            reset().setItemPath(itemPath).setFillEnabled(true).setSubmitEnabled(true)
        } else if (fileItem == null) {
            return false
        }
        return fill("", info)
    }

    /** Selects the page's basic-auth passcard (or its first match) for an HTTP auth request. */
    suspend fun loadHttpAuthItems(url: String) = checkForBasicAuthCredentials(url)

    suspend fun createSaveIntent(context: Context): Intent = getCreateBasicAuthLoginIntent(context)

    /**
     * Adds the page's url to the stored (ranked) urls through the app's data provider. Empty and
     * the app's own urls are not stored; the result rows are never read, only the call's effect
     * matters.
     */
    fun updateRankedItems(url: String) {
        if (UrlUtils2.isEmptyOrInternalUrl(url)) return
        val context = App.appContext ?: return
        val uri = Uri.Builder().authority("com.evvitia.roboform.rfdataprovider").appendPath("addStoredUrl").build()
        // Null when the provider is unavailable.
        val cpClient = context.contentResolver.acquireContentProviderClient("com.evvitia.roboform.rfdataprovider")
        if (cpClient == null) {
            AppLogger.logWithFlags(12, "Debug", "Can't connect to the content provider")
            return
        }
        try {
            // The url travels as the selection.
            val cursor = cpClient.query(uri, null, url, null, null)
            if (cursor == null) {
                AppLogger.logWithFlags(12, "Debug", "Broken cursor")
                return
            }
            cursor.close()
        } catch (e: Exception) {
            AppLogger.logErrorToCloud("Debug", "Exception on query execution", e)
        } finally {
            cpClient.close()
        }
    }

    /** The context (the tab's activity) the filler shows its dialogs and messages over, once the filler script has loaded. */
    var attachedContext: Context? = null
        private set

    fun attach(context: Context?) {
        attachedContext = context
    }

    /** A filler that is not active fills nothing more on this page (its fill mode is off). */
    fun setActive(active: Boolean) {
        setFillEnabled(active)
    }

    /** True until the first fill try on this page. */
    fun isFirstLoad(): Boolean = attempts == 0

    /**
     * Asks the page whether it holds form fields; the answer comes back through the filler
     * interface as "checkFieldsExist" ("true" or "false").
     */
    fun checkFieldsExist() {
        val tab = webTab ?: return
        tab.evaluateJavascript(
            "window.__RoboForm__ && __RoboForm__.invoke('checkFieldsExist', String(document.querySelector('input,textarea,select') != null));",
            null
        )
    }

    /** Any site may be filled from a passcard unless the policy makes the filler check the card's domain. */
    fun isSiteTrusted(): Boolean = !RFlib.getPolicyFillingFromPasscardChecksDomain()

    /**
     * Whether the passcard at [itemPath] may fill the tab's page: its match (or goto) address must be
     * of the page's domain. A card that can't be decoded yet passes here (the fill asks for the master
     * password, and the check runs again once it is entered). On refusal [info] holds the message.
     */
    fun checkSite(itemPath: String, info: SibErrorInfo): SiteCheck {
        val pageUrl = webTab?.url.orEmpty()
        if (pageUrl.isEmpty() || FileItem.fromFilePath(itemPath).fileType != FileType.PASSCARD) return SiteAllowed
        val data = PasscardData()
        if (data.decode(itemPath, "") != PasscardDataCommon.DecodeResult.SUCCESS) return SiteAllowed
        val itemUrl = data.matchUrl.ifEmpty { data.gotoUrl }
        if (itemUrl.isEmpty() || RFlib.UrlDomainMatch(itemUrl, pageUrl)) return SiteAllowed
        info.setErrorMessage(webTab?.context?.getString(R.string.cm_PhishingWarning_FillingIntoFrameDomainNotInLogin).orEmpty())
        return SiteNotAllowed
    }

    /** The tab asks for a new page: fill tries and the content script start over for it. */
    fun onLoadRequested() {
        attempts = 0
        scriptInjected.set(false)
    }

    /**
     * The tab's progress timer (a timer thread): a fill that is requested and not done yet is
     * tried again on the tab's thread once the content script is in, up to [MAX_FILL_ATTEMPTS].
     */
    fun onTimerTick() {
        val tab = webTab ?: return
        if (fillMode && fileItem != null && !filled && !busy.get() && scriptInjected.get() && canRetryFill()) {
            tab.post { if (fillMode && !filled) fill("", SibErrorInfo()) }
        }
    }

    /** A new page: its content script is not in yet and whether it has a form is unknown. */
    fun onPageStarted(url: String) {
        scriptInjected.set(false)
        hasForm = false
    }

    /** The page is loaded: the content script goes in once. */
    fun onPageFinished(url: String) {
        if (scriptInjected.compareAndSet(false, true)) injectContentScript()
    }

    class NothingToSaveException(var isNoPendingCredentials: Boolean, var canSaveFlag: Boolean) : Exception()

    fun currentUrl(): String {
        val data = passcardData ?: return ""
        return (if (data.gotoUrl.contains("android://", false)) data.matchUrl else data.gotoUrl) ?: ""
    }

    /** The page reports its filler script gone: injects it again after [delayMs]. */
    fun reload(delayMs: Long) {
        webTab?.postDelayed({ injectContentScript() }, delayMs)
    }

    fun injectContentScript() {
        if (!BrowserCallbacksHelper.isRestricted()) {
            // A tab-specific script takes precedence over the default. Nothing is injected when
            // browser callbacks are restricted.
            evaluateScript(this, webTab?.injectedContentScript ?: bootstrapScript)
        }
    }

    fun resetFiller() {
        AppLogger.log(TAG, "reset filler")
        passcardData = null
        identity = null
        fillerType = null
        formJson = ""
        fileItem = null
        fillMode = false
        // This ends false even though the field starts out true, so callers must set autoSubmit
        // again before the next fill.
        autoSubmit = false
        dontAskUser = false
        filled = false
        pendingCredentials = null
        canSave = false
        fillResult = FillRetCode.Undefined
        webTab?.rfJsEngine?.syncPageState(webTab?.tabId ?: -1L)
    }

    fun selectPasscard(item: FileItem) {
        fileItem = item
        fillerType = FillerType.PASSCARD
        // The cast fails unless fromFileItem yields a PasscardData for this item.
        passcardData = PasscardDataCommon.fromFileItem(item) as PasscardData
    }

    fun showReadErrorDialog() {
        val rfWebView = webTab ?: return
        val readError = rfWebView.context.getString(R.string.file_read_error_title)
        val errorDialog = ErrorDialog()
        errorDialog.setTitleAndMessage(readError, RFlib.decodeError)
        val args = Bundle()
        args.putBoolean("com.evvitia.roboform.master_password_dialog.read_only", true)
        errorDialog.arguments = args
        // Both dialogs are shown by the page's host. Without a tab or a host, no dialog is shown.
        rfWebView.webPageCallbacks?.showDialog(errorDialog)
    }

    fun showMasterPasswordDialog() {
        val rfWebView = webTab ?: return
        val args = Bundle()
        args.putBoolean("com.evvitia.roboform.master_password_dialog.read_only", true)
        val dialog = MasterPasswordDialog()
        dialog.arguments = args
        rfWebView.webPageCallbacks?.showDialog(dialog)
    }
}

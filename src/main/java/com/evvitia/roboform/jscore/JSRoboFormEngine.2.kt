package com.evvitia.roboform.jscore

import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.data.PathUtils
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.jscore.models.CallCommand
import com.evvitia.roboform.jsruntime.JsEngine
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.util.FillerUtils
import com.evvitia.roboform.web.RFWebView
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.TabControl
import g1.w_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class JSRoboFormEngine {

    private lateinit var tabControl: TabControl
    private lateinit var restrictionManager: RestrictionManager

    internal lateinit var engineCache: w_2<Long, EngineSlot>

    private lateinit var breachesCoroutineScope: CoroutineScope
    private lateinit var updateBreachesFlow: MutableSharedFlow<String>
    private lateinit var waitBreachesItems: MutableSet<String>
    private var breachMonitoringReady = false

    // Per-tab engine slot, created by getOrCreateSlot.
    internal class EngineSlot(
        val tabId: Long,
        val dispatcher: CoroutineDispatcher,
        val scope: CoroutineScope,
        var engine: JsEngine? = null,
        var setupJob: Job? = null,
        var cleanJob: Job? = null) {

        val isReady: Boolean
            get() {
                val e = engine ?: return false
                val cj = cleanJob
                return (cj == null || !cj.isActive) && !e.isTornDown
            }

        /**
         * This is not the negation of isReady because it ignores cleanJob. A slot whose cleanup is
         * still running is not counted as "not ready" here, yet isReady is false for it.
         */
        val isNotReady: Boolean get() = engine?.isTornDown ?: true
    }

    /**
     * The lookup and insert happen under one lock, so concurrent callers for the same tab get the
     * same slot.
     */
    private fun getOrCreateSlot(tabId: Long): EngineSlot = synchronized(engineCache) {
        engineCache[tabId] ?: run {
            // Each tab gets its own dispatcher limited to 3 parallel tasks.
            val dispatcher = Dispatchers.Default.limitedParallelism(3)
            val newSlot = EngineSlot(tabId, dispatcher, CoroutineScope(dispatcher))
            engineCache[tabId] = newSlot
            return@run newSlot
        }
    }

    private fun getSlotOrNull(tabId: Long): EngineSlot? = synchronized(engineCache) {
        engineCache[tabId]
    }

    private fun jsIsNotReady(tabId: Long = tabControl.currentTabId()): Boolean {
        return getSlotOrNull(tabId)?.isNotReady ?: true
    }

    // Returns the per-tab engine when it is usable. Two-stage check:
    // 1) Slot lifecycle - engine present, cleanJob not active, no explicit teardown.
    // 2) JS runtime aliveness - the engine is not torn down.
    internal suspend fun checkIfReady(tabId: Long): JsEngine {
        val slot = getSlotOrNull(tabId) ?: error("JS engine is not ready, tabId=$tabId")
        // Fails while the slot is being cleaned or its engine is torn down.
        if (!slot.isReady) error("JS engine is not ready, tabId=$tabId")
        // engine is re-read because it is a var that can change after the readiness check.
        val engine = slot.engine ?: error("JS engine is not ready, tabId=$tabId")
        if (engine.isTornDown) error("JS engine is not ready, tabId=$tabId")
        return engine
    }

    internal fun clearEnv(tabId: Long = tabControl.currentTabId()) {
        RfLogger.d("JSRoboFormEngine", "Instance:ClearEnv tabId=$tabId")
        val slot = getSlotOrNull(tabId) ?: return
        // Cancels the pending setup first, so it cannot attach an engine to a slot that is about
        // to be removed.
        slot.setupJob?.cancel()
        slot.setupJob = null

        if  (slot.engine != null) {
            if (slot.cleanJob?.isActive != true) {
                slot.cleanJob = App.appScope.launch(Dispatchers.IO) {
                    val rfWebView = tabControl.webView(tabId)
                    if (rfWebView != null) {
                        val events = JSONObject()
                        events.put("command_tab_id", tabId.toString())
                        events.put("mode", 0)

                        val command = CallCommand(tabId, "SimulateRFTabEvents", "events", events)
                        val script = createJsonFunctionCallScript("CallCommand", command)
                        // WebView.evaluateJavaScript must run on the main thread.
                        withContext(Dispatchers.Main) {
                            rfWebView.evaluateJavaScript(script, null)
                        }

                        // Keeps the slot cached, with cleanJob active, for 20 seconds after the
                        // tab event is sent, so the log's "JS animation" can finish before the
                        // engine is dropped. While this job is active, isReady is false for the
                        // tab.
                        delay(1000 * 20)

                        RfLogger.d("JSRoboFormEngine", "Instance:ClearEnv tabId=$tabId after JS animation")
                    }

                    synchronized(engineCache) {
                        engineCache.remove(tabId)
                    }
                }
                // Returns so the slot stays in engineCache until the cleanup job removes it. The
                // remove below only runs when there is no engine or a cleanup is already active.
                return
            }
        }
        synchronized(engineCache) {
            engineCache.remove(tabId)
        }
    }

    // Requests a fresh GetUpdateUserDataItemBreaches round-trip from BG
    // on the engine's breaches scope.
    private fun forceUpdateBreaches(path: String) {
        // An invalid path launches nothing.
        if (PathUtils.isInvalidPath(path)) return
        breachesCoroutineScope.launch(Dispatchers.IO) {
            getUpdateUserDataItemBreaches(path)
        }
    }

    internal suspend fun getUpdateUserDataItemBreaches(itemUid: String) {

        try {
            // Uses the current tab's engine, whichever tab the item belongs to.
            val tabId = tabControl.currentTabId()

            val jsCore = checkIfReady(tabId)
            // The item is registered before the script is sent, so a response arriving at any
            // point finds it pending.
            waitBreachesItems.add(itemUid)
            val command = CallCommand(tabId, "GetUpdateUserDataItemBreaches","path", itemUid)
            val script = createJsonFunctionCallScript("CallCommand", command)
            jsCore.evaluateScript(script)
            RfLogger.d("JSRoboFormEngine", "getUpdateUserDataItemBreaches send to BG script $itemUid")

            // Polls every 100 ms; after 20 polls the item is dropped and published.
            var i = 0
            do {
                // When breach monitoring is ready and fewer than 10 items are pending, this
                // returns at once without waiting, and itemUid stays in waitBreachesItems.
                // Otherwise it polls until something removes the item.
                if (breachMonitoringReady && waitBreachesItems.size < 10) return
                i++
                delay(100)
                // After 20 polls of 100 ms (about 2 s), the item is removed and emitted, which
                // ends the loop. This only happens once breach monitoring is ready.
                if (breachMonitoringReady && i == 20) {
                    waitBreachesItems.remove(itemUid)
                    updateBreachesFlow.emit(itemUid)
                }
            } while (waitBreachesItems.contains(itemUid))
        } catch (e: Throwable) {
            RfLogger.e("JSRoboFormEngine", "GetUpdateUserDataItemBreaches err:$e")
        }
    }

    private fun getOption(args: JSONObject?) : JSONObject {
        // JSONObject.put with a null value removes the key, so this returns an empty object.
        if (args == null) {
            val result = JSONObject()
            result.put("result", null)
            return result
        }

        // getString throws JSONException if "default" or "name" is missing.
        val default = args.getString("default")
        val name = args.getString("name")

        if (name == "FillingFromPasscardChecksDomain") {
            // Enterprise accounts get the policy value, not the default supplied by the script.
            return if (restrictionManager.isEnterpriseAccount) {
                val result = JSONObject()
                result.put("result", RFlib.GetPolicyFillingFromPasscardChecksDomain())
                result
            } else {
                val result = JSONObject()
                result.put("result", default)
                result
            }
        } else {
            val result = JSONObject()
            result.put("result", default)
            return result
        }
    }

    private fun setupCallbacks(engine: JsEngine, tabId: Long) {
        engine.setCallbackJson("GetTabInfo") { args ->
            return@setCallbackJson getTabInfo(args)
        }

        engine.setCallbackJson("GetActiveTab") {
            return@setCallbackJson getActiveTab()
        }

        engine.setCallbackJson("SelectOptionLists") { args ->
            return@setCallbackJson getOption(args)
        }

        engine.setCallbackJson("GetActiveWindowsTabIds") {
            return@setCallbackJson getActiveWindowsTabIds()
        }

        engine.setCallbackFlag("OnAutoSave") {
            // Reports true even when the tab's WebView is gone, and skips the save.
            val rfWebView = tabControl.webView(tabId) ?: return@setCallbackFlag true
            onAutoSave(it, rfWebView, tabId)
            return@setCallbackFlag true
        }
    }

    private fun getTabInfo(args: JSONObject?) : JSONObject {
        RfLogger.d("JSRoboFormEngine", "GetTabInfo ----> ARgs: $args  ")
        // With no args the id is -1, which matches no tab and yields the placeholder reply.
        val tabId = args?.getLong("tab_id") ?: -1L
        val tab = tabControl.tabs().find { it.id() == tabId }

        // No tabs, an unknown id, or a non-web tab all get a fixed "complete", inactive reply with
        // empty url and title.
        if (tabControl.tabCount() == 0 || tab?.type() != Tab.TabType.WEB_TAB) {
            val result = JSONObject()
            result.put("id", tabId.toString())
            result.put("url", "")
            result.put("status", "complete")
            result.put("title", "")
            result.put("windowId", "default")
            result.put("active", false)
            RfLogger.d("JSRoboFormEngine", "Respond to bg $result")
            return result
        }
        val url = tab.pageUrl()
        val active: Boolean = tabControl.currentTabId() == tabId

        val status = if (tab.isLoading()) "loading" else "complete"
        val title = tab.title()

        val result = JSONObject()
        result.put("id", tabId.toString())
        result.put("url", url)
        result.put("status", status)
        result.put("title", title)
        result.put("windowId", "default")
        result.put("active", active)
        RfLogger.d("JSRoboFormEngine", "Respond to bg $result")

        return result
    }

    private fun getActiveTab() : JSONObject {
        val result = JSONObject()
        // Returns an empty object when there is no current tab.
        if (tabControl.tabCount() == 0 || !tabControl.hasCurrentTab()) return result
        result.put("id", tabControl.currentTab().id().toString())
        result.put("url", tabControl.currentTab().url())
        result.put("status", if (tabControl.currentTab().isLoading()) "loading" else "complete")
        result.put("title", tabControl.currentTab().title())
        result.put("windowId", "default")
        result.put("active", true)
        // Reports a fixed 1024 by 1024 size.
        result.put("width", 1024)
        result.put("height", 1024)
        return result
    }

    private fun getActiveWindowsTabIds() : JSONObject {

        val result = JSONObject()
        result.put("hasData", true)

        // Only web tabs are listed, with ids as strings.
        val tabIds = tabControl.tabs()
            .filter { it.type() == Tab.TabType.WEB_TAB }
            .map { it.id().toString() }
            .toTypedArray()

        result.put("tabIdArray", JSONArray(tabIds))

        return result
    }

    internal fun createJsonFunctionCallScript(func: String, data: Any): String {
        val jsonFunc = JSONObject.quote(func)
        val jsonData = JSONObject.quote(data.toString())
        // Both the name and the data are quoted, so any text becomes a JS string literal.
        // data.toString() must produce JSON text for JSON.parse. For example, "CallCommand" with
        // {"a":1} gives window["CallCommand"](JSON.parse("{\"a\":1}"));
        val callFunction = "window[$jsonFunc](JSON.parse($jsonData));"
        val script: String = getWrappedScript(callFunction)
        return script
    }

    internal fun logAndComplete(e: Throwable, cont: CompletableDeferred<Boolean>) {
        RfLogger.err("JSRoboFormEngine", e)
        // Completes with false so an awaiting caller resumes with failure and does not hang.
        cont.complete(false)
    }

    private fun onAutoSave(args: JSONObject, webView: RFWebView, tabId: Long) {
        // The form comparison and save setup run on the WebView's thread.
        webView.post {
            val fillerUtils = FillerUtils()
            val formDataStr = args.toString()
            val gotoUrl = args.optString("m_goto_url", "")
            val matchUrl = args.optString("m_match_url", "")
            val title = args.optString("title", "")

            RfLogger.d(
                "JSRoboFormEngine",
                "onAutoSave: gotoUrl = $gotoUrl,\n matchUrl = $matchUrl,\n title = $title  "
            )

            fillerUtils.prepare(formDataStr, gotoUrl, matchUrl, title, "", FileType.PASSCARD.value(), true)
            // Nothing is saved when the prepared content is empty or the form has no fields.
            if (fillerUtils.content().length() == 0)
                return@post

            val mFields = args.getJSONArray("m_fields")
            if (mFields.length() == 0)
                return@post

            val tab = tabControl.tabs().find { it.id() == tabId }
            var formSessionFilled = tab?.formFiller()

            // With no filled form session or no stored passcard, the page is always saved.
            var needUpdate = formSessionFilled?.passcardData() == null
            // An update is also needed when both match URLs are non-empty and differ. An empty URL
            // on either side does not force one.
            if (formSessionFilled?.passcardData()?.matchUrl != matchUrl && matchUrl.isNotEmpty()
                && formSessionFilled?.passcardData()?.matchUrl?.isNotEmpty() == true) {
                needUpdate = true
            }

            if (formSessionFilled?.isFilled() == true &&
                formSessionFilled.passcardData() != null &&
                !needUpdate) {
                for (field in formSessionFilled.passcardData()?.fields ?: listOf()) {
                    if (needUpdate) {
                        break
                    }
                    for (i in 0 until mFields.length()) {
                        val autoSaveField = mFields.getJSONObject(i)
                        // This if has no braces, so the inner if is its body. Only a field matched
                        // by id or name is compared. An empty incoming m_value never counts as a
                        // difference.
                        if (field.id == autoSaveField.optString("m_id", "") ||
                            field.name == autoSaveField.optString("m_name", ""))
                        if (field.value != autoSaveField.optString("m_value", "")
                            && autoSaveField.optString("m_value", "").isNotEmpty()) {
                            RfLogger.d("JSRoboFormEngine", "Found diff : ${field.name}")
                            needUpdate = true
                            // This break only leaves the inner loop. The outer loop stops on its
                            // needUpdate check at the next field.
                            break
                        }
                    }
                }
            }

            if (!needUpdate) {
                RfLogger.d("JSRoboFormEngine", "Fields are the same")
                return@post
            }

            // Creates a slot, if needed, just to run the save, even when the tab has no engine.
            val slot = getOrCreateSlot(tabId)
            slot.scope.launch {
                // A return value of 0 from saveFormPage is treated as failure.
                val hasErrors = fillerUtils.saveFormPage(formDataStr, gotoUrl, args) == 0L
                if (hasErrors) {
                    RfLogger.d("JSRoboFormEngine", "Save form page Error")
                } else  {
                    // Recent tabs are refreshed on the WebView's thread.
                    webView.post { RFlib.UpdateRecentTabs() }
                }
            }
        }
    }

    companion object {

        // Wraps a JS snippet with the message-bus bridge that defines
        // window.CallCommand and its helpers.
        internal fun getWrappedScript(jsScript: String): String {
            // Everything runs inside an IIFE, so the const helpers stay local while
            // window.CallCommand is set globally. jsScript is appended last, so it runs after
            // msgBus and the bridge exist.
            val scripts =
                "(() => {" +
                "const jsEvents = ['BrowserActionClicked', 'OnTabWebViewCreated', 'UpdateBrowserActionIconPrivate', 'WebViewPageFinished', 'WebViewPageStarted', 'OnWebViewResumed']," +
                "jsGlobalWindowCommands = ['WebViewPageStarted', 'OnWebViewResumed', 'OnTabWebViewCreated']," +
                "jsEventBus = new Channel(),";
            val scripts1 = scripts + "jsEvent = (eventData) => eventData != null && jsEvents.includes(eventData.command_body?.command);";
            val scripts2 = scripts1 + "jsEventBus.Register((eventData) => {var payload = { command: eventData.command_body.command, tab_id: eventData.command_tab_id, data: eventData.command_body};var params = JSON.stringify(payload);AndroidOS.finishAppInit(params);if (jsEvent(eventData) && JSON.stringify(resourcesForInjection[payload.command]) !== undefined) {var injectScript = JSON.stringify(resourcesForInjection[payload.command]);AndroidOS.finishAppInit(\"injectScriptForJs\" + \":\" + injectScript + \":\" + payload.tab_id);}})," +
                "window.CallCommand = (command_obj) => {if (command_obj.command !== undefined) {jsPass = true;command_obj = JSON.stringify(command_obj);}sendBrowserResponse(command_obj);if (jsEvents.includes(command_obj.command_name) && !jsPass) {if (jsGlobalWindowCommands.includes(command_obj.command_name)) {command_obj.tab_id = 0;}jsEventBus.Send(JSON.stringify({command_body: command_obj,command_tab_id: command_obj.tab_id + ''}))} else {return new Promise((resolve, reject) => { msgBus.Request(command_obj, (response) => {resolve(response);})});}}," +
                "sendBrowserResponse = (command_obj) => {let webData = null;try {if (typeof command_obj !== 'string') {command_obj = JSON.stringify(command_obj);}webData = JSON.parse(command_obj);const responseType = getJSCommandResponseType(command_obj),isFormCommand = responseType instanceof Object && responseType.formSessionId >= 0;if (isFormCommand) {if (responseType.hasOwnProperty('context') && responseType.context instanceof Array) {responseType.context = JSON.stringify(responseType.context);}const callback = getJSTabFormSessionCallback(responseType.formSessionId),jsPayload = JSON.stringify({callback: callback, data: webData});if (command_obj?.exception_text) {AndroidOS.onBrowserFormFilled('ERROR');return;}AndroidOS.onBrowserFormFilled(jsPayload + ':' + responseType.context);}} catch (error) {if (command_obj?.exception_text) {AndroidOS.onBrowserError(command_obj?.exception_text, webData?.command_name, webData?.command_tab_id);}AndroidOS.onBrowserFormFilled('ERROR');}}," +
            "getJSTabFormSessionCallback = (formSessionId) => {let sessionCallback = '';if (formSessionId !== null && formSessionId !== undefined && typeof RFEvents !== 'undefined' && RFEvents.tabFormSession && RFEvents.tabFormSession[formSessionId] && RFEvents.tabFormSession[formSessionId].callbackAfterResponse) {sessionCallback = RFEvents.tabFormSession[formSessionId].callbackAfterResponse;}return sessionCallback;}," +
            "getJSCommandResponseType = (msgData) => {if (typeof msgData !== 'string') msgData = JSON.stringify(msgData);const nonFormMsg = /\"search_results\":\"?\"\"/,loginFillMsg = /\"objects\":\"\"\"/,cFillMsg = /\"m_get_page_info\":\"\"\"/,genericSectionsMsg = /\"notes(_v2)?\":\"\"\"|\"911(_v2)?\":\"\"\"|\"im(_v2)?\":\"\"\"|\"socials(_v2)?\":\"\"\"|\"payments(_v2)?\":\"\"\"/;if (nonFormMsg.test(msgData)) {return 'NonFormMsg';}if (loginFillMsg.test(msgData)) {return { pageParams: true };}if (cFillMsg.test(msgData)) {const formSessionRegexp = /\"m_form_session_id\":(\"?\\d+\"?)/g,formSessionId = formSessionRegexp.exec(msgData),context = getContextFromPageParams(msgData);return { pageParams: true, formSessionId: formSessionId[1] && !isNaN(parseInt(formSessionId[1])) ? parseInt(formSessionId[1]) : undefined, context: context };}if (genericSectionsMsg.test(msgData)) {return { genericFillSections: true };}return { sendDialogMsg: true };}," +
            "getContextFromPageParams = (data) => {if (/search_results/.test(data)) {return ['failed_generate_pcard'];}if (/objects/.test(data)) {return ['show_sublogin'];}if (/notes/.test(data)) {return ['noteForm'];}if (/911/.test(data)) {return ['securityForm'];}if (/im/.test(data)) {return ['imForm'];}if (/social/.test(data)) {return ['SocialsForm'];}if (/payments/.test(data)) {return ['CCardForm'];}return;}," +
            "removeTab = (instanceId) => {delete listOfInstances[instanceId];}," +
            "listOfInstances = [];" +
            "const msgBus = {next_instance_id: 0,Register (fn) {this.listener = fn},Send (msg) {if (this.listener) this.listener(JSON.stringify(msg))},Request (sData, callback) {const instanceId = msgBus.next_instance_id++;listOfInstances[instanceId] = callback;msgBus.Send({sdata: JSON.stringify(sData),msginstid: instanceId})},Respond (answer) {if (!answer || typeof answer.msginstid === 'undefined' || typeof answer.adata === 'undefined') {return};if (listOfInstances[answer.msginstid]) listOfInstances[answer.msginstid](JSON.stringify(answer.adata));removeTab(answer.msginstid);}};if (typeof OnComplete == 'function') OnComplete(msgBus);" +
            jsScript + "})();"

            return scripts2
        }
    }
}

package com.evvitia.roboform.jscore

import androidx.lifecycle.c0_2
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.jscore.models.CallCommand
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.web.TabControl
import g1.w_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

class JSRoboFormEngine(
    val tabControl: TabControl,
    val restrictionManager: RestrictionManager,
    val fileSystemProvider: FileSystemProvider,
    private val isInPageUiShownMap: w_2<Long, Boolean>,
    val haveIdentityLiveData: c0_2<Boolean>,
    val identityTypesLiveData: c0_2<List<Int>>,
) {

    var isBubbleOpen: Boolean = false
        private set

    fun fillForms(path: String, fillerJSONData: String, tabId: Long) {
        val callCommand = CallCommand(tabId, "FillSubmit", "path", path)
        // args is a one-element array holding the filler data as a raw string, not parsed JSON.
        callCommand.put(
            "args",
            JSONArray().put(fillerJSONData),
        )

        sendFillEvent(
            tabId,
            callCommand,
        )

        RfLogger.d(
            "JSRoboFormEngine",
            "fillForms<:",
        )
    }

    fun goFillForms(path: String, fillerJSONData: String, tabId: Long) {
        val callCommand = CallCommand(tabId, "GoFillSubmit", "path", path)
        callCommand.put(
            "args",
            JSONArray().put(fillerJSONData),
        )

        sendFillEvent(
            tabId,
            callCommand,
        )

        RfLogger.d(
            "JSRoboFormEngine",
            "fillForms<:",
        )
    }

    fun isInPageUiShown(tabId: Long): Boolean {
        // Tabs with no entry in the map count as not showing in-page UI.
        return isInPageUiShownMap[tabId] ?: false
    }

    fun fillOtpInForms(tabId: Long, oneTimeCode: String) {
        sendFillEvent(
            tabId,
            CallCommand(tabId, "FillOtp", "oneTimeCode", oneTimeCode),
        )
        RfLogger.d(
            "JSRoboFormEngine",
            "fillForms<: FillOtp",
        )
    }

    fun notifyContentScriptLoaded(tabId: Long) {
        // Work runs in this tab's slot scope; every Throwable, including from checkIfReady, is
        // logged rather than propagated.
        getOrCreateSlot(tabId).scope.launch {
            try {
                val engine = checkIfReady(tabId)
                val command = CallCommand(
                    tabId = tabId,
                    methodName = "web_tab_loaded",
                )
                engine.evaluateScript(
                    createJsonFunctionCallScript(
                        "RfMessageFromNative",
                        command,
                    ),
                )
                // The holder starts as an empty string so the main-thread block can write the URI
                // back; if it is still null or empty afterwards, nothing more is sent for this
                // tab.
                val baseUriRef = Ref.ObjectRef<String>()
                baseUriRef.element = ""
                // The base URI is read on the main thread
                withContext(Dispatchers.Main) {
                    loadBaseUri(baseUriRef, tabId)
                }
                if (baseUriRef.element.isNullOrEmpty()) {
                    return@launch
                }
                // JSONObject.quote turns the URI into an escaped, quoted JS string literal, so
                // quotes or backslashes in it cannot break the assignment.
                engine.evaluateScript(
                    getWrappedScript(
                        "window.android_extension_baseURI = ${JSONObject.quote(baseUriRef.element)};",
                    ),
                )
            } catch (e: Throwable) {
                RfLogger.d(
                    "JSRoboFormEngine",
                    "notifyContentScriptLoaded tabId $tabId",
                )
                RfLogger.logError(
                    "JSRoboFormEngine",
                    e,
                )
            }
        }
    }

    fun notifyWebViewPaused(tabId: Long) {
        getOrCreateSlot(tabId).scope.launch {
            try {
                val engine = checkIfReady(tabId)
                engine.evaluateScript(
                    createJsonFunctionCallScript(
                        "CallCommand",
                        CallCommand(
                            tabId = tabId,
                            methodName = "NativeDisconnect",
                        ),
                    ),
                )
            } catch (e: Throwable) {
                RfLogger.d(
                    "JSRoboFormEngine",
                    "notifyWebViewPaused tabId $tabId",
                )
                RfLogger.logError(
                    "JSRoboFormEngine",
                    e,
                )
            }
        }
    }

    fun notifyWebViewResumed(tabId: Long, url: String?) {
        getOrCreateSlot(tabId).scope.launch {
            try {
                val engine = checkIfReady(tabId)
                engine.evaluateScript(
                    createJsonFunctionCallScript(
                        "CallCommand",
                        CallCommand(
                            tabId = tabId,
                            methodName = "NativeConnect",
                        ),
                    ),
                )
                // NativeConnect is sent before web_tab_activated, mirroring the NativeDisconnect
                // sent on pause.
                engine.evaluateScript(
                    createJsonFunctionCallScript(
                        "RfMessageFromNative",
                        CallCommand(
                            tabId = tabId,
                            methodName = "web_tab_activated",
                        ),
                    ),
                )
            } catch (e: Throwable) {
                RfLogger.d(
                    "JSRoboFormEngine",
                    "notifyWebViewResumed tabId $tabId url $url",
                )
                RfLogger.logError(
                    "JSRoboFormEngine",
                    e,
                )
            }
        }
    }

    fun postMessageToBG(message: String) {
        // Uses the slot of whichever tab is current when called, and checkIfReady takes no tab id
        // here.
        getOrCreateSlot(tabControl.getCurrentTabId()).scope.launch {
            try {
                val engine = checkIfReady()
                RfLogger.d(
                    "JSRoboFormEngine",
                    "Called post message to Bg with arg $message",
                )
                // Passes the message to the background handler and returns its synchronous response
                val sb = StringBuilder()
                sb.append("var callResult = undefined;")
                sb.append("Object(window['")
                sb.append("RfMessageFromContext")
                sb.append("'])(")
                sb.append("JSON.parse(")
                // The message is quoted into a JS string literal and then re-parsed by JSON.parse,
                // so the handler gets an object, not text.
                sb.append(JSONObject.quote(message))
                sb.append("),")
                sb.append(" undefined,")
                // callResult is only filled if the handler calls back before the return below;
                // otherwise the script returns undefined.
                sb.append(" function(response){")
                sb.append("callResult = response;");
                sb.append("});")
                sb.append("return callResult;");

                engine.evaluateScript(
                    getWrappedScript(
                        sb.toString()
                    )
                )
                // Runs only after the script evaluated without throwing; any failure skips it and
                // is logged in the catch.
                checkInPageUiVisibility(message)

            } catch (e: Throwable) {
                RfLogger.d(
                    "JSRoboFormEngine",
                    "postMessageToBG $message",
                )
                RfLogger.logError(
                    "JSRoboFormEngine",
                    e,
                )
            }
        }
    }
}

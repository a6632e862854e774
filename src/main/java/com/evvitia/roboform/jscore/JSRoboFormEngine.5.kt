package com.evvitia.roboform.jscore

import com.evvitia.roboform.jscore.EngineLruCache
import com.google.gson.Gson
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData
import com.evvitia.roboform.jscore.models.CallCommand
import com.evvitia.roboform.jscore.models.PasskeySelectionResult
import com.evvitia.roboform.web.TabControl
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Forwards native events into the per-tab JS engine. Each call launches in the tab's slot scope
 * and returns before the script runs. Most calls log failures instead of throwing.
 */
class JSRoboFormEngine {
    private val TAG = "JSRoboFormEngine"

    val isInPageUiShownMap: EngineLruCache =
        EngineLruCache()

    private val tabControl: TabControl = TabBrowserHolder.getTabControlInstance()

    private var isBubbleOpen = false

    fun postResponseToBG(responseObj: JSONObject) {
        // This targets whichever tab is current when the call is made, not a tab passed in by the
        // caller.
        getOrCreateSlot(tabControl.getCurrentTabId()).scope.launch {
            try {
                val engine = checkIfReady()

                RfLogger.log(TAG, "Called response to Bg with arg " + responseObj)

                // quote() turns the JSON text into a JS string literal, which JSON.parse turns
                // back into an object, so quotes and newlines in the payload can't break the
                // script. For example, {"a":"b"} becomes "{\"a\":\"b\"}".
                val arg = JSONObject.quote(responseObj.toString())
                val script =
                    "Object(window['RfSendToBG'])(JSON.parse($arg));"
                val wrappedScript = getWrappedScript(script)

                engine.evaluateScript(wrappedScript)
            } catch (th: Throwable) {
                RfLogger.log(TAG, "postResponseToBG  $responseObj")
                RfLogger.logError(TAG, th)
            }
        }
    }

    fun removeTab(tabId: Long) {
        // This entry is dropped at once, before the launched work runs.
        isInPageUiShownMap.remove(tabId)
        getOrCreateSlot(tabId).scope.launch {
            try {
                val engine = checkIfReady(tabId)
                val callCommand = CallCommand(tabId, "web_tab_removed")

                val script = createJsonFunctionCallScript(
                    "RfMessageFromNative",
                    callCommand
                )
                engine.evaluateScript(script)
            } catch (th: Throwable) {
                RfLogger.log(TAG, "removeTab tabId $tabId")
                RfLogger.logError(TAG, th)
            } finally {
                // This runs in finally, so the tab's environment is cleared even when the engine
                // is not ready or the script throws.
                clearEnv(tabId)
            }
        }
    }


    fun reportAnIssue() {
        val tabId = tabControl.getCurrentTabId()
        getOrCreateSlot(tabId).scope.launch {
            RfLogger.log(TAG, "reportAnIssue>")
            val engine = checkIfReady(tabId)
            val callCommand = CallCommand(tabId, "ReportAnIssue")
            val script = createJsonFunctionCallScript(
                "CallCommand",
                callCommand
            )
            engine.evaluateScript(script)
            RfLogger.log(TAG, "reportAnIssue<")
        }
    }

    fun saveForms(tabId: Long) {
        getOrCreateSlot(tabId).scope.launch {
            try {
                val engine = checkIfReady(tabId)

                val callCommand = CallCommand(tabId, "SaveFormsInWindow")

                val script = createJsonFunctionCallScript(
                    "CallCommand",
                    callCommand
                )
                engine.evaluateScript(script)
            } catch (th: Throwable) {
                RfLogger.log(TAG, "saveForms tabId $tabId")
                RfLogger.logError(TAG, th)
            }
        }
    }

    fun setBubbleOpen(isBubbleOpen: Boolean) {
        this.isBubbleOpen = isBubbleOpen
    }

    fun setPasskeyRequestResult(data: PasskeyStoredData?, tabId: Long) {
        getOrCreateSlot(tabId).scope.launch {
            try {
                val engine = checkIfReady(tabId)

                val gson = Gson()

                // A null result sends nothing to the page, though readiness has already been
                // awaited.
                data ?: return@launch

                val resultString = gson.toJson(
                    PasskeySelectionResult(data, true, true),
                    PasskeySelectionResult::class.java
                )

                // The serialized selection travels under the key "selected_passkey".
                val callCommand = CallCommand(tabId, "PasskeyResult", "selected_passkey", resultString)

                val script = createJsonFunctionCallScript("CallCommand", callCommand)

                engine.evaluateScript(script)

                // The serialized passkey is credential data and is not written to the log
                RfLogger.log(TAG, "setPasskeyRequestResult<")

            } catch (th: Throwable) {
                RfLogger.log(TAG, "setPasskeyRequestResult tabId $tabId")
                RfLogger.logError(TAG, th)
            }
        }
    }

    fun setSavePasskeyResult(result: Boolean, tabId: Long) {
        getOrCreateSlot(tabId).scope.launch {
            try {
                val engine = checkIfReady(tabId)

                val callCommand = CallCommand(tabId, "SavePasskeyResult", "passkey_saved", result)

                val script = createJsonFunctionCallScript(
                    "CallCommand",
                    callCommand
                )

                engine.evaluateScript(script)

                RfLogger.log(TAG, "setSavePasskeyResult $result<")


            } catch (th: Throwable) {
                RfLogger.log(TAG, "setSavePasskeyResult tabId $tabId")
                RfLogger.logError(TAG, th)
            }
        }
    }

}

/*
 * Tries to create a blocking passcard for a URL and shows an error toast on the main thread if
 * that fails. It then asks the tab's JS engine to refresh its in-page UI. Errors from either step
 * are logged, not rethrown.
 */
package com.evvitia.roboform.jscore

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.jscore.models.CallCommand
import com.evvitia.roboform.web.RFWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import res.RString
import ui.ToastUtils

private suspend fun proxyCall(
    url: String,
    tabId: Long,
    engine: JSRoboFormEngine,
    webView: RFWebView,
) {
    try {
        try {
            // A false result shows the toast. An exception skips the toast but still runs the
            // refresh before the outer catch logs it.
            if (!RFlib.CreateBlockingPasscard(url, true, false)) {
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(webView.context, RString.error_remove_blocking_domain)
                }
            }
        } finally {
            // The in-page UI is refreshed whether or not the blocking passcard was created
            val command = CallCommand(tabId, "UpdateInpageUI")
            val jsEngine = engine.checkIfReady(tabId)
            val funcStr = engine.createJsonFunctionCallScript("CallCommand", command)
            jsEngine.evaluateScript(funcStr)
        }
    } catch (e: Exception) {
        RfLogger.error("JSRoboFormEngine", e)
    }
}

/*
 * Shows a login tip in a web view through its page callbacks. One overload passes a prepared tip
 * straight through. The other builds the tip from a passcard file by running FrcTool on the loaded
 * passcard and taking the text of the first login-tip item.
 */
package com.evvitia.roboform.jscore

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.web.RFWebView
import dev.tornelor.common.contextprovider.AndroidContext
import frc.FrcTool
import frcitems.LoginTipAction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "JSRoboFormEngine"

private suspend fun JSRoboFormEngine.reactOnFrc(webView: RFWebView, loginTip: Ref.ObjectRef<String>) {
    // Without attached callbacks there is nowhere to show the tip, so it returns.
    val cb = webView.webPageCallbacks ?: return

    cb.showLoginTip(loginTip.element)
}

// Looks up the login tip of the passcard at the given path and shows it on the main thread.
internal suspend fun CoroutineScope.reactOnFrc(
    path: String?,
    webView: RFWebView
) {
    // The tip stays empty, and nothing is shown, for a null or empty path, a missing file item or
    // no login-tip item.
    var tip = ""
    if (!path.isNullOrEmpty()) {
        val passCard = PasscardDataCommon.load(path) as PasscardData
        passCard.setPassword("")
        FileItem.findItem(path, SibErrorInfo())?.let { fi ->
            val frcTool = FrcTool(webView.context ?: AndroidContext.o(), fi)
            val rObj = frcTool.buildItems(passCard, false)
            val loginTipScriptObj = rObj.firstOrNull { it.action is LoginTipAction }
            tip = loginTipScriptObj?.text ?: ""
        }
    }
    RfLogger.debug(TAG, "reactOnFRC: path=$path loginTip=$tip")
    if (tip.length > 0) {
        withContext(Dispatchers.Main) {
            webView.webPageCallbacks?.showLoginTip(tip)
        }
    }
}

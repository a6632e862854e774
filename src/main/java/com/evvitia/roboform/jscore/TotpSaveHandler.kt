/*
 * Offers TOTP entries for saving through the web page view model and reports the user's outcome
 * back to the script engine. saveTotpData takes JSON arguments from the script, while
 * saveTotpParameters builds the entry from parsed TOTP parameters. Both hand a callback to
 * offerSaveTotp that calls setSaveTotpResult with the original command id. webPageViewModel must
 * be set before either save method runs.
 */
package com.evvitia.roboform.jscore

import com.google.gson.Gson
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.jscore.models.CallCommand
import com.evvitia.roboform.jscore.models.TotpSaveData
import com.evvitia.roboform.jsruntime.JsEngine
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class TotpSaveHandler(private val jsCoroutineScope: CoroutineScope) {

    lateinit var webPageViewModel: WebPageViewModel

    var jsEngine: JsEngine? = null

    companion object

    /**
     * Indexes 3 and 4 must hold JSON strings; a missing index makes getString throw, and a literal
     * "null" makes the !! below throw.
     */
    fun saveTotpData(args: JSONArray, commandId: Long): JSONObject {
        val totpData = args.getString(3)
        val matchKeywords = args.getString(4)

        val dataObj = Gson().fromJson(totpData, TotpSaveData::class.java)
        val matchedKeywords = Gson().fromJson(matchKeywords, Array<String>::class.java)

        val responseObj = JSONObject()

        webPageViewModel.offerSaveTotp(dataObj!!, matchedKeywords!!.toList()) { flag: Boolean ->
            setSaveTotpResult(flag, commandId)
        }

        // Returned before the callback fires, so true only means the offer was made, not that it
        // was saved.
        responseObj.put("positive_result", true)
        return responseObj
    }

    fun saveTotpParameters(displayStr: String?, totp: TotpParameters, matched: List<String>, commandId: Long): Boolean {
        val displayName = displayStr ?: ""

        // Fall back to the name when no issuer is set
        val issuer = totp.issuer.ifEmpty { totp.name }

        // For displayStr "a", secret S, digits 6, period 30, algorithm SHA1 this yields
        // "a?secret=S&digits=6&period=30&algorithm=SHA1". A null displayStr gives an empty URL and
        // display name.
        val urlStr = if (displayStr != null) {
            val urlBuilder = StringBuilder(displayStr).append("?")
            urlBuilder.append("secret=").append(totp.secret).append("&")
            urlBuilder.append("digits=").append(totp.digits).append("&")
            urlBuilder.append("period=").append(totp.period).append("&")
            urlBuilder.append("algorithm=").append(totp.algorithm).append("&")
            urlBuilder.toString().removeSuffix("&")
        } else ""

        val totpData = TotpSaveData(issuer, totp.account, urlStr, displayName)

        webPageViewModel.offerSaveTotp(totpData, matched) { flag: Boolean ->
            setSaveTotpResult(flag, commandId)
        }

        return true
    }

    fun setSaveTotpResult(isSuccess: Boolean, commandId: Long) {
        jsCoroutineScope.launch {
            // Short pause before reporting the result back to the script
            delay(50)
            val command = CallCommand(commandId, "SaveTotpResult", "totp_saved", isSuccess)
            // If jsEngine is null, no script is run, but the debug line is still logged.
            jsEngine?.evaluateScript(JSRoboFormEngine.getWrappedScript("window[\'CallCommand\'](${command});"))
            RfLogger.logDebug("JSRoboFormEngine", "setSaveTotpResult ${isSuccess}<")
        }
    }
}

package com.evvitia.roboform.jscore

import com.google.gson.Gson
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.jscore.models.TotpSaveData
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * The scripts' "OnSaveTOTPKey" message: an authenticator key found on the page (args[3], the
 * TotpSaveData JSON) is offered to the user to save into a login, through the page's view model.
 */
class TotpHandler(private val jsEngine: JSRoboFormEngine?) {

    private var webPageViewModel: WebPageViewModel? = null

    fun setWebPageViewModel(viewModel: WebPageViewModel) {
        webPageViewModel = viewModel
    }

    fun onSaveTOTPKey(args: JSONArray, requestId: Long): JSONObject {
        RfLogger.info("TotpHandler", "onSaveTOTPKey: $requestId")
        val jo = JSONObject()
        val text = if (args.length() > 3 && !args.isNull(3)) args.get(3).toString() else ""
        val data = try {
            Gson().fromJson(text, TotpSaveData::class.java)
        } catch (e: Exception) {
            RfLogger.error("TotpHandler", "onSaveTOTPKey: bad data", e)
            null
        }
        val viewModel = webPageViewModel
        // Without a key or a page to ask on, nothing is shown.
        if (data == null || data.totpKey.isEmpty() || viewModel == null) {
            jo.put("positive_result", false)
            return jo
        }
        viewModel.showSaveTotpDialog(data, listOf(data.totpKey), null)
        jo.put("positive_result", true)
        return jo
    }
}

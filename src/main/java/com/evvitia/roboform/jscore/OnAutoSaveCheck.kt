/*
 * Decides whether a submitted form should lead to auto-save. It stops on URLs the user excluded
 * from auto-save or when the native analysis returns a negative result; otherwise it hands the URL
 * and the raw form string to the page callbacks.
 */
package com.evvitia.roboform.jscore

import android.os.Bundle
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.DataStore
import com.evvitia.roboform.util.FillerUtils
import com.evvitia.roboform.web.RFWebView
import com.evvitia.roboform.web.UrlUtils
import org.json.JSONObject

private suspend fun JSRoboFormEngine.onAutoSaveCheck(
    webView: RFWebView,
    gotoUrl: String,
    fillerUtils: FillerUtils,
    formData: JSONObject,
    formDataStr: String,
) {
    val context = webView.context
    // A web view with no context gives an empty exclusion set, so no URL is excluded.
    val noAutosaveUrls = context?.let { c -> DataStore.fetchNoAutoSaveOnUrls(c) } ?: emptySet()
    if (UrlUtils.isNoAutoSaveUrl(noAutosaveUrls, gotoUrl)) {
        return
    }
    val errorInfo = SibErrorInfo()
    val analyze = RFlib.AnalyzeAutosave(fillerUtils, errorInfo)
    // Negative results stop here, while 0 and 1 both continue to the callback.
    if (analyze < 0) {
        return
    }
    val params = Bundle()
    params.putString("com.roboform.extra.FORM_DATA", formData.toString())
    if (analyze == 1) { //  1 -> Overwrite existing pass card
        params.putString("com.roboform.extra.FILENAME", fillerUtils.fileName)
        params.putBoolean("com.roboform.extra.OVERWRITE", true)
    }

    webView.webPageCallbacks?.onAutoSave(gotoUrl, formDataStr)
}

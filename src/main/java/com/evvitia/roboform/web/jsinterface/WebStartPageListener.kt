/*
 * Bridges start-page requests from JavaScript to StartPageNativelib and sends the answers back to
 * the page. Each call parses s as JSON and reads data.request and data.response. It passes the
 * request to the native handler, and when the handler returns a non-empty envelope, it wraps the
 * response name and the envelope into a message. That message is loaded as a javascript: URL that
 * calls OnMessageFromBG on the view's thread. Failures are only logged.
 */
package com.evvitia.roboform.web.jsinterface

import android.webkit.JavascriptInterface

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.web.RFWebView

class WebStartPageListener(private val webView: RFWebView) {

    private val startPageLib = StartPageNativelib()
    private val requestChannel = "RfStartpageToExtension" + Math.random()
    private val responseChannel = "RfExtensionToStartpage" + Math.random()

    @JavascriptInterface
    operator fun invoke(eventName: String, s: String?) {
        Tracer.logDebug("WebStartPageListener", s)
        // A null s is ignored and nothing is sent back.
        if (s != null) {
            try {
                val jsRequest = JsonParser().parse(s).asJsonObject
                val errorInfo = SibErrorInfo()
                // Both fields must be strings inside the "data" object; otherwise these calls
                // throw and the catch below logs the error.
                val request = jsRequest.get("data").asJsonObject.get("request").asString
                val response = jsRequest.get("data").asJsonObject.get("response").asString

                val envelope = startPageLib.handleRequest(request, errorInfo)

                Tracer.logDebug("WebStartPageListener", envelope)

                // An empty envelope counts as failure: errorInfo's message is logged and the page
                // gets no reply.
                if (envelope.length == 0) {
                    Tracer.logError("WebStartPageListener", errorInfo.errorMessage)
                    return
                }

                val responseData = JsonObject()
                responseData.addProperty("response", response)
                responseData.addProperty("params", envelope)
                val responseRequest = JsonObject()
                responseRequest.addProperty("name", "RfStartPage_Response")
                // "data" holds the inner object as a JSON string rather than a nested object, so
                // the page receives it serialized twice.
                responseRequest.addProperty("data", responseData.toString())
                // % is escaped to %25 so that URL decoding of the javascript: URL gives back the
                // original text; for example, "50%" is sent as "50%25".
                val mainJS = "javascript:(function(){OnMessageFromBG({\"name\":\"CallStartPage\", \"data\":" + responseRequest.toString().replace("%", "%25") + "})})()"
                // loadUrl is posted because this method runs on the JavaScript bridge thread, not
                // on the view's thread.
                webView.post(object : Runnable {
                    override fun run() {
                        webView.loadUrl(mainJS)
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                Tracer.logError("WebStartPageListener", e.message)
            }
        }

    }

    companion object
}

/*
 * Carries the context of one autofill request: WebView or not, package, URL, TOTP filling and
 * manual triggering. It converts this to and from a JSON string so it can travel in intent extras.
 */
package com.evvitia.roboform.autofillservice.data

import androidx.annotation.Keep
import org.json.JSONObject
import java.io.Serializable

@Keep
data class AutofillCachedData(
    val isWebView: Boolean,
    val pkgName: String,
    val url: String,
    val fillTotp: Boolean = false,
    /** The user asked for this fill (FillRequest.FLAG_MANUAL_REQUEST), not the system. */
    val requestedManuallyByUser: Boolean = false
) : Serializable {

    fun isRequestedManuallyByUser(): Boolean = requestedManuallyByUser

    companion object {
        private const val TAG = "AutofillCachedData"

        /** The data as a JSON string, for intent extras ("url_request", "url_data"). */
        @JvmStatic
        fun serialize(data: AutofillCachedData): String =
                JSONObject()
                        .put("isWebView", data.isWebView)
                        .put("pkgName", data.pkgName)
                        .put("url", data.url)
                        .put("fillTotp", data.fillTotp)
                        .put("requestedManuallyByUser", data.requestedManuallyByUser)
                        .toString()

        /** Reads back what [serialize] wrote. */
        @JvmStatic
        fun fromJson(json: String): AutofillCachedData {
            // Invalid JSON makes this constructor throw.
            val o = JSONObject(json)
            // Missing keys fall back to false or an empty string instead of throwing. For example,
            // JSON without fillTotp or requestedManuallyByUser still yields an object with both
            // set to false.
            return AutofillCachedData(
                    o.optBoolean("isWebView", false),
                    o.optString("pkgName", ""),
                    o.optString("url", ""),
                    o.optBoolean("fillTotp", false),
                    o.optBoolean("requestedManuallyByUser", false))
        }
    }
}

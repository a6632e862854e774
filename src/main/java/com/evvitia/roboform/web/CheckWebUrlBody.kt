/*
 * Classifies a download link, given an optional Content-Disposition, and returns a
 * HarmfulFileCheck.CheckResult. Trusted hosts return SAFE without caching, and non-whitelisted
 * URLs that match ad interception give BLOCK_BY_POLICY. Otherwise a file name is guessed, refined
 * by a HEAD request when online, and checked for a double extension. Any earlier state that
 * findStateByUrl has for the URL is then combined with the extension verdict, and the result is
 * cached.
 */
package com.evvitia.roboform.web

import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.settings.adblock.WhitelistHelper
import com.evvitia.roboform.web.webviewclients.RfWebViewClientHelper
import hosts.TrustedHosts
import com.evvitia.roboform.util.FileTypeHelper
import network.NetworkUtils
import okhttp3.Request

/**
 * Any failure, including one from the trust, whitelist or ad checks, is logged and yields SAFE.
 */
internal suspend fun checkWebUrlBody(url: String, contentDisposition: String?): HarmfulFileCheck.CheckResult {
    return try {
        val uri = Uri.parse(url)
        val host = uri.host.orEmpty()
        if (!TrustedHosts.isTrustedHost(host)) {
            if (!WhitelistHelper.isDomainWhitelisted(url) &&
                RfWebViewClientHelper.shouldInterceptAd(url)
            ) {
                return HarmfulFileCheck.CheckResult(url, HarmfulFileCheck.CheckState.BLOCK_BY_POLICY)
            }

            // Without a header value, the name is guessed from the URL alone.
            var disposition = contentDisposition ?: UrlUtils.guessFileName(url, null, null)
            var fileExtension: String? = null

            // The HEAD request is tried only when online and UrlUtils.isHttpUrl accepts the URL;
            // otherwise the check relies only on the guessed name.
            if (NetworkUtils.isOnline() && UrlUtils.isHttpUrl(url)) {
                // Ask the server for the real file name and content type
                try {
                    val request = Request.Builder()
                        .url(url)
                        .head()
                        .build()
                    // use closes the response. The block yields the Content-Type without its
                    // parameters, so "application/pdf; charset=x" becomes "application/pdf". It
                    // yields null for an unsuccessful status or a missing header.
                    fileExtension = FirebasePerfOkHttpClient.execute(HarmfulFileCheck.getHttpClient().newCall(request)).use { response ->
                        if (response.isSuccessful) {
                            val responseDisposition = response.header("Content-Disposition")
                            val contentType = response.header("Content-Type")
                                ?.substringBefore(";")
                                ?.trim()
                            val realFileName = UrlUtils.guessFileName(
                                url,
                                responseDisposition,
                                contentType
                            )
                            // An empty guess keeps the earlier disposition.
                            if (realFileName.isNotEmpty()) {
                                disposition = realFileName
                            }
                            contentType
                        } else {
                            null
                        }
                    }
                } catch (exception: Exception) {
                    // A failed HEAD request is not fatal; checking continues with the guessed name
                    // and no server content type.
                    RfLogger.logException("HarmfulFileCheck", exception)
                }
            }

            val extension = HarmfulFileCheck.getExtension(disposition)
            // A content type from the server, when there is one, takes precedence over a type
            // guessed from the name.
            val fileExt = fileExtension ?: FileTypeHelper.getMimeType(disposition)

            if (HarmfulFileCheck.hasDoubleExtension(disposition)) {
                return HarmfulFileCheck.cacheResult(
                    HarmfulFileCheck.CheckResult(
                        url,
                        HarmfulFileCheck.CheckState.BLOCK_DOUBLE_EXTENSION
                    )
                )
            }

            // A state recorded earlier for this URL, if any, counts as the content state;
            // otherwise SAFE is used.
            val contentState = HarmfulFileCheck.findStateByUrl(url) ?: HarmfulFileCheck.CheckState.SAFE
            val extensionState = when {
                HarmfulFileCheck.isDangerous(extension, fileExt) -> HarmfulFileCheck.CheckState.DANGER
                HarmfulFileCheck.needsWarning(extension, fileExt) -> HarmfulFileCheck.CheckState.WARNING
                else -> HarmfulFileCheck.CheckState.SAFE
            }

            // The state with the higher ordinal wins, and a tie keeps the extension state.
            val resolvedState = if (contentState.ordinal > extensionState.ordinal) contentState else extensionState

            return HarmfulFileCheck.cacheResult(
                HarmfulFileCheck.CheckResult(
                    url,
                    resolvedState
                )
            )
        }

        HarmfulFileCheck.CheckResult(url, HarmfulFileCheck.CheckState.SAFE)
    } catch (throwable: Throwable) {
        RfLogger.logError("HarmfulFileCheck", "checkWebUrl", throwable)
        HarmfulFileCheck.CheckResult(url, HarmfulFileCheck.CheckState.SAFE)
    }
}

package com.evvitia.roboform.tools.otpmanager

import android.net.Uri
import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import com.evvitia.roboform.web.UrlUtils
import com.evvitia.lib_util.util.logs.RfLogger
import unnamed.MatchesResult

/**
 * Collects candidate domains for an issuer and always reports them through postMatchingResult.
 */
internal class GetTotpMatchesJob(
    private val viewModel: TotpManagerViewModel,
    private val parameters: TotpParameters,
    private val callback: (MatchesResult) -> Unit
) {

    suspend fun run() {
        val urls = ArrayList<String>()
        try {
            // Template hosts and domains take priority. If any are found, the TotpManager lookup
            // is skipped.
            val templates = viewModel.jsTemplates.lookupTemplatesByURL(parameters.issuer)
            templates.forEach { template ->
                val host = android.net.Uri.parse(template.url).host
                if (host != null && host.isNotEmpty()) {
                    urls.add(host)
                }
                urls.addAll(template.domains)
            }
            if (urls.isNotEmpty()) {
                viewModel.postMatchingResult(parameters, urls, callback)
                return
            }
            // A missing manager, or a throw from the lookup (no directory site for the issuer),
            // lands in the catch and leads to the issuer-name fallback.
            val manager = TotpManager.instance
                ?: throw IllegalArgumentException("Context for initialization is NULL")
            manager.loadTwoFactorAuthSite(parameters) { result ->
                viewModel.postMatchingResult(parameters, result, callback)
            }
            // The result came through the lambda, so the fallback is not used.
            return
        } catch (e: Throwable) {
            RfLogger.logException("TotpManagerViewModel", e)
        }

        // Fall back to guessing a domain from the issuer name
        val fallback = LinkedHashSet<String>()
        val lower = parameters.issuer.lowercase()
        // The issuer is tried as-is first, e.g. "github.com". Otherwise spaces are removed and
        // ".com" is added: "Git Hub" becomes "github.com".
        if (lower.isNotEmpty() && UrlUtils.isValidUrl("https://$lower")) {
            fallback.add(lower)
            viewModel.postMatchingResult(parameters, fallback, callback)
            return
        }
        if (lower.isNotEmpty()) {
            val compact = lower.trim().replace("\\s".toRegex(), "").lowercase()
            if (UrlUtils.isValidUrl("https://$compact.com")) {
                val compactDomain = lower.trim().replace("\\s".toRegex(), "").lowercase()
                fallback.add("$compactDomain.com")
            }
        }
        // Still called when the set is empty, for example with an empty issuer.
        viewModel.postMatchingResult(parameters, fallback, callback)
    }
}

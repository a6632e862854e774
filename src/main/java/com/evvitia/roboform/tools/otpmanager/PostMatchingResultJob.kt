/*
 * Turns candidate hosts for a TOTP entry into a domain list, keeps the entries that mention the
 * issuer, looks up matches through the view model and hands everything to the callback.
 */
package com.evvitia.roboform.tools.otpmanager

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import com.evvitia.roboform.web.UrlUtils
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import unnamed.MatchesResult
import com.evvitia.roboform.autofill.tools.StringTool

internal class PostMatchingResultJob(
    private val urls: Collection<String>,
    private val originalParameters: TotpParameters,
    private val resultCallback: (MatchesResult) -> Unit,
    private val viewModel: TotpManagerViewModel
) {

    suspend fun run() {
        val unique = LinkedHashSet<String>()
        try {
            for (host in urls) {
                // Reduces a host to its registrable domain, such as login.example.co.uk to
                // example.co.uk, and skips null, empty or invalid results.
                val domain = PublicSuffixDatabase.get().getEffectiveTldPlusOne(host)
                if (domain != null && domain.isNotEmpty() && UrlUtils.isValidUrl("https://$domain")) {
                    unique.add(domain)
                }
            }
        } catch (e: Throwable) {
            // Registrable-domain lookup is best effort; the original hosts are added below anyway
        }

        // The original hosts follow the derived domains, so the set's insertion order keeps
        // derived domains first and drops duplicates.
        unique.addAll(urls)
        val parameters = originalParameters
        val tokens = StringTool.splitString(parameters.issuer.lowercase(), " ")
        val filtered = ArrayList<String>()
        for (item in unique) {
            for (token in tokens) {
                if (item.contains(token, ignoreCase = true)) {
                    filtered.add(item)
                    break
                }
            }
        }
        // If no entry contains any issuer token, every entry is kept rather than passing on an
        // empty list.
        val results = if (filtered.isEmpty()) unique else filtered
        val domains = results.toList()
        val matches = viewModel.findMatches(results.toList())
        resultCallback(MatchesResult(parameters, domains, matches))
    }
}

package com.evvitia.roboform.web.webviewclients

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import dev.tornelor.common.contextprovider.AndroidContext
import org.json.JSONObject
import unnamed.BlockVerdict
import unnamed.SiteBlockedListener
import unnamed.SiteDetection
import unnamed.StringResourceIds2
import java.util.Locale

/**
 * Tells when a site refused the visit (a geo block or an edge/CDN block page) from a main-frame
 * HTTP error's status and headers, or from the markup of the page that loaded; each finding goes
 * to [listener] with the message for the user (the detector role of the unnamed catch-all of the
 * same name, moved here beside SiteBlockedHelper).
 */
class SiteBlockedDetector(private val listener: SiteBlockedListener) {

    /** The latest finding; detectBlock builds on it. */
    @Volatile
    var latest: SiteDetection? = null
        private set

    private val vendorHeaderPatterns: List<Pair<SiteBlockedHelper.Vendor, Regex>>
    private val vendorBodyPatterns: List<Pair<SiteBlockedHelper.Vendor, Regex>>

    // A match here sets the GEO_BLOCK reason in detectBlock, and its matched text becomes part of
    // a signal. collectSignals also uses it for the generic-block signal.
    private val geoBlockPattern = Regex(
        "(access\\s+denied|you\\s+don't\\s+have\\s+permission|restricted\\s+area|" +
            "unavailable\\s+for\\s+legal\\s+reasons|region\\s+restricted|blocked\\s+in\\s+your\\s+country|" +
            "block\\s+access\\s+from\\s+your\\s+country)",
        RegexOption.IGNORE_CASE
    )

    // Gives a CDN_BLOCK reason only when the geo pattern did not match.
    private val cdnBlockPattern = Regex(
        "(attention\\s+required|error\\s+1020|request\\s+blocked|cf-challenge|cf-captcha|px-captcha|" +
            "sucuri\\s+website\\s+firewall|incapsula\\s+incident\\s+id|<code>\\s*accessdenied\\s*</code>)",
        RegexOption.IGNORE_CASE
    )

    init {
        fun re(pattern: String) = Regex(pattern, RegexOption.IGNORE_CASE)
        // Order matters: onHttpResponse stops at the first match, so a header set that fits
        // several vendors is credited to the earliest entry here.
        vendorHeaderPatterns = listOf(
            SiteBlockedHelper.Vendor.CLOUDFLARE to re("\\b(cf-ray|cf-cache-status|server:\\s*cloudflare)\\b"),
            SiteBlockedHelper.Vendor.AKAMAI to re("\\b(akamai|akamaighost|edgesuite|ak-?\\w+)\\b"),
            SiteBlockedHelper.Vendor.FASTLY to
                re("\\b(fastly|x-served-by|x-timer|via:\\s*1\\.1\\s*varnish|x-cache-hits)\\b"),
            SiteBlockedHelper.Vendor.CLOUDFRONT to re("\\b(cloudfront|x-amz-cf-|server:\\s*cloudfront)\\b"),
            SiteBlockedHelper.Vendor.IMPERVA_INC to re("\\b(incapsula|x-cdn:\\s*incapsula|x-iinfo)\\b"),
            SiteBlockedHelper.Vendor.PERIMETERX to re("\\b(perimeterx|px-)\\b"),
            SiteBlockedHelper.Vendor.SUCURI to re("\\b(sucuri|cloudproxy)\\b"),
            SiteBlockedHelper.Vendor.STACKPATH to re("\\b(maxcdn|netdna|stackpath)\\b"),
            SiteBlockedHelper.Vendor.AZURE_FRONT_DOOR to re("\\b(azure-?front-?door|x-azure-ref|x-fd-)\\b"),
            SiteBlockedHelper.Vendor.EDGIO_LIMELIGHT to re("\\b(limelight|edgio|ecdf|x-edge-location)\\b"),
            SiteBlockedHelper.Vendor.DDOS_GUARD to re("\\b(ddos-guard)\\b"),
            SiteBlockedHelper.Vendor.QRATOR to re("\\b(qrator)\\b"),
            SiteBlockedHelper.Vendor.ARVANCLOUD to re("\\b(arvancloud)\\b"),
            SiteBlockedHelper.Vendor.BUNNY to re("\\b(bunnycdn|x-bunny)\\b"),
            SiteBlockedHelper.Vendor.VERCEL to re("\\b(vercel|server:\\s*vercel|x-vercel)\\b"),
            SiteBlockedHelper.Vendor.GOOGLE_FRONTEND to re("\\b(google frontend|gws|esf)\\b"),
        )
        // Body order also decides attribution, in collectSignals, and it differs from the header
        // order: CloudFront is tried before Fastly here.
        vendorBodyPatterns = listOf(
            SiteBlockedHelper.Vendor.CLOUDFLARE to re("(Attention Required! \\| " +
                "Cloudflare|cf-ray|cf-challenge|cloudflare-ray)"),
            SiteBlockedHelper.Vendor.AKAMAI to re("(AkamaiGHost|Reference\\s*#\\d+\\.\\w+|\\berrors\\.edgesuite\\.net\\b)"),
            SiteBlockedHelper.Vendor.CLOUDFRONT to re("(<Code>\\s*AccessDenied\\s*</Code>|CloudFront)"),
            SiteBlockedHelper.Vendor.IMPERVA_INC to re("(Incapsula\\s+incident\\s+ID)"),
            SiteBlockedHelper.Vendor.PERIMETERX to re("(\\bpx-captcha\\b|\\bperimeterx\\b)"),
            SiteBlockedHelper.Vendor.SUCURI to re("(Sucuri WebSite Firewall|Protected by Sucuri)"),
            SiteBlockedHelper.Vendor.FASTLY to re("(Fastly error: unknown domain|Varnish cache server)"),
            SiteBlockedHelper.Vendor.AZURE_FRONT_DOOR to re("(Azure Front Door)"),
            SiteBlockedHelper.Vendor.DDOS_GUARD to re("(DDoS-Guard)"),
            SiteBlockedHelper.Vendor.QRATOR to re("(QRATOR|qcaptcha)"),
            SiteBlockedHelper.Vendor.ARVANCLOUD to re("(ArvanCloud)"),
            SiteBlockedHelper.Vendor.BUNNY to re("(BunnyCDN)"),
            SiteBlockedHelper.Vendor.VERCEL to re("(Vercel Edge Network)"),
            SiteBlockedHelper.Vendor.GOOGLE_FRONTEND to re("(Error \\(n\\) - Google|googleusercontent|ESF\\.ghs)"),
        )
    }

    /**
     * A main-frame HTTP error: its status and headers are weighed, the finding is kept and told to
     * the listener. Responses for other requests are ignored.
     */
    fun onHttpResponse(request: WebResourceRequest?, response: WebResourceResponse?) {
        if (request == null || !request.isForMainFrame) return
        // A missing response is recorded as status -1, which weighs 0.2 and never counts as a
        // blocking status.
        val statusCode = response?.statusCode ?: -1
        // Keys are lowercased with a fixed locale so the weight lookups match any casing the
        // server sent. Two keys differing only in case collapse into one, and the later value wins.
        val headers = LinkedHashMap<String, String>()
        response?.responseHeaders?.forEach { (key, value) -> headers[key.lowercase(Locale.US)] = value }
        val url = request.url?.toString()
        var confidence = 0.0
        var vendor = SiteBlockedHelper.Vendor.UNKNOWN
        val matched = ArrayList<String>()
        if (headers.isNotEmpty()) {
            val headerText = headers.entries.joinToString("\n") { "${it.key}: ${it.value}" }
            for ((candidate, regex) in vendorHeaderPatterns) {
                if (!regex.containsMatchIn(headerText)) continue
                matched.add("hdr:" + regex.pattern)
                // The first matching vendor pattern sets the vendor and a base of 0.8. Later
                // patterns are not tried, so list order decides attribution.
                confidence = 0.8
                vendor = candidate
                break
            }
            // Each listed header that is present adds its weight on top of the vendor base, even
            // when the vendor pattern already matched the same header.
            val headerWeights = listOf(
                "via" to 0.2, "x-cache" to 0.2, "x-cache-hits" to 0.2, "x-served-by" to 0.3,
                "x-timer" to 0.2, "age" to 0.2, "cf-ray" to 0.4, "cf-cache-status" to 0.4, "x-amz-cf-id" to 0.4,
            )
            for ((name, weight) in headerWeights) {
                val value = headers[name] ?: continue
                matched.add("hdr:$name=$value")
                confidence += weight
            }
            // The header score is capped at 0.95 before the status weight is added.
            if (confidence > 0.95) confidence = 0.95
        }
        // Here only 403 and 451 are labelled geo blocks; every other status is UNKNOWN.
        val reason = if (statusCode != 403 &&
            statusCode != 451) SiteBlockedHelper.Reason.UNKNOWN else SiteBlockedHelper.Reason.GEO_BLOCK
        // Confidence is the status weight plus the header score, clamped to 0.99. Example: a 403
        // with a Cloudflare header match (0.8) plus cf-ray (0.4) caps the header score at 0.95,
        // and 0.75 + 0.95 = 1.70 becomes 0.99. A 500 with only a via header gives 0.3 + 0.2 = 0.5.
        val info = SiteDetection(
            url, statusCode, reason, vendor,
            (statusCodeWeight(statusCode) + confidence).coerceIn(0.0, 0.99), matched, headers, null
        )
        report(info)
        logDebug("HTTP error $statusCode vendor=$vendor signals=$matched")
    }

    /**
     * A page that loaded: its markup and meta tags are searched for a block page, building on the
     * latest finding for the same url; a finding is kept and told to the listener.
     */
    fun checkPage(url: String, html: String, meta: JSONObject) {
        val previous = latest?.takeIf { it.url == url }
        val info = detectBlock(url, html, meta, previous) ?: return
        report(info)
    }

    private fun report(info: SiteDetection) {
        // The latest result replaces the earlier one before the listener runs.
        latest = info
        listener.invoke(info, buildBlockedMessage(info))
    }

    fun detectBlock(url: String?, html: String, meta: JSONObject, previous: SiteDetection?): SiteDetection? {
        val (htmlVendor, htmlSignals, signalConfidence) = collectSignals(html, meta)
        val geoText = geoBlockPattern.find(html)?.value
        val cdnText = cdnBlockPattern.find(html)?.value
        // Returns null unless the page matches the geo or the CDN block pattern. A vendor body
        // match alone is not enough.
        if (geoText == null && cdnText == null) return null
        // A geo match wins over a CDN match when both are present.
        val reason = if (geoText != null) SiteBlockedHelper.Reason.GEO_BLOCK else SiteBlockedHelper.Reason.CDN_BLOCK
        // A status from the previous result takes precedence; the page markup is searched only
        // when that status is absent: a 4xx/5xx code shown in the page title or heading.
        val httpStatus: Int? = previous?.httpStatus
            ?: Regex("<(?:title|h1|h2)[^>]*>\\s*(4\\d\\d|5\\d\\d)\\b", RegexOption.IGNORE_CASE).find(html)
                ?.groupValues?.getOrNull(1)?.toIntOrNull()?.takeIf { it in 400..599 }
        @Suppress("UNCHECKED_CAST")
        val previousSignals = (previous?.matchedSignals as List<String>?).orEmpty()
        // When the HTML names no vendor, the vendor from the earlier header pass is kept.
        val vendor = if (htmlVendor == SiteBlockedHelper.Vendor.UNKNOWN) previous?.vendor ?: htmlVendor else htmlVendor
        // Base confidence is the status weight when a status is known, otherwise 0.7 for a geo
        // match and 0.6 for a CDN match.
        val baseConfidence = if (httpStatus != null) statusCodeWeight(httpStatus) else if (geoText != null) 0.7 else 0.6
        val pageSignals = listOfNotNull(
            geoText?.let { "html:generic-block:$it" },
            cdnText?.let { "html:block-page:$it" },
            httpStatus?.let { "html:http-status:$it" },
        )
        val confidence = (baseConfidence + signalConfidence).coerceIn(0.0, 0.99)
        // Signals are joined in order: previous signals, then HTML signals, then page signals.
        val allSignals = (previousSignals + htmlSignals + pageSignals).toMutableSet().toList()
        // Headers are carried over from the previous result; without one, an empty map is used.
        val responseHeaders = previous?.responseHeaders ?: emptyMap<String, String>()
        // Only the first 2000 characters of the page are kept as the snippet.
        return SiteDetection(url, httpStatus, reason, vendor, confidence, allSignals, responseHeaders, html.take(2000))
    }

    fun collectSignals(html: String, meta: JSONObject): Triple<SiteBlockedHelper.Vendor, List<String>, Double> {
        // An empty page returns an UNKNOWN vendor, no signals and 0.0 without running any pattern.
        if (html.isEmpty()) return Triple(SiteBlockedHelper.Vendor.UNKNOWN, emptyList(), 0.0)
        val signals = ArrayList<String>()
        var vendor = SiteBlockedHelper.Vendor.UNKNOWN
        var confidence = 0.0
        // Only the first matching body pattern counts, setting confidence to 0.75. The signal
        // records the regex source text, so editing a pattern changes the recorded signal.
        for ((candidate, regex) in vendorBodyPatterns) {
            if (!regex.containsMatchIn(html)) continue
            signals.add("html:" + regex.pattern)
            confidence = 0.75
            vendor = candidate
            break
        }
        // The geo pattern adds 0.15 whether or not a vendor matched.
        if (geoBlockPattern.containsMatchIn(html)) {
            signals.add("html:generic-block")
            confidence += 0.15
        }
        val keys = meta.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = meta.optString(key, "")
            // A meta entry counts when its key contains "cf" or its value contains "cloudflare".
            // Each such entry adds 0.2 and is recorded.
            if (!key.contains("cf", true) && !value.contains("cloudflare", true)) continue
            // Meta hints name Cloudflare only when the body named no vendor.
            if (vendor == SiteBlockedHelper.Vendor.UNKNOWN) vendor = SiteBlockedHelper.Vendor.CLOUDFLARE
            signals.add("meta:$key=$value")
            confidence += 0.2
        }
        // Capped at 0.95. Example: 0.75 + 0.15 + 0.2 = 1.1 becomes 0.95.
        return Triple(vendor, signals, if (confidence > 0.95) 0.95 else confidence)
    }

    fun buildBlockedMessage(info: SiteDetection): String? {
        return try {
            if (info.reason == SiteBlockedHelper.Reason.GEO_BLOCK) {
                // Only geo blocks are gated on the verdict; a CDN block goes straight to a message.
                val verdict = evaluateConfidence(info)
                if (!verdict.blocked) {
                    logDebug(verdict.details)
                    return null
                }
            }
            val context = App.appContext ?: AndroidContext.o()
            val host = info.url?.let { Uri.parse(it)?.host } ?: return null
            // Ordinal 0 gets the geo-block text, ordinal 1 the CDN-block text, any other reason
            // yields null.
            when (info.reason.ordinal) {
                0 -> context.getString(StringResourceIds2.website_geoblocked_error, host, info.vendor.displayName)
                1 -> context.getString(StringResourceIds2.website_cdnblocked_error, host, info.vendor.displayName)
                else -> null
            }
        } catch (error: Throwable) {
            RfLogger.logError("SiteBlockedHelper", error)
            null
        }
    }

    fun logDebug(message: String) {
        RfLogger.debug("SiteBlockedHelper", message)
    }

    companion object {
        /**
         * Weights: 403 and 451 give 0.75, 429 gives 0.6, 5xx gives 0.3, and anything else gives
         * 0.2, including 404 and -1.
         */
        @JvmStatic
        fun statusCodeWeight(statusCode: Int): Double = when {
            statusCode == 403 || statusCode == 451 -> 0.75
            statusCode == 429 -> 0.6
            statusCode in 500..599 -> 0.3
            else -> 0.2
        }

        @JvmStatic
        fun evaluateConfidence(info: SiteDetection): BlockVerdict {
            val statusCode = info.httpStatus ?: -1
            val confidence = info.confidence
            val blockingStatus = statusCode == 403 || statusCode == 451
            val knownVendor = info.vendor != SiteBlockedHelper.Vendor.UNKNOWN
            @Suppress("UNCHECKED_CAST")
            val signals = (info.matchedSignals as List<String>?).orEmpty()
            // Any signal containing one of these phrases counts as block text. "html:generic-block"
            // also matches the longer "html:generic-block:<text>" entries added by detectBlock.
            val blockText = signals.any {
                it.contains("html:generic-block", true) || it.contains("Access Denied", true) ||
                    it.contains("Unavailable For Legal Reasons", true)
            }
            val headerSignals = signals.count { it.startsWith("hdr:", true) }
            // STRICT needs status 403 or 451, confidence of at least 0.9, and either a known vendor
            // or block text.
            if (blockingStatus && confidence >= 0.9 && (knownVendor || blockText)) {
                val source = if (knownVendor) "vendor" else "html"
                return BlockVerdict(true, "STRICT: $statusCode + confidence $confidence + $source signal")
            }
            // BALANCED lowers the bar to 0.8 and also accepts two or more "hdr:" signals as support.
            if (blockingStatus && confidence >= 0.8 && (knownVendor || blockText || headerSignals >= 2)) {
                return BlockVerdict(true, "BALANCED: $statusCode + confidence $confidence + supporting signals")
            }
            return BlockVerdict(
                false,
                "Insufficient evidence (code=$statusCode, conf=$confidence, vendor=" +
                    (if (knownVendor) info.vendor.displayName else "none") + ", hdrSignals=$headerSignals)"
            )
        }
    }
}

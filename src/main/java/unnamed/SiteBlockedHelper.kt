package unnamed

/**
 * What SiteBlockedDetector tells apart about a page a site refused: why (Reason) and which edge/CDN
 * vendor answered (Vendor, with the name shown to the user).
 */
object SiteBlockedHelper {

    /** Declaration order matters: buildBlockedMessage picks the message by ordinal (0 geo, 1 CDN). */
    enum class Reason { GEO_BLOCK, CDN_BLOCK, UNKNOWN }

    enum class Vendor(@JvmField val displayName: String) {
        CLOUDFLARE("Cloudflare"),
        AKAMAI("Akamai"),
        FASTLY("Fastly"),
        CLOUDFRONT("Amazon CloudFront"),
        IMPERVA_INC("Imperva"),
        PERIMETERX("PerimeterX"),
        SUCURI("Sucuri"),
        STACKPATH("StackPath"),
        AZURE_FRONT_DOOR("Azure Front Door"),
        EDGIO_LIMELIGHT("Edgio"),
        DDOS_GUARD("DDoS-Guard"),
        QRATOR("Qrator"),
        ARVANCLOUD("ArvanCloud"),
        BUNNY("Bunny CDN"),
        VERCEL("Vercel"),
        GOOGLE_FRONTEND("Google Frontend"),
        UNKNOWN("Unknown"),
    }
}

/** One finding of SiteBlockedDetector about a page: status, reason, vendor, confidence and evidence. */
class SiteBlockedInfo(
    @JvmField val url: String?,
    @JvmField val httpStatus: Int?,
    @JvmField val reason: SiteBlockedHelper.Reason,
    @JvmField val vendor: SiteBlockedHelper.Vendor,
    @JvmField val confidence: Double,
    @JvmField val matchedSignals: List<String>,
    @JvmField val responseHeaders: Map<String, String>,
    @JvmField val snippet: String?,
)

/** Whether a finding is strong enough to tell the user, with the reasoning for the log. */
class BlockVerdict(@JvmField val blocked: Boolean, @JvmField val details: String)

/** Hears each finding of SiteBlockedDetector with the message for the user (null when none is shown). */
fun interface SiteBlockedListener {
    fun invoke(info: SiteBlockedInfo, message: String?)
}

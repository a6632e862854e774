package com.evvitia.roboform.web.webviewclients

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

package unnamed

import java.net.Inet6Address
import java.net.InetAddress

/**
 * Tells server host names written as addresses, and addresses on the local network, apart.
 */
object HostClassifier {

    /**
     * True for an IPv4 address in dotted form or an IPv6 address (any text with a colon).
     */
    @JvmStatic
    fun isLiteralAddress(hostname: String): Boolean {
        if (':' in hostname) return true
        val parts = hostname.split('.')
        return parts.size == 4 && parts.all { part ->
            part.isNotEmpty() && part.length <= 3 && part.all { it.isDigit() } && part.toInt() <= 255
        }
    }

    /**
     * Loopback, link-local, private (site-local) and IPv6 unique-local addresses.
     */
    @JvmStatic
    fun isLocalAddress(address: InetAddress): Boolean {
        if (address.isLoopbackAddress || address.isLinkLocalAddress || address.isSiteLocalAddress) {
            return true
        }
        // fc00::/7, the IPv6 unique-local range.
        return address is Inet6Address && (address.address[0].toInt() and 0xfe) == 0xfc
    }
}

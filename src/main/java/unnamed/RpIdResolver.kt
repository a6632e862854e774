package unnamed

import java.net.URI

/**
 * The relying party id of a WebAuthn creation request.
 */
object RpIdResolver {
    /**
     * The request's own rp id when it gives one; otherwise the host of the caller's [origin]
     * (WebAuthn's default), or "" when the origin has no host.
     */
    @JvmStatic
    fun resolve(id: String?, origin: String): String {
        if (!id.isNullOrEmpty()) return id
        return try {
            URI(origin).host ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}

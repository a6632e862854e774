package unnamed

/** Address-bar text in the one form its comparisons use: trimmed, without trailing slashes. */
object UrlNormalizer {
    @JvmStatic
    fun normalize(url: String): String = url.trim().trimEnd('/')
}

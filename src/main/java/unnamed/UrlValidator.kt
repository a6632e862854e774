package unnamed

/** Checks on page urls made before a tab shows, records or names them. */
object UrlValidator {

    private val RASTER_IMAGE_TYPES = setOf("png", "jpeg", "jpg", "gif", "webp", "bmp", "x-icon", "vnd.microsoft.icon",
        "avif", "heic")

    /** Empty, blank or about:blank. */
    @JvmStatic
    fun isBlankPage(url: String?): Boolean {
        val trimmed = url?.trim() ?: return true
        return trimmed.isEmpty() || trimmed.equals("about:blank", ignoreCase = true)
    }

    /** A data: url of a bitmap image (not SVG), like data:image/png;base64,... */
    @JvmStatic
    fun isRasterDataImage(url: String?): Boolean {
        val trimmed = url?.trim() ?: return false
        if (!trimmed.startsWith("data:image/", ignoreCase = true)) return false
        val type = trimmed.substring("data:image/".length).substringBefore(',').substringBefore(';').lowercase()
        return type in RASTER_IMAGE_TYPES
    }
}
